/*
 * Runs the handwritten fill-in fragment (type 200) under Robolectric with native graphics, so the
 * picture of the strokes is a real bitmap whose pixels can be read. Both tests reach the question
 * through HandwrittenFlow, which signs in, places the engine and starts the screen. They then tap
 * the blank, write on the handwriting keyboard, confirm it, and check the list item, the row and
 * the submit button. The first test runs in S1 and also rebinds the written row to an unwritten
 * blank; the second runs in S2 and walks through skip, refusal and the graded result.
 */
package cn.ixlavik.biz.question.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ixlavik.basic.widget.keyboard.Handwriting
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A200ItemAnswer
import cn.ixlavik.biz.question.adapter.A200ItemEditor
import cn.ixlavik.biz.question.adapter.A200ItemNotEditor
import cn.ixlavik.biz.question.adapter.QuestionSkipItem
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.assertShowsPicture
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.items
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.questionList
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.recycled
import cn.ixlavik.biz.question.fragment.HandwrittenFlow.row
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Type 200, the handwritten fill-in: question 1007 opens point p121 (二次根式的乘除). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class Question200FragmentTest {

    @Test
    fun aBlankOpensTheKeyboardAndShowsThePictureItHandsBack() {
        val activity = HandwrittenFlow.s1("c1", "p121")
        val list = questionList(activity, 200)
        val blank = row(list, A200ItemEditor::class.java)
        assertEquals("第 1 空", blank.findViewById<TextView>(R.id.tvChild).text.toString())

        // Tapping the answer field opens the handwriting keyboard; Handwriting.keyboard finds it
        // on the activity, and confirm hands the strokes back to the blank's item.
        blank.findViewById<View>(R.id.etChild).performClick()
        val keyboard = Handwriting.keyboard(activity)
        Handwriting.write(keyboard)
        Handwriting.confirm(activity, keyboard)

        // single() also checks that the page holds exactly one blank; its text stays empty, while
        // the strokes are saved to childInputTextFile, which assertStrokePng checks as a PNG.
        val answer = items(list).filterIsInstance<A200ItemEditor>().single()
        assertEquals("", answer.childInputText)
        Handwriting.assertStrokePng(answer.childInputTextFile)
        // The row is fetched again rather than reusing blank, so the check runs on whatever view
        // now shows the first A200ItemEditor.
        assertShowsPicture(row(list, A200ItemEditor::class.java))

        // The row recycled for a blank not written yet keeps neither the picture nor its space.
        recycled(list, A200ItemEditor("2", "第 2 空", "", null, "", true)) {
            // Both fields are read from the same holder that showed the picture above, so a value
            // left over from the written blank would fail here.
            assertEquals("", it.findViewById<TextView>(R.id.etChild).text.toString())
            assertNull(it.findViewById<ImageView>(R.id.ivChild).drawable)
        }
    }

    @Test
    fun withoutTextTheAnswerIsRefusedAndSkipGivesTheQuestionUp() {
        val activity = HandwrittenFlow.s2("p121")
        val list = questionList(activity, 200)
        // The submit button lives on the activity, not in the list, and is checked across writing,
        // skipping and taking the skip back.
        val submit = activity.findViewById<TextView>(R.id.submitBtn)
        row(list, A200ItemEditor::class.java).findViewById<View>(R.id.etChild).performClick()
        val keyboard = Handwriting.keyboard(activity)
        Handwriting.write(keyboard)
        Handwriting.confirm(activity, keyboard)
        assertShowsPicture(row(list, A200ItemEditor::class.java))

        // the stand-in's recogniser gives no text: nothing to grade, the answer cannot be submitted
        assertFalse(submit.isEnabled)
        // The skip item is a row of its own; each tap toggles it, so the first tap enables submit
        // and the tap at 162 takes the skip back.
        val skip = row(list, QuestionSkipItem::class.java).findViewById<View>(R.id.tvSkip)
        skip.performClick()
        assertTrue(submit.isEnabled)
        // While the question is skipped, tapping the blank shows the toast checked next.
        row(list, A200ItemEditor::class.java).findViewById<View>(R.id.etChild).performClick()
        assertEquals("已经选择跳过该问作答啦~", ShadowToast.getTextOfLatestToast())
        skip.performClick()
        // performClick calls the listener even on a disabled button, so the refusal toast for an
        // unfinished answer can be checked.
        submit.performClick()
        assertEquals("还没有答完题哦~", ShadowToast.getTextOfLatestToast())

        // given up: submitted, the result shows the blank as "no idea", wrong, and offers the next
        skip.performClick()
        submit.performClick()
        // Grading goes through a request, so the test polls until an A200ItemAnswer appears in the
        // list.
        waitUntil("the result") { items(list).any { it is A200ItemAnswer } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nextBtn).visibility)
        assertEquals(View.GONE, submit.visibility)
        // After submitting, the blank is shown as an A200ItemNotEditor that keeps its label.
        assertEquals("第 1 空", row(list, A200ItemNotEditor::class.java).findViewById<TextView>(R.id.tvChild).text.toString())
        val result = row(list, A200ItemAnswer::class.java)
        assertEquals("完全没有思路", result.findViewById<TextView>(R.id.tvUserAnswer).text.toString())
        // A given-up blank is graded wrong, so the correct-answer text takes the wrong-answer
        // color.
        assertEquals(ContextCompat.getColor(activity, R.color.answer_wrong_text),
            result.findViewById<TextView>(R.id.tvCorrectAnswer).currentTextColor)
    }
}
