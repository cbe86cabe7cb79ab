/*
 * Keeps the adapter's items in its own ArrayList and offers list-style edits, each of which
 * changes the list first and then notifies the RecyclerView. Subclasses bind by item: the final
 * framework onBindViewHolder looks the item up by position and passes it to the abstract
 * three-argument overload. Whole-list edits call notifyDataSetChanged, while remove and swap
 * notify only the positions they touch.
 */
package cn.ixlavik.lib.ui.widget.recyclerview.adapter

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Collections

/**
 * 自带数据源的 RecyclerView.Adapter
 */
abstract class ArrayRecyclerAdapter<T, H : RecyclerView.ViewHolder> : RecyclerView.Adapter<H>() {

    /** 这里暴露 data，子类可以用 Collections 的 api 随意操作... */
    protected val data = ArrayList<T>()

    /**
     * 绑定 position 处的数据项
     */
    abstract fun onBindViewHolder(holder: H, position: Int, item: T)

    final override fun onBindViewHolder(holder: H, position: Int) {
        // Final, so subclasses cannot skip this lookup; getItem throws for any position outside 0
        // until data.size.
        onBindViewHolder(holder, position, getItem(position))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun add(item: T) {
        data.add(item)
        notifyDataSetChanged()
    }

    fun addAll(collection: Collection<T>) {
        data.addAll(collection)
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T {
        return data[position]
    }

    fun remove(position: Int): Boolean {
        // removeAt throws on an out-of-range position, so the method returns true only when it
        // gets this far.
        data.removeAt(position)
        notifyItemRemoved(position)
        return true
    }

    /**
     * 移除给定的元素
     */
    fun removeAll(collection: List<T>) {
        data.removeAll(collection)
        notifyDataSetChanged()
    }

    fun getAll(): List<T> {
        // Returns a copy, so later edits to the adapter do not show up in the returned list.
        return data.toList()
    }

    fun sort(comparator: Comparator<in T>) {
        data.sortWith(comparator)
        notifyDataSetChanged()
    }

    fun swap(from: Int, to: Int) {
        Collections.swap(data, from, to)
        // 注意，swap 之后，实际上只有两项数据需要刷新，所以这里只刷新这两项，不用： notifyDataSetChanged()
        notifyItemChanged(from)
        notifyItemChanged(to)
    }

    /**
     * 找出满足条件的第一个元素，返回其位置
     */
    fun indexOfFirst(predicate: (T) -> Boolean): Int {
        data.forEachIndexed { index, item ->
            if (predicate(item)) {
                return index
            }
        }
        return -1
    }

}
