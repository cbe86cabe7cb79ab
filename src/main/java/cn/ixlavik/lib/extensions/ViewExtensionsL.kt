/*
 * Wraps View's outline clipping in a Lollipop-targeted object, which callers reach only after
 * their own version check.
 */
package cn.ixlavik.lib.extensions

import android.annotation.TargetApi
import android.os.Build
import android.view.View

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
object ViewExtensionsL {
    fun getClipToOutline(view: View): Boolean {
        return view.clipToOutline
    }


    fun setClipToOutline(view: View, clipToOutline: Boolean) {
        view.clipToOutline = clipToOutline
    }

}
