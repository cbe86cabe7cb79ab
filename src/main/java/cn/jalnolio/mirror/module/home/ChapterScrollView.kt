/*
 * Shows items as one horizontal, scrollable row of cards. Callers pass a list to setData, which
 * replaces the adapter's contents. The adapter inflates the item layout for each holder and hands
 * each item to the holder's fillView. Only Chapter items get filled in, with the chapter name, a
 * summary built from its knowledge count and a fixed drawable.
 */
package cn.jalnolio.mirror.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.lib.data.model.subject.Chapter
import cn.ixlavik.lib.ui.extension.Metrics
import cn.ixlavik.lib.ui.widget.recyclerview.SpacingItemDecoration
import cn.ixlavik.lib.ui.widget.recyclerview.adapter.ArrayRecyclerAdapter
import cn.jalnolio.mirror.R
import com.bumptech.glide.Glide

/**
 * Des:章节横向列表
 */
class ChapterScrollView(context: Context,
                        attrs: AttributeSet?
) : RecyclerView(context, attrs) {
    /**
     * One adapter instance serves the view for its whole lifetime; setData refills it rather than
     * swapping it out.
     */
    private val bannerAdapter = ItemAdapter(context)

    init {
        setHasFixedSize(true)
        adapter = bannerAdapter
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // With no item animator, the updates made by setData redraw without change animations.
        itemAnimator = null
        addItemDecoration(SpacingItemDecoration(Metrics.dp2pxi(context, 12f), 0))

    }


    /**
     * Clears first and then adds only non-null items, so the list [a, null, b] leaves two cards.
     */
    fun setData(itemList: List<Any?>) {
        bannerAdapter.clear()
        bannerAdapter.addAll(itemList.filterNotNull())
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; parent only supplies
     * the layout params.
     */
    fun inflateView(context: Context, resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(resId, parent, false)
    }

    inner class ItemAdapter(val context: Context) : ArrayRecyclerAdapter<Any, ChapterItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterItemViewHolder {
            return ChapterItemViewHolder(inflateView(context, R.layout.item_chapter, parent))
        }

        override fun onBindViewHolder(holder: ChapterItemViewHolder, position: Int, item: Any) {
            holder.fillView(item, position)
        }
    }

    inner class ChapterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        private val descriptionView: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_description) }
        private val chapterLogo by lazy { itemView.findViewById<ImageView>(R.id.chapter_logo) }

        /**
         * Items that are not Chapter are skipped, so the views keep their last bound content.
         * Here, context is the scroll view's own context.
         */
        fun fillView(data: Any, position: Int) {
            (data as? Chapter)?.apply {
                titleView.text = name
                // A chapter with 5 knowledge entries passes 5 into the summary format string.
                descriptionView.text = context.getString(R.string.chapter_summary_description, knowledgeList.size)
                Glide.with(context).load(R.drawable.login_top_bg).into(chapterLogo)
            }

        }
    }
}
