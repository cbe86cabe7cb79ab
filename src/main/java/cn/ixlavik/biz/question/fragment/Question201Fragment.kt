/*
 * Shows one fill-in-the-blank question in a RecyclerView that moves through three item lists. It
 * starts with the question content and a mask, switches to editable blanks when the mask is
 * tapped, and switches to a read-only list of answers and explanation images when a Q201_SUBMIT
 * event arrives. The adapter also implements Callback, so item clicks update the fragment's
 * answerDTO and skipFlag. Input changes and skip toggles are posted on the default EventBus as
 * Q201_INPUT_CHANGED events. The fragment receives bus events only between onStart and onStop.
 */
package cn.ixlavik.biz.question.fragment

import android.os.Bundle
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A201ItemAnswer
import cn.ixlavik.biz.question.adapter.A201ItemAnswerViewBinder
import cn.ixlavik.biz.question.adapter.A201ItemEditor
import cn.ixlavik.biz.question.adapter.A201ItemEditorViewBinder
import cn.ixlavik.biz.question.adapter.A201ItemNotEditor
import cn.ixlavik.biz.question.adapter.A201ItemNotEditorViewBinder
import cn.ixlavik.biz.question.adapter.QuestionChildItem
import cn.ixlavik.biz.question.adapter.QuestionChildItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionContentItem
import cn.ixlavik.biz.question.adapter.QuestionContentItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionInfoItem
import cn.ixlavik.biz.question.adapter.QuestionInfoItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionMaskItem
import cn.ixlavik.biz.question.adapter.QuestionMaskItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionNotAnswerChildItem
import cn.ixlavik.biz.question.adapter.QuestionNotAnswerChildItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionPromptItem
import cn.ixlavik.biz.question.adapter.QuestionPromptItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionSkipItem
import cn.ixlavik.biz.question.adapter.QuestionSkipItemViewBinder
import cn.ixlavik.biz.question.model.NextQuestionVO
import cn.ixlavik.lib.base.RxLazyFragment
import cn.ixlavik.lib.core.events.EventEnum
import cn.ixlavik.lib.core.events.QuestionEvent
import cn.ixlavik.lib.data.model.esbean.QuestionEsBean
import cn.ixlavik.lib.data.request.AnswerDTO
import cn.ixlavik.lib.data.request.AnswerItem
import cn.ixlavik.lib.enums.CorrectTypeEnum
import cn.ixlavik.lib.enums.SelfResultEnum
import cn.ixlavik.lib.extensions.register
import cn.ixlavik.lib.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_question201.*
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class Question201Fragment : RxLazyFragment() {

    /**
     * Holds one AnswerItem per blank: buildEditorItems seeds it, onItemClick overwrites entries,
     * and it is posted unchanged when not skipping.
     */
    private var answerDTO = AnswerDTO()
    /**
     * Set only by onItemSkipClick; while true, onItemClick rejects edits with a toast and skip
     * events carry a zeroed DTO instead of answerDTO.
     */
    private var skipFlag = false
    private var nextQuestionVO: NextQuestionVO? = null
    private var question: QuestionEsBean.HitsBeanX.HitsBean.SourceBean? = null
    /**
     * Assigned in finishCreateView; an event handled before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MultiTypeAdapter

    override fun getLayoutResId() = R.layout.fragment_question201

    override fun finishCreateView(state: Bundle?) {
        // The builders dereference question with !!, so a missing "question" argument fails at
        // buildMaskItems just below.
        question = arguments?.getParcelable("question")
        nextQuestionVO = arguments?.getParcelable("nextQuestionVO")

        adapter = A201ItemAdapter()
        recyclerView.adapter = adapter
        adapter.items = buildMaskItems()
        adapter.notifyDataSetChanged()

        // Refresh only rebinds the current items and ends the refresh animation after 2000 ms;
        // nothing is rebuilt or reloaded.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            adapter.notifyDataSetChanged()
            refreshLayout.finishRefresh(2000)
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairing register with unregister in onStop means QuestionEvents posted while the
        // fragment is stopped are never delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    interface Callback {
        fun onItemSkipClick(questionSkipItem: QuestionSkipItem)
        fun onItemMaskClick(questionMaskItem: QuestionMaskItem)
        fun onItemClick(a201ItemEditor: A201ItemEditor)
    }

    /**
     * With the default EventBus thread mode this runs on the poster's thread, and the adapter is
     * changed directly, so posts are expected from the main thread. The read-only list is built
     * from the event's answerDTO, not the fragment's own.
     */
    @Subscribe
    fun onEventMessage(event: QuestionEvent) {
        val answerDTO = event.answerDTO
        when (event.eventType) {
            EventEnum.Q201_SUBMIT -> {
                adapter.items = buildNotEditorItems(answerDTO)
                adapter.notifyDataSetChanged()
            }
            EventEnum.SHOW_PROMPT -> showPromptItem()
            else -> {}
        }
    }

    private fun showPromptItem() {
        val list = ArrayList<Any>()
        // Copies the current stage's items so the prompt is appended after them; a null analysePng
        // leaves the list unchanged, and each SHOW_PROMPT appends another prompt.
        list.addAll(adapter.items as List<Any>)
        question?.analysePng?.let {
            list.add(QuestionPromptItem(it))
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * 构造未打开的题目
     */
    private fun buildMaskItems(): List<Any> {
        val list = ArrayList<Any>()
        list.add(QuestionContentItem(question!!.contentPng))
        list.add(QuestionMaskItem(15))
        return list
    }

    /**
     * 构造编辑态（输入）的题目
     */
    private fun buildEditorItems() {
        val list = ArrayList<Any>()
        list.add(QuestionContentItem(question!!.contentPng))
        question?.formatStandardAnswers?.forEachIndexed { index, it ->
            list.add(A201ItemEditor(it.tagId, it.answerPng[0], "第 ${it.index} 空", null, null))

            answerDTO.addAnswerItem(AnswerItem(it.tagId, it.answerPng[0]))
        }
        list.add(QuestionSkipItem(false, emptyList()))
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * 构造自不可编辑状态（输入完成）的题目
     */
    private fun buildNotEditorItems(answerDTO: AnswerDTO): List<Any> {
        val list = ArrayList<Any>()
        list.add(QuestionContentItem(question!!.contentPng))

        val answerItemMap = answerDTO.answerItemMap
        // Rows follow the order of formatStandardAnswers; every tagId must be present in
        // answerItemMap or the !! throws.
        question?.formatStandardAnswers?.forEachIndexed { index, it ->
            val answerItem = answerItemMap[it.tagId]!!
            list.add(A201ItemAnswer(answerItem.userAnswer, answerItem.result, answerItem.correctType, it.answerPng[0]))
        }

        // Info sections are added only for non-null images, always in the order analysis, method,
        // review.
        question?.analysePng?.let {
            list.add(QuestionInfoItem("名师解析", listOf(it)))
        }
        question?.methodPng?.let {
            list.add(QuestionInfoItem("解题过程", listOf(it)))
        }
        question?.discussPng?.let {
            list.add(QuestionInfoItem("名师点评", listOf(it)))
        }
        return list
    }


    /**
     * Each registered class maps an item type to its binder; being an inner class, the adapter
     * reads and writes the fragment's question, answerDTO and skipFlag.
     */
    inner class A201ItemAdapter : MultiTypeAdapter(), Callback {

        init {
            register(QuestionContentItem::class, QuestionContentItemViewBinder)
            register(QuestionInfoItem::class, QuestionInfoItemViewBinder)
            register(QuestionChildItem::class, QuestionChildItemViewBinder)
            register(QuestionNotAnswerChildItem::class, QuestionNotAnswerChildItemViewBinder)
            register(QuestionPromptItem::class, QuestionPromptItemViewBinder)
            register(QuestionMaskItem::class, QuestionMaskItemViewBinder)
            register(QuestionSkipItem::class, QuestionSkipItemViewBinder)
            register(A201ItemEditor::class, A201ItemEditorViewBinder)
            register(A201ItemNotEditor::class, A201ItemNotEditorViewBinder)
            register(A201ItemAnswer::class, A201ItemAnswerViewBinder)
        }

        override fun onItemSkipClick(questionSkipItem: QuestionSkipItem) {
            skipFlag = questionSkipItem.skipFlag

            val event = QuestionEvent()
            event.fragmentType = question?.type
            event.eventType = EventEnum.Q201_INPUT_CHANGED
            // Skipping posts a fresh DTO where each existing item keeps its itemId and
            // correctAnswer but is marked self-corrected with result 0. answerDTO itself is
            // untouched, so clearing the skip flag posts the earlier answers again.
            if (skipFlag) {
                val dto = AnswerDTO()
                answerDTO.answerItemList?.forEach {
                    val item = AnswerItem()
                    item.correctType = CorrectTypeEnum.SELF.code
                    item.result = 0
                    item.itemId = it.itemId
                    item.correctAnswer = it.correctAnswer
                    item.userAnswer = SelfResultEnum.RESULT_0.code

                    dto.updateAnswerItem(item)
                }
                event.answerDTO = dto
            } else {
                event.answerDTO = answerDTO
            }
            EventBus.getDefault().post(event)
        }

        override fun onItemMaskClick(questionMaskItem: QuestionMaskItem) {
            // Rebuilds and applies the editable list; the returned mask item is not otherwise
            // used.
            buildEditorItems()
        }

        override fun onItemClick(a201ItemEditor: A201ItemEditor) {
            if (skipFlag) {
                ToastUtil.ShortToast("已经选择跳过该问作答啦~")
                return
            }
            adapter.notifyDataSetChanged()
            // Replaces the stored answer for this blank with the editor's current text, then the
            // whole DTO is posted.
            answerDTO.updateAnswerItem(AnswerItem(a201ItemEditor.itemId, a201ItemEditor.childInputText))

            val event = QuestionEvent()
            event.fragmentType = question?.type
            event.eventType = EventEnum.Q201_INPUT_CHANGED
            event.answerDTO = answerDTO
            EventBus.getDefault().post(event)
        }
    }

}
