/*
 * Pins rules of the shared utilities that the rest of the app relies on. Each test calls the
 * utility directly and asserts what it returns or shows. The saved-user and image-address tests
 * first bring up the shared test backend. The image test also fetches a built address, to see that
 * the host really serves it.
 */
package cn.ixlavik.lib.util

import cn.ixlavik.lib.request.auxiliary.ApiConstants
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import com.seldaren.k12.api.tower.EsLexicon
import com.seldaren.k12.plutus.enums.TaskItemEnum
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The lib rules the start, home and request jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {

    @Test
    fun savedUserIsReadBackWholeAndChangesOnlyWhenSavedAgain() {
        // Signs in with a chosen resource id, so the read-back check covers a field that sign-in
        // alone may not fill.
        val signedIn = Backend.signIn(resourceId = "sync_eight_down")
        val read = AuthUtil.getAuthUser()
        assertEquals(
            listOf(signedIn.token, signedIn.userId, signedIn.mobile, "101", "人教新版", "sync_eight_down"),
            listOf(read.token, read.userId, read.mobile, read.pandoraBookId, read.pandoraBookName, read.pandoraResourceId)
        )

        read.pandoraResourceId = "sync_nine_full_year"
        // Changing the object that was read leaves the stored user as it was until saveAuthUser is
        // called with it.
        assertEquals("sync_eight_down", AuthUtil.getAuthUser().pandoraResourceId)
        AuthUtil.saveAuthUser(read)
        assertEquals("sync_nine_full_year", AuthUtil.getAuthUser().pandoraResourceId)

        AuthUtil.saveAuthUser(null)
        // Saving null clears the user, and reading afterwards gives null.
        assertNull(AuthUtil.getAuthUser())
    }

    @Test
    fun questionImagesResolveOnTheQuestionHostUnlessAbsolute() {
        Backend.server
        val host = ApiConstants.QUESTION_IMAGE_URL
        assertEquals("$host/q/1001.png", ImageUrlUtil.getQuestionImg("q/1001.png"))
        // A leading slash on the path is not doubled after the host.
        assertEquals("$host/q/1001.png", ImageUrlUtil.getQuestionImg("/q/1001.png"))
        assertEquals("https://cdn.example/a.png", ImageUrlUtil.getQuestionImg("https://cdn.example/a.png"))
        assertEquals("http://cdn.example/a.png", ImageUrlUtil.getQuestionImg("http://cdn.example/a.png"))
        // Null gives null, not the bare host.
        assertNull(ImageUrlUtil.getQuestionImg(null))
        assertEquals("${ApiConstants.IMAGE_URL}/upload/a.jpg", ImageUrlUtil.getUserHeadImg("upload/a.jpg"))

        // The address the app builds is where the image host serves it.
        val reply = OkHttpClient().newCall(Request.Builder().url(ImageUrlUtil.getQuestionImg("q/1001.png")).build()).execute()
        // Code and content type are checked in one string, so a failure shows both.
        reply.use { assertEquals("200 image/png", "${it.code()} ${it.header("Content-Type")}") }
    }

    @Test
    fun reportUrlSegmentsAreEncodedForAPath() {
        // A space must not become "+", which a path keeps literally; a "+" must not survive as one.
        assertEquals("%E5%B0%8F%E6%98%8E%20A%2BB%2F1", LazyUtil.encode("小明 A+B/1"))
        // Null gives an empty string.
        assertEquals("", LazyUtil.encode(null))
    }

    @Test
    fun modelIdsAreGeneratedWhereTheyAreReadAndUnknownTaskCodesMatchNothing() {
        val entry = EsLexicon()
        entry.generateIdIfNotExist()
        // A missing id is filled with a 32-character value; an id that is already set is kept.
        assertEquals(32, entry.id.length)
        entry.id = "given"
        entry.generateIdIfNotExist()
        assertEquals("given", entry.id)

        assertEquals(TaskItemEnum.TASK_ITEM_03, TaskItemEnum.getEnumByCode("3"))
        // An unknown code and a null code both give null rather than throwing.
        assertNull(TaskItemEnum.getEnumByCode("7"))
        assertNull(TaskItemEnum.getEnumByCode(null))
    }

    @Test
    fun toastsShowFromAnyThreadAndBlankOnesNot() {
        // The toast is requested from another thread. idle then runs the main looper before the
        // toast is read.
        Thread { ToastUtil.LongToast("系统出错啦~ 请稍后再试~") }.apply { start(); join() }
        idle()
        assertEquals("系统出错啦~ 请稍后再试~", ShadowToast.getTextOfLatestToast())

        val shown = ShadowToast.shownToastCount()
        ToastUtil.ShortToast(null)
        ToastUtil.ShortToast("")
        idle()
        // Null and empty texts add nothing to the toast count.
        assertEquals(shown, ShadowToast.shownToastCount())
    }
}
