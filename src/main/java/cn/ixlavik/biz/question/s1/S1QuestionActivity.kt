/*
 * Runs one S1 answering task: it starts or resumes the task on the server, then repeatedly fetches
 * the next question record, loads that question's content, and shows a fragment chosen by the
 * question type. Control runs startS1Task, then startAnswer, getQuestion and afterLoadData; the
 * fragment then posts input events over EventBus, and afterInputChanged stores the answerDTO and
 * enables submitting. Submitting grades the answer first for some types, sends it, and calls
 * afterSubmit; the next-question action calls startAnswer again until the server sets endFlag. The
 * submit button's own text acts as the mode switch between submitting and moving on.
 */
package cn.ixlavik.biz.question.s1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.fragment.Question100Fragment
import cn.ixlavik.biz.question.fragment.Question200Fragment
import cn.ixlavik.biz.question.fragment.Question201Fragment
import cn.ixlavik.biz.question.fragment.Question300Fragment
import cn.ixlavik.biz.question.fragment.Question301Fragment
import cn.ixlavik.biz.question.model.NextQuestionVO
import cn.ixlavik.biz.question.model.SubmitVO
import cn.ixlavik.biz.question.widget.QuestionNavigatorView
import cn.ixlavik.lib.base.AlertConfirmDialog
import cn.ixlavik.lib.base.FragmentHostActivity
import cn.ixlavik.lib.base.FunCallBack
import cn.ixlavik.lib.base.WebviewActivity
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.app.IAppModule
import cn.ixlavik.lib.core.events.EventEnum
import cn.ixlavik.lib.core.events.EventEnum.*
import cn.ixlavik.lib.core.events.QuestionEvent
import cn.ixlavik.lib.data.model.esbean.QuestionEsBean
import cn.ixlavik.lib.data.request.AnswerDTO
import cn.ixlavik.lib.data.request.AnswerItem
import cn.ixlavik.lib.data.request.TaskDTO
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.ApiHttpExceptionUtil
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.EsService
import cn.ixlavik.lib.request.api.QuestionService
import cn.ixlavik.lib.request.auxiliary.ApiConstants
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil
import cn.ixlavik.lib.ui.widget.toast.ZToast
import cn.ixlavik.lib.util.AuthUtil
import cn.ixlavik.lib.util.LazyUtil
import cn.ixlavik.lib.util.StringUtil
import cn.ixlavik.lib.util.ToastUtil

import com.afollestad.materialdialogs.MaterialDialog
import com.seldaren.k12.common.api.ApiCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Shows one question fragment at a time in the container from getFragmentContainerId. The fields
 * below are replaced across request callbacks, and every request observes on
 * AndroidSchedulers.mainThread(), so they are only touched on the main thread.
 */
class S1QuestionActivity : FragmentHostActivity() {

    /**
     * Source of the first search hit for the current question; its type picks both the fragment
     * and the submit chain.
     */
    var question: QuestionEsBean.HitsBeanX.HitsBean.SourceBean? = null
    /**
     * Comes from the launching intent; startS1Task fills in taskId when it is blank, and the
     * continue, pause and end calls send this object as is.
     */
    var taskDTO: TaskDTO? = null
    /**
     * Replaced by each startAnswer response and null before the first one; it carries the answer
     * record id, progress counts and remaining tips, and many later reads force it with `!!`.
     */
    var nextQuestionVO: NextQuestionVO? = null
    /**
     * Set only by afterInputChanged from fragment events, so it stays null until the fragment
     * reports its first input.
     */
    var answerDTO: AnswerDTO? = null
    /**
     * Set by endTask; goStop then goes straight home instead of asking to pause.
     */
    var taskCompleted = false

