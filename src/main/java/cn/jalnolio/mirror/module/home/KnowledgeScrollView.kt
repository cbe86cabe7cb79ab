/*
 * Lays out items as a single horizontal row of cards that use the item_chapter layout. setData
 * replaces the adapter's contents. Each bind passes the item to the holder's fillView, which sets
 * text and an image only when the item is a Chapter.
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
class KnowledgeScrollView(context: Context,
                          attrs: AttributeSet?
) : RecyclerView(context, attrs) {
    /**
     * This adapter is created once with the view and stays its adapter; only its contents change.
     */
    private val bannerAdapter = ItemAdapter(context)

    init {
        // Tells RecyclerView that content changes don't change its own size, so it can skip
        // measuring itself again on updates.
        setHasFixedSize(true)
        adapter = bannerAdapter
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // No item animator, so refills appear without animations.
        itemAnimator = null
        addItemDecoration(SpacingItemDecoration(Metrics.dp2pxi(context, 12f), 0))

    }


    /**
     * Nulls are dropped before adding, so a list of three with one null gives two items. An empty
     * list leaves the row empty.
     */
    fun setData(itemList: List<Any?>) {
        bannerAdapter.clear()
        bannerAdapter.addAll(itemList.filterNotNull())
    }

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
        /**
         * Each lazy lookup runs findViewById on first access and is cached for the life of the
         * holder.
         */
        private val titleView: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        private val descriptionView: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_description) }
        private val chapterLogo by lazy { itemView.findViewById<ImageView>(R.id.chapter_logo) }

        fun fillView(data: Any, position: Int) {
            (data as? Chapter)?.apply {
                titleView.text = name
                // The size of knowledgeList fills the format argument; for example, a chapter with
                // no entries passes 0.
                descriptionView.text = context.getString(R.string.chapter_summary_description, knowledgeList.size)
                // Every chapter loads the same drawable, whatever its data.
                Glide.with(context).load(R.drawable.login_top_bg).into(chapterLogo)
            }

        }
    }
}
