/*
 * Turns each ChildPoint into a checkbox row in a multitype RecyclerView list. Every bind copies
 * the item's stat, name, finished and checked values into the row views. A tap on the checkbox or
 * anywhere on the row is passed to the owning KnowledgeChooseActivity.ChooseAdapter's
 * onChildClick, but only for points that are not finished.
 */
package cn.ixlavik.biz.subject.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.subject.KnowledgeChooseActivity
import cn.ixlavik.biz.subject.R

import me.drakeet.multitype.ItemViewBinder

/**
 * One shared instance binds all rows, so it keeps no per-row state; every row's state comes from
 * its ChildPoint.
 */
object ChildViewBinder:ItemViewBinder<ChildPoint, ChildViewBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_knowledge_point_choose, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChildPoint) {
        holder.itemView.findViewById<TextView>(R.id.knowledgeStat).text = item.stat
        holder.itemView.findViewById<TextView>(R.id.knowledgePointCheck).text = item.name
        // A finished point is shown disabled, and the click handlers below also check finished, so
        // it cannot be picked.
        holder.itemView.findViewById<TextView>(R.id.knowledgePointCheck).isEnabled = !item.finished
        holder.itemView.findViewById<CheckBox>(R.id.icon).isEnabled = !item.finished
        // The check state is set from item.checked on every bind, so a recycled row never keeps
        // the selection of the item it showed before.
        holder.itemView.findViewById<CheckBox>(R.id.icon).isChecked = item.checked
        holder.itemView.findViewById<CheckBox>(R.id.icon).setOnClickListener {
            if (!item.finished){
                (adapter as KnowledgeChooseActivity.ChooseAdapter).onChildClick(item)
            }
        }
        holder.itemView.setOnClickListener {
            if (!item.finished){
                (adapter as KnowledgeChooseActivity.ChooseAdapter).onChildClick(item)
            }
        }
    }

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)
}
