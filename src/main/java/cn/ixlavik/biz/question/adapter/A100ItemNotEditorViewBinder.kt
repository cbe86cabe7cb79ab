/*
 * Shows one read-only option row. The holder inflates item_question100_not_editor, and each bind
 * loads the option image and sets the option name, finding child views by id every time because
 * the holder stores nothing else.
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

import me.drakeet.multitype.ItemViewBinder

object A100ItemNotEditorViewBinder : ItemViewBinder<A100ItemNotEditor, A100ItemNotEditorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question100_not_editor, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A100ItemNotEditor) {
        // Glide is given the application context, so the load is not cancelled with a screen's
        // lifecycle.
        Glide.with(BaseApplication.appContext)
            .load(ImageUrlUtil.getQuestionImg(item.optionUrl))
            .into(holder.itemView.findViewById<ImageView>(R.id.ivOption))
        holder.itemView.findViewById<TextView>(R.id.tvOption).text = item.optionName
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
