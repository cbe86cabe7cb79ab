/*
 * Binds an editable self-marking row. It shows the title and the reference answer image, then
 * loads or clears the child's image. Two buttons record a right or wrong mark: a tap writes
 * RESULT_5 or RESULT_6 into the item's mutable childInputText, then passes the item to
 * Question201Fragment.A201ItemAdapter.onItemClick. The next bind picks the highlighted button from
 * that same field. The click listeners cast adapter to that type, so the binder only works when
 * registered on it.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question201Fragment
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.enums.SelfResultEnum
import cn.ixlavik.lib.util.ImageUrlUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.android.synthetic.main.item_question201_editor.view.*

import me.drakeet.multitype.ItemViewBinder

/**
 * 答案的填写
 * */
object A201ItemEditorViewBinder : ItemViewBinder<A201ItemEditor, A201ItemEditorViewBinder.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View = inflater.inflate(R.layout.item_question201_editor, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A201ItemEditor) {
        val context = BaseApplication.appContext
        /**标题*/
        item.childName?.apply {
            holder.itemView.tvTitle.text=this
        }
        /**答案图片*/
        item.answerPng.apply {
            // answerPng is non-null, so the reference image is requested on every bind, after its
            // path goes through ImageUrlUtil.getQuestionImg.
            val url = this
            Glide.with(context)
                .load(ImageUrlUtil.getQuestionImg(url))
                .error(R.drawable.icon_image_refresh)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.itemView.ivAnswerImage)
        }

        /**孩子作答图片*/
        item.childInputImage?.apply {
            // The child's image URL is loaded as given. When it is null, the elvis branch clears
            // ivChildContent, so a recycled holder does not show another row's image.
            val url = this
            Glide.with(context)
                .load(url)
                .error(R.drawable.icon_image_refresh)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.itemView.ivChildContent)
        } ?: Glide.with(context).clear(holder.itemView.ivChildContent)

        val btnRight=holder.itemView.btnRight
        val btnWrong=holder.itemView.btnWrong

        // RESULT_5 fills btnRight, RESULT_6 fills btnWrong, and null or any other value resets
        // both buttons. Every branch styles both buttons, so a recycled holder keeps no old
        // highlight.
        when (item.childInputText) {
            SelfResultEnum.RESULT_5 -> {
                btnRight.setBackgroundResource(R.drawable.bg_chapter_primary_action)
                btnRight.setTextColor(ContextCompat.getColorStateList(context, R.color.white))
                btnWrong.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
                btnWrong.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorPrimary))
            }
            SelfResultEnum.RESULT_6 -> {
                btnWrong.setBackgroundResource(R.drawable.bg_chapter_primary_action)
                btnWrong.setTextColor(ContextCompat.getColorStateList(context, R.color.white))
                btnRight.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
                btnRight.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorPrimary))
            }
            else -> {
                btnWrong.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
                btnWrong.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorPrimary))
                btnRight.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
                btnRight.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorPrimary))
            }
        }

        // Listeners are reset on each bind so they capture the current item. For example, tapping
        // btnRight stores RESULT_5 before the adapter is told, and a redraw then highlights
        // btnRight.
        btnRight.setOnClickListener {
            item.childInputText=SelfResultEnum.RESULT_5
            (adapter as Question201Fragment.A201ItemAdapter).onItemClick(item)
        }
        holder.itemView.btnWrong.setOnClickListener {
            item.childInputText=SelfResultEnum.RESULT_6
            (adapter as Question201Fragment.A201ItemAdapter).onItemClick(item)
        }
    }
}
