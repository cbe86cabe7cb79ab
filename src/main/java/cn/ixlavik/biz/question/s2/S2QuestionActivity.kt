/*
 * Runs a practice task for one knowledge point as a chain of server calls. startS2Task opens the
 * task, startAnswer asks for the next question record, getQuestion loads that question and
 * afterLoadData shows the fragment for its type. Fragments report edits as EventBus
 * QuestionEvents, which keep answerDTO current. handleSubmit then sends the answer, after a
 * correction call for some types, and the next button restarts startAnswer. When the server flags
 * the end, the task is closed and a dialog offers the report. taskId, nextQuestionVO, question and
 * answerDTO are filled in that order, and each later step reads the earlier ones.
 */
package cn.ixlavik.biz.question.s2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question100Fragment
import cn.ixlavik.biz.question.fragment.Question200Fragment
import cn.ixlavik.biz.question.fragment.Question201Fragment
import cn.ixlavik.biz.question.fragment.Question300Fragment
import cn.ixlavik.biz.question.fragment.Question301Fragment
import cn.ixlavik.biz.question.model.NextQuestionVO
import cn.ixlavik.biz.question.model.SubmitVO
import cn.ixlavik.lib.base.FragmentHostActivity
import cn.ixlavik.lib.base.FunCallBack
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.app.IAppModule
import cn.ixlavik.lib.core.events.EventEnum
import cn.ixlavik.lib.core.events.QuestionEvent
import cn.ixlavik.lib.data.model.esbean.QuestionEsBean
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.data.request.AnswerDTO
import cn.ixlavik.lib.data.request.AnswerItem
import cn.ixlavik.lib.data.request.TaskDTO
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.ApiHttpExceptionUtil
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.EsService
import cn.ixlavik.lib.request.api.QuestionService
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil
import cn.ixlavik.lib.ui.widget.toast.ZToast
import cn.ixlavik.lib.util.AuthUtil
import cn.ixlavik.lib.util.LazyUtil
import cn.ixlavik.lib.util.ToastUtil
import cn.ixlavik.lib.base.WebviewActivity
import cn.ixlavik.lib.request.auxiliary.ApiConstants

import com.afollestad.materialdialogs.MaterialDialog
import com.seldaren.k12.common.api.ApiCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_s2_question.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hosts one question fragment at a time inside R.id.fragmentContainer and drives the task's
 * network steps itself, while the fragments only post answer events back.
 */
class S2QuestionActivity : FragmentHostActivity() {

    /**
     * Filled only by a successful startS2Task as the response data's string form. startAnswer and
     * endTask copy it into their request DTOs, so they need it set first.
     */
    var taskId: String? = null

    /**
     * Replaced wholesale by each input event from the current fragment, so it stays null until the
     * first event arrives. The submit click dereferences it with !!.
     */
    var answerDTO: AnswerDTO? = null

    /**
     * Result of the latest startAnswer call. It supplies masterRate for the progress display, the
     * questionId to load and the userAnswerRecordId that submitAnswer attaches.
     */
    var nextQuestionVO: NextQuestionVO? = null

    /**
     * Source of the first search hit for the current question. Its type code picks both the
     * fragment and the submit path.
     */
    private var question: QuestionEsBean.HitsBeanX.HitsBean.SourceBean? = null

    /**
     * Reset to false by every startAnswer, so the prompt event can be posted at most once per
     * question.
     */
    var usedAnswerTipFlag: Boolean = false

    /**
     * A single Bundle reused for every question. afterLoadData overwrites the same two keys each
     * time before handing it to the new fragment.
     */
    val bundle = Bundle()

    /**
     * Holds the pending request subscriptions. It is cleared in onDestroy and also by endTask, so
     * their callbacks cannot run against finished views.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Read from the launching intent. Its id becomes the chapterId of the task opened by
     * startS2Task.
     */
    var knowledgePoint: KnowledgePoint? = null

