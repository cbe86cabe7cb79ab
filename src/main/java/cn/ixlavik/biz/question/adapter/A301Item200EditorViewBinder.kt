package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question301Fragment
import cn.ixlavik.lib.core.BaseApplication

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import me.drakeet.multitype.ItemViewBinder

object A301Item200EditorViewBinder : ItemViewBinder<A301Item200Editor, A301Item200EditorViewBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_question200_editor, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A301Item200Editor) {
        holder.itemView.findViewById<TextView>(R.id.tvChild).text = item.childName

        holder.itemView.findViewById<TextView>(R.id.etChild).apply {

            // The single space keeps the field from looking empty while the saved image shows.
            // Both caches are skipped so a file rewritten at the same path is never shown stale.
            // Without a saved image the entered text shows, and a recycled holder's image goes.
            item.childInputTextFile?.let {
                this.text = " "
                Glide.with(BaseApplication.appContext)
                    .load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivChild))
            } ?: run {
                this.text = item.childInputText
                Glide.with(BaseApplication.appContext).clear(holder.itemView.findViewById<ImageView>(R.id.ivChild))
            }
            this.isEnabled = item.enabled
            // With no key listener typing is blocked, so input only arrives through
            // onItem200Input. When disabled, the click is also ignored.
            this.keyListener = null
            setOnClickListener {
                (adapter as Question301Fragment.A301ItemAdapter).onItem200Input(item)
            }
        }

    }
}
