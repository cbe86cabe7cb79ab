/*
 * Singleton holder whose creator always receives the application context, not the Context passed
 * in.
 */
package cn.ixlavik.lib.common.lang

import android.app.Application
import android.content.Context

open class ApplicationContextSingletonHolder<out T>(creator: (Application) -> T) :
    SingletonHolder<T, Context>({
        creator(it.applicationContext as Application)
    })
