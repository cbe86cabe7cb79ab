/*
 * Shows one answered row. When correctAnswerUrl is present, the correct-answer image is loaded
 * with Glide into ivAnswer. The user's answer code is turned into display text through
 * SelfResultEnum.descByCode. The binder is one shared object and keeps no per-row state. The
 * item's result and correctType fields are not read here.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.enums.SelfResultEnum
import cn.ixlavik.lib.util.ImageUrlUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.android.synthetic.main.item_question201_answer.view.*

import me.drakeet.multitype.ItemViewBinder

object A201ItemAnswerViewBinder : ItemViewBinder<A201ItemAnswer, A201ItemAnswerViewBinder.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View = inflater.inflate(R.layout.item_question201_answer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: A201ItemAnswer) {
        /**正确答案*/
        item.correctAnswerUrl?.apply {
            // Glide uses the application context, so the request is not tied to a screen
            // lifecycle. Disk caching is off, so each bind fetches the image again. When
            // correctAnswerUrl is null, this block is skipped and ivAnswer is left untouched.
            Glide.with(BaseApplication.appContext)
                .load(ImageUrlUtil.getQuestionImg(this))
                .error(R.drawable.icon_image_refresh)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.itemView.ivAnswer)
        }
        /**用户答案*/
        holder.itemView.userAnswer.text=SelfResultEnum.descByCode(item.userAnswer)
    }
}
