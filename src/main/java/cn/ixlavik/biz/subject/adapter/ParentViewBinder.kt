/*
 * Binds ParentPoint items into rows of a multitype RecyclerView list, inflated from
 * item_knowledge_choose. A finished item shows its name and checkbox disabled and ignores clicks.
 * Otherwise a tap on the checkbox or the row hands the item to the owning adapter, which must be
 * KnowledgeChooseActivity.ChooseAdapter or the cast fails. The binder never changes item.checked
 * itself; it only copies it onto the checkbox at each bind.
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

object ParentViewBinder : ItemViewBinder<ParentPoint, ParentViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_knowledge_choose, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ParentPoint) {
        holder.itemView.findViewById<TextView>(R.id.parentKnowledge).text = item.name
        holder.itemView.findViewById<TextView>(R.id.parentKnowledge).isEnabled = !item.finished
        holder.itemView.findViewById<CheckBox>(R.id.parentIcon).isEnabled = !item.finished
        // Rebinding sets the tick from the model, so a recycled row never keeps the previous
        // item's checkbox state.
        holder.itemView.findViewById<CheckBox>(R.id.parentIcon).isChecked = item.checked
        holder.itemView.findViewById<CheckBox>(R.id.parentIcon).setOnClickListener {
            if (!item.finished) {
                (adapter as KnowledgeChooseActivity.ChooseAdapter).onParentClick(item)
            }
        }
        // The row itself stays enabled for finished items, so this listener needs its own finished
        // check to ignore them.
        holder.itemView.setOnClickListener {
            if (!item.finished) {
                (adapter as KnowledgeChooseActivity.ChooseAdapter).onParentClick(item)
            }
        }
    }
}
