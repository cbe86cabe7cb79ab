/*
 * Lets a learner correct one complete question in three stages: the question stem behind a mask,
 * then editable answer rows, then read-only result rows. The question comes from the fragment
 * arguments. answerChildIndexList decides which sub-questions appear in both the editor list and
 * the result list. Each action handled by the inner adapter writes an AnswerItem into the shared
 * answerDTO and posts a Q301_INPUT_CHANGED QuestionEvent carrying it. Skipping a blank parks its
 * answer in answerDTORecord and blocks further input through skipFlagMap. A Q301_SUBMIT event
 * rebuilds the list from the DTO inside that event and adds grading results and explanation
 * images.
 */
package cn.ixlavik.biz.question.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.basic.widget.keyboard.HandWrittenKeyboardDialog
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A100ItemAnswer
import cn.ixlavik.biz.question.adapter.A100ItemAnswerViewBinder
import cn.ixlavik.biz.question.adapter.A100ItemNotEditor
import cn.ixlavik.biz.question.adapter.A100ItemNotEditorViewBinder
import cn.ixlavik.biz.question.adapter.A200ItemAnswer
import cn.ixlavik.biz.question.adapter.A200ItemAnswerViewBinder
import cn.ixlavik.biz.question.adapter.A200ItemNotEditor
import cn.ixlavik.biz.question.adapter.A200ItemNotEditorViewBinder
import cn.ixlavik.biz.question.adapter.A201ItemAnswer
import cn.ixlavik.biz.question.adapter.A201ItemAnswerViewBinder
import cn.ixlavik.biz.question.adapter.A201ItemNotEditor
import cn.ixlavik.biz.question.adapter.A201ItemNotEditorViewBinder
import cn.ixlavik.biz.question.adapter.A300ItemAnswer
import cn.ixlavik.biz.question.adapter.A300ItemAnswerViewBinder
import cn.ixlavik.biz.question.adapter.A300ItemNotEditor
import cn.ixlavik.biz.question.adapter.A300ItemNotEditorViewBinder
import cn.ixlavik.biz.question.adapter.A301Item100Editor
import cn.ixlavik.biz.question.adapter.A301Item100EditorViewBinder
import cn.ixlavik.biz.question.adapter.A301Item200Editor
import cn.ixlavik.biz.question.adapter.A301Item200EditorViewBinder
import cn.ixlavik.biz.question.adapter.A301Item201Editor
import cn.ixlavik.biz.question.adapter.A301Item201EditorViewBinder
import cn.ixlavik.biz.question.adapter.A301Item300Editor
import cn.ixlavik.biz.question.adapter.A301Item300EditorViewBinder
import cn.ixlavik.biz.question.adapter.A301ItemTip
import cn.ixlavik.biz.question.adapter.A301ItemTipViewBinder
import cn.ixlavik.biz.question.adapter.A301ItemTitle
import cn.ixlavik.biz.question.adapter.A301ItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionContentItem
import cn.ixlavik.biz.question.adapter.QuestionContentItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionInfoItem
import cn.ixlavik.biz.question.adapter.QuestionInfoItemViewBinder
import cn.ixlavik.biz.question.adapter.QuestionMaskItem
import cn.ixlavik.biz.question.adapter.QuestionMaskItemViewBinder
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
import cn.ixlavik.lib.util.LazyUtil
import cn.ixlavik.lib.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 订正完整题
 */
class Question301Fragment : RxLazyFragment() {

    // 当前题目
    private var question: QuestionEsBean.HitsBeanX.HitsBean.SourceBean? = null

    // 下一题 暂时不用
    private var nextQuestionVO: NextQuestionVO? = null

    // 定义题目选项和值的关系类
    private val optionMap = mapOf(
        0 to "A",
        1 to "B",
        2 to "C",
        3 to "D",
        "A" to 0,
        "B" to 1,
        "C" to 2,
        "D" to 3
    )

    // 需作答的子问题序号
    private val answerChildIndexList = mutableListOf<Int>()

    // 题目答案DTO
    // 用来存放用户修改后的答案
    private var answerDTO = AnswerDTO()

