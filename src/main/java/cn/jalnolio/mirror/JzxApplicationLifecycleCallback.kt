/*
 * Watches activity lifecycle events across the app to keep three pieces of shared state: a
 * foreground flag, a count of activities created but not yet destroyed, and a weak reference to
 * the last started activity. The flag is set on every resume and cleared only when the count drops
 * below one. On every stop, the process importance is read from ActivityManager. If the process is
 * no longer foreground or visible, an exit_app behaviour record for the signed-in user is posted.
 * It receives events only once registered with the Application, as MirrorApp does.
 */
package cn.jalnolio.mirror

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.util.Log

import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.data.request.CourseBehaviorDTO
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.ApiService
import cn.ixlavik.lib.util.AuthUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object JzxApplicationLifecycleCallback : Application.ActivityLifecycleCallbacks {

    /** 存储当前 Application 中活着 Activity 的数量 */
    private val sActiveActivityNum = AtomicInteger()

    /**
     * Starts as true before any activity has resumed, so isUserInForeground reports foreground
     * from process start.
     */
    private val userInForeground = AtomicBoolean(true)

    fun isUserInForeground(): Boolean {
        return userInForeground.get()
    }

    /**
     * 当前页面
     */
    private lateinit var weakReference: WeakReference<Activity>
    /**
     * Null once the activity has been collected; reading it before any onActivityStarted call
     * throws, because the lateinit field is still unset.
     */
    val currentActivity: Activity?
        get() = weakReference.get()

    override fun onActivityResumed(activity: Activity?) {
        userInForeground.set(true)
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityStarted(activity: Activity?) {
        weakReference = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity?) {
        // 当前 Application 中的 Activity 都已经销毁时，视为用户已离开
        if (sActiveActivityNum.addAndGet(-1) < 1) {
            userInForeground.set(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity?) {
        // Either check returning true is enough to send the report; both return false when the
        // process lookup fails or finds no matching pid.
        if (isApplicationBroughtToBackground() || isApplicationBehindOther()) {
            requestBackground()
        }
    }

    private fun requestBackground() {
        Log.d("AcLifecycleCallback", "trigger onActivityStopped event")

        // 在这里，如果本 app 位于栈底，或者位于非 topActivity
        // 视为，当前用户离开 app 了

        AuthUtil.getAuthUser()?.run {
            // Runs only when AuthUtil.getAuthUser() returns a user; userId is read from that
            // receiver.
            val requestBody = CourseBehaviorDTO()
            requestBody.type = "exit_app"
            requestBody.studentId = userId
            // Not kept for disposal: the report must still go out when the last screen is
            // destroyed right after this stop.
            RetrofitHelper.createApi(ApiService::class.java)
                    .courseStudentBehavior(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Log.d("AcLifecycleCallback", "onActivityStopped courseStudentBehavior success")
                    }, {
                        Log.d("AcLifecycleCallback", "onActivityStopped courseStudentBehavior error", it)
                    })
        }
    }

    /***
     * 是否处于后台
     */
    private fun isApplicationBroughtToBackground(): Boolean {
        try {
            val am = BaseApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = am.getRunningAppProcesses()
            if (processes != null && !processes.isEmpty()) {
                for (info in processes) {
                    if (Process.myPid() == info.pid) {
                        // Only foreground and visible count as in front; any other importance for
                        // this pid counts as background.
                        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                &&
                                info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 是否处于后台
     */
    private fun isApplicationBehindOther(): Boolean {
        try {
            val am = BaseApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningProcesses = am.getRunningAppProcesses()
            if (runningProcesses != null && !runningProcesses.isEmpty()) {
                for (runningProcess in runningProcesses) {
                    if (Process.myPid() == runningProcess.pid) {
                        // Larger importance values mean less important processes, so anything past
                        // IMPORTANCE_VISIBLE counts as behind another app.
                        if (runningProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        sActiveActivityNum.addAndGet(1)
    }


}
