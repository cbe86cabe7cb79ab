/*
 * Gathers Context helpers for app storage paths, toasts, battery state read from the sticky
 * battery broadcast, Activity lookup, and install, intent and permission checks. Version checks
 * use a platform API where one exists. On older releases they fall back to package info, direct
 * file deletion or a reflective app-ops call, and the overlay check drops to a plain permission
 * check when reflection throws.
 */
package cn.ixlavik.lib.extensions

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.io.File

val Context.dataDirCompat: File
    get() {
        // From N the data directory comes straight from the Context; earlier releases read it from
        // this package's own ApplicationInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return dataDir
        } else {
            return File(packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir)
        }
    }

/**
 * Show Toast in short duration
 * @param text show message
 */
fun Context.toastShort(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * Show Toast in short duration
 * @param stringRes show message resource id
 */
fun Context.toastShort(@StringRes stringRes: Int) {
    Toast.makeText(this, this.getString(stringRes), Toast.LENGTH_SHORT).show()
}

fun Context.getBatteryPercentage(): Float {
    var result = 0f
    // A null receiver only returns the last sticky battery broadcast, so nothing stays registered;
    // with no broadcast the result stays 0. Level 45 with scale 100 gives 0.45, and a non-positive
    // scale yields 1.0 rather than dividing by zero.
    registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { intent: Intent ->
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
        result = if (scale <= 0) 1.0f else level.toFloat() / scale
    }
    return result
}

val Context.isCharging: Boolean
    get() {
        // A missing broadcast and any exception both end in false; a full battery counts as
        // charging.
        try {
            registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { intent: Intent ->
                return when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
                    BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> true
                    else -> false
                }
            }
        } catch (e: Exception) {

        }
        return false
    }

fun Context.findActivity(): Activity? {
    // Unwraps ContextWrapper layers recursively until an Activity turns up; any other context
    // gives null.
    when (this) {
        is Activity -> return this
        is ContextWrapper -> return this.baseContext.findActivity()
        else -> return null
    }
}

fun Context.getSharedPreferencesPath(name: String): File {
    // For name settings this yields <dataDir>/shared_prefs/settings.xml.
    val directory = File(dataDirCompat, "shared_prefs")
    return File(directory, "$name.xml")
}

fun Context.deleteSharedPreferencesCompat(name: String) {
    // Before N the XML file is deleted directly and the delete result is ignored; later releases
    // delegate to ContextExtensionsApi24.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        getSharedPreferencesPath(name).delete()
        return
    }
    ContextExtensionsApi24.deleteSharedPreferencesCompat(this, name)
}

fun Context.checkIntent(intent: Intent): Boolean {
    // A resolution failure counts as no handler; the intent passes only when an activity resolves
    // and its info reports openable.
    val info: ActivityInfo? = try {
        intent.resolveActivityInfo(this.packageManager, 0)
    } catch (e: Exception) {
        null
    }
    return (info != null && info.openable)
}

fun Context.isPackageInstalled(packageName: String): Boolean {


    // Only a missing package maps to false; other exceptions propagate.
    return try {
        packageManager.getPackageInfo(packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

}

fun Context.hasSystemWindowPermission(): Boolean {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return Settings.canDrawOverlays(this);
    } else {

        // Before M the app op is queried reflectively, and any failure there falls back to
        // checking the SYSTEM_ALERT_WINDOW grant.
        try {
            return checkOp(
                this,
                // AppOpsManager.OP_SYSTEM_ALERT_WINDOW
                24
            )
        } catch (e: Exception) {
            return ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.SYSTEM_ALERT_WINDOW
            ) == PackageManager.PERMISSION_GRANTED

        }

    }


}

fun Context.hasUsageStatsPermission(): Boolean {
    //有权限了
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        return true

    // Only an explicit MODE_ALLOWED for this app's uid and package counts.
    val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    val mode = appOps.checkOpNoThrow(
        "android:get_usage_stats",
        android.os.Process.myUid(), packageName
    )
    return mode == AppOpsManager.MODE_ALLOWED
}

private fun checkOp(context: Context, op: Int): Boolean {
    val manager =
        context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // A missing method or a failed invoke throws, which hasSystemWindowPermission catches.
    val method = AppOpsManager::class.java.getDeclaredMethod(
        "checkOp",
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        String::class.java
    )
    val result = method.invoke(manager, op, Binder.getCallingUid(), context.packageName)
    return AppOpsManager.MODE_ALLOWED == result
}
