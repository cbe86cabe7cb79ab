/*
 * Base RxLifecycle activity that applies the same transparent, light system bar styling as
 * BaseActivity. It then sets the subclass layout, binds ButterKnife views, and calls initViews and
 * initToolBar in that order. The ButterKnife binding is released in onDestroy.
 */
package cn.ixlavik.lib.base

import android.os.Bundle
import butterknife.ButterKnife
import butterknife.Unbinder
import cn.ixlavik.lib.extensions.makeSystemUiFullyTransparent
import cn.ixlavik.lib.extensions.setLightStatusBar
import cn.ixlavik.lib.extensions.setLightTransparentNavigationBar
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

abstract class RxBaseActivity : RxAppCompatActivity() {
    private var bind: Unbinder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            makeSystemUiFullyTransparent()
            setLightStatusBar(true)
            setLightTransparentNavigationBar(true)
        }
        setContentView(getLayoutId())
        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout. Running it first lets initViews use the bound fields.
        bind = ButterKnife.bind(this) //绑定
        initViews(savedInstanceState)
        initToolBar()
    }

    abstract fun initViews(savedInstanceState: Bundle?)
    abstract fun getLayoutId(): Int
    abstract fun initToolBar()
    open fun loadData() {}
    override fun onDestroy() {
        super.onDestroy()
        // bind is assigned in onCreate, so it is non-null here once onCreate has finished.
        bind!!.unbind()
    }

    fun initRecyclerView() {}

    fun initRefreshLayout() {}

    fun finishTask() {}

    fun showProgressBar() {}
    fun hideProgressBar() {}
}
