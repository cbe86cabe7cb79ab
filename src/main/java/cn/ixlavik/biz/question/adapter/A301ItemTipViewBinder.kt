/*
 * Shows a single hint image per list row, loading A301ItemTip.tipUrl through ImageUrlUtil into the
 * ivTip view.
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

import me.drakeet.multitype.ItemViewBinder

/**
 * 提示图片
 */
object A301ItemTipViewBinder : ItemViewBinder<A301ItemTip, A301ItemTipViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question301_tip, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A301ItemTip) {
        // centerInside scales the image down to fit without cropping. A failed load shows
        // icon_image_refresh, and disk caching stays at Glide's default.
        Glide.with(BaseApplication.appContext)
            .load(ImageUrlUtil.getQuestionImg(item.tipUrl)).error(R.drawable.icon_image_refresh)
            .centerInside()
            .into(holder.itemView.findViewById<ImageView>(R.id.ivTip))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
