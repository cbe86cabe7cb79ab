/*
 * Tests binding a user to a class from the user info screen. The class row opens the bind screen.
 * A known command, submitted with the keyboard's done action, binds the user and closes the
 * screen, and the info screen shows the class after it comes back to the front. A blank command is
 * refused without a request, and an unknown one keeps the bind screen open.
 */
package cn.ixlavik.biz.user.activity

import android.view.inputmethod.EditorInfo
import cn.ixlavik.biz.user.R
import cn.jalnolio.mirror.testing.loading
import cn.jalnolio.mirror.testing.next
import cn.jalnolio.mirror.testing.text
import cn.jalnolio.mirror.testing.toast
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserClassBindTest {

    /** The class row of a user with no class opens the bind screen once the class request came back. */
    private fun bindScreen(info: UserInfoActivity): UserClassBindActivity {
        // Clicks are repeated because the row opens the bind screen only after the class request
        // has returned. Earlier clicks start nothing.
        waitUntil("the bind screen") {
            info.click(R.id.item3)
            shadowOf(info).peekNextStartedActivity() != null
        }
        return next(info, UserClassBindActivity::class.java).get()
    }

    @Test
    fun knownCommandBindsTheUser() {
        val controller = userInfo()
        val bind = bindScreen(controller.get())
        // The info screen is paused and stopped while the bind screen covers it, then restarted so
        // that it reloads the class.
        controller.pause().stop()
        bind.edit(R.id.etClassCode).setText("BJ8001")
        // The keyboard's done action submits the form the same way as the button.
        bind.edit(R.id.etClassCode).onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitToast("班级绑定成功")
        assertTrue(bind.isFinishing)

        controller.restart().resume()
        waitUntil("the class") { controller.get().text(R.id.tv_class_code) == "八年级(1)班" }
    }

    @Test
    fun blankOrUnknownCommandIsRefused() {
        val bind = bindScreen(userInfo().get())
        bind.click(R.id.btnSubmit)
        assertEquals("请填写班级码", toast())
        // A blank code is refused before any request, so no loading dialog appears.
        assertFalse(loading())

        bind.edit(R.id.etClassCode).setText("BJ0000")
        bind.click(R.id.btnSubmit)
        awaitToast("班级码不存在，请核对后再试")
        // The unknown code gets a server refusal toast, and the bind screen stays open.
        assertFalse(bind.isFinishing)
    }
}
