/*
 * Shows an empty screen. It only gives the base activity its layout and sets up no views or
 * toolbar.
 */
package cn.jalnolio.mirror.module.common

import android.os.Bundle
import cn.ixlavik.lib.base.RxBaseActivity
import cn.jalnolio.mirror.R

/**
 * Des:空白页面
 */
class NoResourcesActivity : RxBaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initToolBar() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_no_resources
    }
}
