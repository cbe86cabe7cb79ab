/*
 * Binds answer-result rows in a multitype RecyclerView list. onCreateViewHolder inflates the row
 * layout. onBindViewHolder fills both answer labels from a fixed lookup table and styles the row
 * by the result flag. The binder is one shared object and keeps no state for each row, so every
 * bind looks up its views again and rewrites all of the styling.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.core.BaseApplication

import me.drakeet.multitype.ItemViewBinder

/**
 * 题目作答结果ViewBinder
 */
object A100ItemAnswerViewBinder : ItemViewBinder<A100ItemAnswer, A100ItemAnswerViewBinder.ViewHolder>() {
    /**
     * Keys take the form "<correctType>_<answer>". Type 0 with answer 0 is the "no idea" choice,
     * and type 1 maps option indexes 0 to 3 to the letters A to D. For example, correctType 1 with
     * userAnswer "2" gives the key "1_2", which maps to "C". Any key that is not listed here
     * yields null.
     */
    private val optionMap = mapOf("0_0" to "完全没有思路", "1_0" to "A", "1_1" to "B", "1_2" to "C", "1_3" to "D")

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_question100_answer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A100ItemAnswer) {
        val userAnswer = holder.itemView.findViewById<TextView>(R.id.userAnswer)
        // A lookup miss, such as correctType 0 with userAnswer "1", sets the text to null, and a
        // TextView shows null as empty.
        userAnswer.text = optionMap["${item.correctType}_${item.userAnswer}"]
        val correctAnswer = holder.itemView.findViewById<TextView>(R.id.correctAnswer)
        // The correct answer is always looked up as an option letter, whatever correctType holds.
        // A null correctAnswer builds the key "1_null", which matches nothing.
        correctAnswer.text = optionMap["1_${item.correctAnswer}"]
        // Result 0 takes the wrong-answer look; any other value restores the layout's default
        // look, which a recycled holder may have lost.
        if (item.result == 0) {
            holder.itemView.findViewById<RelativeLayout>(R.id.llCorrectAnswer).setBackgroundResource(R.drawable.wrong_answer_background)
            holder.itemView.findViewById<LinearLayout>(R.id.llUserAnswer).setBackgroundResource(R.drawable.wrong_answer_inner_background)
            holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_answer_wrong)
            holder.itemView.findViewById<TextView>(R.id.tvCorrectAnswer).setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.answer_wrong_text))
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.llCorrectAnswer).setBackgroundResource(R.drawable.right_answer_background)
            holder.itemView.findViewById<LinearLayout>(R.id.llUserAnswer).setBackgroundResource(R.drawable.right_answer_inner_background)
            holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_answer_right)
            holder.itemView.findViewById<TextView>(R.id.tvCorrectAnswer).setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.textColorPrimary))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
