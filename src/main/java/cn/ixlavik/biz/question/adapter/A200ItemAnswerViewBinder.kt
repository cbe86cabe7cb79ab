/*
 * Shows one answer-review row. Each bind loads the correct-answer image and fills in the user's
 * answer. For most answers that is text from a fixed option map; for machine-graded answers it is
 * an image the server renders from the answer text. The bind then styles the row as right or wrong
 * by result. The singleton keeps only the option map, shared by every row.
 */
package cn.ixlavik.biz.question.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.data.request.SvgDTO
import cn.ixlavik.lib.enums.CorrectTypeEnum
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.QuestionService
import cn.ixlavik.lib.util.ImageUrlUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.seldaren.k12.common.api.ApiCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.drakeet.multitype.ItemViewBinder

object A200ItemAnswerViewBinder : ItemViewBinder<A200ItemAnswer, A200ItemAnswerViewBinder.ViewHolder>() {

    /**
     * Keys are raw userAnswer values of non-machine answers; only "0" has a label, and any other
     * key yields null, which leaves the text empty.
     */
    private val optionMap = mapOf(
        "0" to "完全没有思路"
    )

    /**
     * Covers the Disposable returned by subscribe, which is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, item: A200ItemAnswer) {
        // Skipped when the URL is null. The disk cache is off, so each bind fetches the image
        // again; a failed load shows the refresh icon.
        item.correctAnswerUrl?.let {
            Glide.with(BaseApplication.appContext)
                .load(ImageUrlUtil.getQuestionImg(it))
                .error(R.drawable.icon_image_refresh)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.itemView.findViewById<ImageView>(R.id.correctAnswer))
        }

        // 用户答案
        if (item.correctType != CorrectTypeEnum.MACHINE.code) {
            holder.itemView.findViewById<TextView>(R.id.tvUserAnswer)
                .text = optionMap[item.userAnswer]
        } else {
            // The answer text is posted to the mathjaxSvg endpoint on the io scheduler and handled
            // on the main thread. Only a success code loads the returned data into ivUserAnswer;
            // other codes and errors leave the view as it was.
            RetrofitHelper.createApi(QuestionService::class.java)
                .mathjaxSvg(SvgDTO(item.userAnswer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == ApiCode.CODE_SUCCESS) {
                        // Whatever the response data holds is handed to Glide, again without disk
                        // caching, so each response is loaded fresh.
                        Glide.with(BaseApplication.appContext)
                            .load(it.data)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.itemView.findViewById<ImageView>(R.id.ivUserAnswer))
                    }
                }, {

                })
        }

        // 答案正确性
        if (item.result == 0) {
            // result 0 switches to the wrong-answer backgrounds, icon and text color. Other values
            // restore the layout's default look, which a recycled holder may have lost.
            holder.itemView.findViewById<RelativeLayout>(R.id.llCorrectAnswer).setBackgroundResource(R.drawable.wrong_answer_background)
            holder.itemView.findViewById<LinearLayout>(R.id.llUserAnswer).setBackgroundResource(R.drawable.wrong_answer_inner_background)
            holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_answer_wrong)
            holder.itemView.findViewById<TextView>(R.id.tvCorrectAnswer).setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.answer_wrong_text))
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.llCorrectAnswer).setBackgroundResource(R.drawable.right_answer_background)
            holder.itemView.findViewById<LinearLayout>(R.id.llUserAnswer).setBackgroundResource(R.drawable.right_answer_inner_background)
            holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_answer_right)
            holder.itemView.findViewById<TextView>(R.id.tvCorrectAnswer).setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.textColorPrimary))
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_question200_answer, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
