package cn.jalnolio.mirror.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import cn.ixlavik.biz.user.activity.UserInfoActivity
import cn.ixlavik.lib.base.RxBaseActivity
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.user.IUserModule
import cn.ixlavik.lib.util.AuthUtil
import cn.jalnolio.mirror.R
import cn.jalnolio.mirror.module.home.HomePageFragment

/**
 * Des:首页（启动页）
 * A logged-out user is sent to the login screen; a logged-in one sees the home screen inside a
 * drawer, whose menu opens the user info screen.
 */
class MainActivity : RxBaseActivity() {

    private val drawerLayout by lazy { findViewById<DrawerLayout>(R.id.drawerLayout) }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (AuthUtil.getAuthUser() == null) {
            val userModule = ModuleManager.getInstance().getModule(IUserModule::class.java)
            startActivity(userModule.makeLoginIntent(this))
            finish()
            return
        }

        findViewById<View>(R.id.userInfoEntry).setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, UserInfoActivity::class.java))
        }

        // On recreation the fragment manager restores the home screen itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, HomePageFragment.newInstance())
                .commit()
        }
    }

    override fun initToolBar() {

    }

    /**
     * Opens the side menu, or closes it when it is open. HomePageFragment's left button calls it.
     */
    fun toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }
}
