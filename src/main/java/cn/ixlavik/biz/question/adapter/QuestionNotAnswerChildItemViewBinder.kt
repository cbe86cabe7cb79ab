/*
 * Binds a QuestionNotAnswerChildItem to a single text row saying that the sub-question needs no
 * answer. The binder keeps no state and only fills in the index.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.biz.question.R
import kotlinx.android.synthetic.main.item_question_not_answer_child.view.*
import me.drakeet.multitype.ItemViewBinder

object QuestionNotAnswerChildItemViewBinder :
    ItemViewBinder<QuestionNotAnswerChildItem, QuestionNotAnswerChildItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(
            inflater.inflate(
                R.layout.item_question_not_answer_child,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, item: QuestionNotAnswerChildItem) {
        // For example, a childIndex of "2" is shown as "(2)   此问无需作答".
        holder.itemView.tvChildNotAnswer.text = "(${item.childIndex})   此问无需作答"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
