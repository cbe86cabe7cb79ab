/*
 * Binds one row of the 300 editor layout: a title, an answer image, and right/wrong buttons whose
 * styling follows the item's childInputText. The selection state is stored only on the
 * A301Item300Editor instance, which the singleton binder reads on every bind. Tapping a button
 * sets RESULT_5 or RESULT_6 on the item and passes the item to
 * Question301Fragment.A301ItemAdapter.onItem300Click.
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
 * 幼儿文字编辑
 */
object A301Item300EditorViewBinder : ItemViewBinder<A301Item300Editor, A301Item300EditorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The row is inflated against parent without attaching, leaving attachment to
        // RecyclerView.
        val root = inflater.inflate(R.layout.item_question300_editor, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A301Item300Editor) {
        // Text is set only when childName is non-null; otherwise the recycled TextView keeps its
        // earlier text.
        item.childName?.let {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = it
        }
        item.answerPng?.let {
            // Unlike the 201 binder, no error drawable is set, so a failed load shows no fallback
            // image; the disk cache is skipped.
            Glide.with(BaseApplication.appContext)
                .load(ImageUrlUtil.getQuestionImg(it)).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivAnswerImage))
        }
        val btnRight: TextView = holder.itemView.findViewById(R.id.btnRight)
        val btnWrong: TextView = holder.itemView.findViewById(R.id.btnWrong)
        // Example: RESULT_6 gives btnWrong the primary background with white text and btnRight the
        // secondary style. Null or any other value leaves both buttons secondary.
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
        // Both listeners are replaced on each bind, so they always capture the currently bound
        // item rather than one from an earlier binding of this holder.
        holder.itemView.findViewById<TextView>(R.id.btnRight).setOnClickListener {
            item.childInputText = SelfResultEnum.RESULT_5
            (adapter as Question301Fragment.A301ItemAdapter).onItem300Click(item)
        }
        holder.itemView.findViewById<TextView>(R.id.btnWrong).setOnClickListener {
            item.childInputText = SelfResultEnum.RESULT_6
            (adapter as Question301Fragment.A301ItemAdapter).onItem300Click(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
