package cn.ixlavik.lib.extensions

import android.content.Context
import androidx.annotation.RequiresApi

/**
 * Calls only made from API 24 on.
 */
object ContextExtensionsApi24 {
    @RequiresApi(24)
    fun deleteSharedPreferencesCompat(context: Context, name: String) {
        context.deleteSharedPreferences(name)
    }
}
