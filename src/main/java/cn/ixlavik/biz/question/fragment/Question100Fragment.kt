/*
 * Shows one machine-marked single-choice question, with options A–D for each sub-question, in a
 * MultiTypeAdapter list. The fragment first builds an editing list of options plus one skip
 * button. Each option tap or skip toggle updates answerDTO and posts the whole DTO as
 * Q100_CHOOSE_OPTION. A Q100_SUBMIT event rebuilds the list read-only from the event's AnswerDTO,
 * adding each sub-question's result and the analysis images. SHOW_PROMPT appends the analysis
 * image as a prompt. While a sub-question is skipped, skipFlagMap blocks taps on it and
 * answerDTORecord keeps its earlier answer.
 */
package cn.ixlavik.biz.question.fragment

import android.os.Bundle
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A100ItemAnswer
import cn.ixlavik.biz.question.adapter.A100ItemAnswerViewBinder
import cn.ixlavik.biz.question.adapter.A100ItemEditor
import cn.ixlavik.biz.question.adapter.A100ItemEditorViewBinder
import cn.ixlavik.biz.question.adapter.A100ItemNotEditor
import cn.ixlavik.biz.question.adapter.A100ItemNotEditorViewBinder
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
import kotlinx.android.synthetic.main.fragment_question100.*
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 单选题（A-D），机器批改
 */
class Question100Fragment : RxLazyFragment() {

    private var question: QuestionEsBean.HitsBeanX.HitsBean.SourceBean? = null

    // 选项序号和字母的对应关系，两个方向
    private val optionMap = mapOf(0 to "A", 1 to "B", 2 to "C", 3 to "D", "A" to 0, "B" to 1, "C" to 2, "D" to 3)

    /**
     * Holds one AnswerItem per sub-question, looked up by tagId. It is seeded in buildEditorItems
     * and later replaced entry by entry by option taps and skip toggles.
     */
    private var answerDTO = AnswerDTO()
    // 跳题时先存下原来的答案，取消跳题时取回
    private var answerDTORecord = AnswerDTO()
    // key 是小题ID，true 代表已跳过
    private val skipFlagMap = HashMap<String, Boolean>(16)
    /**
     * Assigned in finishCreateView just before buildEditorItems fills it.
     */
    lateinit var adapter: MultiTypeAdapter

    override fun getLayoutResId() = R.layout.fragment_question100

    /**
     * The question must be in the arguments under "question", because buildEditorItems
     * dereferences it with !! and throws without it.
     */
    override fun finishCreateView(state: Bundle?) {
        question = arguments?.getParcelable("question")

        adapter = A100ItemAdapter()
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
        fun onItemClick(a100ItemEditor: A100ItemEditor)
        fun onItemSkipClick(questionSkipItem: QuestionSkipItem)
    }

    /**
     * Receives every QuestionEvent posted while started, including this fragment's own
     * Q100_CHOOSE_OPTION posts, which fall to the empty else. The event's question type is not
     * checked.
     */
    @Subscribe
    fun onEventMessage(event: QuestionEvent) {
        when (event.eventType) {
            EventEnum.Q100_SUBMIT -> {
                // The read-only list comes from the event's AnswerDTO rather than answerDTO. It
                // replaces the editing items, so the option and skip rows are gone from then on.
                adapter.items = buildNotEditorItems(event.answerDTO)
                adapter.notifyDataSetChanged()
            }
            EventEnum.SHOW_PROMPT -> showPromptItem()
            else -> {}
        }
    }

