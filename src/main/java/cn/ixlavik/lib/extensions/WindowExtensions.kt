/*
 * Extension helpers for an Android Window that read its size and control system bar colors, light
 * bar icons, bar transparency and cutout layout, each branching on API level. The two color
 * properties read black and ignore writes below Lollipop. The light-bar and transparency helpers
 * set colors through those properties, so their calls do not need their own Lollipop checks.
 * makeDialogSystemUiFullyTransparent picks one of the two transparency helpers by API level.
 */
package cn.ixlavik.lib.extensions

import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

val Window.currentDisplaySize: Point
    get() {
        val point = Point()
        // Before the decor view is first laid out its width and height are 0, so the display's
        // real size, which includes system bar areas, is used instead.
        val widthHeight = decorView.run { Pair(width, height) }

        if (widthHeight.run { first <= 0 || second <= 0}) {
            val defaultDisplay = windowManager.defaultDisplay

            defaultDisplay.getRealSize(point)
            return point
        }

        point.set(widthHeight.first, widthHeight.second)
        return point
    }

var Window.statusBarColorCompat: Int
    get() {
        // Windows have no bar color below API 21, so the getter reports black and the setter does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return Color.BLACK
        return statusBarColor
    }
    set(@ColorInt value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        statusBarColor = value
    }

var Window.navigationBarColorCompat: Int
    get() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return Color.BLACK
        return navigationBarColor
    }
    set(@ColorInt value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        navigationBarColor = value
    }

fun Window.setLightStatusBar(light: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)
    } else if (Color.alpha(statusBarColorCompat) == 0x00) {
        statusBarColorCompat = ColorUtils.setAlphaComponent(if (light) Color.WHITE else Color.BLACK, 0x00)
    }
}

fun Window.setLightNavigationBar(light: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        decorView.setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,
                light
        )
    } else if (Color.alpha(navigationBarColorCompat) == 0x00) {
        // Only recolor a fully transparent navigation bar.
        navigationBarColorCompat = ColorUtils.setAlphaComponent(if (light) Color.WHITE else Color.BLACK, 0x00)
    }
}

/**
 * Unlike setLightNavigationBar, below O this paints an opaque white or black bar whatever the
 * current color is.
 */
fun Window.setLightTransparentNavigationBar(light: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        decorView.setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,
                light
        )
    } else {
        navigationBarColorCompat = if (light) Color.WHITE else Color.BLACK
    }
}

/**
 * Clears both translucent flags and turns on drawing of bar backgrounds, so the transparent colors
 * set next are what the system draws. The layout flags then let content run under both bars.
 * Consuming the system window insets keeps them from reaching the views inside the decor view.
 */
fun Window.makeSystemUiFullyTransparent() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        statusBarColorCompat = Color.TRANSPARENT
        navigationBarColorCompat = Color.TRANSPARENT
    }
    decorView.apply {
        addSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        addSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets.consumeSystemWindowInsets() }
    }
}

/**
 * Uses the translucent flags instead, and on Lollipop and above clears the bar background flag so
 * the system draws its own translucent bars.
 */
fun Window.makeSystemUiTranslucent() {
    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColorCompat = Color.TRANSPARENT
        navigationBarColorCompat = Color.TRANSPARENT
    }
    decorView.apply {
        addSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        addSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets.consumeSystemWindowInsets() }
    }
}

fun Window.makeDialogSystemUiFullyTransparent() {
    // Bar colors do not exist below Lollipop, so only the translucent variant can apply there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) makeSystemUiTranslucent() else makeSystemUiFullyTransparent()
}

fun Window.ignoreCutouts() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
    // Lets content extend into short-edge cutouts. This needs API 28.
    // Assigned back, so a window already shown applies the change too.
    attributes = attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES }
}
