/*
 * Wraps the Lollipop-only clipToOutline accessors so callers reach them only behind an SDK check,
 * as clipToOutlineCompat does.
 */
package cn.ixlavik.lib.ui.extension

import android.annotation.TargetApi
import android.os.Build
import android.view.View

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
object ViewExtensionsL{
    inline fun getClipToOutline(view:View):Boolean = view.clipToOutline

    inline fun setClipToOutline(view:View,clipToOutline:Boolean){ view.clipToOutline = clipToOutline }
}
