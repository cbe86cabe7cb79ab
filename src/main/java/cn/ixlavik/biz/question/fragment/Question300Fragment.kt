/*
 * Shows one question with sub-questions as a RecyclerView list that moves through three stages:
 * masked preview, editable answer rows, and read-only results with explanation images. Each stage
 * rebuilds the whole item list from `question` and `answerChildIndexList`, then refreshes the
 * MultiTypeAdapter. Answers are kept per item id in `answerDTO` and posted on EventBus as
 * Q300_INPUT_CHANGED after every edit or skip toggle. The fragment only hears events between
 * onStart and onStop. Incoming CLOSE_MASK, SHOW_PROMPT and Q300_SUBMIT events switch stages or add
 * rows.
 */
package cn.ixlavik.biz.question.fragment

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A300ItemAnswer
import cn.ixlavik.biz.question.adapter.A300ItemAnswerViewBinder
import cn.ixlavik.biz.question.adapter.A300ItemEditor
import cn.ixlavik.biz.question.adapter.A300ItemEditorViewBinder
import cn.ixlavik.biz.question.adapter.A300ItemNotEditor
import cn.ixlavik.biz.question.adapter.A300ItemNotEditorViewBinder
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
import cn.ixlavik.lib.util.LazyUtil
import cn.ixlavik.lib.util.ToastUtil

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class Question300Fragment : RxLazyFragment() {

    private var nextQuestionVO: NextQuestionVO? = null
    /**
     * Source of every row. The list builders dereference it and its contentPng with !!, so the
     * "question" argument must be present.
     */
    private var question: QuestionEsBean.HitsBeanX.HitsBean.SourceBean? = null
    /**
     * 1-based positions of the sub-questions the user must answer. They are matched against each
     * child's `index` to pick editable or placeholder rows.
     */
    private val answerChildIndexList: MutableList<Int> = ArrayList()

    /**
     * Live answers, read through answerItemMap by item id. This same object is attached to every
     * Q300_INPUT_CHANGED event.
     */
    private var answerDTO: AnswerDTO = AnswerDTO()
    /**
     * Holds an answer set aside while its item is skipped, so that un-skipping can put it back
     * into answerDTO.
     */
    private var answerDTORecord: AnswerDTO = AnswerDTO()
    //跳过标记（按小问 id 记录是否已选择跳过）
    private val skipFlagMap = HashMap<String, Boolean>(16)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_question300
    }

    override fun finishCreateView(state: Bundle?) {
        // Reads the arguments, fills answerChildIndexList, then attaches the adapter in its masked
        // first stage.
        val arguments = arguments
        question = arguments?.getParcelable("question")
        nextQuestionVO = arguments?.getParcelable("nextQuestionVO")

        // An explicit childQuaSeq limits how many sub-questions are answered. For example,
        // childQuaSeq = 2 with three children gives [1, 2], so child 3 is shown as a placeholder.
        if (question?.childQuaSeq != null && question!!.childQuaSeq!! > 0) {
            //需要的题数
            val childQuaSeq = question!!.childQuaSeq!!
            for (i in  1..childQuaSeq) {
                answerChildIndexList.add(i)
            }
        } else {
            // Without a positive childQuaSeq every child is answered. An empty child list gives
            // the empty range 1..0, and a null list leaves the index list empty.
            question?.childQuestions?.let{
                for (i in 1..it.size) {
                    answerChildIndexList.add(i)
                }
            }
        }

        adapter = A300ItemAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter =
            adapter

        // The first stage is the masked preview. Editing rows appear only after the mask is
        // clicked or CLOSE_MASK arrives.
        adapter.items = buildMaskItems()
        adapter.notifyDataSetChanged()

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object :
            OnRefreshListener {
            // A pull-to-refresh only redraws the current items. The argument asks
            // SmartRefreshLayout to end the refresh animation after 2000 ms.
            override fun onRefresh(rl: RefreshLayout) {
                adapter.notifyDataSetChanged()
                rl.finishRefresh(2000)
            }
        })
    }

    override fun onStart() {
        // Registration is tied to onStart/onStop, so events posted while the fragment is stopped
        // are not handled here.
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 处理题目事件
     */
    @Subscribe
    fun onEventMessage(event: QuestionEvent) {
        // This is the DTO carried by the event, which can differ from the fragment's own
        // answerDTO. Only Q300_SUBMIT uses it, and it must be non-null there.
        val answerDTO = event.answerDTO

        when (event.eventType) {
            // Submission replaces the editor rows with the read-only result rows built from the
            // submitted answers.
            EventEnum.Q300_SUBMIT -> {
                adapter.items = buildNotEditorItems(answerDTO!!)
                adapter.notifyDataSetChanged()
            }
            EventEnum.CLOSE_MASK -> {
                buildEditorItems()
            }
            EventEnum.SHOW_PROMPT -> {
                showPromptItem()
            }
            else -> {}
        }
    }

    /**
     * 显示提示
     */
    private fun showPromptItem() {
        // Copies the current rows and appends the analysis image as a prompt. Each SHOW_PROMPT
        // appends another prompt row, because existing rows are not checked.
        val list: MutableList<Any> = ArrayList()
        list.addAll(adapter.items as List<Any>)

        val analysePng = question?.analysePng
        if (analysePng != null) {
            list.add(QuestionPromptItem(analysePng))
        }

        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * 默认的显示方式
     */
    private fun buildMaskItems(): List<Any> {
        val list: MutableList<Any> = ArrayList()

        // The preview lists the stem, then each child either as its content image or as a
        // placeholder labelled with its index, and ends with the mask row.
        list.add(QuestionContentItem(question!!.contentPng!!))

        question?.childQuestions?.forEach {
            if (answerChildIndexList.contains(it.index)) {
                list.add(QuestionChildItem(it.contentPng!!))
            } else {
                list.add(QuestionNotAnswerChildItem(it.index.toString()))
            }
        }
        list.add(QuestionMaskItem(15))
        return list
    }

    /**
     * 作答选项
     */
    private fun buildEditorItems() {
        val list: MutableList<Any> = ArrayList()
        // Replaces the whole list with an editor row and a skip row per answered child. It also
        // seeds answerDTO with an empty answer for each of those ids.
        list.add(QuestionContentItem(question!!.contentPng!!))

        val childQuestions = question?.childQuestions
        // A question without children gets a single editor and skip pair keyed by the question's
        // own id, with an empty title.
        if (childQuestions != null && childQuestions.size > 0) {
            for (childQuestion in childQuestions) {
                if (answerChildIndexList.contains(childQuestion.index)) {
                    list.add(
                        A300ItemEditor(
                            childQuestion.questionId!!,
                            childQuestion.methodPng,
                            "第 " + childQuestion.index + " 问",
                            null,
                            childQuestion.contentPng
                        )
                    )
                    //加入一个跳过选项
                    val skipQuestionItem = QuestionSkipItem(false, listOf(childQuestion.questionId!!))
                    list.add(skipQuestionItem)

                    //初始化数据
                    answerDTO.addAnswerItem(AnswerItem(childQuestion.questionId!!, ""))
                }
            }
        } else {
            list.add(
                A300ItemEditor(
                    question!!.id!!,
                    question!!.methodPng,
                    "",
                    null, null
                )
            )

            //加入一个跳过选项
            val skipQuestionItem = QuestionSkipItem(false, listOf(question!!.id!!))
            list.add(skipQuestionItem)

            //初始化数据
            answerDTO.addAnswerItem(AnswerItem(question!!.id!!, ""))
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * 显示用户的作答结果、是否正确、答案、解析、过程、点评
     */
    private fun buildNotEditorItems(answerDTO: AnswerDTO): List<Any> {
        // Builds result rows from the given DTO: per child a title row and an answer row, then
        // analysis, solution-process and comment images when present.
        val list: MutableList<Any> = ArrayList()

        list.add(QuestionContentItem(question!!.contentPng!!))

        val answerItemMap = answerDTO.answerItemMap
        val childQuestions = question?.childQuestions
        if (childQuestions != null && childQuestions.size > 0) {
            for (childQuestion in childQuestions) {
                if (answerChildIndexList.contains(childQuestion.index)) {
                    // The DTO must hold an entry for every answered child id, or the `item!!`
                    // below throws.
                    val item = answerItemMap[childQuestion.questionId]
                    list.add(
                        A300ItemNotEditor(
                            childQuestion.questionId!!,
                            "第 " + childQuestion.index + " 问",
                            null, childQuestion.contentPng
                        )
                    )
                    list.add(
                        A300ItemAnswer(
                            item!!.userAnswer, childQuestion.methodPng,
                            item.result, item.correctType
                        )
                    )
                }
            }
        } else {
            // A question without children shows only one answer row, looked up by the question id.
            // It has no title row.
            val item = answerItemMap[question!!.id]
            list.add(
                A300ItemAnswer(
                    item!!.userAnswer, question!!.methodPng,
                    item.result, item.correctType
                )
            )
        }
        question?.let{
            val analysePng = it.analysePng
            if (analysePng != null) {
                list.add(QuestionInfoItem("名师解析", listOf(analysePng)))
            }
        }

        // With answered children, the process section collects their methodPng images in child
        // order. Otherwise it falls back to the question's own methodPng.
        if (answerChildIndexList.size > 0) {
            val imgList: MutableList<String> = ArrayList()
            question?.childQuestions?.forEach {
                if (answerChildIndexList.contains(it.index)) {
                    imgList.add(it.methodPng)
                }
            }
            list.add(QuestionInfoItem("解题过程", imgList))
        } else {
            question?.let {
                val methodPng = it.methodPng
                if (methodPng != null) {
                    list.add(QuestionInfoItem("解题过程", listOf(methodPng)))
                }
            }
        }
        question?.let {
            val discussPng = it.discussPng
            if (discussPng != null) {
                list.add(QuestionInfoItem("名师点评", listOf(discussPng)))
            }
        }
        return list
    }

    /**
     * Assigned in finishCreateView. The event handler and the list builders use it, so they must
     * not run before the view is created.
     */
    lateinit var adapter: MultiTypeAdapter

    /**
     * The three row actions (editor click, mask click, skip click) that the adapter below handles.
     */
    interface Callback {
        fun onItemClick(a300ItemEditor: A300ItemEditor)
        fun onItemMaskClick(questionMaskItem: QuestionMaskItem)
        fun onItemSkipClick(questionSkipItem: QuestionSkipItem)
    }

    /**
     * Inner class, so its callbacks read and change the fragment's answer state directly.
     */
    inner class A300ItemAdapter : MultiTypeAdapter(), Callback {

        init {
            // Each row model class is bound to its view binder here. Adding a row type without
            // registering it here breaks its display.
            register(QuestionContentItem::class, QuestionContentItemViewBinder)
            register(QuestionInfoItem::class, QuestionInfoItemViewBinder)
            register(QuestionChildItem::class, QuestionChildItemViewBinder)
            register(QuestionNotAnswerChildItem::class, QuestionNotAnswerChildItemViewBinder)
            register(QuestionPromptItem::class, QuestionPromptItemViewBinder)
            register(QuestionMaskItem::class, QuestionMaskItemViewBinder)
            register(QuestionSkipItem::class, QuestionSkipItemViewBinder)
            register(A300ItemEditor::class, A300ItemEditorViewBinder)
            register(A300ItemNotEditor::class, A300ItemNotEditorViewBinder)
            register(A300ItemAnswer::class, A300ItemAnswerViewBinder)
        }

        /**
         * 跳过问题
         */
        override fun onItemSkipClick(questionSkipItem: QuestionSkipItem) {
            // skipFlag is read as the skip row's current state: true means skip was just switched
            // on, false means it was switched off.
            for (itemId in questionSkipItem.itemIdList) {
                //第一次：记录原来的问题
                if (questionSkipItem.skipFlag) {
                    //访问原来的数据
                    val questionItem = answerDTO.answerItemMap[itemId]
                    // 1.复制对应的属性
                    val copyAnswerItem = AnswerItem()
                    // The current entry and a fresh AnswerItem go to LazyUtil.copyObjProperties,
                    // and that fresh item is stored in answerDTORecord for a later restore.
                    LazyUtil.copyObjProperties(questionItem, copyAnswerItem)

                    // 2.记录当时的数据
                    answerDTORecord.updateAnswerItem(copyAnswerItem)

                    //答案字段置为自评的默认结果
                    val answerItem = AnswerItem().apply {
                        // While skipped, the item is submitted as a self-assessed answer with
                        // SelfResultEnum.RESULT_0 and result 0.
                        this.itemId = itemId
                        this.correctType = CorrectTypeEnum.SELF.code
                        this.userAnswer = SelfResultEnum.RESULT_0.code
                        this.result = 0
                    }
                    answerDTO.updateAnswerItem(answerItem)
                    //第二次时，将之前数据读取出来
                } else {
                    // Un-skipping puts back whatever answerDTORecord stored for this id.
                    val answerItem = answerDTORecord.answerItemMap[itemId]
                    answerDTO.updateAnswerItem(answerItem)
                }
                // onItemClick reads this map to refuse edits on skipped items.
                skipFlagMap[itemId] = questionSkipItem.skipFlag
            }

            // Listeners are told after every skip change, with the full answer set.
            val event = QuestionEvent()
            event.fragmentType = question?.type
            event.eventType = EventEnum.Q300_INPUT_CHANGED
            event.answerDTO = answerDTO
            EventBus.getDefault().post(event)
        }

        /**
         * 取消遮罩
         */
        override fun onItemMaskClick(questionMaskItem: QuestionMaskItem) {
            // Clicking the mask has the same effect as a CLOSE_MASK event.
            buildEditorItems()
        }

        override fun onItemClick(a300ItemEditor: A300ItemEditor) {
            //判断跳过标记
            val skipFlag = skipFlagMap[a300ItemEditor.itemId]
            // A skipped item keeps its default answer. Clicks only show a toast until skip is
            // switched off.
            if (skipFlag != null && skipFlag) {
                ToastUtil.ShortToast("已经选择跳过该问作答啦~")
            } else {
                adapter.notifyDataSetChanged()

                // The editor's childInputText becomes this item's answer. The updated answerDTO is
                // then broadcast so listeners see the current input.
                answerDTO.updateAnswerItem(AnswerItem(a300ItemEditor.itemId, a300ItemEditor.childInputText))

                val event = QuestionEvent()
                event.fragmentType = question?.type
                event.eventType = EventEnum.Q300_INPUT_CHANGED
                event.answerDTO = answerDTO
                EventBus.getDefault().post(event)
            }
        }
    }



}
