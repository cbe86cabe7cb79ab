/*
 * Binds a prompt row by passing contentUrl through ImageUrlUtil.getQuestionImg and loading the
 * result into the row's ImageView with Glide. The binder keeps no state of its own.
 */
package cn.ixlavik.biz.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.util.ImageUrlUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.android.synthetic.main.item_question_prompt.view.*
import me.drakeet.multitype.ItemViewBinder

object QuestionPromptItemViewBinder :
    ItemViewBinder<QuestionPromptItem, QuestionPromptItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_question_prompt, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: QuestionPromptItem) {
        // The request uses the application context, so Glide ties it to the app's lifetime rather
        // than to the hosting screen.
        Glide.with(BaseApplication.appContext)
            .load(ImageUrlUtil.getQuestionImg(item.contentUrl))
            .error(R.drawable.icon_image_refresh)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.itemView.ivPrompt)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
