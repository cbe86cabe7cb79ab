/*
 * Tests the screen listing a point's patterns on two pages, one for weakly mastered patterns and
 * one for well mastered ones, each showing questions done and correctness rate. A pattern row
 * opens a web view on that pattern's answer record. Leaving the screen before its two page
 * requests return must show no error. Recreating the screen must load both pages again. The answer
 * helper feeds the backend the needed results beforehand.
 */
package cn.ixlavik.biz.subject

import android.view.View
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.subject.ISubjectModule
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.base.WebviewActivity
import cn.ixlavik.lib.data.model.AuthUser
import cn.ixlavik.lib.extensions.url
import cn.ixlavik.lib.request.auxiliary.ApiConstants
import cn.ixlavik.lib.util.LazyUtil
import cn.jalnolio.mirror.R
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.toast
import cn.jalnolio.mirror.testing.next
import cn.jalnolio.mirror.testing.waitUntil
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KnowledgeSelectActivityTest {

    @Test
    fun bothPagesOfAPointAndAnAnswerRecord() {
        val user: AuthUser = Backend.signIn(resourceId = "sync_eight_down")
        // p111: pattern t1111 (questions 1001, 1002) half right, t1112 (1003) right
        answer("c1", listOf("p111"), true, false, true)
        val main = home()
        // Home loads asynchronously, so the test waits until the point's row shows its 50% rate
        // before clicking.
        waitUntil("the point row") { main.window.decorView.texts().contains("50%") }
        main.window.decorView.shown<View>().first { it.id == R.id.knowledge_strength }.performClick()

        val select = next(main, KnowledgeSelectActivity::class.java).get()
        // Each page lists one pattern with one "已做" line, so a count of 2 means both pages have
        // received their reply.
        waitUntil("both pages") { select.window.decorView.texts().count { it.startsWith("已做") } == 2 }
        val texts = select.window.decorView.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("二次根式的概念", "掌握欠佳", "掌握较好",
                "以下 1 个知识点掌握欠佳，建议重点巩固", "二次根式有意义的条件", "已做：2题", "正确率：50%",
                "以下 1 个知识点掌握较好，不需重复练习", "二次根式的识别", "已做：1题", "正确率：100%")))

        select.window.decorView.row("二次根式的识别").performClick()
        val web = shadowOf(select).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        // The expected record URL is the base, then userId, pattern t1112, point p111 and the
        // encoded token, joined by slashes.
        assertEquals(ApiConstants.WEB_VIEW_ANSWER_RECORD_URL + "/${user.userId}/t1112/p111/${LazyUtil.encode(user.token)}",
                web.extras!!.url)
    }

    /** Left before the pages' replies come: they reach no view that is gone, and no error shows. */
    @Test
    fun leavingBeforeThePagesLoadDropsTheirReplies() {
        Backend.signIn(resourceId = "sync_eight_down")
        // Builds the point directly instead of taking it from home, so the screen can be opened
        // without the home flow.
        val point = KnowledgePoint("p111", "1.1.1", "二次根式的概念", BigDecimal(50), 1, 1, 2, emptyList())
        val intent = ModuleManager.getInstance().getModule(ISubjectModule::class.java)
                .makeSelectKnowledgeIntent(RuntimeEnvironment.getApplication(), point)
        // Holding the server's monitor keeps it from replying while the activity runs through
        // setup, pause, stop and destroy. The replies can therefore only arrive after the activity
        // is destroyed.
        synchronized(Backend.server) { // the stand-in answers only once the screen is gone
            Robolectric.buildActivity(KnowledgeSelectActivity::class.java, intent).setup().pause().stop().destroy()
        }
        // Forty rounds of 25 ms sleeps plus idle give the late replies about a second to reach the
        // main looper before the toast is checked.
        repeat(40) {
            Thread.sleep(25)
            idle()
        }
        assertNull(toast())
    }

    @Test
    fun bothPagesComeBackWhenTheScreenIsRecreated() {
        Backend.signIn(resourceId = "sync_eight_down")
        answer("c1", listOf("p111"), true, false, true)
        val point = KnowledgePoint("p111", "1.1.1", "二次根式的概念", BigDecimal(50), 1, 1, 2, emptyList())
        val intent = ModuleManager.getInstance().getModule(ISubjectModule::class.java)
                .makeSelectKnowledgeIntent(RuntimeEnvironment.getApplication(), point)
        // The controller is kept so that the same screen can be recreated later.
        val screen = Robolectric.buildActivity(KnowledgeSelectActivity::class.java, intent).setup()
        waitUntil("both pages") { screen.get().window.decorView.texts().count { it.startsWith("已做") } == 2 }

        // recreate builds a new activity instance, so the test fetches it again with screen.get()
        // instead of reusing the old one.
        screen.recreate()
        val select = screen.get()
        waitUntil("both pages again") { select.window.decorView.texts().count { it.startsWith("已做") } == 2 }
        // Switches to the second page, which holds the well mastered pattern t1112, before
        // clicking its row.
        select.findViewById<ViewPager>(R.id.pager).currentItem = 1
        select.window.decorView.row("二次根式的识别").performClick()
        assertTrue(shadowOf(select).nextStartedActivity.extras!!.url!!.contains("/t1112/p111/"))
    }
}