    /**
     * Copies the current items and appends one prompt row. Each SHOW_PROMPT adds another row, and
     * nothing is added when analysePng is null.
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
     * 构造编辑态（选择）的题目：每个小题的选项和一个跳过按钮
     */
    private fun buildEditorItems() {
        val list = ArrayList<Any>()
        list.add(QuestionContentItem(question!!.contentPng))
        val itemIdList = mutableListOf<String>()
        // Example: two sub-questions with four options each give the content row, eight
        // A100ItemEditor rows (A–D, then A–D again), and a final skip row listing both tagIds.
        question?.formatStandardAnswers?.forEach {
            it.optionsPng?.forEachIndexed { index, png ->
                list.add(A100ItemEditor(it.tagId, png, optionMap[index] as String, false))
            }
            // Each sub-question starts with an empty AnswerItem, so later updates and the copy
            // taken at skip time find an entry.
            answerDTO.addAnswerItem(AnswerItem(it.tagId))
            itemIdList.add(it.tagId)
        }
        // A single skip button covers every sub-question; toggling it skips or restores all ids in
        // itemIdList at once.
        list.add(QuestionSkipItem(false, itemIdList))
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * 构造不可编辑状态（已提交）的题目：选项、作答结果和解析
     */
    private fun buildNotEditorItems(answerDTO: AnswerDTO): List<Any> {
        val list = ArrayList<Any>()
        list.add(QuestionContentItem(question!!.contentPng))

        val answerItemMap = answerDTO.answerItemMap
        question?.formatStandardAnswers?.forEach {
            it.optionsPng?.forEachIndexed { index, png ->
                list.add(A100ItemNotEditor(png, optionMap[index] as String))
            }
            // Each sub-question's tagId must be in the submitted map; a missing one throws here.
            val answerItem = answerItemMap[it.tagId]!!
            // The standard answer passed in is the first element of it.answer, or null when that
            // list is null.
            list.add(A100ItemAnswer(answerItem.userAnswer, answerItem.result, answerItem.correctType, it.answer?.get(0)))
        }

        // Analysis, method and discussion rows follow in that order, each only when its image is
        // present.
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
     * Declared inner so it can read and write the fragment's answerDTO, skipFlagMap and question.
     * The skip binder reaches onItemSkipClick by checking which adapter class hosts it.
     */
    inner class A100ItemAdapter : MultiTypeAdapter(), Callback {

        init {
            register(QuestionContentItem::class, QuestionContentItemViewBinder)
            register(QuestionInfoItem::class, QuestionInfoItemViewBinder)
            register(QuestionPromptItem::class, QuestionPromptItemViewBinder)
            register(QuestionSkipItem::class, QuestionSkipItemViewBinder)
            register(A100ItemEditor::class, A100ItemEditorViewBinder)
            register(A100ItemNotEditor::class, A100ItemNotEditorViewBinder)
            register(A100ItemAnswer::class, A100ItemAnswerViewBinder)
        }

        /**
         * Taps on a skipped sub-question only show a toast and change nothing.
         */
        override fun onItemClick(a100ItemEditor: A100ItemEditor) {
            if (skipFlagMap[a100ItemEditor.itemId] == true) {
                ToastUtil.ShortToast("已经选择跳过该问作答啦~")
                return
            }
            // 同一小题内单选
            for (item in adapter.items) {
                if (item is A100ItemEditor && item.itemId == a100ItemEditor.itemId) {
                    // Example: tapping C in sub-question q1 selects C and unselects A, B and D of
                    // q1; options of other sub-questions are untouched.
                    item.selected = item.optionName == a100ItemEditor.optionName
                }
            }
            adapter.notifyDataSetChanged()
            // 答案存选项序号，如 "C" 存 "2"，机器批改
            answerDTO.updateAnswerItem(AnswerItem(a100ItemEditor.itemId, optionMap[a100ItemEditor.optionName].toString(), CorrectTypeEnum.MACHINE.code))
            // Posts the whole answerDTO after each tap, not only the item that changed.
            EventBus.getDefault().post(QuestionEvent(question?.type, EventEnum.Q100_CHOOSE_OPTION, answerDTO))
        }

        /**
         * The binder has already flipped skipFlag, so true here means the user has just chosen to
         * skip.
         */
        override fun onItemSkipClick(questionSkipItem: QuestionSkipItem) {
            for (itemId in questionSkipItem.itemIdList) {
                if (questionSkipItem.skipFlag) {
                    // The record gets a separate copy of the answer as it stood before skipping.
                    // Cancelling the skip puts that copy back.
                    val answerItemCopy = AnswerItem()
                    LazyUtil.copyObjProperties(answerDTO.answerItemMap[itemId], answerItemCopy)
                    answerDTORecord.updateAnswerItem(answerItemCopy)
                    // 跳过即自评“完全没有思路”，结果为错
                    answerDTO.updateAnswerItem(AnswerItem(itemId, SelfResultEnum.RESULT_0))
                } else {
                    // This branch only follows an earlier skip, because the flag starts false and
                    // the first click makes it true. So the record already has an entry for each
                    // id.
                    answerDTO.updateAnswerItem(answerDTORecord.answerItemMap[itemId])
                }
                // onItemClick checks this map to block taps on skipped sub-questions.
                skipFlagMap[itemId] = questionSkipItem.skipFlag
            }
            EventBus.getDefault().post(QuestionEvent(question?.type, EventEnum.Q100_CHOOSE_OPTION, answerDTO))
        }
    }
}
