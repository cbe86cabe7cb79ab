/*
 * Binds a read-only row from an A300ItemNotEditor: it inflates item_question300_not_editor, sets
 * the title and loads the child's image, with no buttons or listeners. Data flows only from the
 * item into the views, and the item is never changed here.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.util.ImageUrlUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import me.drakeet.multitype.ItemViewBinder

object A300ItemNotEditorViewBinder :
    ItemViewBinder<A300ItemNotEditor, A300ItemNotEditorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_question300_not_editor, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A300ItemNotEditor) {

        // A null childName or childInputImage leaves that view as it was, so a recycled row can
        // still show the previous item's content.
        item.childName?.apply {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = this
        }

        // Loaded through the application context with disk caching off, so every bind fetches the
        // image again; on failure icon_image_refresh is shown.
        item.childInputImage?.apply {
            val request =
                Glide.with(BaseApplication.appContext)
                    .load(ImageUrlUtil.getQuestionImg(item.childInputImage))
                    .error(R.drawable.icon_image_refresh)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)

            request.into(holder.itemView.findViewById<ImageView>(R.id.ivChildContent))
        }
    }


    /**
     * Caches no views; lookups happen on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
