/*
 * Binds one editable row: it inflates item_question300_editor, shows the title, child image and
 * answer image from an A300ItemEditor, and styles the btnRight/btnWrong pair from the item's
 * current childInputText. Tapping either button writes RESULT_5 or RESULT_6 into the item and then
 * passes the item to the owning adapter's onItemClick, so the adapter only ever sees the choice
 * after it is stored. As a singleton object the binder keeps no per-row state, and everything
 * shown is read from the item on each bind.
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
import cn.ixlavik.biz.question.fragment.Question300Fragment
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.enums.SelfResultEnum
import cn.ixlavik.lib.util.ImageUrlUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import me.drakeet.multitype.ItemViewBinder

object A300ItemEditorViewBinder :
    ItemViewBinder<A300ItemEditor, A300ItemEditorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so the layout's params are applied.
        val view = inflater.inflate(R.layout.item_question300_editor, parent, false)
        return ViewHolder(view)
    }

    /**
     * Rows are recycled, so every branch below sets the look of both buttons; if a branch skipped
     * one, a reused row would keep the previous item's highlight.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: A300ItemEditor) {

        // When childName is null the title is left untouched, so a recycled row keeps the text of
        // the item it showed before.
        item.childName?.apply {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = this
        }

        // Images load with the application context, so the request is not tied to a screen's
        // lifecycle. Disk caching is off, so each bind fetches the image again, and a failed load
        // shows icon_image_refresh.
        item.childInputImage?.apply {
            val request =
                Glide.with(BaseApplication.appContext)
                    .load(ImageUrlUtil.getQuestionImg(item.childInputImage))
                    .error(R.drawable.icon_image_refresh)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)

            request.into(holder.itemView.findViewById<ImageView>(R.id.ivChildContent))
        }
        // centerInside scales the answer image to fit entirely within the view without cropping.
        item.answerPng.apply {
            val request =
                Glide.with(BaseApplication.appContext)
                    .load(ImageUrlUtil.getQuestionImg(item.answerPng))
                    .error(R.drawable.icon_image_refresh)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            request.into(holder.itemView.findViewById<ImageView>(R.id.ivAnswerImage))
        }

        item.childInputImage?.apply {
            val request =
                Glide.with(BaseApplication.appContext)
                    .load(ImageUrlUtil.getQuestionImg(item.childInputImage))
                    .error(R.drawable.icon_image_refresh)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)

            request.into(holder.itemView.findViewById<ImageView>(R.id.ivChildContent))
        }
        val btnRight = holder.itemView.findViewById<TextView>(R.id.btnRight)
        val btnWrong = holder.itemView.findViewById<TextView>(R.id.btnWrong)
        // RESULT_5 gives btnRight the primary background with white text and btnWrong the
        // secondary style; RESULT_6 swaps the two.
        if (item.childInputText == SelfResultEnum.RESULT_5) {
            btnRight.setBackgroundResource(R.drawable.bg_chapter_primary_action)
            btnRight.setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.white
                )
            )
            btnWrong.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
            btnWrong.setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.textColorPrimary
                )
            )
        } else if (item.childInputText == SelfResultEnum.RESULT_6) {
            btnWrong.setBackgroundResource(R.drawable.bg_chapter_primary_action)
            btnWrong.setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.white
                )
            )
            btnRight.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
            btnRight.setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.textColorPrimary
                )
            )
        } else {
            // Any other value, including null, shows both buttons in the secondary style, so
            // neither looks chosen.
            btnWrong.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
            btnWrong.setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.textColorPrimary
                )
            )
            btnRight.setBackgroundResource(R.drawable.bg_chapter_secondary_action)
            btnRight.setTextColor(
                ContextCompat.getColorStateList(
                    BaseApplication.appContext,
                    R.color.textColorPrimary
                )
            )
        }
        // A new listener is set on each bind and replaces the old one, so a recycled row's buttons
        // act on the item now bound. The cast throws ClassCastException unless this binder's
        // adapter is an A300ItemAdapter.
        btnRight.setOnClickListener {
            item.childInputText = SelfResultEnum.RESULT_5
            (this.adapter as Question300Fragment.A300ItemAdapter).onItemClick(
                item
            )
        }

        // Same flow as btnRight, but it stores RESULT_6.
        holder.itemView.findViewById<TextView>(R.id.btnWrong).setOnClickListener {
            item.childInputText = SelfResultEnum.RESULT_6
            (this.adapter as Question300Fragment.A300ItemAdapter).onItemClick(
                item
            )
        }
    }


    /**
     * Caches no views; each bind looks them up again with findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
