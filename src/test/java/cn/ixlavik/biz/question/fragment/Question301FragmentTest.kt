/*
 * Runs the correction question (type 301), whose list mixes titles, tips, choice, handwritten and
 * self-graded editors, skip items and a timed mask. openMask advances the main looper through the
 * 15-second mask countdown and taps it; this has to happen before any editor is used. The first
 * test answers each child in its own editors, gives up the handwritten child through its skip
 * item, and checks the graded result and that recycled answer rows drop the wrong color. The
 * second shows that, without children, one skip takes every answer and restores both when taken
 * back.
 */
package cn.ixlavik.biz.question.fragment

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.basic.widget.keyboard.Handwriting
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A100ItemAnswer
import cn.ixlavik.biz.question.adapter.A200ItemAnswer
import cn.ixlavik.biz.question.adapter.A201ItemAnswer
import cn.ixlavik.biz.question.adapter.A300ItemAnswer
import cn.ixlavik.biz.question.adapter.A301Item100Editor
import cn.ixlavik.biz.question.adapter.A301Item200Editor
import cn.ixlavik.biz.question.adapter.A301Item201Editor
import cn.ixlavik.biz.question.adapter.A301Item300Editor
import cn.ixlavik.biz.question.adapter.A301ItemTip
import cn.ixlavik.biz.question.adapter.A301ItemTitle
import cn.ixlavik.biz.question.adapter.QuestionMaskItem
import cn.ixlavik.biz.question.adapter.QuestionSkipItem
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.assertShowsPicture
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.items
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.questionList
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.recycled
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.row
import cn.ixlavik.lib.enums.CorrectTypeEnum
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Type 301, 订正完整题: question 1025 opens point p911 (配方法) of sync_nine_full_year. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class Question301FragmentTest {

    /** The editors show once the 15 s mask is tapped away. */
    private fun openMask(list: RecyclerView) {
        // The countdown view is fetched before time passes, so the same view is read after the
        // countdown.
        val mask = row(list, QuestionMaskItem::class.java).findViewById<TextView>(R.id.tvCountdown)
        // idleFor runs the main looper's delayed tasks for 15 seconds at once, so the countdown
        // finishes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // This prompt confirms that the countdown has ended before the mask is tapped.
        assertEquals("点击该区域开始作答", mask.text.toString())
        mask.performClick()
    }

    @Test
    fun eachChildIsAnsweredInItsEditorsThenCorrectedAndSubmitted() {
        val activity = HandwrittenFlow.s2("p911", "sync_nine_full_year")
        val list = questionList(activity, 301)
        val submit = activity.findViewById<TextView>(R.id.submitBtn)
        openMask(list)

        // child 1: a tip and a choice A-D; child 2: a handwritten blank and a self-graded blank, each with its tip
        assertEquals(listOf("第 1 问", "第 2 问"), items(list).filterIsInstance<A301ItemTitle>().map { it.childName })
        assertEquals(3, items(list).count { it is A301ItemTip })
        // nth counts only A301Item100Editor rows, so 1 is the second option, whose label is pinned
        // to B before it is chosen.
        assertEquals("B", row(list, A301Item100Editor::class.java, 1).findViewById<TextView>(R.id.tvOption).text.toString())
        // A click on the whole row selects the option.
        row(list, A301Item100Editor::class.java, 1).performClick()

        row(list, A301Item200Editor::class.java).findViewById<View>(R.id.etChild).performClick()
        val keyboard = Handwriting.keyboard(activity)
        Handwriting.write(keyboard)
        Handwriting.confirm(activity, keyboard)
        // single() confirms that there is one handwritten blank across both children.
        Handwriting.assertStrokePng(items(list).filterIsInstance<A301Item200Editor>().single().childInputTextFile)
        assertShowsPicture(row(list, A301Item200Editor::class.java))
        // The row recycled for a blank not written yet keeps neither the picture nor its space.
        recycled(list, A301Item200Editor("x", "", "", null, true)) {
            // The holder that showed the written picture is checked, so any text or image carried
            // over from it would fail.
            assertEquals("", it.findViewById<TextView>(R.id.etChild).text.toString())
            assertNull(it.findViewById<ImageView>(R.id.ivChild).drawable)
        }
        // Marking the self-graded blank right answers it, which leaves only the handwritten blank
        // without text.
        row(list, A301Item201Editor::class.java).findViewById<View>(R.id.btnRight).performClick()
        // the handwritten blank has no text (no recogniser): child 2 is given up to submit
        assertFalse(submit.isEnabled)
        // Index 1 picks child 2's skip item; skipping only that child leaves child 1's choice to
        // be graded.
        row(list, QuestionSkipItem::class.java, 1).findViewById<View>(R.id.tvSkip).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()

        // the choice was graded by the correction request: B is wrong, A is right
        waitUntil("the result") { items(list).any { it is A100ItemAnswer } }
        // The next button appearing shows that the screen has moved to its result state.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nextBtn).visibility)
        val choice = row(list, A100ItemAnswer::class.java)
        // The chosen letter and the key both come back from the correction request: B was chosen
        // and A is correct.
        assertEquals("B", choice.findViewById<TextView>(R.id.userAnswer).text.toString())
        assertEquals("A", choice.findViewById<TextView>(R.id.correctAnswer).text.toString())
        val wrong = ContextCompat.getColor(activity, R.color.answer_wrong_text)
        assertEquals(wrong, choice.findViewById<TextView>(R.id.tvCorrectAnswer).currentTextColor)
        // Both blanks of the given-up child show the same text on their answer rows, whatever
        // their type.
        assertEquals("完全没有思路", row(list, A200ItemAnswer::class.java).findViewById<TextView>(R.id.tvUserAnswer).text.toString())
        assertEquals("完全没有思路", row(list, A201ItemAnswer::class.java).findViewById<TextView>(R.id.userAnswer).text.toString())

        // The wrong answers' rows recycled for right answers lose the wrong look.
        val right = ContextCompat.getColor(activity, R.color.textColorPrimary)
        // Binding a right answer to the holder that showed the wrong choice must reset the color
        // to textColorPrimary; a row that kept the wrong color would fail.
        recycled(list, A100ItemAnswer("0", 1, 1, "0")) { assertEquals(right, it.findViewById<TextView>(R.id.tvCorrectAnswer).currentTextColor) }
        // The same check for the handwritten answer row, with a self correction type.
        recycled(list, A200ItemAnswer("0", 1, CorrectTypeEnum.SELF.code, null)) { assertEquals(right, it.findViewById<TextView>(R.id.tvCorrectAnswer).currentTextColor) }
    }

    /** Question 1010 opens point p122: a choice and a self-graded answer, no child questions. */
    @Test
    fun withoutChildrenOneSkipTakesEveryAnswerAndGivesItBack() {
        // No resource is passed, so s2 uses its default, unlike the first test.
        val activity = HandwrittenFlow.s2("p122")
        val list = questionList(activity, 301)
        val submit = activity.findViewById<TextView>(R.id.submitBtn)
        openMask(list)
        // Two tips but a single skip item: without children, one skip item covers the whole
        // question.
        assertEquals(2, items(list).count { it is A301ItemTip })
        assertEquals(1, items(list).count { it is QuestionSkipItem })
        row(list, A301Item100Editor::class.java, 1).performClick()
        // With the choice made and the self-graded part marked wrong, both answers are in and
        // submit is enabled.
        row(list, A301Item300Editor::class.java).findViewById<View>(R.id.btnWrong).performClick()
        assertTrue(submit.isEnabled)

        // given up and taken back: both answers return, and are corrected and submitted as given
        val skip = row(list, QuestionSkipItem::class.java).findViewById<View>(R.id.tvSkip)
        // Skipping and then taking the skip back must restore both answers instead of clearing
        // them; the result below shows them as given.
        skip.performClick()
        skip.performClick()
        submit.performClick()
        waitUntil("the result") { items(list).any { it is A100ItemAnswer } }
        val choice = row(list, A100ItemAnswer::class.java)
        assertEquals("B", choice.findViewById<TextView>(R.id.userAnswer).text.toString())
        // B was chosen and B is correct, so the choice row keeps the primary text color.
        assertEquals("B", choice.findViewById<TextView>(R.id.correctAnswer).text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.textColorPrimary),
            choice.findViewById<TextView>(R.id.tvCorrectAnswer).currentTextColor)
        // The self-graded answer shows the mark given through btnWrong.
        assertEquals("错了一点", row(list, A300ItemAnswer::class.java).findViewById<TextView>(R.id.userAnswer).text.toString())
    }
}
