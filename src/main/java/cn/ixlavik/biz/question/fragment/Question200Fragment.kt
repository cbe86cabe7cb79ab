/*
 * Shows one machine-marked, handwritten fill-in-the-blank question, with one input row per blank
 * and one skip button. Tapping a blank opens HandWrittenKeyboardDialog, and the text and image it
 * returns go onto the row and into answerDTO. The whole DTO is posted as Q200_INPUT_CHANGED after
 * every input or skip toggle. A Q200_SUBMIT event rebuilds the list read-only from the event's
 * AnswerDTO, with each blank's answer image and the analysis images. SHOW_PROMPT appends the
 * analysis image as a prompt. Skipping saves each blank's answer in answerDTORecord and locks the
 * blank through skipFlagMap until the skip is undone.
 */
package cn.ixlavik.biz.question.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.ixlavik.basic.widget.keyboard.HandWrittenKeyboardDialog
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A200ItemAnswer
import cn.ixlavik.biz.question.adapter.A200ItemAnswerViewBinder
import cn.ixlavik.biz.question.adapter.A200ItemEditor
import cn.ixlavik.biz.question.adapter.A200ItemEditorViewBinder
import cn.ixlavik.biz.question.adapter.A200ItemNotEditor
import cn.ixlavik.biz.question.adapter.A200ItemNotEditorViewBinder
import cn.ixlavik.biz.question.adapter.QuestionContentItem
import cn.ixlavik.biz.question.adapter.QuestionContentItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionInfoItem
import cn.ixlavik.biz.question.adapter.QuestionInfoItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionPromptItem
import cn.ixlavik.biz.question.adapter.QuestionPromptItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionSkipItem
import cn.ixlavik.biz.question.adapter.QuestionSkipItemViewBinder
import cn.ixlavik.lib.base.RxLazyFragment
import cn.ixlavik.lib.core.events.EventEnum
import cn.ixlavik.lib.core.events.QuestionEvent
import cn.ixlavik.lib.data.model.esbean.QuestionEsBean
import cn.ixlavik.lib.data.request.AnswerDTO
import cn.ixlavik.lib.data.request.AnswerItem
import cn.ixlavik.lib.enums.CorrectTypeEnum
import cn.ixlavik.lib.enums.SelfResultEnum
import cn.ixlavik.lib.extensions.register
import cn.ixlavik.lib.util.LazyUtil
import cn.ixlavik.lib.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_question200.*
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 手写填空题，机器批改
 */
class Question200Fragment : RxLazyFragment() {

    private var question: QuestionEsBean.HitsBeanX.HitsBean.SourceBean? = null

    /**
     * Holds one AnswerItem per blank, looked up by tagId. It is seeded in buildEditorItems and
     * replaced by handwriting results and skip toggles.
     */
    private var answerDTO = AnswerDTO()
    // 跳题时先存下原来的答案，取消跳题时取回
    private var answerDTORecord = AnswerDTO()
    // key 是空的ID，true 代表已跳过
    private val skipFlagMap = HashMap<String, Boolean>(16)
    lateinit var adapter: MultiTypeAdapter

    override fun getLayoutResId() = R.layout.fragment_question200