    private var usedAnswerTipFlag = false
    /**
     * One Bundle is reused for every fragment; afterLoadData overwrites its two keys for each new
     * question.
     */
    val bundle: Bundle = Bundle()
    /**
     * Subscriptions added here are disposed in onDestroy.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    override fun getFragmentContainerId(): Int {
        return R.id.fragmentContainer
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_s1_question)

        val navigationView = findViewById<ImageView>(R.id.navigationView)
        navigationView.setOnClickListener {
            goStop()
        }

        // Must be present: startS1Task forces taskDTO with `!!`, so the activity needs to be
        // launched through intent().
        this.taskDTO = intent.getParcelableExtra(EXTRA_TASK_DTO)
        startS1Task()

        val submitBtn = findViewById<Button>(R.id.submitBtn)
        submitBtn.setOnClickListener {
            // The label is the state: afterLoadData sets the submit label and afterSubmit sets the
            // next-question label. Any other text does nothing.
            val btnText = findViewById<Button>(R.id.submitBtn)?.text
            when (btnText) {
                "提交" -> handleSubmit()
                "下一题" -> handleNext()
            }
        }

        val hintView = findViewById<TextView>(R.id.hintView)
        hintView.setOnClickListener {
            // A tip request that is in flight or has succeeded blocks further taps until
            // startAnswer loads the next question.
            if (!usedAnswerTipFlag) {
                handleUsedAnswerTip()
            }
        }
    }

    private fun handleUsedAnswerTip() {

        // A remaining count of zero or less only shows a toast. The dialog below shows the current
        // count and sends the request only on confirm.
        if (nextQuestionVO?.tipsRemain!! > 0) {
            AlertConfirmDialog.showMe(this, {
                // Set on confirm, before the request returns, so only one tip request can be made
                // per question. startAnswer clears it for the next question, a failed request at
                // once.
                usedAnswerTipFlag = true
                val dto = AnswerDTO()
                dto.userAnswerRecordId = nextQuestionVO?.userAnswerRecordId
                LoadingUtil.show(this)
                val usedAnswerTip = RetrofitHelper.createApi(QuestionService::class.java).usedAnswerTip(dto).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    LoadingUtil.close()
                    if (it.code == ApiCode.CODE_SUCCESS) {
                        // The new remaining count arrives in data, which is cast to Double and
                        // truncated, so 2.0 becomes 2. A null data leaves tipsRemain null.
                        nextQuestionVO?.tipsRemain = (it.data as Double?)?.toInt()
                        findViewById<TextView>(R.id.tipsRemain).text = nextQuestionVO?.tipsRemain.toString()
                        // Posts SHOW_PROMPT to EventBus subscribers, then refreshes the navigator
                        // so it shows the lowered tip count.
                        EventBus.getDefault().post(QuestionEvent(EventEnum.SHOW_PROMPT))
                        findViewById<QuestionNavigatorView>(R.id.questionNavigator).setData(nextQuestionVO!!.indexQuestion!!, nextQuestionVO!!.totalQuestion!!, nextQuestionVO!!.tipsRemain!!)
                    } else {
                        ToastUtil.ShortToast(it.msg)
                    }

                }, {
                    // The tip was not given, so it can be asked for again.
                    usedAnswerTipFlag = false
                    ApiHttpExceptionUtil.handle(it)
                })
                compositeDisposable.add(usedAnswerTip)
            }, {
            }, "该知识点下剩余" + nextQuestionVO?.tipsRemain + "次提示？", "继续查看", "我再想想")

        } else {
            ToastUtil.ShortToast("没有提示次数喽~")

        }
    }

    private fun handleSubmit() {
        // Reached only while the button is enabled, which afterInputChanged does after setting
        // answerDTO.
        if (!answerDTO!!.canSubmit()) {
            ToastUtil.ShortToast("还没有答完题哦~")
            return
        }
        LoadingUtil.show(this)
        // Types 100, 200 and 301 are graded by correctAnswer before submitAnswer runs. Types 201
        // and 300 are submitted directly. Each chain ends in afterSubmit with its own event type.
        when (question?.type) {
            100 -> {
                correctAnswer(object : FunCallBack() {
                    override fun execute() {
                        submitAnswer(object : FunCallBack() {
                            override fun execute() {
                                afterSubmit(Q100_SUBMIT)

                            }

                        })
                    }
                })
            }
            200 -> {
                correctAnswer(object : FunCallBack() {
                    override fun execute() {
                        submitAnswer(object : FunCallBack() {
                            override fun execute() {
                                afterSubmit(Q200_SUBMIT)

                            }

                        })
                    }
                })
            }
            201 -> {
                submitAnswer(object : FunCallBack() {
                    override fun execute() {
                        afterSubmit(Q201_SUBMIT)
                    }

                })
            }
            300 -> {
                submitAnswer(object : FunCallBack() {
                    override fun execute() {
                        afterSubmit(Q300_SUBMIT)
                    }

                })
            }
            301 -> {
                correctAnswer(object : FunCallBack() {
                    override fun execute() {
                        submitAnswer(object : FunCallBack() {
                            override fun execute() {
                                afterSubmit(Q301_SUBMIT)
                            }

                        })
                    }
                })
            }
        }
    }

    /**
     * Switches the button to the next-question label and posts the submitted answerDTO with its
     * type-specific event. It also closes the loading dialog that handleSubmit opened.
     */
    private fun afterSubmit(fromQuestionSubmit: EventEnum) {
        findViewById<Button>(R.id.submitBtn).text = "下一题"
        EventBus.getDefault().post(QuestionEvent(question?.type, fromQuestionSubmit, answerDTO))
        LoadingUtil.close()
    }

