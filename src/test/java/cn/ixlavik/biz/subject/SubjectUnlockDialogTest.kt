/*
 * Tests the dialog that switches a user's learning resource from home. Home lists four resources
 * with lock states, refuses a locked resource with a toast while the dialog stays open, and on an
 * unlocked resource reloads home, closes the dialog, and stores the new resource id both in the
 * saved user and on the server. A user with no resource gets the dialog opened by home on its own,
 * with the trial title and every resource locked. Subscribers from earlier tests are released
 * before each test.
 */
package cn.ixlavik.biz.subject

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.lib.data.request.UserDTO
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.ApiService
import cn.ixlavik.lib.util.AuthUtil
import cn.jalnolio.mirror.R
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.releaseSubscribers
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** On a phone's screen (Robolectric's default is too short to show the four rows at once). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SubjectUnlockDialogTest {

    /** Home screens that earlier tests left started would also hear the dialog's choice. */
    @Before
    fun releaseEarlierScreens() = releaseSubscribers()

    /** Each subject's name with its lock state, as the dialog lists them. */
    private fun SubjectUnlockDialog.rows(): List<String> {
        // Only children that are laid out are read, hence the phone-size configuration. Sorting by
        // adapter position puts them in list order, and each row becomes its name, a space and its
        // lock status.
        val list = requireView().findViewById<RecyclerView>(R.id.recycler)
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
                .map { it.findViewById<TextView>(R.id.subjectName).text.toString() + " " + it.findViewById<TextView>(R.id.lockStatus).text }
    }

    @Test
    fun anUnlockedSubjectSwitchesTheUsersResource() {
        val user = Backend.signIn(resourceId = "sync_eight_down")
        // Marking sync_nine_full_year as paid unlocks the "九年级上、下册 - 课堂同步" row, besides the
        // resource the user signed in with.
        Backend.server.markPaid(user.mobile, "sync_nine_full_year")
        val main = home()
        assertEquals("八年级下册-综合复习", main.window.decorView.findViewById<TextView>(R.id.tvTitle).text.toString())

        // idle lets the fragment transaction commit, so that subjectDialog can find the dialog by
        // its tag.
        main.findViewById<View>(R.id.rightAction).performClick()
        idle()
        val dialog = main.subjectDialog()!!
        assertEquals("切换学习资源", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals(listOf("八年级下册-综合复习 已解锁", "九年级上、下册 - 暑期预科 未解锁",
                "九年级上、下册 - 课堂同步 已解锁", "中考冲刺复习 未解锁"), dialog.rows())

        // A locked row only shows a toast; the dialog stays added.
        dialog.requireView().row("九年级上、下册 - 暑期预科").performClick()
        idle()
        assertEquals("九年级上、下册 - 暑期预科还未解锁哦~ 请先解锁~", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        dialog.requireView().row("九年级上、下册 - 课堂同步").performClick()
        // Home is ready once a chapter of the new resource appears. At that point the dialog is
        // gone and the title has changed.
        waitUntil("home with the new resource") { main.window.decorView.texts().contains("一元二次方程") }
        assertEquals(null, main.subjectDialog())
        assertEquals("九年级上、下册 - 课堂同步", main.window.decorView.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("sync_nine_full_year", AuthUtil.getAuthUser()!!.pandoraResourceId)
        // The test sends modifyUser with only userId set and reads the server's stored
        // pandoraResourceId from the reply.
        val onServer = RetrofitHelper.createApi(ApiService::class.java).modifyUser(UserDTO().apply { userId = user.userId }).blockingFirst()
        assertEquals("sync_nine_full_year", ApiHelper.data(onServer).getString("pandoraResourceId"))
    }

    /** hasBuy 0 and no resource yet: home opens the dialog by itself, and locked resources stay locked. */
    @Test
    fun aUserWithNoResourceIsOfferedTheTrialAndEverySubjectIsLocked() {
        // Signing in without a resource id leaves the user with no resource, which is the case
        // where home opens the dialog itself.
        Backend.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls until the dialog is added and its view exists, because home opens it without any
        // click.
        waitUntil("the dialog opening by itself") { main.subjectDialog()?.view != null }
        val dialog = main.subjectDialog()!!
        idle()
        assertEquals("新用户注册 可免费体验3天", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        // With no resource, home's title shows a prompt instead of a resource name.
        assertEquals("点击右侧按钮切换->", main.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("八年级下册-综合复习 未解锁", "九年级上、下册 - 暑期预科 未解锁",
                "九年级上、下册 - 课堂同步 未解锁", "中考冲刺复习 未解锁"), dialog.rows())
        dialog.requireView().row("八年级下册-综合复习").performClick()
        idle()
        assertEquals("八年级下册-综合复习还未解锁哦~ 请先解锁~", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
        // The locked row was refused, so the saved user still has no resource id.
        assertEquals(null, AuthUtil.getAuthUser()!!.pandoraResourceId)
    }
}
