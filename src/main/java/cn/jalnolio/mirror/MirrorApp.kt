package cn.jalnolio.mirror

import cn.ixlavik.biz.UserModuleProvider
import cn.ixlavik.biz.question.QuestionModuleProvider
import cn.ixlavik.biz.subject.SubjectModuleProvider
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.core.IBizModuleProvider
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.app.IAppModule
import cn.ixlavik.lib.core.question.IQuestionModule
import cn.ixlavik.lib.core.subject.ISubjectModule
import cn.ixlavik.lib.core.user.IUserModule

import com.myscript.iink.Engine
import com.tendcloud.tenddata.TCAgent

class MirrorApp : BaseApplication() {

    private var activityCount = 0
    private var islockScreen = false

    override fun onCreate() {
        super.onCreate()

        // Modules are injected before the callbacks are registered, so the first activity can
        // already resolve them through ModuleManager.
        init()
        registerLifecycleCallback()
    }

    private fun init() {
        injectModules()
        initTalkingdata()
    }

    /**
     * Each provider is registered under its module interface; the casts only match the
     * injectModuleProvider parameter type.
     */
    private fun injectModules() {
        ModuleManager.getInstance().injectModuleProvider(IQuestionModule::class.java,
                QuestionModuleProvider() as IBizModuleProvider<*>)
        ModuleManager.getInstance().injectModuleProvider(IUserModule::class.java,
                UserModuleProvider() as IBizModuleProvider<*>)
        ModuleManager.getInstance().injectModuleProvider(ISubjectModule::class.java,
                SubjectModuleProvider() as IBizModuleProvider<*>)
        ModuleManager.getInstance().injectModuleProvider(IAppModule::class.java,
                AppModuleProvider() as IBizModuleProvider<*>)
    }

    private fun registerLifecycleCallback() {
        registerActivityLifecycleCallbacks(JzxApplicationLifecycleCallback)
    }

    private fun initTalkingdata() {
        // TalkingData logging and uncaught-exception reporting are both turned on.
        TCAgent.LOG_ON = true
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", "marketali")
        TCAgent.setReportUncaughtExceptions(true)
    }

    companion object {
        /**
         * Held in the companion so one Engine is shared by every getEngine call.
         */
        private var engine: Engine? = null
    }

    /**
     * Created on the first call and reused afterwards.
     */
    override fun getEngine(): Engine {
        if (engine == null) {
            engine = Engine.create(BuildConfig.byteField)
        }
        return engine!!
    }

}
