/*
 * Checks two screens of the shared library under Robolectric, each opened from a bare host
 * activity. The web page test reads from the WebView's shadow the URL it loaded, whether
 * JavaScript is on, and the bridge object registered under the page's name for it; calling
 * goToMain on that object must start the main screen. The confirm dialog test finds the dialog
 * through its fragment tag every time. It shows the dialog again and again, clicks each button,
 * recreates the host and finally shows the dialog from a fragment. All callbacks record into one
 * list, so each assertion covers every callback run so far.
 */
package cn.ixlavik.lib.base

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cn.ixlavik.lib.core.R
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.module.common.NoResourcesActivity
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page screen and the confirm dialog of the shared library. */
@RunWith(RobolectricTestRunner::class)
class LibScreensTest {

    @Test
    fun webPageLoadsItsUrlAndItsBridgeOpensTheMainScreen() {
        val host = Robolectric.buildActivity(NoResourcesActivity::class.java).setup().get()
        // The fragment part holds a percent-encoded segment. The assertion below expects the URL
        // to be loaded exactly as given, with no decoding.
        val url = "https://web.example/#/android/taskResult/s2/%E5%B0%8F%E6%98%8E/5001/tok"
        WebviewActivity.show(host, url)
        val page = next(host, WebviewActivity::class.java).get()

        val webView = page.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // The page calls AppInterface.goToMain(): the object the screen registered under that name.
        val bridge = shadowOf(webView).getJavascriptInterface("AppInterface") as WebviewActivity.JSInterface
        bridge.goToMain()
        val main = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // Tests the flag with a mask, since other flags may be set on the same intent.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun confirmDialogShowsItsTextsRunsTheChosenCallbackAndSurvivesRecreation() {
        val host = Robolectric.buildActivity(NoResourcesActivity::class.java).setup()
        val chosen = mutableListOf<String>()
        fun show() = AlertConfirmDialog.showMe(host.get(), { chosen += "positive" }, { chosen += "negative" },
            "该知识点下剩余2次提示？", "使用提示", "再想想")
        // The dialog is looked up by tag on each call instead of being kept in a variable. After
        // recreation the fragment and its dialog are new objects. Null means no dialog is showing.
        fun dialog(): Dialog? = (host.get().supportFragmentManager.findFragmentByTag("AlertConfirmDialog") as DialogFragment?)?.dialog
        fun click(id: Int) {
            dialog()!!.findViewById<TextView>(id).performClick()
            // Runs the main looper so that a dismissal started by the click finishes before the
            // next assertion.
            idle()
        }

        show()
        // The dialog fragment is shown through a transaction. Idling lets it be added before the
        // lookup.
        idle()
        val shown = dialog()!!
        assertTrue(shown.isShowing)
        assertEquals("该知识点下剩余2次提示？", shown.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("使用提示", shown.findViewById<TextView>(R.id.positiveBtn).text.toString())
        assertEquals("再想想", shown.findViewById<TextView>(R.id.negativeBtn).text.toString())
        click(R.id.positiveBtn)
        assertEquals(listOf("positive"), chosen)
        // After the positive button, the dialog fragment is gone, so the button both runs its
        // callback and dismisses.
        assertNull(dialog())

        show()
        idle()
        click(R.id.negativeBtn)
        assertEquals(listOf("positive", "negative"), chosen)

        // The close button leaves without either callback.
        show()
        idle()
        dialog()!!.findViewById<View>(R.id.closeBtn).performClick()
        idle()
        assertEquals(listOf("positive", "negative"), chosen)
        assertNull(dialog())

        // The screen is recreated (rotation) while the dialog shows: it comes back with its texts.
        show()
        idle()
        // Destroys and rebuilds the activity while the dialog shows. The lookup below must find
        // the restored fragment with its texts.
        host.recreate()
        idle()
        assertEquals("该知识点下剩余2次提示？", dialog()!!.findViewById<TextView>(R.id.title).text.toString())
        click(R.id.positiveBtn)
        assertNull(dialog())

        // Shown from a fragment, without texts: its buttons still answer.
        val owner = Fragment()
        host.get().supportFragmentManager.beginTransaction().add(owner, "owner").commitNow()
        // Only a positive callback is passed, with null for the negative and no texts. The lookup
        // then goes through the fragment's child manager, not the activity's.
        AlertConfirmDialog.showMe(owner, { chosen += "from a fragment" }, null)
        idle()
        (owner.childFragmentManager.findFragmentByTag("AlertConfirmDialog") as DialogFragment).dialog!!
            .findViewById<TextView>(R.id.positiveBtn).performClick()
        assertEquals("from a fragment", chosen.last())
    }
}
