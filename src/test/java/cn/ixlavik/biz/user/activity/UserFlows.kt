package cn.ixlavik.biz.user.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.ixlavik.biz.user.R
import cn.ixlavik.lib.data.model.dto.ClassDTO
import cn.ixlavik.lib.data.request.UserDTO
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.ApiService
import cn.ixlavik.lib.util.AuthUtil
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.launchApp
import cn.jalnolio.mirror.testing.next
import cn.jalnolio.mirror.testing.toast
import cn.jalnolio.mirror.testing.waitUntil
import com.seldaren.k12.ares.model.po.UserExt
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

/** Logged out, the launcher opens the login screen. */
fun loginScreen(): LoginVerificationCodeStep1Activity {
    AuthUtil.saveAuthUser(null)
    return next(launchApp().get(), LoginVerificationCodeStep1Activity::class.java).get()
}

/** Logged out at the launcher, [mobile] typed on step 1: step 2, which sends the code. */
fun codeStep(mobile: String): LoginVerificationCodeStep2Activity {
    val step1 = loginScreen()
    step1.edit(R.id.et_username).setText(mobile)
    step1.click(R.id.nextBtn)
    return next(step1, LoginVerificationCodeStep2Activity::class.java).get()
}

/** The code the stand-in "sent" to [mobile], once it has. */
fun smsCode(mobile: String, type: Int): String {
    waitUntil("a code to $mobile") { Backend.server.smsCode(mobile, type) != null }
    return Backend.server.smsCode(mobile, type)
}

/** A new user signed in through the login screens, on the profile creation screen. */
fun newUserSignedIn(): UserInfoCreateActivity {
    val mobile = Backend.newMobile()
    val step2 = codeStep(mobile)
    step2.edit(R.id.et_code).setText(smsCode(mobile, 2))
    return nextOf(step2, UserInfoCreateActivity::class.java)
}

/** Waits for [from] to start an activity (after a request), then starts it. */
fun <T : Activity> nextOf(from: Activity, type: Class<T>): T {
    waitUntil("${from.javaClass.simpleName} to open ${type.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
    return next(from, type).get()
}

/**
 * The stand-in refuses a second login code to a number within a minute: forget the first, as if the
 * minute had passed (no test waits that long).
 */
fun minutePassed(mobile: String) = synchronized(Backend.server) {
    val accounts = field(Backend.server, StandInServer::class.java, "accounts")
    for (name in listOf("sentAt", "outbox")) (field(accounts, accounts.javaClass, name) as MutableMap<*, *>).remove("$mobile|2")
}

private fun field(owner: Any, type: Class<*>, name: String): Any =
    type.getDeclaredField(name).apply { isAccessible = true }.get(owner)

/**
 * A user signed in with a name, a parent mobile and book 101 (bound to the class of [command] when
 * given), on the user info screen opened from the main screen's menu.
 */
fun userInfo(command: String? = null): ActivityController<UserInfoActivity> {
    val user = Backend.signIn()
    val api = RetrofitHelper.createApi(ApiService::class.java)
    val dto = UserDTO()
    dto.userId = user.userId
    dto.realname = "李雷"
    dto.parentMobile = "13912345678"
    api.modifyUser(dto).blockingFirst()
    user.realname = dto.realname
    user.parentMobile = dto.parentMobile
    AuthUtil.saveAuthUser(user)
    if (command != null) {
        val bind = ClassDTO()
        bind.userId = user.userId
        bind.command = command
        api.bindingUserClass(bind).blockingFirst()
    }
    return openUserInfo()
}

/** The user info screen, from the main screen's menu. */
fun openUserInfo(): ActivityController<UserInfoActivity> {
    val main = launchApp().get()
    main.findViewById<View>(cn.jalnolio.mirror.R.id.userInfoEntry).performClick()
    return next(main, UserInfoActivity::class.java)
}

/** What the server keeps of the user: what the next login with [mobile] returns. */
fun serverUser(mobile: String): UserExt {
    minutePassed(mobile)
    return Backend.login(mobile).userObject.userExt
}

fun Activity.edit(id: Int): EditText = findViewById(id)
/** A tap, and the frame after it (ButterKnife's click listeners take one tap a frame). */
fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/** Waits for the toast [text]. */
fun awaitToast(text: String) = waitUntil("toast $text") { toast() == text }

/**
 * Clicks the view showing [text] (or its first clickable parent) in the latest dialog showing it
 * (home, still loading below, may open its subject dialog meanwhile).
 */
fun clickInDialog(text: String) {
    idle()
    val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
    var view: View = roots.asReversed().firstNotNullOfOrNull { find(it, text) } ?: error("no \"$text\" in a dialog")
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    idle()
}

private fun find(view: View, text: String): View? {
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
    return null
}
