/*
 * Renders a read-only answer row for one A201ItemNotEditor. The singleton binder inflates
 * item_question201_not_editor for each row. On each bind it writes the option name into tvTitle
 * and loads the answer image into ivChildContent through Glide, using the application context.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.util.ImageUrlUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.android.synthetic.main.item_question201_not_editor.view.*

import me.drakeet.multitype.ItemViewBinder

/**
 * 只读状态
 *
 */
object A201ItemNotEditorViewBinder : ItemViewBinder<A201ItemNotEditor, A201ItemNotEditorViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(inflater.inflate(R.layout.item_question201_not_editor, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A201ItemNotEditor) {
        // A null childName leaves the recycled row's title as it was; a null childInputImage
        // clears its image.
        item.childName?.also { holder.itemView.tvTitle.text = it }
        item.childInputImage?.also {
                // Disk caching is off so that an image re-uploaded under the same address is
                // fetched again. The stored path goes through ImageUrlUtil.getQuestionImg first,
                // and a failed load shows icon_image_refresh.
                Glide.with(BaseApplication.appContext)
                        .load(ImageUrlUtil.getQuestionImg(it))
                        .error(R.drawable.icon_image_refresh)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//解决图片缓存新修改的图片不刷新
                        .into(holder.itemView.ivChildContent)
        } ?: Glide.with(BaseApplication.appContext).clear(holder.itemView.ivChildContent)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
