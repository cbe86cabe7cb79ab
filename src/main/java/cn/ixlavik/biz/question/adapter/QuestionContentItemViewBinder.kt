/*
 * Shows a QuestionContentItem as one image row in a MultiType list. The content layout is inflated
 * once per holder, and each bind loads, with Glide, the path that ImageUrlUtil.getQuestionImg
 * builds from contentUrl.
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

object QuestionContentItemViewBinder :
    ItemViewBinder<QuestionContentItem, QuestionContentItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question_content, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: QuestionContentItem) {
        // centerInside scales an image larger than the view down to fit without cropping; with
        // DiskCacheStrategy.NONE, a rebind fetches again unless Glide's memory cache still holds
        // the image, and errors show the refresh icon.
        Glide.with(BaseApplication.appContext)
            .load(ImageUrlUtil.getQuestionImg(item.contentUrl))
            .error(R.drawable.icon_image_refresh)
            .centerInside()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivContent))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
