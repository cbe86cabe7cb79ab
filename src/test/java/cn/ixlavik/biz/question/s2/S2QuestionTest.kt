/*
 * Drives the S2 practice screen under Robolectric against the test backend. The first test answers
 * the first question of point p111 in an S1 task so that the point appears on home, and opens S2
 * from that point's row. It then works through questions 1001 to 1003 by choosing, skipping and
 * marking rows, and ends with the completion dialog, the report URL and the screen finishing. The
 * second test starts S2 directly and checks that stopping asks for confirmation and then returns
 * home. releaseSubscribers runs after every test.
 */
package cn.ixlavik.biz.question.s2

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A201ItemEditor
import cn.ixlavik.biz.question.adapter.QuestionPromptItem
import cn.ixlavik.biz.question.choose
import cn.ixlavik.biz.question.click
import cn.ixlavik.biz.question.items
import cn.ixlavik.biz.question.materialDialog
import cn.ixlavik.biz.question.model.NextQuestionVO
import cn.ixlavik.biz.question.openMask
import cn.ixlavik.biz.question.press
import cn.ixlavik.biz.question.reportUrl
import cn.ixlavik.biz.question.row
import cn.ixlavik.biz.question.skip
import cn.ixlavik.biz.question.startS1
import cn.ixlavik.biz.question.startS2
import cn.ixlavik.biz.question.submit
import cn.ixlavik.biz.question.texts
import cn.ixlavik.biz.question.waitForDialog
import cn.ixlavik.biz.question.waitForQuestion
import cn.ixlavik.lib.request.auxiliary.ApiConstants
import cn.ixlavik.lib.util.LazyUtil
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.next
import cn.jalnolio.mirror.testing.placeEngine
import cn.jalnolio.mirror.testing.releaseSubscribers
import cn.jalnolio.mirror.testing.text
import cn.jalnolio.mirror.testing.waitUntil
import com.afollestad.materialdialogs.WhichButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class S2QuestionTest {

    @After
    fun release() = releaseSubscribers()

    /**
     * Searches depth-first and pre-order, testing the view itself before its children, and returns
     * the first match or null when no view in the tree matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // The ?.let returns from find as soon as one child's subtree yields a match, so later
        // siblings are never visited.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Expects to be called just after a submit, while the next button stands where the submit
     * button was. Clicking next swaps the two buttons back before it waits for question [id], so
     * calling it in any other state fails the first assertion.
     */
    private fun S2QuestionActivity.nextQuestion(id: String) {
        assertEquals(View.GONE, findViewById<View>(R.id.submitBtn).visibility)
        click(R.id.nextBtn)
        assertEquals(View.GONE, findViewById<View>(R.id.nextBtn).visibility)
        assertEquals(View.VISIBLE, findViewById<View>(R.id.submitBtn).visibility)
        waitForQuestion(id)
    }

    @Test
    fun aPointOnHomeIsPractisedToItsEnd() {
        // The resource sync_eight_down provides chapter c1 with point p111, which both tests use.
        val user = Backend.signIn(resourceId = "sync_eight_down")
        placeEngine()
        // a point shows on home once answered on: the first question of 1.1.1, right, in a task
        val s1 = startS1("c1", "p111")
        s1.waitForQuestion("1001")
        s1.choose("A")
        s1.submit()

        // Home is built only after the S1 answer, so the point list it loads already holds p111.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var point: View
        // Home loads asynchronously, so this polls. A match must be a leftLayout that is shown and
        // contains the point's name, and the match is stored in point as a side effect, which is
        // the only place the lateinit is set.
        waitUntil("point on home") {
            find(home.window.decorView) { it.id == cn.jalnolio.mirror.R.id.leftLayout && it.isShown && "二次根式的概念" in texts(it) }
                ?.also { point = it } != null
        }
        point.performClick()
        val s2 = next(home, S2QuestionActivity::class.java).get()
        s2.waitForQuestion("1001")
        // The S2 screen shows the rate with a space here ("50 %") but without one at the end
        // ("100%").
        assertEquals("50 %", s2.text(R.id.statView)) // one of the point's two patterns mastered
        assertEquals(50, s2.findViewById<ProgressBar>(R.id.questionProgress).progress)
        // The step goes to the question fragment through a parcel, its mastery rate too.
        val parcel = Parcel.obtain()
        // Writes the step into the parcel, then rewinds to position 0 so that createFromParcel
        // reads from the start. Without the rewind, the read would begin after the written data.
        s2.nextQuestionVO!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // BigDecimal.equals also compares scale, so masterRate must come back from the parcel as
        // 50 with scale 0, not as 50.0.
        assertEquals(BigDecimal(50), NextQuestionVO.CREATOR.createFromParcel(parcel).masterRate)

        // The hint appends a QuestionPromptItem as the list's last item, and submit stays disabled
        // until an answer is chosen.
        s2.click(R.id.hintView)
        assertTrue(s2.items.last() is QuestionPromptItem)
        assertFalse("nothing to submit yet", s2.findViewById<View>(R.id.submitBtn).isEnabled)
        s2.choose("A")
        s2.submit()
        s2.nextQuestion("1002")
        // Question 1002 is skipped and then submitted, so a skipped question still moves the task
        // on.
        s2.skip()
        s2.submit()
        s2.nextQuestion("1003")
        // For question 1003, the mask is opened first, then btnRight is clicked on the first two
        // A201ItemEditor rows before submitting.
        s2.openMask()
        s2.row<A201ItemEditor>(0).click(R.id.btnRight)
        s2.row<A201ItemEditor>(1).click(R.id.btnRight)
        s2.submit()
        // After the last question, next opens the completion dialog instead of another question,
        // so nextQuestion cannot be used here.
        s2.click(R.id.nextBtn)

        waitForDialog("真棒！全部做完了")
        assertEquals("100%", s2.text(R.id.statView))
        materialDialog().press(WhichButton.POSITIVE)
        // The expected URL joins the report base, "/s2//", the task id and the encoded token of
        // the signed-in user.
        assertEquals(ApiConstants.WEB_VIEW_REPORT_URL + "/s2//" + s2.taskId + "/" + LazyUtil.encode(user.token), reportUrl(s2))
        assertTrue(s2.isFinishing)
    }

    @Test
    fun stoppingGoesBackHome() {
        Backend.signIn(resourceId = "sync_eight_down")
        // Starts S2 for p111 directly, without answering anything in S1 first.
        val s2 = startS2("p111")
        s2.waitForQuestion("1001")
        s2.click(R.id.navigationView)
        assertTrue(materialDialog().texts().containsAll(listOf("尚未完全掌握该小节", "确定要现在停止吗？")))
        materialDialog().press(WhichButton.POSITIVE)
        // nextStartedActivity returns the intent that the positive button caused, and it must
        // target MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(s2).nextStartedActivity.component!!.className)
        assertTrue(s2.isFinishing)
    }
}