    // 跳题时，先把answerDTO中原来的答案存在DTORecord中
    // 用户取消跳题时，就可以从DTORecord取回原来的答案更新answerDTO
    private var answerDTORecord = AnswerDTO()

    // 定义存放跳题选择的Map，key是问题ID，value代表按钮的两种状态
    // true 代表已跳过
    private val skipFlagMap = HashMap<String, Boolean>(16)
    /**
     * The layout must contain the recyclerView and refreshLayout ids, because finishCreateView
     * looks both up by id and uses them without null checks.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_question301
    }

    /**
     * Runs once per view: reads the arguments, works out which sub-questions to show, creates the
     * adapter and shows only the masked stem until the mask is closed.
     */
    @SuppressLint("CutPasteId")
    override fun finishCreateView(state: Bundle?) {
        // 初始化手写的资源
        initHandwritten()
        // 构建资源
        question = arguments?.getParcelable("question")
        nextQuestionVO = arguments?.getParcelable("nextQuestionVO")
        // childQuaSeq takes priority over the child list. A positive count n yields indexes 1..n
        // even if childQuestions has more entries: childQuaSeq 2 with four children gives [1, 2],
        // so only children with index 1 and 2 are built later. If childQuaSeq is null or zero,
        // every child counts. If neither source applies, the list stays empty.
        if (question?.childQuaSeq != null && question!!.childQuaSeq!! > 0) {
            // 生成需作答的子问题序号
            for (i in 1..question!!.childQuaSeq!!) {
                answerChildIndexList.add(i)
            }
        } else if (question?.childQuestions != null && question!!.childQuestions!!.isNotEmpty()) {
            // Indexes here are positional, 1..size. The builders compare them with
            // childView.index, so a child is shown only if its own index falls in that range; with
            // children numbered 1, 2, 3 all three match.
            for (i in 1..question!!.childQuestions!!.size) {
                answerChildIndexList.add(i)
            }
        }

        // 初始化Adapter
        adapter = A301ItemAdapter()
        // view!! requires the fragment's view to exist when finishCreateView is called.
        with(view!!) {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            // The first screen is only the stem plus a mask row. Editor rows appear only after
            // onItemMaskClick or a CLOSE_MASK event calls buildEditorItems.
            adapter.items = buildMaskItems()
            adapter.notifyDataSetChanged()
            // Pull-to-refresh reloads no data. It only rebinds the current items, and
            // finishRefresh(2000) ends the refresh indicator after a 2000 ms delay.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
                adapter.notifyDataSetChanged()
                it.finishRefresh(2000)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop, so a SHOW_PROMPT, Q301_SUBMIT or
        // CLOSE_MASK posted while the fragment is stopped is not seen here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no threadMode given, EventBus uses its default posting mode, so this handler, and the
     * adapter updates it makes, run on the thread that posted the event.
     */
    @Subscribe
    fun onEventMessage(event: QuestionEvent) {
        // This local shadows the answerDTO field. Q301_SUBMIT renders the DTO carried by the
        // event, not the one this fragment has been editing.
        val answerDTO = event.answerDTO
        // Events with a null eventType are dropped. The Q301_INPUT_CHANGED events this fragment
        // posts itself also arrive here and fall into the empty else branch.
        event.eventType?.let { eventType ->
            when (eventType) {
                EventEnum.SHOW_PROMPT -> {
                    showPromptItem()
                }
                EventEnum.Q301_SUBMIT -> {
                    // Replacing the whole list removes the editors and any prompt row.
                    // buildNotEditorItems force-unwraps every answer it looks up, so the event's
                    // DTO must hold an entry for each tagId, or child questionId, that is shown.
                    adapter.items = buildNotEditorItems(answerDTO)
                    adapter.notifyDataSetChanged()
                }
                EventEnum.CLOSE_MASK -> {
                    // buildEditorItems assigns the adapter items and notifies the adapter itself,
                    // so this branch needs no further step.
                    buildEditorItems()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Appends a hint image below the current rows without rebuilding them, so option selections
     * and typed text held in the existing item objects survive. Each SHOW_PROMPT adds one more
     * prompt row, since nothing checks for an earlier one. Nothing is added when analysePng is
     * null.
     */
    private fun showPromptItem() {
        val items = mutableListOf<Any>()
        // The rows are copied into a new list before assigning, so the adapter receives a fresh
        // list object rather than its own list mutated in place.
        items.addAll(adapter.items as List<Any>)
        // 加提示项
        question?.analysePng?.let {
            items.add(QuestionPromptItem(it))
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * 构建遮罩项
     */
    private fun buildMaskItems(): MutableList<Any> {
        val items = mutableListOf<Any>()
        items.add(QuestionContentItem(question!!.contentPng))
        items.add(QuestionMaskItem(15))
        return items
    }

    /**
     * 构建编辑项
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun buildEditorItems() {
        // 每次构建都先准备一个items
        val items = mutableListOf<Any>()
        // 题干
        items.add(QuestionContentItem(question!!.contentPng!!))
        // 给子问题的模式
        val childQuestions =
            question?.childQuestions?.takeIf { it.isNotEmpty() } ?: question?.childQuestions

        // Two layouts. With sub-questions, each selected child gets a title, its own rows and its
        // own skip button. Without them, every formatted answer of the question shares one skip
        // button.
        if (!childQuestions.isNullOrEmpty()) {
            for (childView in childQuestions) {
                // A child whose index is missing from answerChildIndexList is left out entirely:
                // no title, no rows and no entry in answerDTO.
                if (answerChildIndexList.contains(childView.index)) {
                    // The title uses the child's own index, so a child with index 2 is labelled 第
                    // 2 问.
                    items.add(A301ItemTitle("第 ${childView.index} 问"))
                    // Collects the ids that this child's skip button will cover, in the same order
                    // as the rows.
                    val questionIdList = mutableListOf<String>()
                    // 遍历子问题的答案
                    childView.formatStandardAnswers
                        ?.let { formatStandardAnswerViewList ->
                            for ((_, formatStandardAnswerView) in formatStandardAnswerViewList.withIndex()) {
                                // Each formatted answer is one answerable blank. It gets a tip row
                                // keyed by tagId, an answer entry in answerDTO and one or more
                                // editor rows with the same tagId. Click handlers, skipFlagMap and
                                // answerDTORecord all find the blank by that id.
                                items.add(
                                    A301ItemTip(
                                        formatStandardAnswerView.tagId,
                                        formatStandardAnswerView.tipPng
                                    )
                                )
                                // 将答案项放入answerDTO
                                answerDTO.addAnswerItem(AnswerItem(formatStandardAnswerView.tagId))
                                questionIdList.add(formatStandardAnswerView.tagId)
                                // A type other than 100, 200, 201 or 300 still gets a tip row and
                                // an answer entry, but no editor row, so it cannot be filled in.
                                when (formatStandardAnswerView.type) {
                                    100 -> {
                                        formatStandardAnswerView.optionsPng?.let {
                                            // One editor row per option image. Index 0 becomes
                                            // name A with value "0", and index 2 becomes C with
                                            // value "2". optionMap holds letters only for indexes
                                            // 0 to 3, so the as String cast needs at most four
                                            // options.
                                            for ((itemIndex, option) in it.withIndex()) {
                                                items.add(
                                                    A301Item100Editor(
                                                        formatStandardAnswerView.tagId,
                                                        option,
                                                        optionMap[itemIndex] as String
                                                        // 选项名按照字母
                                                        ,
                                                        itemIndex.toString()
                                                        // 选项值则是正常的顺序
                                                        ,
                                                        false
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    200 -> {
                                        // Type 200 starts with empty text and no file. Its input
                                        // arrives later through the handwriting dialog opened by
                                        // onItem200Input.
                                        items.add(
                                            A301Item200Editor(
                                                formatStandardAnswerView.tagId, "", "", null, true
                                            )
                                        )
                                    }
                                    201 -> {
                                        // Types 201 and 300 receive the first answer image, so
                                        // answerPng must have at least one element for these
                                        // types.
                                        items.add(
                                            A301Item201Editor(
                                                formatStandardAnswerView.tagId, "", null,
                                                formatStandardAnswerView.answerPng[0]
                                            )
                                        )
                                    }
                                    300 -> {
                                        // Same shape as type 201 but a different editor class,
                                        // which is handled by onItem300Click.
                                        items.add(
                                            A301Item300Editor(
                                                formatStandardAnswerView.tagId, "", null,
                                                formatStandardAnswerView.answerPng[0]
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        ?: kotlin.run {
                            // Fallback when a child has no formatted answers: the whole child
                            // becomes one blank keyed by its questionId, shown with the child's
                            // content image.
                            items.add(
                                A301ItemTip(
                                    childView.questionId,
                                    childView.contentPng!!
                                )
                            )
                            // This blank is keyed by questionId instead of a tagId.
                            // buildNotEditorItems looks up the answer with the same key, and the
                            // skip button covers it through questionIdList.
                            answerDTO.addAnswerItem(AnswerItem(childView.questionId))
                            questionIdList.add(childView.questionId)
                            // 作答内容
                            items.add(
                                A301Item300Editor(
                                    childView.questionId, "", null, childView.methodPng
                                )
                            )
                        }
                    // 放入按钮
                    items.add(
                        QuestionSkipItem(
                            false,
                            questionIdList
                        )
                    )
                }

            }
        } else {

            // Whole-question mode: every formatted answer of the question joins this one list, so
            // a single skip button at the end covers all of them.
            val questionIdList = mutableListOf<String>()
            // 遍历题目的答案
            question?.formatStandardAnswers?.let { formatStandardAnswerViewList ->
                for ((_, formatStandardAnswerView) in formatStandardAnswerViewList.withIndex()) {
                    items.add(
                        A301ItemTip(
                            formatStandardAnswerView.tagId,
                            formatStandardAnswerView.tipPng
                        )
                    )
                    // 将答案项放入answerDTO
                    answerDTO.addAnswerItem(AnswerItem(formatStandardAnswerView.tagId))
                    questionIdList.add(formatStandardAnswerView.tagId)
                    // This type dispatch repeats the sub-question branch. buildNotEditorItems
                    // builds its result rows on the same types and ids, so the editor rows and
                    // result rows line up.
                    when (formatStandardAnswerView.type) {
                        100 -> {
                            formatStandardAnswerView.optionsPng?.let {
                                for ((itemIndex, option) in it.withIndex()) {
                                    items.add(
                                        A301Item100Editor(
                                            formatStandardAnswerView.tagId,
                                            option,
                                            optionMap[itemIndex] as String
                                            // 选项名按照字母
                                            ,
                                            itemIndex.toString()
                                            // 选项值则是正常的顺序
                                            ,
                                            false
                                        )
                                    )
                                }
                            }
                        }
                        200 -> {
                            items.add(
                                A301Item200Editor(formatStandardAnswerView.tagId, "", "", null, true)
                            )
                        }
                        201 -> {
                            items.add(
                                A301Item201Editor(
                                    formatStandardAnswerView.tagId, "", null,
                                    formatStandardAnswerView.answerPng[0]
                                )
                            )
                        }
                        300 -> {
                            items.add(
                                A301Item300Editor(
                                    formatStandardAnswerView.tagId, "", null,
                                    formatStandardAnswerView.answerPng[0]
                                )
                            )
                        }
                    }
                }
            }
            // 放入按钮
            items.add(
                QuestionSkipItem(false, questionIdList)
            )
        }
        // The list is replaced as a whole, so selections and typed text from an earlier build are
        // discarded. answerDTO.addAnswerItem is called again for every blank each time this method
        // runs.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * 构建答案
     */
    private fun buildNotEditorItems(answerDTO: AnswerDTO): MutableList<Any> {
        // answerItemMap包含用户答案userAnswer，批改结果result，以及批改方式correctType
        val answerItemMap = answerDTO.answerItemMap
        val items = mutableListOf<Any>()
        // 题干
        items.add(QuestionContentItem(question!!.contentPng!!))
        // 给子问题的模式
        val childQuestions =
            question?.childQuestions?.takeIf { it.isNotEmpty() } ?: question?.childQuestions

        // Uses the same child filter and the same tagId or questionId keys as buildEditorItems, so
        // every blank created there has its counterpart here.
        if (!childQuestions.isNullOrEmpty()) {
            for (childView in childQuestions) {
                // 遍历问题选项
                if (answerChildIndexList.contains(childView.index)) {
                    // 将子问题标题放入item
                    items.add(A301ItemTitle("第 ${childView.index} 问"))
                    // 遍历子问题的答案
                    childView.formatStandardAnswers
                        ?.let { formatStandardAnswerViewList ->
                            for ((_, formatStandardAnswerView) in formatStandardAnswerViewList.withIndex()) {
                                items.add(
                                    A301ItemTip(
                                        formatStandardAnswerView.tagId,
                                        formatStandardAnswerView.tipPng
                                    )
                                )
                                // 找到对应答案
                                val answerItem = answerItemMap[formatStandardAnswerView.tagId]
                                // Each answerItem!! requires answerItemMap to contain this tagId.
                                // A blank of any other type is shown as a tip only and needs no
                                // entry.
                                when (formatStandardAnswerView.type) {
                                    100 -> {
                                        formatStandardAnswerView.optionsPng?.let {
                                            for ((itemIndex, option) in it.withIndex()) {
                                                // Options are listed read-only, lettered as in the
                                                // editor. A single row then sets the user's answer,
                                                // result and correction type against the first
                                                // standard answer.
                                                items.add(
                                                    A100ItemNotEditor(
                                                        option, optionMap[itemIndex] as String
                                                    )
                                                )
                                            }
                                        }
                                        items.add(
                                            A100ItemAnswer(
                                                answerItem!!.userAnswer,
                                                answerItem.result,
                                                answerItem.correctType,
                                                formatStandardAnswerView.answer?.get(0)
                                            )
                                        )
                                    }
                                    200 -> {
                                        // Types 200 and 201 show the user's answer, its result and
                                        // correction type next to the first standard answer image.
                                        items.add(
                                            A200ItemAnswer(
                                                answerItem!!.userAnswer,
                                                answerItem.result,
                                                answerItem.correctType,
                                                formatStandardAnswerView.answerPng?.get(0)
                                            )
                                        )
                                    }
                                    201 -> {
                                        items.add(
                                            A201ItemAnswer(
                                                answerItem!!.userAnswer,
                                                answerItem.result,
                                                answerItem.correctType,
                                                formatStandardAnswerView.answerPng?.get(0)
                                            )
                                        )
                                    }
                                    300 -> {
                                        // A300ItemAnswer takes the image before result and
                                        // correctType, an argument order unlike the other three
                                        // answer rows.
                                        items.add(
                                            A300ItemAnswer(
                                                answerItem!!.userAnswer,
                                                formatStandardAnswerView.answerPng?.get(0),
                                                answerItem.result,
                                                answerItem.correctType
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // 子问题没有格式化答案时按整问作答
                        ?: kotlin.run {
                            // Looked up by questionId, the same key buildEditorItems used when it
                            // created this whole-child blank.
                            val answerItem = answerItemMap[childView.questionId]
                            items.add(
                                A301ItemTip(
                                    childView.questionId,
                                    childView.contentPng!!
                                )
                            )
                            // 作答内容
                            items.add(
                                A300ItemAnswer(
                                    answerItem!!.userAnswer,
                                    childView.methodPng,
                                    answerItem.result,
                                    answerItem.correctType
                                )
                            )
                        }
                }
            }
        } else {
            // 遍历题目的答案
            question?.formatStandardAnswers?.let { formatStandardAnswerViewList ->
                for ((_, formatStandardAnswerView) in formatStandardAnswerViewList.withIndex()) {
                    items.add(
                        A301ItemTip(
                            formatStandardAnswerView.tagId,
                            formatStandardAnswerView.tipPng
                        )
                    )
                    // 找到对应答案
                    val answerItem = answerItemMap[formatStandardAnswerView.tagId]
                    // In whole-question mode, answer and answerPng are indexed without ?., so for
                    // the matching types they must be non-null and non-empty.
                    when (formatStandardAnswerView.type) {
                        100 -> {
                            formatStandardAnswerView.optionsPng?.let {
                                for ((itemIndex, option) in it.withIndex()) {
                                    items.add(
                                        A100ItemNotEditor(
                                            option, optionMap[itemIndex] as String
                                        )
                                    )
                                }
                            }
                            items.add(
                                A100ItemAnswer(
                                    answerItem!!.userAnswer,
                                    answerItem.result,
                                    answerItem.correctType,
                                    formatStandardAnswerView.answer[0]
                                )
                            )
                        }
                        200 -> {
                            items.add(
                                A200ItemAnswer(
                                    answerItem!!.userAnswer,
                                    answerItem.result,
                                    answerItem.correctType,
                                    formatStandardAnswerView.answerPng[0]
                                )
                            )
                        }
                        201 -> {
                            items.add(
                                A201ItemAnswer(
                                    answerItem!!.userAnswer,
                                    answerItem.result,
                                    answerItem.correctType,
                                    formatStandardAnswerView.answerPng[0]
                                )
                            )
                        }
                        300 -> {
                            items.add(
                                A300ItemAnswer(
                                    answerItem!!.userAnswer,
                                    formatStandardAnswerView.answerPng[0],
                                    answerItem.result,
                                    answerItem.correctType
                                )
                            )
                        }
                    }
                }
            }
        }
        // 添加答案项之后，现在添加名师解析
        // 名师解析
        question?.analysePng?.let {
            // After the answers come the analysis, the solution steps and the review, in that
            // order. The analysis and the review are skipped when their image is null.
            items.add(QuestionInfoItem("名师解析", listOf(it)))
        }
        // 添加了名师解析项之后，添加解题过程
        if (answerChildIndexList.size > 0) {
            // 有子问题,解题过程取各子问题的
            val methodPngList = mutableListOf<String>()
            // 遍历子问题
            question?.childQuestions?.let { childViewList ->
                for (childView in childViewList) {
                    // Steps come only from the selected children, in childQuestions order. With
                    // childQuaSeq 2 and four children, the methodPng images of indexes 1 and 2 are
                    // used.
                    if (answerChildIndexList.contains(childView.index)) {
                        methodPngList.add(childView.methodPng)
                    }
                }
            }
            // This section is added even when methodPngList ends up empty, for example when the
            // indexes came from childQuaSeq but childQuestions is null.
            items.add(QuestionInfoItem("解题过程", methodPngList))
        } else {
            // Used only when answerChildIndexList is empty, meaning neither childQuaSeq nor
            // childQuestions supplied any sub-question.
            question?.methodPng?.let {
                items.add(QuestionInfoItem("解题过程", listOf(it)))
            }
        }
        // 添加名师点评
        question?.discussPng?.let {
            items.add(QuestionInfoItem("名师点评", listOf(it)))
        }
        return items
    }


    /**
     * 订正完整题Adapter
     */
    inner class A301ItemAdapter : MultiTypeAdapter(), Callback {
        /**
         * Pairs each item class that the builders emit with its view binder. This runs once, when
         * finishCreateView creates the adapter. As an inner class, the adapter's handlers read and
         * write the fragment's answerDTO, skipFlagMap and question.
         */
        init {
            register(
                QuestionContentItem::class,
                QuestionContentItemViewBinder
            )
            register(
                QuestionInfoItem::class,
                QuestionInfoItemViewBinder
            )
            register(
                QuestionPromptItem::class,
                QuestionPromptItemViewBinder
            )
            register(
                QuestionMaskItem::class,
                QuestionMaskItemViewBinder
            )
            register(
                QuestionSkipItem::class,
                QuestionSkipItemViewBinder
            )
            register(
                A301ItemTitle::class,
                A301ItemViewBinder
            )
            register(
                A301ItemTip::class,
                A301ItemTipViewBinder
            )
            register(
                A301Item100Editor::class,
                A301Item100EditorViewBinder
            )
            register(
                A301Item200Editor::class,
                A301Item200EditorViewBinder
            )
            register(
                A301Item201Editor::class,
                A301Item201EditorViewBinder
            )
            register(
                A301Item300Editor::class,
                A301Item300EditorViewBinder
            )
            register(
                A100ItemNotEditor::class,
                A100ItemNotEditorViewBinder
            )
            register(
                A100ItemAnswer::class,
                A100ItemAnswerViewBinder
            )
            register(
                A200ItemNotEditor::class,
                A200ItemNotEditorViewBinder
            )
            register(
                A200ItemAnswer::class,
                A200ItemAnswerViewBinder
            )
            register(
                A201ItemNotEditor::class,
                A201ItemNotEditorViewBinder
            )
            register(
                A201ItemAnswer::class,
                A201ItemAnswerViewBinder
            )
            register(
                A300ItemNotEditor::class,
                A300ItemNotEditorViewBinder
            )
            register(
                A300ItemAnswer::class,
                A300ItemAnswerViewBinder
            )

        }

        /**
         * Applies one skip toggle to every id the button covers. questionSkipItem.skipFlag is
         * taken as the new state, with true meaning skip.
         */
        override fun onItemSkipClick(questionSkipItem: QuestionSkipItem) {
            for (itemId in questionSkipItem.itemIdList) {
                // 如果传来的是选中状态，
                if (questionSkipItem.skipFlag) {
                    // 将answerDTO中对应的值放入answerDTORecord
                    val answerItem = answerDTO.answerItemMap[itemId]
                    // The current answer is copied into a fresh AnswerItem before answerDTO is
                    // overwritten. answerDTORecord therefore keeps the values from before the
                    // skip, and a later cancel restores them.
                    val answerItemCopy = AnswerItem()
                    LazyUtil.copyObjProperties(answerItem, answerItemCopy)
                    answerDTORecord.updateAnswerItem(answerItemCopy)
                    // A skipped blank is stored as self-corrected, with userAnswer set to
                    // RESULT_0's code and result set to 0, replacing whatever the user had
                    // entered.
                    val answerItemDestroy = AnswerItem()
                    answerItemDestroy.itemId = itemId
                    answerItemDestroy.correctType =
                        CorrectTypeEnum.SELF.code
                    answerItemDestroy.userAnswer = SelfResultEnum.RESULT_0.code

                    answerItemDestroy.result = 0
                    // 修改answerDTO中answerItemMap中对应的值
                    answerDTO.updateAnswerItem(answerItemDestroy)
                } else {
                    // 从answerDTORecord中取回原来的值来更新answerDTO
                    answerDTO.updateAnswerItem(answerDTORecord.answerItemMap[itemId])
                }
                // 存入对应的按钮状态
                skipFlagMap[itemId] = questionSkipItem.skipFlag
            }
            // 通知答案变更
            val event = QuestionEvent()
            event.fragmentType = question?.type
            event.eventType = EventEnum.Q301_INPUT_CHANGED
            event.answerDTO = answerDTO
            // The fragment itself subscribes to QuestionEvent, so it also receives this post,
            // which onEventMessage ignores.
            EventBus.getDefault().post(event)
        }

        /**
         * Same effect as a CLOSE_MASK event: the stem and mask rows are replaced by the editor
         * rows.
         */
        override fun onItemMaskClick(questionMaskItem: QuestionMaskItem) {
            // 关闭遮罩，构建编辑项
            buildEditorItems()
        }

        /**
         * A skipped blank rejects input. A true entry in skipFlagMap shows a toast and returns
         * before answerDTO changes. A missing entry counts as not skipped.
         */
        override fun onItem201Click(a301Item201Editor: A301Item201Editor) {
            // 已跳过的问不能作答
            if (skipFlagMap[a301Item201Editor.itemId] == true) {
                ToastUtil.ShortToast("已经选择跳过该问作答啦~")
                return
            }
            // 修改ITEM项内容
            adapter.notifyDataSetChanged()
            // The two-argument AnswerItem carries only the id and childInputText, with no
            // correction type. The option and handwriting handlers pass MACHINE instead.
            answerDTO.updateAnswerItem(
                AnswerItem(
                    a301Item201Editor.itemId,
                    a301Item201Editor.childInputText
                )
            )
            val event = QuestionEvent()
            event.fragmentType = question?.type
            event.eventType = EventEnum.Q301_INPUT_CHANGED
            event.answerDTO = answerDTO
            EventBus.getDefault().post(event)

        }

        override fun onItem100Click(a301Item100: A301Item100Editor) {

            // 已跳过的问不能作答
            if (skipFlagMap[a301Item100.itemId] == true) {
                ToastUtil.ShortToast("已经选择跳过该问作答啦~")
                return
            }
            // Only editors sharing the clicked itemId are touched, and only the row whose
            // optionName matches is marked selected. Clicking C under tag X selects C and clears
            // A, B and D of X, while other blanks keep their choices.
            for (item in adapter.items) {
                if (item is A301Item100Editor) {
                    if (item.itemId == a301Item100.itemId) {
                        item.selected = item.optionName == a301Item100.optionName
                    }
                }
            }
            // 修改ITEM项内容
            adapter.notifyDataSetChanged()

            // optionValue is the option's index as a string, so choosing C stores "2", marked for
            // MACHINE correction.
            answerDTO.updateAnswerItem(
                AnswerItem(
                    a301Item100.itemId,
                    a301Item100.optionValue,
                    CorrectTypeEnum.MACHINE.code
                )
            )
            val event = QuestionEvent()
            event.fragmentType = question?.type
            event.eventType = EventEnum.Q301_INPUT_CHANGED
            event.answerDTO = answerDTO
            EventBus.getDefault().post(event)
        }

        /**
         * Opens the handwriting dialog for this blank, passing its itemId and the host activity.
         * The host activity is cast to AppCompatActivity here. Only the first callback acts; the
         * other two are empty.
         */
        override fun onItem200Input(a301Item200: A301Item200Editor) {

            // 已跳过的问不能作答
            if (skipFlagMap[a301Item200.itemId] == true) {
                ToastUtil.ShortToast("已经选择跳过该问作答啦~")
                return
            }
            // The handwriting dialog delivers the recognized text and an image file. When the text
            // is null, the previous childInputText is kept, but the answer is still updated with
            // the new file.
            HandWrittenKeyboardDialog.showMe(
                a301Item200.itemId,
                activity as AppCompatActivity,
                { text, file ->
                    text?.let {
                        a301Item200.childInputText = it
                        a301Item200.childInputTextFile = file
                    }
                    // 修改ITEM项内容
                    adapter.notifyDataSetChanged()
                    // The AnswerItem takes the item's current text, the new file and MACHINE
                    // correction. Rows are rebound before the answer is recorded and the change is
                    // posted.
                    answerDTO.updateAnswerItem(
                        AnswerItem(
                            a301Item200.itemId,
                            a301Item200.childInputText,
                            file,
                            CorrectTypeEnum.MACHINE.code
                        )
                    )
                    val event = QuestionEvent()
                    event.fragmentType = question?.type
                    event.eventType = EventEnum.Q301_INPUT_CHANGED
                    event.answerDTO = answerDTO
                    EventBus.getDefault().post(event)
                },
                {
                },
                {
                }
            )
        }

        /**
         * Same flow as onItem201Click: skip guard, rebind, record childInputText under the item's
         * id with no correction type, then post the change.
         */
        override fun onItem300Click(a301Item300Editor: A301Item300Editor) {
            // 已跳过的问不能作答
            if (skipFlagMap[a301Item300Editor.itemId] == true) {
                ToastUtil.ShortToast("已经选择跳过该问作答啦~")
                return
            }
            // 修改ITEM项内容
            adapter.notifyDataSetChanged()


            answerDTO.updateAnswerItem(
                AnswerItem(
                    a301Item300Editor.itemId,
                    a301Item300Editor.childInputText
                )
            )
            val event = QuestionEvent()
            event.fragmentType = question?.type
            event.eventType = EventEnum.Q301_INPUT_CHANGED
            event.answerDTO = answerDTO
            EventBus.getDefault().post(event)

        }
    }

    /**
     * The row actions that A301ItemAdapter implements. Each handler receives the item object of
     * the row that was acted on, and the editor handlers use its itemId to find the matching
     * blank.
     */
    interface Callback {
        fun onItemMaskClick(questionMaskItem: QuestionMaskItem)
        fun onItem100Click(a301Item100: A301Item100Editor)
        fun onItem200Input(a301Item200: A301Item200Editor)
        fun onItem201Click(a301Item201Editor: A301Item201Editor)
        fun onItem300Click(a301Item300Editor: A301Item300Editor)
        fun onItemSkipClick(questionSkipItem: QuestionSkipItem)
    }

    /**
     * Declared as MultiTypeAdapter but holds an A301ItemAdapter. Because it is lateinit, any
     * event, refresh or prompt that reaches it before finishCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MultiTypeAdapter
}
