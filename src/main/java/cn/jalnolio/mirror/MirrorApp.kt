/*
 * Sets up the application on create. It registers the question, user, subject and app module
 * providers with ModuleManager, starts TalkingData analytics, and registers the lifecycle callback
 * object. It also supplies the iink Engine: the first read of engine creates it from a BuildConfig
 * field, and later reads return that same instance.
 */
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

        init()
        registerLifecycleCallback()
    }

    private fun init() {
        injectModules()
        initTalkingdata()
    }

    /**
     * Each provider is registered under its module interface.
     */
    private fun injectModules() {
        ModuleManager.getInstance().injectModuleProvider(IQuestionModule::class.java,
                QuestionModuleProvider())
        ModuleManager.getInstance().injectModuleProvider(IUserModule::class.java,
                UserModuleProvider())
        ModuleManager.getInstance().injectModuleProvider(ISubjectModule::class.java,
                SubjectModuleProvider())
        ModuleManager.getInstance().injectModuleProvider(IAppModule::class.java,
                AppModuleProvider())
    }

    private fun registerLifecycleCallback() {
        // The singleton object itself is registered, so its counters and flag last for the whole
        // process.
        registerActivityLifecycleCallbacks(JzxApplicationLifecycleCallback)
    }

    private fun initTalkingdata() {
        // Turns on SDK logging before init. The third init argument, marketali, matches the last
        // value AppModule puts into AppV.
        TCAgent.LOG_ON = true
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", "marketali")
        TCAgent.setReportUncaughtExceptions(true)
    }

    companion object {
        /**
         * Held in the companion so one Engine is shared by every read of engine.
         */
        private var sharedEngine: Engine? = null
    }

    /**
     * Created on the first read and reused afterwards.
     */
    override val engine: Engine get() {
        if (sharedEngine == null) {
            sharedEngine = Engine.create(BuildConfig.byteField)
        }
        // The !! holds here because the branch above has just set the field whenever it was null.
        return sharedEngine!!
    }

}
