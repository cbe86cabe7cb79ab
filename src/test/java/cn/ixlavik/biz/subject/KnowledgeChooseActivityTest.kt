/*
 * Tests the knowledge chooser that opens from a home chapter card. Checking sections updates a
 * summary of how many sections, points and questions the choice covers, and the bottom action
 * starts an S1 task over exactly the chosen sections. Submitting an empty choice is refused with a
 * toast. Points answered fully right can't be checked and are left out of the summary. startedTask
 * reads the S1 intent from the shadow without launching it.
 */
package cn.ixlavik.biz.subject

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.ixlavik.biz.question.s1.S1QuestionActivity
import cn.ixlavik.lib.data.request.TaskDTO
import cn.ixlavik.lib.util.PreferenceUtil
import cn.jalnolio.mirror.R
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KnowledgeChooseActivityTest {

    /** Opens the chooser from the home card of chapter [name]. */
    private fun chooser(name: String): KnowledgeChooseActivity {
        val main = home()
        // Picks the first shown CardView that holds a shown text view reading [name], then clicks
        // that card's primary action.
        val card = main.window.decorView.shown<CardView>().first { it.text(name).isShown }
        card.findViewById<View>(R.id.primaryAction).performClick()
        // idle lets the chooser finish its first layout and data pass before tests read its rows.
        return next(main, KnowledgeChooseActivity::class.java).get().also { idle() }
    }

    /** The task of the S1 screen the chooser started (not run here: its requests would outlive the test). */
    private fun KnowledgeChooseActivity.startedTask(): TaskDTO {
        // nextStartedActivity removes the intent from Robolectric's queue, so each test calls this
        // once.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(S1QuestionActivity::class.java.name, intent.component!!.className)
        return intent.getParcelableExtra(S1QuestionActivity.EXTRA_TASK_DTO)!!
    }

    private fun KnowledgeChooseActivity.summary() = findViewById<TextView>(R.id.summaryText).text.toString()

    @Test
    fun chosenPointsStartAnS1TaskOfExactlyThem() {
        Backend.signIn(resourceId = "sync_eight_down")
        val chooser = chooser("二次根式")
        val screen = chooser.window.decorView

        // The summary's question range runs from the point count to twice that count: 2 points
        // gives "2~4", 6 gives "6~12" and 1 gives "1~2".
        screen.row("1.1.1二次根式的概念").performClick()
        assertEquals("小节：1节 知识点：2个 约需做题2~4道", chooser.summary())
        // Clicking the 1.2 group row adds both of its sections, which brings the total to 3
        // sections and 6 points. idle lets the group's selection reach the summary.
        screen.row("1.2二次根式的运算").performClick()
        idle()
        assertEquals("小节：3节 知识点：6个 约需做题6~12道", chooser.summary())

        chooser.findViewById<View>(R.id.bottomAction).performClick()
        val task = chooser.startedTask()
        assertEquals("c1", task.oneLevelChapterId)
        // chapterList holds the chosen section ids in order, one for 1.1.1 and two for the 1.2
        // group.
        assertEquals(listOf("p111", "p121", "p122"), task.chapterList)
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun nothingChosenIsRefused() {
        Backend.signIn(resourceId = "sync_eight_down")
        val chooser = chooser("二次根式")
        // Clicking the group row twice selects it and then clears it, which leaves nothing chosen.
        chooser.window.decorView.row("1.1二次根式及其性质").performClick()
        chooser.window.decorView.row("1.1二次根式及其性质").performClick()
        idle()
        chooser.findViewById<View>(R.id.bottomAction).performClick()
        assertEquals("请选择查缺范围~", ShadowToast.getTextOfLatestToast())
        // No intent was queued and the chooser stays open, so the refusal happens before any task
        // starts.
        assertEquals(null, shadowOf(chooser).nextStartedActivity)
        assertFalse(chooser.isFinishing)
    }

    @Test
    fun completedPointsAreInertAndTheSummaryCountsPointsNotYetGrasped() {
        Backend.signIn(resourceId = "sync_eight_down")
        // p111, p112, p121 all right (completed); p122: pattern t1221 half right, t1222 right (1 of 2 grasped)
        answer("c1", listOf("p111", "p112", "p121", "p122"), *BooleanArray(9) { true }, true, false, true)
        val chooser = chooser("二次根式")
        val screen = chooser.window.decorView
        val before = chooser.summary()

        // Clicks on a group or section whose points are all completed change nothing: the summary
        // stays the same and the first three checkboxes remain unchecked.
        screen.row("1.1二次根式及其性质").performClick()
        screen.row("1.1.1二次根式的概念").performClick()
        idle()
        assertEquals(before, chooser.summary())
        assertEquals(listOf(false, false, false), screen.shown<CheckBox>().take(3).map { it.isChecked })
        // The stat shows grasped patterns over total patterns for the section, which is 1 of 2 for
        // p122.
        assertEquals("1/2", screen.row("1.2.2二次根式的加减").findViewById<TextView>(R.id.knowledgeStat).text)

        screen.row("1.2二次根式的运算").performClick()
        idle()
        // Of the 1.2 group, only p122 has points left, so the count is 1 section, 1 point and
        // "1~2" questions.
        assertEquals("小节：1节 知识点：1个 约需做题1~2道", chooser.summary())
        // After choosing in the 1.2 group, the stored value under chapterCurrentTabIndex is
        // expected to be 1.
        assertEquals(1, PreferenceUtil.getInt("chapterCurrentTabIndex", 0))
        chooser.findViewById<View>(R.id.bottomAction).performClick()
        val task = chooser.startedTask()
        assertEquals(listOf("p122"), task.chapterList)
    }
}
