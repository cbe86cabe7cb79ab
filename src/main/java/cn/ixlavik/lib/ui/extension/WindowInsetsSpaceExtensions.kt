/*
 * Gives a WindowInsetsSpace a translucent scrim when a light status or navigation bar is
 * requested, and a transparent background otherwise. Each function acts only within its SDK range
 * and only when the space is bound to the matching stable inset; in every other case the call does
 * nothing.
 */
package cn.ixlavik.lib.ui.extension

import android.os.Build
import cn.ixlavik.lib.ui.R
import cn.ixlavik.lib.ui.widget.window.WindowInsetsSpace

fun WindowInsetsSpace.setLightStatusBar(light:Boolean){
    // From M onward it returns early and leaves the background untouched.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
        return
    }
    // 1: status bar inset
    if(windowInset != WindowInsetsSpace.stableTop){
        return
    }
    if(light){
        setBackgroundResource(R.color.bg_translucent_decor_scrim)
    }else{
        setBackgroundColor(0)
    }
}

fun WindowInsetsSpace.setLightNavigationBar(light:Boolean){
    // Acts only on SDK levels above KitKat and below O.
    if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        return
    }
    // 2: navigation bar inset
    if(windowInset != WindowInsetsSpace.stableBottom){
        return
    }
    if(light){
        setBackgroundResource(R.color.bg_translucent_decor_scrim)
    }else{
        setBackgroundColor(0)
    }
}
