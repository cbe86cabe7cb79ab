/*
 * Draws the one skip button that sits under a question's items and toggles it. The item's skipFlag
 * picks either the primary-action background with white text or the secondary-action background
 * with the primary text colour. A click flips the flag, redraws the button, then hands the item to
 * whichever question adapter hosts the binder. Those adapters apply the new flag to every id in
 * itemIdList.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question100Fragment
import cn.ixlavik.biz.question.fragment.Question200Fragment
import cn.ixlavik.biz.question.fragment.Question201Fragment
import cn.ixlavik.biz.question.fragment.Question300Fragment
import cn.ixlavik.biz.question.fragment.Question301Fragment
import cn.ixlavik.lib.core.BaseApplication

import me.drakeet.multitype.ItemViewBinder

/**
 * 跳过（完全没有思路）按钮。A click flips skipFlag first, so the adapter's callback reads true as
 * "now skipping".
 */
object QuestionSkipItemViewBinder : ItemViewBinder<QuestionSkipItem, QuestionSkipItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_question_skip, parent, false))
    }

    /**
     * Runs on every bind, so the listener is replaced each time and always acts on the item now
     * bound to this row. The look is set from the stored flag first, so a recycled row shows that
     * item's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: QuestionSkipItem) {
        val tvSkip = holder.itemView.findViewById<TextView>(R.id.tvSkip)
        showSkipFlag(tvSkip, item.skipFlag)
        // If the adapter is none of the five listed hosts, no callback is made, but the flag and
        // the look still change.
        tvSkip.setOnClickListener {
            item.skipFlag = !item.skipFlag
            showSkipFlag(tvSkip, item.skipFlag)
            // The click goes to whichever question adapter hosts this binder.
            when (val host = adapter) {
                is Question100Fragment.A100ItemAdapter -> host.onItemSkipClick(item)
                is Question200Fragment.A200ItemAdapter -> host.onItemSkipClick(item)
                is Question201Fragment.A201ItemAdapter -> host.onItemSkipClick(item)
                is Question300Fragment.A300ItemAdapter -> host.onItemSkipClick(item)
                is Question301Fragment.A301ItemAdapter -> host.onItemSkipClick(item)
            }
        }
    }

    /**
     * A true flag gives the primary-action background with white text; a false one gives the
     * secondary-action background with the primary text colour.
     */
    private fun showSkipFlag(tvSkip: TextView, skipFlag: Boolean) {
        tvSkip.setBackgroundResource(if (skipFlag) R.drawable.bg_chapter_primary_action else R.drawable.bg_chapter_secondary_action)
        tvSkip.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, if (skipFlag) R.color.white else R.color.textColorPrimary))
    }

    /**
     * Holds nothing beyond the row view; tvSkip is looked up again on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
