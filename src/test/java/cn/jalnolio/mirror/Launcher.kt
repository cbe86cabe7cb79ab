package cn.jalnolio.mirror

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (see README): the app under Robolectric against the backend stand-in, started
 * from its launcher through MirrorApp as a device starts it, following each screen it opens.
 * Prints the texts a user sees and writes a screenshot to target/screenshots/start.png.
 * With -Dstart.signedIn=true a new user with a book and nothing bought is signed in first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class Launcher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("backend stand-in: ${Backend.server.url()}")
        if (System.getProperty("start.signedIn").toBoolean()) Backend.signIn()

        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            intent = shadowOf(activity).nextStartedActivity ?: break
            if (!activity.isFinishing) break
        }
        settle()

        println("screen: ${activity.javaClass.name}")
        val root = activity.window.decorView.rootView
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png")
        png.parentFile.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }

    /** Lets the screen's requests come back (they run on their own threads). */
    private fun settle() {
        repeat(100) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.let { "($it)" }.orEmpty() }
            if (text.isNotBlank()) println("  $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
