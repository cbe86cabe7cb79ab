/*
 * Shows a QuestionChildItem as a single image row in a MultiType list. Each holder inflates the
 * child layout once, and each bind turns the item's contentUrl into a full path with
 * ImageUrlUtil.getQuestionImg and hands it to Glide.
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

object QuestionChildItemViewBinder :
    ItemViewBinder<QuestionChildItem, QuestionChildItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question_child, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: QuestionChildItem) {
        // Glide is given the application context, so the request follows the app's lifecycle
        // rather than the screen's; disk caching is off and a failed load shows the refresh icon.
        Glide.with(BaseApplication.appContext)
            .load(ImageUrlUtil.getQuestionImg(item.contentUrl))
            .error(R.drawable.icon_image_refresh)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivChild))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
