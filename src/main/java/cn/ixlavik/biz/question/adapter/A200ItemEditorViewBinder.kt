/*
 * Shows one sub-question input row that is tapped rather than typed into. Each bind shows either
 * the input file as an image or the plain input text, sets the enabled state, and passes taps with
 * the bound item to the owning A200ItemAdapter's onItemInput.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question200Fragment
import cn.ixlavik.lib.core.BaseApplication

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import me.drakeet.multitype.ItemViewBinder

object A200ItemEditorViewBinder : ItemViewBinder<A200ItemEditor, A200ItemEditorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question200_editor, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A200ItemEditor) {
        holder.itemView.findViewById<TextView>(R.id.tvChild).text = item.childName
        val etChild = holder.itemView.findViewById<TextView>(R.id.etChild)
        val ivChild = holder.itemView.findViewById<ImageView>(R.id.ivChild)
        val childInputTextFile = item.childInputTextFile
        // With a file present, the text becomes a single space and the file fills ivChild. Both
        // caches are skipped, so a rewritten file at the same path is read again.
        if (null != childInputTextFile) {
            etChild.text = " "
            Glide.with(BaseApplication.appContext)
                .load(childInputTextFile)
                .error(R.drawable.icon_image_refresh)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivChild)
        } else {
            // A recycled holder may still show another row's input.
            etChild.text = item.childInputText
            Glide.with(BaseApplication.appContext).clear(ivChild)
        }
        etChild.isEnabled = item.enabled
        // Without a key listener the keyboard cannot edit the field, so input changes only through
        // the click handler.
        etChild.keyListener = null
        // The cast requires this binder to be registered with an A200ItemAdapter; any other
        // adapter throws ClassCastException on click.
        etChild.setOnClickListener {
            ((adapter) as Question200Fragment.A200ItemAdapter).onItemInput(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
