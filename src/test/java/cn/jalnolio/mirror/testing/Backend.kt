package cn.jalnolio.mirror.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.ixlavik.biz.user.api.AuthService
import cn.ixlavik.lib.data.model.AuthUser
import cn.ixlavik.lib.data.request.LoginDTO
import cn.ixlavik.lib.data.request.UserDTO
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.ApiService
import cn.ixlavik.lib.util.AuthUtil
import cn.ixlavik.lib.util.LazyUtil
import cn.jalnolio.mirror.MirrorApp
import cn.jalnolio.mirror.module.common.MainActivity
import com.myscript.iink.Engine
import com.seldaren.k12.ares.auth.AuthedUser
import com.seldaren.k12.common.enums.ClientIdEnum
import com.seldaren.k12.common.enums.SystemIdEnum
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.droidsonroids.gif.GifImageView
import stubs.server.StandInServer
import java.util.concurrent.atomic.AtomicLong

/**
 * The backend stand-in behind the app under test. Started once per test JVM, and named by the
 * mirror.server setting before the app's ApiConstants loads: it reads the setting once.
 */
object Backend {
    val server: StandInServer = StandInServer.start(0).also { System.setProperty("mirror.server", it.url()) }

    private val lastMobile = AtomicLong(13700000000L)

    /** A phone number no test has used yet (a code sent to a number blocks another for 60 s). */
    fun newMobile(): String = lastMobile.incrementAndGet().toString()

    /**
     * A new user signed in through the app's own AuthService and saved as the login screen saves
     * it; with a book, and with a resource the test has paid for (the stand-in's test-only call).
     */
    fun signIn(bookId: String? = "101", resourceId: String? = null): AuthUser {
        val mobile = newMobile()
        val user = login(mobile)
        val authUser = AuthUser()
        LazyUtil.copyObjProperties(user.userObject.userExt, authUser)
        LazyUtil.copyObjProperties(user, authUser)
        AuthUtil.saveAuthUser(authUser)
        if (bookId == null) return authUser

        val dto = UserDTO()
        dto.userId = authUser.userId
        dto.pandoraBookId = bookId
        dto.pandoraBookName = "人教新版"
        if (resourceId != null) {
            server.markPaid(mobile, resourceId)
            dto.pandoraResourceId = resourceId
        }
        RetrofitHelper.createApi(ApiService::class.java).modifyUser(dto).blockingFirst()
        LazyUtil.copyObjProperties(dto, authUser)
        AuthUtil.saveAuthUser(authUser)
        return authUser
    }

    /** Logs [mobile] in through the app's AuthService with the code the stand-in sent it: the AuthedUser. */
    fun login(mobile: String): AuthedUser {
        val auth = RetrofitHelper.createApi(AuthService::class.java)
        auth.sendSmsCode(mobile, 2).blockingFirst()
        val login = LoginDTO()
        login.mobile = mobile
        login.code = server.smsCode(mobile, 2)
        login.systemId = SystemIdEnum.PANDORA.code
        login.clientId = ClientIdEnum.PANDORA_STUDENT.code
        return ApiHelper.data(auth.smsCodeLogin(login).blockingFirst(), AuthedUser::class.java)
    }
}

/** Starts the app from its launcher, as a device does: MainActivity. */
fun launchApp(): ActivityController<MainActivity> {
    Backend.server
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    check(intent.component?.className == MainActivity::class.java.name) { "launcher is ${intent.component}" }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/**
 * Puts an engine where MirrorApp keeps its own. The app asks the engine stand-in for one with
 * BuildConfig's certificate, which it refuses (no key is shipped): handwriting tests begin behind
 * that licence check, with an engine that test code alone makes.
 */
fun placeEngine() {
    val engine = Engine::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    MirrorApp::class.java.getDeclaredField("sharedEngine").apply { isAccessible = true }.set(null, engine)
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** True while a request of the screen runs behind the loading dialog (LoadingUtil's, the one with the GIF). */
fun loading(): Boolean = ShadowDialog.getShownDialogs().any { it.isShowing && hasGif(it.window!!.decorView) }

private fun hasGif(view: View): Boolean =
    view is GifImageView || view is ViewGroup && (0 until view.childCount).any { hasGif(view.getChildAt(it)) }

/** Runs what is posted to the main looper (Rx results, view updates). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [condition] holds: requests run on their own threads. */
fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}

/** Starts the activity that [from] started last, as the system would. */
fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
    val intent: Intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
    check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
    return Robolectric.buildActivity(type, intent).setup()
}

/**
 * EventBus is static, so it outlives a test: the screens a test leaves started (Robolectric runs
 * no onStop for them) stop hearing the next tests' events.
 */
fun releaseSubscribers() {
    val bus = EventBus.getDefault()
    val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
    (subscribers.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
}
