package cn.ixlavik.basic.widget.keyboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.ixlavik.basic.R
import cn.jalnolio.mirror.testing.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.io.File
import javax.imageio.ImageIO

/** Shared by the tests that open the handwriting keyboard: the dialog showMe put up, and a hand on it. */
object Handwriting {

    /** The keyboard shown in [activity], once its part is open (newPart runs from a post). */
    fun keyboard(activity: FragmentActivity): HandWrittenKeyboardDialog {
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("hand.written") as HandWrittenKeyboardDialog?
        assertNotNull("the keyboard is not showing", dialog)
        assertTrue(dialog!!.dialog!!.isShowing)
        return dialog
    }

    private fun button(dialog: HandWrittenKeyboardDialog, id: Int): View = dialog.requireView().findViewById(id)

    fun click(dialog: HandWrittenKeyboardDialog, id: Int) {
        button(dialog, id).performClick()
        idle()
    }

    /** One stroke through [points] (x0, y0, x1, y1, ...) on the editor, as a finger writes it. */
    fun stroke(dialog: HandWrittenKeyboardDialog, vararg points: Float) {
        val editor = dialog.requireView().findViewById<View>(R.id.editorView)
        val time = SystemClock.uptimeMillis()
        for (i in points.indices step 2) {
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 2 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val event = MotionEvent.obtain(time, time + i * 10L, action, points[i], points[i + 1], 0)
            editor.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** Dark pixels the view draws in the column x (the strokes run across it, at different heights). */
    fun inkAt(view: View, x: Int): List<Int> {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return (0 until view.height).filter { y -> bitmap.getPixel(x, y).let { it ushr 24 > 0x80 && it and 0xff < 0x80 } }
    }

    /** The strokes the editor shows across x = 150. */
    fun strokesShown(dialog: HandWrittenKeyboardDialog): Int {
        val model = dialog.requireView().findViewById<View>(R.id.layer_model)
        val ink = inkAt(model, 150)
        // each stroke is one run of dark rows
        return ink.filterIndexed { i, y -> i == 0 || ink[i - 1] != y - 1 }.size
    }

    private fun assertButtons(dialog: HandWrittenKeyboardDialog, undo: Boolean, redo: Boolean) {
        assertEquals("undo", undo, button(dialog, R.id.button_undo).isEnabled)
        assertEquals("redo", redo, button(dialog, R.id.button_redo).isEnabled)
        assertTrue("clear", button(dialog, R.id.button_clear).isEnabled)
    }

    /**
     * Writes two strokes and takes the keyboard through undo, redo and clear, checking what the
     * editor shows and which buttons are enabled; leaves one stroke written, across x = 150.
     */
    fun write(dialog: HandWrittenKeyboardDialog) {
        assertEquals(0, strokesShown(dialog))
        assertButtons(dialog, undo = false, redo = false)
        stroke(dialog, 100f, 60f, 150f, 62f, 200f, 64f)
        assertEquals(1, strokesShown(dialog))
        assertTrue("the preview shows the ink", inkAt(dialog.requireView().findViewById(R.id.previewView), 150).isNotEmpty())
        stroke(dialog, 100f, 150f, 200f, 150f)
        assertEquals(2, strokesShown(dialog))
        assertButtons(dialog, undo = true, redo = false)

        click(dialog, R.id.button_undo)
        assertEquals(1, strokesShown(dialog))
        assertButtons(dialog, undo = true, redo = true)
        click(dialog, R.id.button_redo)
        assertEquals(2, strokesShown(dialog))
        assertButtons(dialog, undo = true, redo = false)
        click(dialog, R.id.button_clear)
        assertEquals(0, strokesShown(dialog))
        assertButtons(dialog, undo = true, redo = false)
        click(dialog, R.id.button_undo)
        assertEquals(2, strokesShown(dialog))
        click(dialog, R.id.button_undo)
        assertEquals(1, strokesShown(dialog))
    }

    /** Confirms, and checks that the keyboard closed. */
    fun confirm(activity: FragmentActivity, dialog: HandWrittenKeyboardDialog) {
        val shown = dialog.dialog!!
        click(dialog, R.id.button_confirm)
        assertFalse(shown.isShowing)
        assertNull(activity.supportFragmentManager.findFragmentByTag("hand.written"))
    }

    /** The PNG of the one stroke [write] leaves: ink on white, a line about 100 px wide. */
    fun assertStrokePng(png: File?) {
        assertTrue("no PNG handed back", png != null && png.isFile)
        val image = ImageIO.read(png)
        assertTrue("${image.width} px wide", image.width in 100..120)
        assertTrue("${image.height} px high", image.height < 30)
        assertEquals(0xffffffff.toInt(), image.getRGB(0, image.height - 1))
        assertTrue(image.getRGB(image.width / 2, image.height / 2) and 0xff < 0x80)
    }
}
