/*
 * Shows a QuestionImageItem as a single image and serves as the cell binder of the nested list
 * that QuestionInfoItemViewBinder builds. Each bind passes imageUrl through
 * ImageUrlUtil.getQuestionImg and loads the result with Glide into the row's ImageView.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.util.ImageUrlUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import me.drakeet.multitype.ItemViewBinder

object QuestionImageItemViewBinder : ItemViewBinder<QuestionImageItem,
        QuestionImageItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question_image, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: QuestionImageItem) {
        // The load uses the application context and keeps no disk cache. centerInside fits the
        // image without cropping, and the refresh icon replaces it on error.
        Glide.with(BaseApplication.appContext)
            .load(ImageUrlUtil.getQuestionImg(item.imageUrl))
            .error(R.drawable.icon_image_refresh)
            .centerInside()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivItem))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
