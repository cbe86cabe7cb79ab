/*
 * Binds a mask row that counts down in its label and, once the count reaches zero, becomes
 * clickable and passes the item to the owning fragment adapter. One Handler, stored on this
 * singleton and so shared by every mask row, drives the ticks with message code 0. The count is
 * decremented on the item itself, not on the view.
 */
package cn.ixlavik.biz.question.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question201Fragment
import cn.ixlavik.biz.question.fragment.Question300Fragment
import cn.ixlavik.biz.question.fragment.Question301Fragment
import kotlinx.android.synthetic.main.item_question_mask.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * 题遮罩条目view binder
 */
object QuestionMaskItemViewBinder :
    ItemViewBinder<QuestionMaskItem, QuestionMaskItemViewBinder.ViewHolder>() {

    private var timer: Handler? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_question_mask, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: QuestionMaskItem) {
        holder.itemView.tvCountdown.run {
            timer?.removeCallbacks {}
            // Drops the previous handler's pending tick before a new handler replaces it, so
            // binding another mask row stops the earlier row's countdown.
            timer?.removeMessages(0)
            // Ticks once per second, counting down until the mask becomes clickable
            timer = Handler(Handler.Callback { msg ->
                if (msg.what == 0) {
                    // The remaining count lives on the item, so a rebind resumes from it. Starting
                    // at 3, the first tick shows "2s" at once and the mask becomes clickable two
                    // seconds later, when the ticks stop.
                    item.countdownTime--
                    if (item.countdownTime > 0) {
                        text = "点击该区域开始作答 ${item.countdownTime}s"
                        timer?.sendEmptyMessageDelayed(0, 1000)
                    } else {
                        text = "点击该区域开始作答"

                        // The listener is set only when the count reaches zero. Here adapter is
                        // this binder's own adapter; each of the three type checks that matches
                        // calls onItemMaskClick, and if none match the click does nothing.
                        setOnClickListener {
                            if (adapter is Question300Fragment.A300ItemAdapter) {
                                (adapter as Question300Fragment.A300ItemAdapter).onItemMaskClick(item)
                            }

                            if (adapter is Question201Fragment.A201ItemAdapter) {
                                (adapter as Question201Fragment.A201ItemAdapter).onItemMaskClick(item)
                            }

                            if (adapter is Question301Fragment.A301ItemAdapter) {
                                (adapter as Question301Fragment.A301ItemAdapter).onItemMaskClick(item)
                            }
                        }
                    }
                    // Returning false for any other code leaves that message to the Handler's
                    // default handling.
                    return@Callback true
                }
                return@Callback false
            })

            // The first tick is sent with no delay, so the label changes as soon as the row is
            // bound.
            timer?.sendEmptyMessage(0)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
