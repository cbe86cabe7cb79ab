package cn.ixlavik.lib.base

import android.os.Bundle

/**
 * An activity with one layout: [getLayoutId] is set as content view, then [initViews] runs.
 */
abstract class AppActivity : BaseActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews(savedInstanceState)
    }
}
