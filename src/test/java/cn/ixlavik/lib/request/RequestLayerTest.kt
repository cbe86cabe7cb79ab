/*
 * Exercises the app's request layer against two servers: the shared test backend, and a local JDK
 * HTTP server started for each test on a free port. The local server answers with the status named
 * by the path and a canned body, and records each request's headers. The tests check three things:
 * the headers that RetrofitHelper's client adds before and after sign-in, that ApiHelper unwraps
 * the envelope or toasts its message, and how ApiHttpExceptionUtil turns statuses, a missing reply
 * and a version reply into toasts or an update prompt. Failures run as screens run them:
 * subscribed on an io thread, observed on the main thread, then waited for.
 */
package cn.ixlavik.lib.request

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import cn.ixlavik.lib.data.model.user.Books
import cn.ixlavik.lib.data.request.UserDTO
import cn.ixlavik.lib.request.api.ApiService
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.waitUntil
import com.allenliu.versionchecklib.v2.ui.VersionDialogActivity
import com.alibaba.fastjson.JSONObject
import com.seldaren.k12.common.api.ApiResponse
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import retrofit2.http.POST
import retrofit2.http.Url
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** RetrofitHelper's headers, ApiHelper's envelope and ApiHttpExceptionUtil's replies to HTTP errors. */
@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {

    /** A call of the test's own, made through the app's RetrofitHelper (its client and interceptors). */
    interface Probe {
        /**
         * Takes the whole URL on each call, so one interface can reach any path on the local
         * server, whose port is only known at run time.
         */
        @POST
        fun post(@Url url: String): Observable<ApiResponse>
    }

    /**
     * Statuses and bodies the stand-in never answers with: path "/<status>" answers that status with
     * the body kept for it; every request's headers are kept by path.
     */
    private val bodies = mapOf(
        "/200" to """{"code":"00000","msg":"","data":"[{\"id\":\"101\",\"name\":\"人教新版\"}]"}""",
        "/250" to """{"description":"新版本修复了已知问题","appUrl":"https://download.example/mirror-1.0.2.apk"}""",
        "/404" to """{"code":"ER404","msg":"","data":null}""",
        "/500" to """{"code":"ER500","msg":"","data":null}"""
    )
    /**
     * Written from the server's handler thread and read from the test thread. Only the latest
     * headers for each path are kept.
     */
    private val received = ConcurrentHashMap<String, Headers>()
    private lateinit var http: HttpServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        // Read only to have the shared backend in place before any request goes out.
        Backend.server
        // Port 0 lets the system pick a free port. url reads the chosen port back from the
        // server's address.
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex ->
            val path = ex.requestURI.path
            received[path] = ex.requestHeaders
            // getValue throws for a path with no kept body, so an unexpected path gets no normal
            // reply.
            val bytes = bodies.getValue(path).toByteArray()
            // The status is the path without its slash: "/404" answers 404 with the body kept
            // under "/404".
            ex.sendResponseHeaders(path.drop(1).toInt(), bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        http.start()
    }

    @After
    fun stopServer() {
        // runCatching keeps a stop of a server that a test already stopped, as
        // httpErrorsAreToastedByStatus does, from failing the test.
        runCatching { http.stop(0) }
    }

    private fun url(path: String) = "http://127.0.0.1:${http.address.port}$path"

    private fun probe(path: String) = RetrofitHelper.createApi(Probe::class.java).post(url(path))

    /** Runs [call] as the screens do and hands its failure to ApiHttpExceptionUtil; the toast shown. */
    private fun toastOnFailure(call: Observable<ApiResponse>, message: String = "加载首页信息出错啦~"): String {
        // Counts toasts first, so the wait ends on a new toast and not on one left from an earlier
        // step.
        val before = ShadowToast.shownToastCount()
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { ApiHttpExceptionUtil.handle(it, message) })
        waitUntil("a toast") { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun everyRequestCarriesTheAppHeadersAndTheTokenOnceSignedIn() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports a connected Wi-Fi network, so the network-status header has a known value.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

        probe("/200").blockingFirst()
        val loggedOut = received.getValue("/200")
        assertEquals("300", loggedOut.getFirst("ACCESS-SYSTEM-ID"))
        assertTrue(loggedOut.getFirst("ACCESS-DEVICEID").isNotBlank())
        assertEquals("1.0.1", loggedOut.getFirst("JZX-VersionName"))
        assertEquals("2", loggedOut.getFirst("JZX-AppID"))
        assertEquals("1907231607", loggedOut.getFirst("JZX-VersionCode"))
        assertEquals("WIFI", loggedOut.getFirst("JZX-NetworkStatus"))
        assertEquals("marketali", loggedOut.getFirst("JZX-AppChannel"))
        // Before sign-in the token header is absent, not merely empty.
        assertFalse(loggedOut.containsKey("ACCESS-TOKEN"))

        val user = Backend.signIn()
        probe("/200").blockingFirst()
        assertEquals(user.token, received.getValue("/200").getFirst("ACCESS-TOKEN"))
        // The device id is the same before and after sign-in.
        assertEquals(loggedOut.getFirst("ACCESS-DEVICEID"), received.getValue("/200").getFirst("ACCESS-DEVICEID"))
    }

    @Test
    fun envelopeIsUnwrappedOnSuccessAndItsMessageToastedOtherwise() {
        val user = Backend.signIn()
        val api = RetrofitHelper.createApi(ApiService::class.java)

        val books = ApiHelper.listData(api.getAllBooks().blockingFirst(), Books::class.java)
        assertEquals(listOf("人教新版", "北师大新版", "华师大新版", "沪教新版"), books.map { it.name })
        // data may come as a JSON string of the list.
        assertEquals("人教新版", ApiHelper.listData(probe("/200").blockingFirst(), Books::class.java).single().name)
        // Without a class argument, listData gives JSON objects that are read by key.
        assertEquals("人教新版", ApiHelper.listData(probe("/200").blockingFirst()).single().getString("name"))

        val locked = UserDTO()
        locked.userId = user.userId
        locked.pandoraResourceId = "entrance_exam_sprint"
        // The backend refuses this resource for the user. data then gives null, and the envelope's
        // message is toasted instead.
        assertNull(ApiHelper.data(api.modifyUser(locked).blockingFirst(), JSONObject::class.java))
        assertEquals("该资源还未解锁哦~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun httpErrorsAreToastedByStatus() {
        // Nobody signed in: the stand-in refuses the request without a token.
        assertEquals("登录过期啦~ 退出重新登录一下吧~", toastOnFailure(RetrofitHelper.createApi(ApiService::class.java).getIndexVo()))
        // Statuses come from the local server: each one maps to its own toast, and the status
        // number appears in the text.
        assertEquals("请求内容找不到啦~ 404.", toastOnFailure(probe("/404")))
        assertEquals("哎呀！ 系统开小差啦~ 500", toastOnFailure(probe("/500")))
        // No HTTP reply at all: the caller's own message.
        http.stop(0)
        assertEquals("加载首页信息出错啦~", toastOnFailure(probe("/500")))
    }

    @Test
    fun versionReplyOpensTheForcedUpdatePromptWhoseDownloadOpensTheUrl() {
        // The prompt can only come from the error handler, so a 250 reply carrying a version body
        // must end the call in failure.
        probe("/250").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { ApiHttpExceptionUtil.handle(it) })
        // The prompt is started on the application context, so its intent is found on the
        // application's shadow, not on an activity's.
        waitUntil("the update prompt") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VersionDialogActivity::class.java.name, intent.component?.className)

        // Starting the activity with the captured intent gives it the version data that the dialog
        // then shows.
        val prompt = Robolectric.buildActivity(VersionDialogActivity::class.java, intent).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("版本更新", shadowOf(dialog).title.toString())
        assertEquals("新版本修复了已知问题", shadowOf(dialog).message.toString())

        // The positive button must start a view intent for the download address taken from the
        // version body.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val download = shadowOf(prompt).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("https://download.example/mirror-1.0.2.apk", download.dataString)
    }
}
