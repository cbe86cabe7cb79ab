/*
 * Renders one self-check row: a title, an answer image loaded through Glide, and a right/wrong
 * button pair whose highlight mirrors the item's childInputText. The binder is a singleton, so all
 * per-row state lives in the item and in the view holder. Each bind first restyles both buttons
 * from the stored result. It then installs click listeners that overwrite that result and pass the
 * item to the owning Question301Fragment.A301ItemAdapter through onItem201Click.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question301Fragment
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.enums.SelfResultEnum
import cn.ixlavik.lib.util.ImageUrlUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import me.drakeet.multitype.ItemViewBinder

/**
 * 讲解题按钮 201
 */
object A301Item201EditorViewBinder : ItemViewBinder<A301Item201Editor, A301Item201EditorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the root's layout params resolve against it.
        val root = inflater.inflate(R.layout.item_question201_editor, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A301Item201Editor) {
        // A null childName leaves whatever text the reused row already shows.
        item.childName?.let {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = it
        }
        item.answerPng?.let {
            // Loading with the application context keeps the request off any activity lifecycle.
            // DiskCacheStrategy.NONE bypasses Glide's disk cache, and a failed load shows
            // icon_image_refresh.
            Glide.with(BaseApplication.appContext)
                .load(ImageUrlUtil.getQuestionImg(it)).error(R.drawable.icon_image_refresh)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivAnswerImage))
        }
        val btnRight: TextView = holder.itemView.findViewById(R.id.btnRight)
        val btnWrong: TextView = holder.itemView.findViewById(R.id.btnWrong)
        // Both buttons are restyled on every bind, with the else branch covering null, because a
        // recycled row still carries the colors of its previous item.
        when (item.childInputText) {
            SelfResultEnum.RESULT_5 -> {
                btnRight.setBackgroundResource(R.drawable.bg_chapter_primary_action)
                btnRight.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.white))
                btnWrong.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
                btnWrong.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.textColorPrimary))
            }
            SelfResultEnum.RESULT_6 -> {
                btnWrong.setBackgroundResource(R.drawable.bg_chapter_primary_action)
                btnWrong.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.white))
                btnRight.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
                btnRight.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.textColorPrimary))
            }
            else -> {
                btnWrong.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
                btnWrong.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.textColorPrimary))
                btnRight.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
                btnRight.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.textColorPrimary))
            }
        }
        // The result is written into the item before the adapter is called, so a later rebind
        // picks the matching highlight. The cast throws ClassCastException if this binder is
        // registered with another adapter type.
        btnRight.setOnClickListener {
            item.childInputText = SelfResultEnum.RESULT_5
            (adapter as Question301Fragment.A301ItemAdapter).onItem201Click(item)
        }
        holder.itemView.findViewById<TextView>(R.id.btnWrong).setOnClickListener {
            item.childInputText = SelfResultEnum.RESULT_6
            (adapter as Question301Fragment.A301ItemAdapter).onItem201Click(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
