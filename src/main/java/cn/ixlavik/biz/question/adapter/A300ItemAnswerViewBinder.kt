/*
 * Shows a previously submitted answer as one read-only row. onCreateViewHolder inflates
 * item_question300_answer, and onBindViewHolder loads answerPng into ivAnswer with Glide. It then
 * sets the userAnswer text to what SelfResultEnum.descByCode returns for the stored answer code.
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

import kotlinx.android.synthetic.main.item_question300_answer.view.*

import me.drakeet.multitype.ItemViewBinder

/*
 *  继续答题只读状态 不可编辑
 *
 */
object A300ItemAnswerViewBinder : ItemViewBinder<A300ItemAnswer, A300ItemAnswerViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: A300ItemAnswer) {
        // When answerPng is null, nothing is loaded or cleared, so a recycled row keeps the
        // previous item's image.
        item.answerPng?.also {
                Glide.with(BaseApplication.appContext)
                        .load(ImageUrlUtil.getQuestionImg(it))
                        .error(R.drawable.icon_image_refresh)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//解决图片缓存新修改的图片不刷新
                        .into(holder.itemView.ivAnswer)
        }
        // The result and correctType fields are not read here; only userAnswer and answerPng reach
        // the view.
        holder.itemView.userAnswer.text = SelfResultEnum.descByCode(item.userAnswer)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_question300_answer, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
