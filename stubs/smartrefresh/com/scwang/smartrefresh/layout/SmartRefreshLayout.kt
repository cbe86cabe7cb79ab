// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves here: only the members the app calls, handing the work to androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as OnRefreshListenerOfLayout

/**
 * A pull-to-refresh layout wrapping one child. It is a SwipeRefreshLayout whose listener receives
 * the layout itself.
 */
open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs), RefreshLayout {

    fun setOnRefreshListener(listener: OnRefreshListenerOfLayout): RefreshLayout {
        super.setOnRefreshListener { listener.onRefresh(this) }
        return this
    }

    // Hidden from Kotlin callers, so a lambda `{ it.finishRefresh(…) }` picks the overload above.
    @Deprecated("use setOnRefreshListener(listener.OnRefreshListener)", level = DeprecationLevel.HIDDEN)
    override fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        super.setOnRefreshListener(listener)
    }

    override fun finishRefresh(delayed: Int): RefreshLayout {
        postDelayed({ isRefreshing = false }, delayed.toLong())
        return this
    }
}
