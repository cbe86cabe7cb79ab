/*
 * Binds option rows in a multitype RecyclerView list: each A301Item100Editor becomes a row with a
 * Glide-loaded option image and its name, styled by whether it is selected. Clicks go to the
 * attached adapter, which is cast to Question301Fragment.A301ItemAdapter, so this binder must only
 * be registered with that adapter.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question301Fragment
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.util.ImageUrlUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import me.drakeet.multitype.ItemViewBinder

//选项
object A301Item100EditorViewBinder : ItemViewBinder<A301Item100Editor, A301Item100EditorViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the row to the parent itself.
         */
        return ViewHolder(inflater.inflate(R.layout.item_question100_editor, parent, false))
    }


    override fun onBindViewHolder(holder: ViewHolder, item: A301Item100Editor) {
        val optionUrl = item.optionUrl
        // Disk caching is off, so the image is fetched again on each bind; a failed load shows the
        // refresh icon.
        Glide.with(BaseApplication.appContext)
            .load(ImageUrlUtil.getQuestionImg(optionUrl))
            .error(R.drawable.icon_image_refresh)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivOption))
        holder.itemView.findViewById<TextView>(R.id.tvOption).text = item.optionName
        //选中
        if (item.selected) {
            // Each branch sets the text color, label background and row border, so a recycled
            // holder never keeps the previous item's style.
            holder.itemView.findViewById<TextView>(R.id.tvOption).setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.question_item_text_selected
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tvOption)
                .setBackgroundResource(R.drawable.question100_option_background_selected)

            holder.itemView.findViewById<LinearLayout>(R.id.rLayout)
                .setBackgroundResource(R.drawable.question100_option_border_selected)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvOption).setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.question_item_text
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tvOption)
                .setBackgroundResource(R.drawable.question100_option_background)

            holder.itemView.findViewById<LinearLayout>(R.id.rLayout)
                .setBackgroundResource(R.drawable.question100_option_border)
        }

        // The listener is set again on each bind so it captures the current item; the cast throws
        // if the adapter is of another type.
        holder.itemView.setOnClickListener {
            (adapter as Question301Fragment.A301ItemAdapter).onItem100Click(item)
        }
    }
}
