/*
 * Renders A200ItemNotEditor rows in a multitype RecyclerView list. The single shared binder object
 * inflates the item_question200_not_editor layout for each new holder. Each bind only writes
 * childName into tvChild; itemId is not read here.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R

import kotlinx.android.synthetic.main.item_question200_not_editor.view.*

import me.drakeet.multitype.ItemViewBinder

object A200ItemNotEditorViewBinder : ItemViewBinder<A200ItemNotEditor,A200ItemNotEditorViewBinder.ViewHolder>(){
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * Passing false for attachToRoot leaves attaching the view to RecyclerView.
         */
        val view: View = inflater.inflate(R.layout.item_question200_not_editor, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A200ItemNotEditor) {
        holder.itemView.tvChild.text=item.childName
    }
}
