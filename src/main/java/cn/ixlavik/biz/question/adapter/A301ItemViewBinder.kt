/*
 * Renders A301ItemTitle entries in a MultiType list: onCreateViewHolder inflates the title row
 * layout without attaching it to the parent, and onBindViewHolder writes the item's childName into
 * the row's text view.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R

import me.drakeet.multitype.ItemViewBinder

object A301ItemViewBinder : ItemViewBinder<A301ItemTitle, A301ItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question301_title, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A301ItemTitle) {
        // The text view is looked up again on every bind because ViewHolder keeps no reference to
        // it.
        holder.itemView.findViewById<TextView>(R.id.tvChildTitle).text = item.childName
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
