/*
 * Tests the two-step code login. Step 1 refuses an empty number, a malformed number and a missing
 * network. Step 2 sends a type-2 code and logs in once the full code is entered. A new number
 * lands on profile creation, and a user with a book lands on the main screen. A wrong code is
 * refused with a toast and without saving any user, after which the right code still works. A
 * second code requested too soon is reported with a toast.
 */
package cn.ixlavik.biz.user.activity

import android.content.Context
import android.net.ConnectivityManager
import cn.ixlavik.biz.user.R
import cn.ixlavik.lib.util.AuthUtil
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.loading
import cn.jalnolio.mirror.testing.text
import cn.jalnolio.mirror.testing.toast
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun newUserLandsOnProfileCreation() {
        val mobile = Backend.newMobile()
        val step2 = codeStep(mobile)
        assertEquals("验证码已发送至$mobile", step2.text(R.id.has_sent_text))

        // Typed digit by digit: the login starts with the fourth.
        val code = smsCode(mobile, 2)
        // dropLast(1) leaves all but the last digit, and loading stays false after idle, so a
        // partial code starts no request.
        for (digit in code.dropLast(1)) step2.edit(R.id.et_code).append(digit.toString())
        idle()
        assertFalse(loading())
        step2.edit(R.id.et_code).append(code.takeLast(1))

        nextOf(step2, UserInfoCreateActivity::class.java)
        // A successful login saves the user, with the typed number, as the auth user.
        assertEquals(mobile, AuthUtil.getAuthUser().mobile)
    }

    @Test
    fun userWithBookLandsOnMainScreen() {
        val mobile = Backend.signIn(bookId = "102").mobile
        // signIn has just sent a code to this number, and a second code within a minute would be
        // refused; minutePassed clears that first code.
        minutePassed(mobile)
        val step2 = codeStep(mobile)
        step2.edit(R.id.et_code).setText(smsCode(mobile, 2))

        nextOf(step2, MainActivity::class.java)
        assertEquals("102", AuthUtil.getAuthUser().pandoraBookId)
    }

    @Test
    fun wrongCodeIsRefusedAndTheRightOneStillSignsIn() {
        val mobile = Backend.newMobile()
        val step2 = codeStep(mobile)
        val code = smsCode(mobile, 2)
        // Chooses a wrong code that is sure to differ from the real one.
        step2.edit(R.id.et_code).setText(if (code == "0000") "1111" else "0000")
        awaitToast("验证码错误")
        // A refused code starts no screen and saves no user.
        assertNull(shadowOf(step2).peekNextStartedActivity())
        assertNull(AuthUtil.getAuthUser())

        // The same step-2 screen still accepts the correct code after a refusal.
        step2.edit(R.id.et_code).setText(code)
        nextOf(step2, UserInfoCreateActivity::class.java)
    }

    @Test
    fun aCodeRefusedForSendingTooSoonIsReported() {
        val mobile = Backend.signIn().mobile // a code went to it a moment ago
        // minutePassed is not called here, so the server refuses the new code.
        codeStep(mobile)
        waitUntil("the refusal") { toast()?.startsWith("验证码已发送，请") == true }
    }

    @Test
    fun stepOneRefusesMissingOrMalformedNumbersAndNoNetwork() {
        val step1 = loginScreen()
        step1.click(R.id.nextBtn)
        assertEquals("手机号不能为空", toast())
        // A ten-digit number is refused as malformed.
        step1.edit(R.id.et_username).setText("1380013800")
        step1.click(R.id.nextBtn)
        assertEquals("请输入正确的手机号", toast())

        step1.edit(R.id.et_username).setText(Backend.newMobile())
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a valid number entered, the only cause left for refusal is the missing active
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        step1.click(R.id.nextBtn)
        assertEquals("当前网络不可用,请检查网络设置", toast())
        assertNull(shadowOf(step1).peekNextStartedActivity())
    }
}
