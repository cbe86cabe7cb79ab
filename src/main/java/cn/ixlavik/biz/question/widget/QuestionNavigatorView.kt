/*
 * A horizontal, fixed-size row of numbered question markers with a hint label above or beside it.
 * setData fills the adapter with the numbers 1 to total and stores currentIndex and totalCount.
 * Each ItemViewHolder reads those two fields when it binds. Markers before the current index are
 * enabled, and every marker except the last shows a connecting line on its right.
 */
package cn.ixlavik.biz.question.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.ui.widget.recyclerview.adapter.ArrayRecyclerAdapter

import kotlinx.android.synthetic.main.widget_question_navigator.view.*

class QuestionNavigatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0)
    : RelativeLayout(context,attrs, defStyleAttr) {

    //当前显示的题号
    private var currentIndex: Int = 0
    // Read by ItemViewHolder to decide which marker is last, so it must match the adapter's item
    // count.
    private var totalCount: Int = 0
    private lateinit var adapter: ItemAdapter

    init {
        // The layout is inflated into this view itself, which is what lets the synthetic recycler
        // and hintView properties resolve on this.
        LayoutInflater.from(context).inflate(R.layout.widget_question_navigator, this)
        this.recycler.setHasFixedSize(true)
        adapter = ItemAdapter(context)
        this.recycler.layoutManager = LinearLayoutManager(context).apply {
            //横向布局
            this.orientation = RecyclerView.HORIZONTAL
        }
        this.recycler.adapter = adapter
        // With no animator, replacing the whole data set in setData redraws the row without change
        // animations.
        this.recycler.itemAnimator = null
    }

    // Both fields are assigned before notifyDataSetChanged because binding reads them. For
    // example, currentIndex 1 and total 3 give items 1, 2 and 3 at positions 0 to 2. Only position
    // 0 is enabled, and the lines at positions 0 and 1 are shown while the one at position 2 is
    // hidden.
    fun setData(currentIndex: Int, total: Int, hintCount: Int) {
        adapter.clear()
        this.hintView.text = resources.getString(R.string.left_hint_times, hintCount)
        this.currentIndex = currentIndex
        this.totalCount = total
        (1..totalCount).forEach {
            adapter.add(it)
        }
        adapter.notifyDataSetChanged()
    }

    fun inflateView(context: Context, resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(resId, parent, false)
    }

    inner class ItemAdapter(val context: Context) : ArrayRecyclerAdapter<Int, ItemViewHolder>() {
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: Int) {
            holder.fillView(item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(inflateView(context, R.layout.item_question_navigator, parent))
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.textView) }
        private val rightLine: View by lazy { itemView.findViewById<View>(R.id.rightLine) }
        fun fillView(data: Int, position: Int) {
            textView.text = data.toString()
            // Positions are 0-based, so with currentIndex 0 no marker is enabled.
            textView.isEnabled = position < currentIndex
            // the last item has no connecting line on its right
            rightLine.visibility = if (position < totalCount - 1) View.VISIBLE else View.GONE
        }
    }

}
