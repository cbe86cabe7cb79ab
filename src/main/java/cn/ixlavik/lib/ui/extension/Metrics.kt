/*
 * Converts dp and sp values to pixels through DisplayMetrics; the Context and Resources overloads
 * only delegate to it. Also reads screen pixel sizes, and offers static wrappers for Java callers.
 */
package cn.ixlavik.lib.ui.extension

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/*
 * 获取屏幕像素的方法，DisplayMetrics
 */

fun DisplayMetrics.dp2px(value: Float): Float {
    // Scales by the display density, e.g. 12 dp at density 2.0 gives 24f.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this)
}

fun DisplayMetrics.sp2px(value: Float): Float {
    // Scales by the font-scaled density, so the result also follows the user's text size setting.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, this)
}

fun Context.dp2px(value: Float): Float {
    return this.resources.dp2px(value)
}

fun Context.sp2px(value: Float): Float {
    return this.resources.sp2px(value)
}

fun Resources.dp2px(value: Float): Float {
    return displayMetrics.dp2px(value)
}

fun Resources.sp2px(value: Float): Float {
    return displayMetrics.sp2px(value)
}

fun Resources.widthPx(): Int = this.displayMetrics.widthPixels
fun Resources.heithPx(): Int = this.displayMetrics.heightPixels

fun Context.dp2pxi(value: Float):Int{
    // toInt truncates toward zero, e.g. 10.8 px becomes 10.
    return this.resources.dp2px(value).toInt()
}

/**
 * The conversions above as static calls, e.g. `Metrics.dp2pxi(context, 12f)`.
 */
object Metrics {
    /**
     * JvmStatic lets Java call Metrics.dp2pxi without going through INSTANCE.
     */
    @JvmStatic
    fun dp2pxi(context: Context, value: Float): Int = context.dp2pxi(value)

    @JvmStatic
    fun dp2px(res: Resources, value: Float): Float = res.dp2px(value)
}
