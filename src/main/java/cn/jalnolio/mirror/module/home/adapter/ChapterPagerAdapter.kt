package cn.jalnolio.mirror.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.question.IQuestionModule
import cn.ixlavik.lib.core.subject.ISubjectModule
import cn.ixlavik.lib.data.model.subject.Chapter
import cn.ixlavik.lib.data.request.TaskDTO
import cn.jalnolio.mirror.R

/**
 * 首页章节卡片：每个章节一张卡片，显示章节名和知识点数。
 * The primary action chooses the points of the chapter; the secondary one, shown only while the
 * chapter has an unfinished task, continues that task.
 */
class ChapterPagerAdapter(private val context: Context?) : PagerAdapter(), ChapterClickAction {

    private val items: MutableList<Chapter> = ArrayList()

    /** The cards' elevation as the layout declares it; ShadowTransformer lifts the centred card from it. */
    var baseElevation = 0f
        private set

    fun setData(list: List<Chapter>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val chapter = items[position]
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_chapter_card, container, false)

        val card = view.findViewById<CardView>(R.id.chapterCard)
        if (baseElevation == 0f) {
            baseElevation = card.cardElevation
        }

        view.findViewById<TextView>(R.id.chapterName).text = chapter.name
        view.findViewById<TextView>(R.id.chapterPointCount).text =
            container.context.getString(R.string.chapter_point_count, chapter.countPtNum)

        view.findViewById<View>(R.id.primaryAction).setOnClickListener {
            onPrimaryAction(chapter)
        }
        // Only a chapter with an unfinished task can be continued.
        val secondaryAction = view.findViewById<View>(R.id.secondaryAction)
        secondaryAction.visibility = if (chapter.unfinishedTaskId.isNotBlank()) View.VISIBLE else View.GONE
        secondaryAction.setOnClickListener {
            onSecondaryAction(chapter)
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The card inside a page this adapter made, or null for any other view.
     */
    fun getCardView(page: View): CardView? = page.findViewById(R.id.chapterCard)

    override fun onPrimaryAction(chapter: Chapter) {
        val ctx = context ?: return
        val subjectModule = ModuleManager.getInstance().getModule(ISubjectModule::class.java)
        ctx.startActivity(subjectModule.makeChooseKnowledgeIntent(ctx, chapter))
    }

    override fun onSecondaryAction(chapter: Chapter) {
        val ctx = context ?: return
        val taskDTO = TaskDTO()
        taskDTO.taskId = chapter.unfinishedTaskId
        taskDTO.oneLevelChapterId = chapter.id
        val questionModule = ModuleManager.getInstance().getModule(IQuestionModule::class.java)
        ctx.startActivity(questionModule.makeQuestionS1Intent(ctx, taskDTO))
    }
}
