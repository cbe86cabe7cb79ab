/*
 * Wraps the API 27 Activity methods for lock-screen visibility and screen wake-up; each keeps its
 * own SDK check, so calls on older versions do nothing.
 */
package cn.ixlavik.lib.extensions

import android.app.Activity
import android.os.Build

object ActivityExtensionsAPI27 {
    fun setShowWhenLocked(activity: Activity, showWhenLocked: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(showWhenLocked)
        }
    }

    fun setTurnScreenOn(activity: Activity, turnScreenOn: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setTurnScreenOn(turnScreenOn)
        }
    }
}