    private fun handleNext() {
        startAnswer()
    }

    /**
     * Restores the submit label with the disabled look; isEnabled is already false from
     * startAnswer until an input event turns it on.
     */
    private fun afterLoadData() {
        findViewById<Button>(R.id.submitBtn).text = "提交"
        findViewById<Button>(R.id.submitBtn).setBackgroundResource(R.drawable.disable_btn)
        findViewById<Button>(R.id.submitBtn).setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.btn_disable_text))

        // Multiplies before the integer division so the percentage keeps its precision. For
        // example, indexPt 3 and totalPt 8 give 300 / 8 = 37.
        val percent = (nextQuestionVO?.indexPt?.times(100))!! / nextQuestionVO?.totalPt!!
        findViewById<ProgressBar>(R.id.questionProgress).progress = percent
        findViewById<TextView>(R.id.statView).text = nextQuestionVO?.indexPt.toString() + "/" + nextQuestionVO?.totalPt
        findViewById<TextView>(R.id.tipsRemain).text = nextQuestionVO?.tipsRemain.toString()

        // The fragment reads both the question and the answer record through this shared bundle.
        bundle.putParcelable("question", question)
        bundle.putParcelable("nextQuestionVO", nextQuestionVO)

        // A type other than these five shows no fragment, but the navigator and the loading dialog
        // below are still updated.
        when (question?.type) {
            100 -> {
                startForQuestion100(this, bundle)
            }
            200 -> {
                startForQuestion200(this, bundle)
            }
            201 -> {
                startForQuestion201(this, bundle)
            }
            300 -> {
                startForQuestion300(this, bundle)
            }
            301 -> {
                startForQuestion301(this, bundle)
            }
        }

        findViewById<QuestionNavigatorView>(R.id.questionNavigator).setData(nextQuestionVO!!.indexQuestion!!, nextQuestionVO!!.totalQuestion!!, nextQuestionVO!!.tipsRemain!!)
        LoadingUtil.close()
    }

    /**
     * Looks the question up with the search query "_id:<id>" and keeps the source of the first
     * hit. A null result opens the retry dialog through onPageError.
     */
    fun getQuestion(questionId: String) {
        val esService = RetrofitHelper.createApi(EsService::class.java)
        val questionEsBean = esService.getQuestion("_id:$questionId").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val getQuestion = questionEsBean.subscribe({
            question = it?.hits?.hits?.get(0)?._source
            if (question != null) {
                afterLoadData()
            } else {
                onPageError(null, "题目信息出错啦~ 请稍后再试")
            }

        }, {
            onPageError(it, "题目信息出错啦~ 请稍后再试")
        })
        compositeDisposable.add(getQuestion)
    }

    /**
     * With an existing taskId, the task is resumed: continueTask is fired and startAnswer is
     * called without waiting for it. Otherwise the server creates the task, and its id, taken from
     * data.toString(), is stored before answering starts.
     */
    private fun startS1Task() {
        if (StringUtil.isNotBlank(taskDTO!!.taskId)) {
            continueTask()
            startAnswer()
        } else {
            val disposable = RetrofitHelper.createApi(QuestionService::class.java).startS1Task(taskDTO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.code == ApiCode.CODE_SUCCESS) {
                    taskDTO!!.taskId = it.data.toString()
                    startAnswer()
                } else {
                    // A failure code reported by the server opens a blocking dialog that leads
                    // home. A thrown error goes to ApiHttpExceptionUtil instead.
                    onStartTaskError(null, it.msg)
                }
            }, {
                onStartTaskError(it, "开始出错啦~ 请稍后再试")
            })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * The success result is ignored; only errors surface, through onPageError.
     */
    private fun continueTask() {
        val disposable = RetrofitHelper.createApi(QuestionService::class.java).continueTask(taskDTO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({

        }, {
            onPageError(it, "继续任务出错啦~ 请稍后再试")
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Called from goStop just before the activity finishes.
     */
    private fun pauseTask() {
        val disposable = RetrofitHelper.createApi(QuestionService::class.java).pauseTask(taskDTO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        }, {
            onPageError(it, "暂停任务出错啦~ 请稍后再试")

        })
    }


    /**
     * The flag is set before the request returns, so back and the navigation icon go straight home
     * from the end dialog onward.
     */
    fun endTask() {
        taskCompleted = true
        val disposable = RetrofitHelper.createApi(QuestionService::class.java).endTask(taskDTO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        }, {
            onPageError(it, "结束任务出错啦~ 请稍后再试")

        })
        compositeDisposable.add(disposable)
    }

    /**
     * Clears the tip guard, disables submitting, and asks the server for the next answer record of
     * taskId.
     */
    private fun startAnswer() {
        LoadingUtil.show(this)
        usedAnswerTipFlag = false
        findViewById<Button>(R.id.submitBtn).isEnabled = false
        val dto = AnswerDTO()
        dto.taskId = taskDTO!!.taskId
        val disposable = RetrofitHelper.createApi(QuestionService::class.java).startAnswer(dto).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ res ->
            val totalPt = nextQuestionVO?.totalPt

            nextQuestionVO = ApiHelper.data(res, NextQuestionVO::class.java)
            if (nextQuestionVO != null) {
                // On the end of the task, progress is filled, the task is ended, and a dialog that
                // cannot be cancelled offers only the report.
                if (nextQuestionVO!!.endFlag == true) {
                    findViewById<ProgressBar>(R.id.questionProgress).progress = 100
                    findViewById<TextView>(R.id.statView).text = "$totalPt/$totalPt"
                    endTask()
                    val materialDialog = MaterialDialog(this)
                    materialDialog.title(text = "真棒！全部做完了")
                    materialDialog.message(text = "")
                    materialDialog.cancelable(false)
                    materialDialog.cancelOnTouchOutside(false)
                    materialDialog.positiveButton(text = "查看报告") {
                        val realname = AuthUtil.getAuthUser()!!.realname
                        val token = AuthUtil.getAuthUser()!!.token
                        // The report address is the report base, then "/s1/", the encoded
                        // realname, the task id and the encoded token; the activity then finishes.
                        WebviewActivity.show(this, ApiConstants.WEB_VIEW_REPORT_URL + "/s1/" + LazyUtil.encode(realname) + "/" + dto.taskId + "/" + LazyUtil.encode(token))
                        finish()
                    }
                    materialDialog.show()
                } else {
                    getQuestion(nextQuestionVO!!.questionId)
                }
            } else {
                // A response without usable data opens the retry dialog with the server's message.
                onPageError(null, res.msg)
            }
        }, {
            onPageError(it, "开始答题出错啦~ 请稍后再试")
        })
        compositeDisposable.add(disposable)
    }


    /**
     * Attaches the current answer record id before sending. When showFlag is set, a ZToast shows
     * tipUse, patternName and master. The callback runs only when a SubmitVO was parsed; otherwise
     * the retry dialog opens.
     */
    fun submitAnswer(callback: FunCallBack?) {
        answerDTO?.userAnswerRecordId = nextQuestionVO?.userAnswerRecordId
        val disposable = RetrofitHelper.createApi(QuestionService::class.java).submitAnswer(answerDTO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ res ->
            val submitVO = ApiHelper.data(res, SubmitVO::class.java)
            if (submitVO != null) {
                if (submitVO!!.showFlag) {
                    ZToast.show(this, submitVO!!.tipUse, submitVO!!.patternName, submitVO!!.master)
                }
            } else onPageError(null, res.msg)
            submitVO?.let {
                callback?.execute()
            }
        }, {
            onPageError(it, "提交答案出错啦~ 请稍后再试")
        })
        compositeDisposable.add(disposable)
    }

    private fun endAnswer(callback: FunCallBack?) {
        val disposable = RetrofitHelper.createApi(QuestionService::class.java).endAnswer(answerDTO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            callback?.execute()
        }, {
            ToastUtil.ShortToast("结束出错啦~ 请稍后再试")
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Fetches the graded items and passes them to answerDTO.updateAnswerItem before the callback
     * runs, so the submitAnswer that follows sends answerDTO after that update.
     */
    private fun correctAnswer(callback: FunCallBack?) {
        val disposable = RetrofitHelper.createApi(QuestionService::class.java).correctAnswer(answerDTO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ res ->
            val answerItemList = ApiHelper.listData(res, AnswerItem::class.java)
            if (answerItemList != null) {
                answerDTO?.let { it.updateAnswerItem(answerItemList) }
                callback?.execute()
            } else {
                onPageError(null, res.msg)
            }

        }, {
            onPageError(it, "批改答案出错啦~ 请稍后再试")
        })
        compositeDisposable.add(disposable)
    }

    companion object {
        /**
         * The key under which intent() stores the TaskDTO and onCreate reads it back.
         */
        const val EXTRA_TASK_DTO = "jzx.task"
        fun intent(context: Context, dto: TaskDTO): Intent {
            return Intent(context, S1QuestionActivity::class.java)
                    .putExtra(S1QuestionActivity.EXTRA_TASK_DTO, dto)
        }

        /**
         * Each of these helpers hands startFragment a fragment class, a fixed tag and the shared
         * bundle.
         */
        fun startForQuestion100(activity: S1QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question100Fragment::class.java, "jzx.question.Question100Fragment", bundle)
        }

        fun startForQuestion200(activity: S1QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question200Fragment::class.java, "jzx.question.Question200Fragment", bundle)
        }

        fun startForQuestion201(activity: S1QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question201Fragment::class.java, "jzx.question.Question201Fragment", bundle)
        }

        fun startForQuestion300(activity: S1QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question300Fragment::class.java, "jzx.question.Question300Fragment", bundle)
        }

        fun startForQuestion301(activity: S1QuestionActivity, bundle: Bundle) {
            activity.startFragment(Question301Fragment::class.java, "jzx.question.Question301Fragment", bundle)
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop; fragment input posted while the
        // activity is stopped is not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending requests keeps their callbacks from touching views after the activity
        // is destroyed.
        compositeDisposable.clear()
    }

    @Subscribe
    public fun onEventMessage(event: QuestionEvent) {
        // All five input events take the same path. Every other type falls through, including the
        // submit events this activity posts to itself.
        when (event.eventType) {
            Q100_CHOOSE_OPTION -> {
                afterInputChanged(event)
            }
            Q200_INPUT_CHANGED -> {
                afterInputChanged(event)
            }
            Q201_INPUT_CHANGED -> {
                afterInputChanged(event)
            }
            Q300_INPUT_CHANGED -> {
                afterInputChanged(event)
            }
            Q301_INPUT_CHANGED -> {
                afterInputChanged(event)
            }
            else -> {}
        }


    }

    /**
     * Keeps the latest answerDTO from the fragment. When it cannot be submitted, only the look
     * changes and isEnabled keeps its value.
     */
    private fun afterInputChanged(event: QuestionEvent) {
        answerDTO = event.answerDTO
        if (answerDTO!!.canSubmit()!!) {
            findViewById<Button>(R.id.submitBtn).isEnabled = true
            findViewById<Button>(R.id.submitBtn).setBackgroundResource(R.drawable.default_btn_bg)
            findViewById<Button>(R.id.submitBtn).setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.white))
        } else {
            findViewById<Button>(R.id.submitBtn).setBackgroundResource(R.drawable.disable_btn)
            findViewById<Button>(R.id.submitBtn).setTextColor(ContextCompat.getColorStateList(BaseApplication.appContext, R.color.btn_disable_text))
        }
    }

    /**
     * A null throwable means the server reported the failure, which gets a blocking dialog leading
     * home. A thrown error is handed to ApiHttpExceptionUtil with the title.
     */
    private fun onStartTaskError(throwable: Throwable?, title: String) {
        if (throwable == null) {
            val materialDialog = MaterialDialog(this)
            materialDialog.title(text = title)
            materialDialog.cancelable(false)
            materialDialog.cancelOnTouchOutside(false)
            materialDialog.positiveButton(text = "返回首页") {
                goMain()
            }
            materialDialog.show()
        } else {
            ApiHttpExceptionUtil.handle(throwable, title)

        }
    }

    /**
     * With a null throwable, the loading dialog is closed and a blocking dialog retries from
     * startAnswer. Thrown errors are handed to ApiHttpExceptionUtil with the title.
     */
    private fun onPageError(throwable: Throwable?, title: String) {
        if (throwable == null) {
            LoadingUtil.close()
            val materialDialog = MaterialDialog(this)
            materialDialog.title(text = title)
            materialDialog.cancelable(false)
            materialDialog.cancelOnTouchOutside(false)
            materialDialog.positiveButton(text = "点我重新答题") {
                startAnswer()
            }
            materialDialog.show()
        } else {
            ApiHttpExceptionUtil.handle(throwable, title)

        }
    }

    /**
     * Builds the main screen intent through the app module registered in ModuleManager, then
     * finishes this activity.
     */
    private fun goMain() {
        startActivity(ModuleManager.getInstance().getModule(IAppModule::class.java).makeMainIntent(this))
        finish()
    }

    /**
     * A completed task leaves at once. Otherwise, confirming pauses the task, opens the report for
     * the current taskId and finishes, while the negative button only closes the dialog.
     */
    private fun goStop() {
        if (taskCompleted) {
            goMain()
        } else {
            val materialDialog = MaterialDialog(this)
            materialDialog.title(text = "还未完成所选章节的全部学习确定要中止吗？")
            materialDialog.message(text = "小精灵将为你保存当前学习进度")
            materialDialog.positiveButton(text = "确定中止") {
                pauseTask()
                val realname = AuthUtil.getAuthUser()!!.realname
                val token = AuthUtil.getAuthUser()!!.token
                WebviewActivity.show(this, ApiConstants.WEB_VIEW_REPORT_URL + "/s1/" + LazyUtil.encode(realname) + "/" + taskDTO?.taskId + "/" + LazyUtil.encode(token))
                finish()
            }
            materialDialog.negativeButton(text = "我再想想")
            materialDialog.show()
        }
    }

    /**
     * Back is routed through the stop confirmation and reported as handled; other keys keep their
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goStop()
        }
        // Back is always reported as handled, so the activity never finishes by the default back
        // behaviour.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

}
