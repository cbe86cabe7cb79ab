/*
 * Extension helpers for Activity, Context and Fragment that read an activity's manifest label and
 * icon, switch lock-screen visibility and screen wake-up across API levels, and launch intents
 * without throwing. The label and icon both go through activityInfo, which asks PackageManager for
 * the calling class's component on every read. The lock-screen setters hand off to
 * ActivityExtensionsAPI27 on API 27 and later and use window flags below it. Each start helper
 * first passes the intent to checkIntent, then catches any exception from the launch, and reports
 * the outcome as a Boolean.
 */
package cn.ixlavik.lib.extensions

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * ActivityInfo
 */
inline val Activity.activityInfo: ActivityInfo
    get() = packageManager.getActivityInfo(ComponentName(this, javaClass), 0)

/**
 * Activity名称
 */
inline val Activity.activityLabel: CharSequence?
    get() = activityInfo.run {
        // The label is looked up in this order: the activity's own label resource, then the
        // application's label resource, then loadLabel. For example, labelRes 0 with a non-zero
        // application labelRes returns the application's label text.
        if (labelRes != 0) getText(labelRes) else if (this@activityLabel.applicationInfo.labelRes != 0) getText(
            this@activityLabel.applicationInfo.labelRes
        ) else loadLabel(
            packageManager
        )
    }

/**
 * Activity图标
 */
inline val Activity.activityIcon: Drawable?
    get() = activityInfo.run {
        // The icon uses the same order as the label: the activity's icon resource, then the
        // application's icon, then loadIcon from the PackageManager.
        if (icon != 0) ContextCompat.getDrawable(this@activityIcon, icon)
        else if (this@activityIcon.applicationInfo.icon != 0) ContextCompat.getDrawable(
            this@activityIcon,
            this@activityIcon.applicationInfo.icon
        )
        else loadIcon(packageManager)
    }

/**
 * 当前显示尺寸
 */
val Activity.currentDisplaySize: Point
    get() = window.currentDisplaySize

/**
 * 设置锁屏可见
 */
@Suppress("DEPRECATION")
fun Activity.setShowWhenLockedCompat(showWhenLocked: Boolean) {
    // On API 27 and later the Activity method is used instead of the deprecated window flag; on
    // older versions the flag is added or cleared directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        ActivityExtensionsAPI27.setShowWhenLocked(this, showWhenLocked)
    } else {
        if (showWhenLocked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
    }
}

/**
 * 设置点亮屏幕
 */
fun Activity.setTurnScreenOnCompat(turnScreenOn: Boolean) {
    // The version split here works the same way as in setShowWhenLockedCompat, using
    // FLAG_TURN_SCREEN_ON below API 27.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        ActivityExtensionsAPI27.setTurnScreenOn(this, turnScreenOn)
    } else {
        if (turnScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
    }
}

/**
 * 安全启动一个Activity
 */
fun Context.startActivitySafe(intent: Intent): Boolean = packageManager
    .takeIf { checkIntent(intent) }
    ?.let {
        // The result is false in two cases: when checkIntent rejects the intent (takeIf yields
        // null and the elvis returns false), or when startActivity throws. The packageManager
        // receiver serves only as a non-null value for takeIf.
        try {
            startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    } ?: false

/**
 * 安全启动一个Activity
 */
fun Fragment.startActivitySafe(intent: Intent): Boolean = context!!
    .takeIf { it.checkIntent(intent) }
    ?.let {
        // The fragment must be attached: context!! is evaluated outside the try, so a null context
        // throws instead of returning false.
        try {
            startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    } ?: false

/**
 * 安全启动一个Activity
 */
fun Activity.startActivityForResultSafe(intent: Intent, requestCode: Int): Boolean = packageManager
    .takeIf { checkIntent(intent) }
    ?.let {
        // requestCode is passed through unchanged, so the result comes back to this activity's
        // onActivityResult under that code.
        try {
            startActivityForResult(intent, requestCode)
            true
        } catch (_: Exception) {
            false
        }
    } ?: false

/**
 * 安全启动一个Activity
 */
fun Fragment.startActivityForResultSafe(intent: Intent, requestCode: Int): Boolean = context!!
    .takeIf { it.checkIntent(intent) }
    ?.let {
        // The launch goes through the Fragment, so the result is delivered to this fragment rather
        // than to its host activity.
        try {
            startActivityForResult(intent, requestCode)
            true
        } catch (_: Exception) {
            false
        }
    } ?: false

/**
 * Activity是否可以通过应用跳转打开
 */
inline val ActivityInfo.openable get() = exported || packageName == "cn.ixlavik.lib.core"
