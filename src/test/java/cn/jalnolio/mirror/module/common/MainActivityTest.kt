package cn.jalnolio.mirror.module.common

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import cn.ixlavik.biz.user.activity.LoginVerificationCodeStep1Activity
import cn.ixlavik.biz.user.activity.UserInfoActivity
import cn.jalnolio.mirror.R
import cn.jalnolio.mirror.module.home.launchHome
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.launchApp
import cn.jalnolio.mirror.testing.next
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** App start from the launcher, the drawer, and leaving the app for the background. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun loggedOutStartLandsOnTheLoginScreen() {
        Backend.server
        val main = launchApp().get()
        assertTrue(main.isFinishing)
        next(main, LoginVerificationCodeStep1Activity::class.java)
    }

    @Test
    fun loggedInStartShowsHomeWhoseDrawerOpensTheUserInfoScreen() {
        Backend.signIn(resourceId = "sync_eight_down")
        val main = launchHome().get()
        assertEquals("八年级下册-综合复习", main.findViewById<TextView>(R.id.tvTitle).text.toString())

        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        main.findViewById<View>(R.id.leftAction).performClick()
        // Robolectric draws no frames: the drawer's slide is stepped as drawing would step it.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            drawer.computeScroll()
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        main.findViewById<View>(R.id.userInfoEntry).performClick()
        assertEquals(UserInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun leavingTheAppReportsExitAppButAScreenOnTopDoesNot() {
        val user = Backend.signIn(resourceId = "sync_eight_down")
        val exits = { Backend.server.behaviours().filter { it.contains("user ${user.userId} exit_app") } }
        val home = launchHome()

        // Another screen of the app on top: the process stays in front, nothing is reported.
        home.pause().stop()
        home.restart().resume()

        // The user leaves: the process is no longer in front when the screen stops.
        val app = RuntimeEnvironment.getApplication()
        val process = ActivityManager.RunningAppProcessInfo()
        process.pid = Process.myPid()
        process.processName = app.packageName
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(process))
        // The last screen: destroyed right after it stops.
        home.pause().stop().destroy()
        waitUntil("exit_app at the stand-in") { exits().isNotEmpty() }
        assertEquals(1, exits().size)
    }
}