    /**
     * When true, goStop leaves for the main screen without the confirmation dialog.
     */
    var taskCompleted = false

    companion object {

        /**
         * Extra key under which intent() stores the KnowledgePoint parcelable that onCreate reads
         * back.
         */
        const val EXTRA_TYPE = "jzx.task.s2"

        fun intent(context: Context, knowledgePoint: KnowledgePoint): Intent {
            return Intent(context, S2QuestionActivity::class.java)
                .putExtra(EXTRA_TYPE, knowledgePoint)
        }

        /**
         * Each startForQuestion helper maps one question type code onto one fragment class and its
         * tag. afterLoadData picks a helper by question?.type, and the fragment reads "question"
         * and "nextQuestionVO" from the bundle.
         */
        fun startForQuestion100(activity: S2QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question100Fragment::class.java, "jzx.question.Question100Fragment", bundle)
        }

        fun startForQuestion200(activity: S2QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question200Fragment::class.java, "jzx.question.Question200Fragment", bundle)
        }

        fun startForQuestion201(activity: S2QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question201Fragment::class.java, "jzx.question.Question201Fragment", bundle)
        }

        fun startForQuestion300(activity: S2QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question300Fragment::class.java, "jzx.question.Question300Fragment", bundle)
        }

        fun startForQuestion301(activity: S2QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question301Fragment::class.java, "jzx.question.Question301Fragment", bundle)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_s2_question)

        // The navigation view routes through goStop, the same path as the back key in onKeyDown.
        navigationView.setOnClickListener {
            goStop()
        }

        // Must run before startS2Task, which reads knowledgePoint?.id into the request.
        knowledgePoint = intent.getParcelableExtra(EXTRA_TYPE)

        startS2Task()

        submitBtn.setOnClickListener {
            // The button may already be enabled from an earlier input event, so the click checks
            // canSubmit again before any request is sent.
            if (answerDTO!!.canSubmit()) {
                handleSubmit()
            } else {
                ToastUtil.ShortToast("还没有答完题哦~")
            }
        }

        nextBtn.setOnClickListener {
            handleNext()
        }

        hintView.setOnClickListener {
            handleUsedAnswerTip()
        }

    }

    /**
     * Posts SHOW_PROMPT for the current fragment to handle. Repeated taps on the hint view are
     * ignored until startAnswer resets the flag.
     */
    private fun handleUsedAnswerTip() {
        if (usedAnswerTipFlag) {
            return
        }
        usedAnswerTipFlag = true
        EventBus.getDefault().post(QuestionEvent(EventEnum.SHOW_PROMPT))
    }

    /**
     * Shows the loading indicator and chains the requests through FunCallBack objects. For type
     * 100, correctAnswer runs first, its callback calls submitAnswer and that callback calls
     * afterSubmit with Q100_SUBMIT. Types 201 and 300 go straight to submitAnswer. A type outside
     * the five listed starts no request, and the loading indicator stays open.
     */
    fun handleSubmit() {

        LoadingUtil.show(this)

        // Types 100, 200 and 301 are corrected on the server before the answer is submitted
        when (question?.type) {

            100 -> correctAnswer(object : FunCallBack() {
                override fun execute() {
                    submitAnswer(object : FunCallBack() {
                        override fun execute() {
                            afterSubmit(EventEnum.Q100_SUBMIT)
                        }
                    })
                }
            })

            200 -> correctAnswer(object : FunCallBack() {
                override fun execute() {
                    submitAnswer(object : FunCallBack() {
                        override fun execute() {
                            afterSubmit(EventEnum.Q200_SUBMIT)
                        }
                    })
                }
            })

            201 -> submitAnswer(object : FunCallBack() {
                override fun execute() {
                    afterSubmit(EventEnum.Q201_SUBMIT)
                }
            })

            300 -> submitAnswer(object : FunCallBack() {
                override fun execute() {
                    afterSubmit(EventEnum.Q300_SUBMIT)
                }
            })

            301 -> correctAnswer(object : FunCallBack() {
                override fun execute() {
                    submitAnswer(object : FunCallBack() {
                        override fun execute() {
                            afterSubmit(EventEnum.Q301_SUBMIT)
                        }
                    })
                }
            })

        }

    }

    /**
     * Runs only after a successful submit. It swaps submit for next and posts the submit event
     * with the type and the updated answerDTO, so the fragment can show the result. Then it closes
     * the loading indicator opened by handleSubmit.
     */
    fun afterSubmit(event: EventEnum) {
        nextBtn.visibility = View.VISIBLE
        nextBtn.isEnabled = true
        submitBtn.visibility = View.GONE
        EventBus.getDefault().post(QuestionEvent(question?.type, event, answerDTO))
        LoadingUtil.close()
    }

    /**
     * Starts loading the next question and resets the buttons. The submit button gets the disabled
     * look again until the new fragment reports a submittable answer.
     */
    private fun handleNext() {
        startAnswer()
        nextBtn.visibility = View.GONE
        submitBtn.visibility = View.VISIBLE
        submitBtn.setBackgroundResource(R.drawable.disable_btn)
        submitBtn.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.btn_disable_text))
    }

    /**
     * The progress bar gets masterRate converted with toInt(), while the label prints the value as
     * is. For example, a rate of 80 gives a bar at 80 and the text "80 %". It also closes the
     * loading indicator that startAnswer opened.
     */
    private fun afterLoadData() {
        questionProgress.progress = nextQuestionVO!!.masterRate!!.toInt()
        statView.text = "${nextQuestionVO?.masterRate} %"
        bundle.putParcelable("question", question)
        bundle.putParcelable("nextQuestionVO", nextQuestionVO)
        when (question?.type) {
            100 -> startForQuestion100(this, bundle)
            200 -> startForQuestion200(this, bundle)
            201 -> startForQuestion201(this, bundle)
            300 -> startForQuestion300(this, bundle)
            301 -> startForQuestion301(this, bundle)
        }
        LoadingUtil.close()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so QuestionEvents posted while the activity is stopped
        // are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every subscription still held, dropping responses that would arrive
        // after destruction.
        compositeDisposable.clear()
    }

    /**
     * Only the five input-changed events are acted on. The submit and prompt events this activity
     * posts itself fall through to the empty branch.
     */
    @Subscribe
    fun onEventMessage(event: QuestionEvent) {
        when (event.eventType) {
            EventEnum.Q100_CHOOSE_OPTION -> afterInputChanged(event)
            EventEnum.Q200_INPUT_CHANGED -> afterInputChanged(event)
            EventEnum.Q201_INPUT_CHANGED -> afterInputChanged(event)
            EventEnum.Q300_INPUT_CHANGED -> afterInputChanged(event)
            EventEnum.Q301_INPUT_CHANGED -> afterInputChanged(event)
            else -> {
            }
        }
    }

    /**
     * Takes the fragment's answerDTO as the current answer and restyles the submit button. The
     * else branch changes only the look and leaves isEnabled as it was, which is why the click
     * handler checks canSubmit again.
     */
    private fun afterInputChanged(event: QuestionEvent) {
        answerDTO = event.answerDTO
        if (answerDTO!!.canSubmit()) {
            submitBtn.isEnabled = true
            submitBtn.setBackgroundResource(R.drawable.default_btn_bg)
            submitBtn.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.white))
        } else {
            submitBtn.setBackgroundResource(R.drawable.disable_btn)
            submitBtn.setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.btn_disable_text))
        }
    }

    /**
     * Queries the search service with "_id:" plus the id, so an id of 42 sends "_id:42". It then
     * takes the _source of the first hit. A null anywhere along that path leaves question null and
     * shows the retry dialog instead of a fragment.
     */
    fun getQuestion(questionId: String) {
        val disposable = RetrofitHelper.createApi(EsService::class.java)
            .getQuestion("_id:$questionId")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                question = resp?.hits?.hits?.get(0)?._source
                if (question != null) {
                    afterLoadData()
                } else {
                    onPageError(null, "题目信息出错啦~ 请稍后再试")
                }
            }, { ex ->
                onPageError(ex, "题目信息出错啦~ 请稍后再试")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Sends a TaskDTO carrying the knowledge point id. On success the returned data becomes taskId
     * and the first question is requested. A non-success code shows the server message in a dialog
     * that leads back to the main screen.
     */
    private fun startS2Task() {
        val taskDTO = TaskDTO()
        taskDTO.chapterId = knowledgePoint?.id
        val disposable = RetrofitHelper.createApi(QuestionService::class.java)
            .startS2Task(taskDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse ->
                if (apiResponse.code == ApiCode.CODE_SUCCESS) {
                    taskId = apiResponse.data.toString()
                    startAnswer()
                } else {
                    onStartTaskError(null, apiResponse.msg)
                }
            }, { ex ->
                onStartTaskError(ex, "开始出错啦~ 请稍后再试")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Fires the end request without adding it to the composite, then clears the composite. That
     * disposes the other pending subscriptions but not this one, so the end request still
     * completes. Its errors only show a toast.
     */
    fun endTask() {
        val taskDTO = TaskDTO()
        taskDTO.taskId = taskId
        RetrofitHelper.createApi(QuestionService::class.java)
            .endTask(taskDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {
                ToastUtil.ShortToast("结束任务出错啦~ 请稍后再试")
            })
        compositeDisposable.clear()
    }

    /**
     * Shows loading, resets the hint flag and disables submit, then asks the server for the next
     * record of this task. When endFlag is true, the progress display is forced to 100 and the
     * task is ended. A non-cancelable dialog then opens the report page and finishes the activity.
     * Otherwise the question with the returned id is loaded.
     */
    private fun startAnswer() {
        LoadingUtil.show(this)
        usedAnswerTipFlag = false
        submitBtn.isEnabled = false
        val dto = AnswerDTO()
        dto.taskId = taskId
        val disposable = RetrofitHelper.createApi(QuestionService::class.java)
            .startAnswer(dto)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse ->
                nextQuestionVO = ApiHelper.data(apiResponse, NextQuestionVO::class.java)
                if (nextQuestionVO != null) {
                    if (nextQuestionVO!!.endFlag == true) {
                        statView.text = "100%"
                        questionProgress.progress = 100
                        endTask()
                        val dialog = MaterialDialog(this)
                        dialog.title(text = "真棒！全部做完了")
                            .message(text = "")
                            .cancelable(false)
                            .cancelOnTouchOutside(false)
                            .positiveButton(text = "查看报告") {
                                val authUser = AuthUtil.getAuthUser()
                                // The report address is the base report URL, then "/s2/", the
                                // encoded real name, the task id and the encoded token, joined by
                                // slashes. For task 42 it ends in "/s2/<name>/42/<token>".
                                WebviewActivity.show(this, ApiConstants.WEB_VIEW_REPORT_URL
                                    + "/s2/" + LazyUtil.encode(authUser.realname)
                                    + "/" + dto.taskId
                                    + "/" + LazyUtil.encode(authUser.token))
                                finish()
                            }
                            .show()
                    } else {
                        getQuestion(nextQuestionVO!!.questionId!!)
                    }
                } else {
                    onPageError(null, apiResponse.msg)
                }
            }, { ex ->
                onPageError(ex, "开始答题出错啦~ 请稍后再试")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Copies the record id from startAnswer onto the answer before sending it. When the response
     * sets showFlag, a ZToast shows tipUse, patternName and master. The callback runs only when
     * the response carries a SubmitVO. Otherwise the retry dialog appears.
     */
    fun submitAnswer(funCallBack: FunCallBack?) {
        answerDTO?.userAnswerRecordId = nextQuestionVO?.userAnswerRecordId
        val disposable = RetrofitHelper.createApi(QuestionService::class.java)
            .submitAnswer(answerDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse ->
                val submitVO = ApiHelper.data(apiResponse, SubmitVO::class.java)
                if (submitVO != null) {
                    if (submitVO.showFlag!!) {
                        ZToast.show(this, submitVO.tipUse, submitVO.patternName, submitVO.master)
                    }
                    funCallBack?.execute()
                } else {
                    onPageError(null, apiResponse.msg)
                }
            }, { ex ->
                onPageError(ex, "提交答案出错啦~ 请稍后再试")
            })
        compositeDisposable.add(disposable)
    }

    private fun endAnswer(funCallBack: FunCallBack?) {
        val disposable = RetrofitHelper.createApi(QuestionService::class.java)
            .endAnswer(answerDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse ->
                funCallBack?.execute()
            }, { ex ->
                onPageError(ex, "结束出错啦~ 请稍后再试")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Sends the current answer for correction and passes the returned AnswerItem list to
     * answerDTO.updateAnswerItem before the callback runs. The submitAnswer call that follows
     * therefore sends the DTO after that update.
     */
    private fun correctAnswer(funCallBack: FunCallBack?) {
        val disposable = RetrofitHelper.createApi(QuestionService::class.java)
            .correctAnswer(answerDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse ->
                val answerItems = ApiHelper.listData(apiResponse, AnswerItem::class.java)
                if (answerItems != null) {
                    answerDTO?.updateAnswerItem(answerItems)
                    funCallBack?.execute()
                } else {
                    onPageError(null, apiResponse.msg)
                }
            }, { ex ->
                onPageError(ex, "批改答案出错啦~ 请稍后再试")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Error path for opening the task. A thrown error is passed to ApiHttpExceptionUtil.handle
     * with the title. A server-side failure closes loading and shows a dialog that can only be
     * left through its button, which goes to the main screen.
     */
    private fun onStartTaskError(throwable: Throwable?, title: String) {
        if (throwable != null) {
            ApiHttpExceptionUtil.handle(throwable, title)
        } else {
            LoadingUtil.close()
            MaterialDialog(this)
                .title(text = title)
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .positiveButton(text = "返回首页") {
                    goMain()
                }
                .show()
        }
    }

    /**
     * Same split as onStartTaskError, but the dialog's only button retries with startAnswer. A
     * failed question load, submit or correction therefore restarts from asking for the next
     * record.
     */
    fun onPageError(throwable: Throwable?, title: String) {
        if (throwable != null) {
            ApiHttpExceptionUtil.handle(throwable, title)
        } else {
            LoadingUtil.close()
            MaterialDialog(this)
                .title(text = title)
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .positiveButton(text = "点我重新答题") {
                    startAnswer()
                }
                .show()
        }
    }

    private fun goMain() {
        // Builds the main screen intent through the IAppModule registered in ModuleManager, then
        // finishes this activity so it does not stay on the back stack.
        startActivity(ModuleManager.getInstance().getModule(IAppModule::class.java).makeMainIntent(this))
        finish()
    }

    /**
     * Leaves at once once the task is marked completed. Otherwise it asks for confirmation first,
     * and the negative button just dismisses the dialog.
     */
    private fun goStop() {
        if (taskCompleted) {
            goMain()
        } else {
            MaterialDialog(this)
                .title(text = "尚未完全掌握该小节")
                .message(text = "确定要现在停止吗？")
                .positiveButton(text = "确定中止") {
                    goMain()
                }
                .negativeButton(text = "我再想想")
                .show()
        }
    }

    override fun getFragmentContainerId(): Int {
        return R.id.fragmentContainer
    }

    /**
     * Read accessor for the private current question, named like the loader method but taking no
     * arguments.
     */
    fun getQuestion(): QuestionEsBean.HitsBeanX.HitsBean.SourceBean? {
        return question
    }

    /**
     * Back reports handled, so it never reaches the default finish and always goes through goStop;
     * other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goStop()
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

}
