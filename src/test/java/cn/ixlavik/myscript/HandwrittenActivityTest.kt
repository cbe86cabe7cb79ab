/*
 * Robolectric tests of HandwrittenActivity's handwriting keyboard, which opens when the demoBtn
 * field is clicked and is driven through the Handwriting test helpers: write or stroke, then
 * confirm. Each test builds the activity from the intent the app module makes, fetches the
 * keyboard dialog, and reads the results from two places: the text in the field and the latest
 * toast, which holds the path of the PNG the keyboard saved. The engine has to be in place before
 * the activity starts, so it is placed before every test.
 */
package cn.ixlavik.myscript

import android.widget.EditText
import cn.ixlavik.basic.widget.keyboard.Handwriting
import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.app.IAppModule
import cn.jalnolio.mirror.testing.placeEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandwrittenActivityTest {

    @Before
    fun engine() = placeEngine()

    /**
     * Builds the activity from the intent that IAppModule makes, so it starts with what that
     * intent carries; setup() takes it through create, start and resume.
     */
    private fun open(): ActivityController<HandwrittenActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = ModuleManager.getInstance().getModule(IAppModule::class.java).makeHandwrittenIntent(app)
        return Robolectric.buildActivity(HandwrittenActivity::class.java, intent).setup()
    }

    /**
     * Clicking this field opens the keyboard; the recognised text is written back into it.
     */
    private fun field(activity: HandwrittenActivity) = activity.findViewById<EditText>(R.id.demoBtn)

    @Test
    fun theKeyboardHandsBackThePngOfTheStrokesAndNoneWhenNothingIsDrawn() {
        val activity = open().get()
        field(activity).performClick()
        val keyboard = Handwriting.keyboard(activity)
        Handwriting.write(keyboard)
        Handwriting.confirm(activity, keyboard)

        // the stand-in recognises nothing: the text handed back is empty, the PNG holds the stroke
        assertEquals("", field(activity).text.toString())
        // The latest toast is read as a file path, so this only works while confirming toasts the
        // path of the saved image.
        val png = File(ShadowToast.getTextOfLatestToast())
        assertEquals(File(activity.cacheDir, "_latex.png"), png)
        Handwriting.assertStrokePng(png)

        // the next keyboard starts empty; confirmed so, it leaves no picture where the last one was
        field(activity).performClick()
        val empty = Handwriting.keyboard(activity)
        assertEquals(0, Handwriting.strokesShown(empty))
        Handwriting.confirm(activity, empty)
        assertFalse(File(ShadowToast.getTextOfLatestToast()).exists())
    }

    @Test
    fun aKeyboardRecreatedWithItsActivityKeepsItsStrokes() {
        val controller = open()
        field(controller.get()).performClick()
        val keyboard = Handwriting.keyboard(controller.get())
        // Adds exactly one stroke, which is what the assertion after the recreate counts.
        Handwriting.stroke(keyboard, 100f, 60f, 200f, 64f)

        // Destroys and rebuilds the activity; the keyboard dialog is rebuilt with it as a new
        // instance.
        controller.recreate()
        val again = Handwriting.keyboard(controller.get())
        assertNotSame(keyboard, again)
        assertEquals(1, Handwriting.strokesShown(again))

        // the callbacks went with the first dialog: confirm only closes this one
        Handwriting.confirm(controller.get(), again)
        // Nothing has toasted in this test yet, so a null toast shows that confirming the rebuilt
        // keyboard saved nothing.
        assertNull(ShadowToast.getTextOfLatestToast())
        field(controller.get()).performClick()
        // Reopening after that confirm gives an empty keyboard, so confirm did clear the strokes.
        assertEquals(0, Handwriting.strokesShown(Handwriting.keyboard(controller.get())))
    }
}