    override fun finishCreateView(state: Bundle?) {
        // 初始化手写的资源
        initHandwritten()
        // The question must be in the arguments under "question", because buildEditorItems
        // dereferences it with !! and throws without it.
        question = arguments?.getParcelable("question")

        adapter = A200ItemAdapter()
        recyclerView.adapter = adapter
        buildEditorItems()

        // A refresh only redraws the current items and reloads nothing; finishRefresh is given
        // 2000 as its delay.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            adapter.notifyDataSetChanged()
            refreshLayout.finishRefresh(2000)
        }
    }

    /**
     * Subscribed only while started, so QuestionEvents posted while the fragment is stopped never
     * reach it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    interface Callback {
        fun onItemInput(a200ItemEditor: A200ItemEditor)
        fun onItemSkipClick(questionSkipItem: QuestionSkipItem)
    }

    /**
     * Also receives this fragment's own Q200_INPUT_CHANGED posts, which fall to the empty else.
     * The event's question type is not checked.
     */
    @Subscribe
    fun onEventMessage(event: QuestionEvent) {
        when (event.eventType) {
            EventEnum.Q200_SUBMIT -> {
                // The read-only list comes from the event's AnswerDTO and replaces the input and
                // skip rows.
                adapter.items = buildNotEditorItems(event.answerDTO)
                adapter.notifyDataSetChanged()
            }
            EventEnum.SHOW_PROMPT -> showPromptItem()
            else -> {}
        }
    }

    /**
     * Copies the current items and appends one prompt row. Repeated SHOW_PROMPT events add more
     * rows, and none is added when analysePng is null.
     */
    private fun showPromptItem() {
        val list = ArrayList<Any>()
        list.addAll(adapter.items as List<Any>)
        question?.analysePng?.let {
            list.add(QuestionPromptItem(it))
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * 构造编辑态（手写输入）的题目：每个空一个输入框和一个跳过按钮
     */
    private fun buildEditorItems() {
        val list = ArrayList<Any>()
        list.add(QuestionContentItem(question!!.contentPng))
        val itemIdList = mutableListOf<String>()
        question?.formatStandardAnswers?.forEach {
            // The label comes from the blank's index; for example, index 2 gives "第 2 空".
            list.add(A200ItemEditor(it.tagId, "第 ${it.index} 空", "", null, "", true))
            // Every blank starts with an empty AnswerItem, so updates and the skip-time copy find
            // an entry.
            answerDTO.addAnswerItem(AnswerItem(it.tagId))
            itemIdList.add(it.tagId)
        }
        // One skip button covers every blank; toggling it skips or restores all ids in itemIdList
        // together.
        list.add(QuestionSkipItem(false, itemIdList))
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * 构造不可编辑状态（已提交）的题目：每个空的作答结果和解析
     */
    private fun buildNotEditorItems(answerDTO: AnswerDTO): List<Any> {
        val list = ArrayList<Any>()
        list.add(QuestionContentItem(question!!.contentPng))

        val answerItemMap = answerDTO.answerItemMap
        question?.formatStandardAnswers?.forEach {
            list.add(A200ItemNotEditor(it.tagId, "第 ${it.index} 空"))
            // Each blank's tagId must be in the submitted map; a missing one throws here.
            val answerItem = answerItemMap[it.tagId]!!
            // The answer image shown is the first element of answerPng, or null when that list is
            // null.
            list.add(A200ItemAnswer(answerItem.userAnswer, answerItem.result, answerItem.correctType, it.answerPng?.get(0)))
        }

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
     * Declared inner so the callbacks share the fragment's answerDTO, skipFlagMap and question.
     * The skip binder finds onItemSkipClick by checking the adapter class.
     */
    inner class A200ItemAdapter : MultiTypeAdapter(), Callback {

        init {
            register(QuestionContentItem::class, QuestionContentItemViewBinder)
            register(QuestionInfoItem::class, QuestionInfoItemViewBinder)
            register(QuestionPromptItem::class, QuestionPromptItemViewBinder)
            register(QuestionSkipItem::class, QuestionSkipItemViewBinder)
            register(A200ItemEditor::class, A200ItemEditorViewBinder)
            register(A200ItemNotEditor::class, A200ItemNotEditorViewBinder)
            register(A200ItemAnswer::class, A200ItemAnswerViewBinder)
        }

        /**
         * A skipped blank only shows a toast and does not open the keyboard.
         */
        override fun onItemInput(a200ItemEditor: A200ItemEditor) {
            if (skipFlagMap[a200ItemEditor.itemId] == true) {
                ToastUtil.ShortToast("已经选择跳过该问作答啦~")
                return
            }
            // 手写键盘交回识别出的文字和图片；图片显示在输入框上，文字交给机器批改
            HandWrittenKeyboardDialog.showMe(a200ItemEditor.itemId, activity as AppCompatActivity, { text, file ->
                text?.let {
                    a200ItemEditor.childInputText = it
                    a200ItemEditor.childInputTextFile = file
                }
                adapter.notifyDataSetChanged()
                // When text is null, the row keeps its earlier text and image. The answer still
                // stores that earlier text, but with the file just returned.
                answerDTO.updateAnswerItem(AnswerItem(a200ItemEditor.itemId, a200ItemEditor.childInputText, file, CorrectTypeEnum.MACHINE.code))
                // Posts the whole answerDTO after every keyboard result.
                EventBus.getDefault().post(QuestionEvent(question?.type, EventEnum.Q200_INPUT_CHANGED, answerDTO))
            })
        }

        /**
         * The binder has already flipped skipFlag, so true means the user has just chosen to skip.
         */
        override fun onItemSkipClick(questionSkipItem: QuestionSkipItem) {
            for (itemId in questionSkipItem.itemIdList) {
                if (questionSkipItem.skipFlag) {
                    // The record keeps a separate copy of the blank's answer from before the skip;
                    // cancelling puts that copy back.
                    val answerItemCopy = AnswerItem()
                    LazyUtil.copyObjProperties(answerDTO.answerItemMap[itemId], answerItemCopy)
                    answerDTORecord.updateAnswerItem(answerItemCopy)
                    // 跳过即自评“完全没有思路”，结果为错
                    answerDTO.updateAnswerItem(AnswerItem(itemId, SelfResultEnum.RESULT_0))
                } else {
                    // Reached only after an earlier skip of this button, since the flag starts
                    // false, so the record has an entry for each id.
                    answerDTO.updateAnswerItem(answerDTORecord.answerItemMap[itemId])
                }
                // onItemInput checks this map before it opens the keyboard.
                skipFlagMap[itemId] = questionSkipItem.skipFlag
            }
            EventBus.getDefault().post(QuestionEvent(question?.type, EventEnum.Q200_INPUT_CHANGED, answerDTO))
        }
    }
}
