/*
 * Lets the user pick which knowledge points of one chapter to practise, then starts the question
 * flow for them. buildItems flattens the chapter into one list in which each ParentPoint row is
 * followed by its ChildPoint rows, and that list backs the MultiTypeAdapter. Clicks reach
 * ChooseAdapter through Callback, flip the checked flags, redraw the list and call onChooseItem,
 * which rebuilds chapterList and the summary text. The bottom action reads chapterList, so it
 * proceeds only after at least one unfinished point has been checked.
 */
package cn.ixlavik.biz.subject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.subject.adapter.ChildPoint
import cn.ixlavik.biz.subject.adapter.ChildViewBinder
import cn.ixlavik.biz.subject.adapter.ParentPoint
import cn.ixlavik.biz.subject.adapter.ParentViewBinder
import cn.ixlavik.lib.base.RxBaseActivity
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.question.IQuestionModule
import cn.ixlavik.lib.data.model.subject.Chapter
import cn.ixlavik.lib.data.request.TaskDTO
import cn.ixlavik.lib.extensions.register
import cn.ixlavik.lib.util.PreferenceUtil
import cn.ixlavik.lib.util.ToastUtil

import me.drakeet.multitype.MultiTypeAdapter

class KnowledgeChooseActivity : RxBaseActivity() {

    companion object {
        /**
         * Key under which intent() stores the chapter and initViews reads it back.
         */
        private const val EXTRA_SOURCE = "jzx.key.chapter"
        fun intent(context: Context, chapter: Chapter): Intent {
            return Intent(context, KnowledgeChooseActivity::class.java)
                .putExtra(EXTRA_SOURCE, chapter)
        }
    }

    /**
     * Ids of checked, unfinished child points; replaced by every onChooseItem call and read by the
     * bottom action.
     */
    private var chapterList = mutableListOf<String>()
    private lateinit var chapter: Chapter
    /**
     * Assigned in initViews; onChooseItem reads its items, so clicks must not be handled before
     * initViews has run.
     */
    lateinit var adapter: MultiTypeAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_knowledge
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Reads the Chapter written by intent(); buildItems and the TaskDTO both use it.
        chapter = intent.getParcelableExtra(EXTRA_SOURCE)
        adapter = ChooseAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.items = buildItems(chapter)
        adapter.notifyDataSetChanged()

        findViewById<TextView>(R.id.bottomAction).setOnClickListener {
            // Only onChooseItem fills the list, so nothing starts until a point has been picked;
            // otherwise a short toast is shown.
            if (chapterList.size > 0) {
                val taskDTO = TaskDTO()
                taskDTO.setOneLevelChapterId(chapter.id)
                taskDTO.setChapterList(chapterList)
                ModuleManager.getInstance().getModule(IQuestionModule::class.java)
                    .makeQuestionS1Intent(this, taskDTO).also {
                        startActivity(it)
                    }
                finish()
            } else {
                ToastUtil.ShortToast("请选择查缺范围~")
            }
        }
    }

    private fun buildItems(chapter: Chapter): MutableList<Any> {
        val items = mutableListOf<Any>()
        for (knowledge in chapter.knowledgeList) {
            val choosePointList = mutableListOf<ChildPoint>()
            for (point in knowledge.choosePointList) {
                // Missing counts become 0, so grasp 3 of count 5 gives the label "3/5", and null
                // values give "0/0".
                val grasp = point.graspPtNum ?: 0
                val count = point.countPtNum ?: 0
                // Every row starts unchecked, and a point counts as finished when completed equals
                // 0.
                val childPoint = ChildPoint(
                    point.id,
                    "${point.orderNum}${point.name}",
                    false,
                    point.completed == 0,
                    grasp,
                    count,
                    "$grasp/$count"
                )
                choosePointList.add(childPoint)
            }
            items.add(
                ParentPoint(
                    knowledge.id,
                    "${knowledge.orderNum}${knowledge.name}",
                    false,
                    knowledge.choosePointList.all {
                        it.completed == 0
                    },
                    choosePointList
                )
            )
            // The same ChildPoint objects sit in the parent's list and in the flat list, so
            // changes made through parentPoint.list show up in the rows.
            items.addAll(choosePointList)
        }
        return items
    }

    override fun initToolBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun onChooseItem() {
        // Built again from scratch on every click, so ids that were unchecked do not linger.
        chapterList = mutableListOf()
        var pointSum = 0
        val items = adapter.items
        // index counts parent entries only, used as the tab index of the chapter
        var parentIndex = -1
        items?.forEach { item ->
            when (item) {
                is ChildPoint -> {
                    if (item.checked && !item.finished) {
                        chapterList.add(item.id)
                        // Each picked point adds its ungrasped count: count 5 with grasp 3 adds 2,
                        // and a total of 2 shows a range of 2~4 questions.
                        pointSum += (item.countPtNum - item.graspPtNum)
                    }
                }

                is ParentPoint -> {
                    parentIndex++
                    item.list.forEach {
                        if (it.checked && !it.finished) {
                            // Written once for each parent that qualifies, so the last one wins;
                            // if no parent qualifies, nothing is written and any stored value
                            // stays.
                            PreferenceUtil.put("chapterCurrentTabIndex", parentIndex)
                        }
                    }
                }
            }
        }

        findViewById<TextView>(R.id.summaryText).text =
            "小节：${chapterList.size}节 知识点：${pointSum}个 约需做题${pointSum}~${pointSum * 2}道"
    }


    inner class ChooseAdapter : MultiTypeAdapter(), Callback {

        override fun onParentClick(parentPoint: ParentPoint) {
            // The new state goes to all children, finished ones included; onChooseItem then skips
            // the finished ones.
            parentPoint.checked = !(parentPoint.checked)
            parentPoint.list.forEach {
                it.checked = parentPoint.checked
            }
            this.notifyDataSetChanged()
            onChooseItem()
        }

        override fun onChildClick(childPoint: ChildPoint) {
            // Only this child's flag flips; the parent's checked flag stays as it was.
            childPoint.checked = !(childPoint.checked)
            this.notifyDataSetChanged()
            onChooseItem()
        }

        /**
         * Binders are chosen by item class, which covers both types that buildItems puts in the
         * list.
         */
        init {
            register(ParentPoint::class, ParentViewBinder)
            register(ChildPoint::class, ChildViewBinder)
        }
    }

    /**
     * Click contract that ChooseAdapter implements for the two row types.
     */
    interface Callback {
        fun onParentClick(parentPoint: ParentPoint)
        fun onChildClick(childPoint: ChildPoint)
    }
}
