/*
 * Turns each Point into a card that shows its name, how many questions have been done, and its
 * accuracy. A tap on the card is passed to the owning KnowledgeChildPointFragment.ItemAdapter's
 * onItemClick with the bound Point. The singleton keeps no state between binds.
 */
package cn.ixlavik.biz.subject.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.subject.KnowledgeChildPointFragment
import cn.ixlavik.biz.subject.R
import cn.ixlavik.lib.data.model.subject.Point

import me.drakeet.multitype.ItemViewBinder

object KnowledgeChildPointBinder:ItemViewBinder<Point,KnowledgeChildPointBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflaterView = inflater.inflate(R.layout.item_child_point, parent, false)
        return  ViewHolder(inflaterView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Point) {
        val name = holder.itemView.findViewById<TextView>(R.id.childPointName)
        val complete = holder.itemView.findViewById<TextView>(R.id.childCompleteCount)
        val percent = holder.itemView.findViewById<TextView>(R.id.childRightPercent)
        name.text = item.name
        // The labels are built by joining strings. For example, totalCount 12 gives "已做：12题".
        complete.text = "已做："+ item.totalCount+"题"
        // Accuracy is added exactly as it is stored, with no rounding or percent sign.
        percent.text = "正确率："+ item.accuracy

        // Only the CardView has a listener, so taps outside the card do nothing. The cast fails if
        // the binder is registered on an adapter that is not an ItemAdapter.
        holder.itemView.findViewById<CardView>(R.id.childPoint).setOnClickListener {
            (adapter as KnowledgeChildPointFragment.ItemAdapter).onItemClick(item)
        }
    }

     class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)




}
