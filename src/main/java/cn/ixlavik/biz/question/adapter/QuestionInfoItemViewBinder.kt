/*
 * Shows a QuestionInfoItem as a title over a nested image list. Each bind sets the name text and
 * wraps each path of pngUrlList in a QuestionImageItem. It then gives the row's inner RecyclerView
 * a fresh ItemImageAdapter holding those items, whose cells QuestionImageItemViewBinder draws.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.extensions.register

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

object QuestionInfoItemViewBinder : ItemViewBinder<QuestionInfoItem,
        QuestionInfoItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question_info, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: QuestionInfoItem) {
        holder.itemView.findViewById<TextView>(R.id.tv).text = item.itemName

        // A new adapter is made on every bind, so a recycled row drops its previous image list
        // instead of showing it under this item's name.
        val mapAdapter = ItemImageAdapter()
        val imgList = arrayListOf<QuestionImageItem>()
        // A null pngUrlList gives an empty list, so no images show; the paths keep their order.
        item.pngUrlList?.forEach { imgList.add(QuestionImageItem(it)) }
        mapAdapter.setItems(imgList)

        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = mapAdapter
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ItemImageAdapter : MultiTypeAdapter() {
        init {
            register(QuestionImageItem::class, QuestionImageItemViewBinder)
        }
    }
}
