/*
 * Binds selectable option rows. Each bind loads the option image with Glide, shows the option
 * name, sets the text colour and two backgrounds from selected, and routes a row click to the
 * owning adapter. This binder never changes selected itself. The view shows the item's flag as it
 * was at bind time, so the row must be bound again for a change to appear.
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
import cn.ixlavik.biz.question.fragment.Question100Fragment
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.util.ImageUrlUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import me.drakeet.multitype.ItemViewBinder

/**
 * 题目选项ViewBinder
 */
object A100ItemEditorViewBinder : ItemViewBinder<A100ItemEditor, A100ItemEditorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the inflated row to the list itself.
        val view = inflater.inflate(R.layout.item_question100_editor, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A100ItemEditor) {
        val optionUrl = item.optionUrl
        // Glide runs on the application context here, not the view's. DiskCacheStrategy.NONE means
        // Glide's disk cache is neither read nor written, so the image is loaded again on each
        // bind unless it is still in memory.
        Glide.with(BaseApplication.appContext)
            .load(ImageUrlUtil.getQuestionImg(optionUrl))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivOption))
        val tvOption = holder.itemView.findViewById<TextView>(R.id.tvOption)
        tvOption.text = item.optionName
        // Both branches set the text colour, the text background and the border, so a recycled
        // view never keeps the selection look of the row it showed before.
        if (item.selected) {
            holder.itemView.findViewById<TextView>(R.id.tvOption).setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.question_item_text_selected
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tvOption).setBackgroundResource(
                R.drawable.question100_option_background_selected
            )
            holder.itemView.findViewById<LinearLayout>(R.id.rLayout)
                .setBackgroundResource(R.drawable.question100_option_border_selected)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvOption)
                .setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.question_item_text))
            holder.itemView.findViewById<TextView>(R.id.tvOption)
                .setBackgroundResource(R.drawable.question100_option_background)
            holder.itemView.findViewById<LinearLayout>(R.id.rLayout)
                .setBackgroundResource(R.drawable.question100_option_border)
        }
        // A new listener is set on each bind and captures that bind's item. The cast requires this
        // binder to be registered with a Question100Fragment.A100ItemAdapter; with any other
        // adapter, a click throws ClassCastException.
        holder.itemView.setOnClickListener {
            (this.adapter as Question100Fragment.A100ItemAdapter).onItemClick(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
