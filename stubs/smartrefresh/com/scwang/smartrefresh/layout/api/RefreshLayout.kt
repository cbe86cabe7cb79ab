// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout: only the
// member the app calls.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout {
    /** Ends the refresh after [delayed] milliseconds. */
    fun finishRefresh(delayed: Int): RefreshLayout
}
