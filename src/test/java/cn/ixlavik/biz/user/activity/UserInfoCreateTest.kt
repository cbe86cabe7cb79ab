/*
 * Drives the profile-creation screen under Robolectric with a user already signed in. One test
 * fills in name, parent mobile and book, submits, and then checks two things: that the main screen
 * follows, and that the same four values are kept both in the locally saved user and in the
 * server's record. The other test submits repeatedly, filling one more field each time, and checks
 * which refusal toast each attempt gives.
 */
package cn.ixlavik.biz.user.activity

import android.view.View
import cn.ixlavik.biz.user.R
import cn.ixlavik.lib.util.AuthUtil
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.testing.text
import cn.jalnolio.mirror.testing.toast
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserInfoCreateTest {

    /** Picks [book] from the sheet of the server's books. */
    private fun UserInfoCreateActivity.pickBook(book: String) {
        val field = findViewById<View>(R.id.etBooksName)
        // The field has no click listener for some time after the screen opens. Waiting until it
        // has one keeps the click from doing nothing.
        waitUntil("the books") { field.hasOnClickListeners() }
        field.performClick()
        clickInDialog(book)
    }

    @Test
    fun profileIsSavedAndTheMainScreenOpens() {
        val create = newUserSignedIn()
        create.edit(R.id.etUserRealname).setText("李雷")
        create.edit(R.id.etParentMobile).setText("13912345678")
        create.pickBook("北师大新版")
        assertEquals("北师大新版", create.text(R.id.etBooksName))
        create.click(R.id.submitBtn)

        nextOf(create, MainActivity::class.java)
        val saved = AuthUtil.getAuthUser()
        assertEquals(listOf("李雷", "102", "北师大新版", "13912345678"),
            listOf(saved.realname, saved.pandoraBookId, saved.pandoraBookName, saved.parentMobile))
        // Reads the record back from the server by the saved user's mobile, so the check covers
        // what was sent and not only what was stored locally.
        val server = serverUser(saved.mobile)
        assertEquals(listOf("李雷", "102", "北师大新版", "13912345678"),
            listOf(server.realname, server.pandoraBookId, server.pandoraBookName, server.parentMobile))
    }

    @Test
    fun missingParentMobileNameOrBookIsRefused() {
        val create = newUserSignedIn()
        create.click(R.id.submitBtn)
        assertEquals("请填写正确的家长手机号", toast())

        create.edit(R.id.etParentMobile).setText("13912345678")
        create.click(R.id.submitBtn)
        // Once the parent mobile is filled, the refusal changes, which shows that the checks run
        // one field at a time: parent mobile, then name, then book.
        assertEquals("请填写姓名", toast())

        create.edit(R.id.etUserRealname).setText("李雷")
        create.click(R.id.submitBtn)
        assertEquals("请选择教材", toast())
        // After the last refusal, no screen was started and no book id was saved, so none of the
        // incomplete submissions got through.
        assertNull(shadowOf(create).peekNextStartedActivity())
        assertNull(AuthUtil.getAuthUser().pandoraBookId)
    }
}
