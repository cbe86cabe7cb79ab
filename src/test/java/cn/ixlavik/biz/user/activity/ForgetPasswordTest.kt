/*
 * Tests the reset-password screen that opens from the login screen's link. For a known number, it
 * requests a type-1 code, waits until the screen's countdown shows the code was sent, and submits.
 * A valid form ends in a success toast and a return to login step 1. Unequal passwords and an
 * empty code are refused locally, with no loading dialog. An unknown number gets no code, and
 * submitting shows the not-registered toast once more.
 */
package cn.ixlavik.biz.user.activity

import android.view.View
import cn.ixlavik.biz.user.R
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.loading
import cn.jalnolio.mirror.testing.next
import cn.jalnolio.mirror.testing.text
import cn.jalnolio.mirror.testing.toast
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {

    /** The reset screen from the login screen's link, with a code sent to [mobile]. */
    private fun resetScreen(mobile: String): ForgetPasswordActivity {
        val step1 = loginScreen()
        step1.click(R.id.tv_forget_password)
        val reset = next(step1, ForgetPasswordActivity::class.java).get()
        reset.edit(R.id.et_username).setText(mobile)
        // Clicking the countdown text requests the reset code for the number typed just before.
        reset.click(R.id.code_countdown_text)
        return reset
    }

    private fun ForgetPasswordActivity.fill(code: String, password: String, confirm: String) {
        edit(R.id.et_sms_code).setText(code)
        edit(R.id.et_password).setText(password)
        edit(R.id.et_confirm_password).setText(confirm)
        click(R.id.submitBtn)
    }

    @Test
    fun knownNumberResetsPasswordAndReturnsToLogin() {
        val mobile = Backend.signIn().mobile
        val reset = resetScreen(mobile)
        reset.fill(codeSent(reset, mobile), "abc123", "abc123")

        awaitToast("重置密码成功~")
        // nextOf waits for the request to finish before the login step 1 activity is started.
        nextOf(reset, LoginVerificationCodeStep1Activity::class.java)
        assertTrue(reset.isFinishing)
    }

    @Test
    fun unequalPasswordsAndEmptyCodeAreRefusedWithoutRequest() {
        val mobile = Backend.signIn().mobile
        val reset = resetScreen(mobile)
        val code = codeSent(reset, mobile)

        // The toast comes immediately and no loading dialog is shown, so the check runs before any
        // request.
        reset.fill(code, "abc123", "abc124")
        assertEquals("两次密码输入不一致", toast())
        assertFalse(loading())
        reset.fill("", "abc123", "abc123")
        assertEquals("请输入验证码", toast())
        assertFalse(loading())
        // peekNextStartedActivity leaves the queue untouched; null means neither refusal opened
        // another screen.
        assertNull(shadowOf(reset).peekNextStartedActivity())
    }

    @Test
    fun unknownNumberGetsNoCodeAndCannotSubmit() {
        val mobile = Backend.newMobile()
        val reset = resetScreen(mobile)
        awaitToast("手机号未注册")
        // The countdown stays enabled and the server holds no type-1 code for the number, so
        // nothing was sent.
        assertTrue(reset.findViewById<View>(R.id.code_countdown_text).isEnabled)
        assertNull(Backend.server.smsCode(mobile, 1))

        val toasts = ShadowToast.shownToastCount()
        reset.fill("1234", "abc123", "abc123")
        // The submit adds exactly one toast, and it repeats the not-registered message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("手机号未注册", toast())
        assertFalse(loading())
    }

    /** The type-1 code, once the screen took the stand-in's answer (its countdown runs). */
    private fun codeSent(reset: ForgetPasswordActivity, mobile: String): String {
        // Reset codes are type 1, while login uses type 2. Waiting for the countdown means the
        // screen has accepted the server's reply.
        waitUntil("the countdown") { reset.text(R.id.code_countdown_text).endsWith("s后重新发送") }
        return smsCode(mobile, 1)
    }
}
