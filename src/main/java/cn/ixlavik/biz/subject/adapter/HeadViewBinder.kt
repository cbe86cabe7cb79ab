/*
 * Turns each Head into a heading row in a multitype list. The indicator card gets a colour that
 * depends on the head's obtainLevel, compared against the constants in
 * KnowledgeChildPointFragment, and the text view shows the head's label. Colours are looked up
 * through the application context, not the row's own context.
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
import cn.ixlavik.lib.core.BaseApplication

import me.drakeet.multitype.ItemViewBinder

object HeadViewBinder:ItemViewBinder<Head, HeadViewBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_indicator_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Head) {
        val indicator = holder.itemView.findViewById<CardView>(R.id.indicator_view)
        val headText = holder.itemView.findViewById<TextView>(R.id.indicatorText)
        // OBTAIN_BAD gets error_color and OBTAIN_GOOD gets obtain_color; any other level leaves
        // the card's current background unchanged.
        if (item.obtainLevel == KnowledgeChildPointFragment.OBTAIN_BAD){
            indicator.setBackgroundColor(BaseApplication.appContext.resources.getColor(R.color.error_color))
        }else if (item.obtainLevel == KnowledgeChildPointFragment.OBTAIN_GOOD){
            indicator.setBackgroundColor(BaseApplication.appContext.resources.getColor(R.color.obtain_color))
        }
        headText.text = item.text
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
}
