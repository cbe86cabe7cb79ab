/*
 * Walks question types 100, 201 and 300 inside S2 through the shared question helpers, each on the
 * first question of its point. Before each test a paid user is signed in, and after each test
 * subscribers are released. Each test answers the question, skips and takes the skip back, checks
 * the refusal toasts, submits, and reads the texts of the result rows.
 */
package cn.ixlavik.biz.question.fragment

import android.os.Looper
import android.view.View
import android.widget.ImageView
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A100ItemAnswer
import cn.ixlavik.biz.question.adapter.A201ItemEditor
import cn.ixlavik.biz.question.adapter.A300ItemEditor
import cn.ixlavik.biz.question.adapter.QuestionMaskItem
import cn.ixlavik.biz.question.choose
import cn.ixlavik.biz.question.click
import cn.ixlavik.biz.question.items
import cn.ixlavik.biz.question.openMask
import cn.ixlavik.biz.question.row
import cn.ixlavik.biz.question.rowTexts
import cn.ixlavik.biz.question.skip
import cn.ixlavik.biz.question.startS2
import cn.ixlavik.biz.question.submit
import cn.ixlavik.biz.question.tap
import cn.ixlavik.biz.question.texts
import cn.ixlavik.biz.question.waitForQuestion
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.releaseSubscribers
import cn.jalnolio.mirror.testing.text
import cn.jalnolio.mirror.testing.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The question types inside S2 (each point's first question): 100 on 1.1.1, 201 on 2.1.1, 300 on 2.2.1. */
@RunWith(RobolectricTestRunner::class)
class QuestionTypesTest {

    @After
    fun release() = releaseSubscribers()

    @Before
    fun signIn() {
        // Runs before every test, so each test starts from a fresh sign-in with the paid resource.
        Backend.signIn(resourceId = "sync_eight_down")
    }

    @Test
    fun aSingleChoiceIsMachineGradedAndASkipTakenBackKeepsTheChoice() {
        val q = startS2("p111")
        q.waitForQuestion("1001")
        q.choose("B")
        q.skip()
        // Choosing C while skipped is refused with a toast, so once the skip is taken back, the
        // earlier B is what gets submitted.
        q.choose("C")
        assertEquals("已经选择跳过该问作答啦~", toast())
        q.skip() // taken back: B again
        q.submit()
        val result = q.row<A100ItemAnswer>()
        assertTrue(texts(result).toString(), texts(result).containsAll(listOf("B", "A")))
        // createdFromResId shows which drawable the icon was built from; B against the key A gives
        // the wrong icon.
        assertEquals(R.drawable.icon_answer_wrong, shadowOf(result.findViewById<ImageView>(R.id.ivIcon).drawable).createdFromResId)
    }

    @Test
    fun blanksAreMarkedAfterTheMask() {
        val q = startS2("p211")
        q.waitForQuestion("1013")
        // A tap before the countdown ends leaves the mask in place.
        q.row<QuestionMaskItem>().tap()
        assertTrue("14 s left: still masked", q.items.any { it is QuestionMaskItem })
        // The mask item is kept so its countdown can still be read after openMask.
        val mask = q.items.filterIsInstance<QuestionMaskItem>().single()
        q.openMask()
        // Three more seconds after opening must not drive the countdown below zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("the countdown stops at zero", 0, mask.countdownTime)
        assertEquals(listOf("第 1 空", "第 2 空"), q.items.filterIsInstance<A201ItemEditor>().map { it.childName })

        // Marking blank 1 right leaves blank 2 open, so submit stays disabled.
        q.row<A201ItemEditor>(0).click(R.id.btnRight)
        assertFalse("one blank still open", q.findViewById<View>(R.id.submitBtn).isEnabled)
        q.skip()
        q.skip() // taken back: blank 1 marked, blank 2 open again
        q.click(R.id.submitBtn)
        assertEquals("还没有答完题哦~", toast())
        // With blank 2 marked wrong, every blank has a mark and the submit goes through.
        q.row<A201ItemEditor>(1).click(R.id.btnWrong)
        q.submit()
        val result = q.rowTexts()
        assertTrue(result.toString(), result.containsAll(listOf("完全答对", "错了一点", "名师解析", "解题过程", "名师点评")))
    }

    @Test
    fun childQuestionsAreMarkedOrSkippedAndThoseBeyondChildQuaSeqNeedNoAnswer() {
        val q = startS2("p221")
        q.waitForQuestion("1019")
        // Child 3 shows as needing no answer even before the mask opens, and it gets no editor
        // below.
        assertTrue(q.rowTexts().contains("(3)   此问无需作答"))
        q.openMask()
        assertEquals(listOf("第 1 问", "第 2 问"), q.items.filterIsInstance<A300ItemEditor>().map { it.childName })

        q.row<A300ItemEditor>(0).click(R.id.btnWrong)
        // skip(0) gives up child 1 only; clicking its editor while it is skipped is refused with
        // the toast.
        q.skip(0)
        q.row<A300ItemEditor>(0).click(R.id.btnRight)
        assertEquals("已经选择跳过该问作答啦~", toast())
        // Taking the skip back restores the earlier wrong mark, which the result shows.
        q.skip(0) // taken back: wrong again
        q.skip(1)
        q.skip(1) // taken back: child 2 open again
        q.click(R.id.submitBtn)
        assertEquals("还没有答完题哦~", toast())
        // Child 2 is left skipped for the submit, so the result shows it as given up.
        q.skip(1)
        q.submit()
        assertEquals("下一题", q.text(R.id.nextBtn))
        val result = q.rowTexts()
        assertTrue(result.toString(), result.containsAll(listOf("第 1 问", "错了一点", "第 2 问", "完全没有思路")))
    }
}
