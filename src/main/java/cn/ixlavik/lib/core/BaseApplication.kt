/*
 * Base Application that stores itself in the static appContext during onCreate, so appContext
 * cannot be read before then.
 */
package cn.ixlavik.lib.core

import android.app.Application
import android.content.Context

import com.myscript.iink.Engine

/**
 * Base application that keeps the application context.
 */
abstract class BaseApplication : Application() {

    abstract val engine: Engine

    companion object {

        lateinit var appContext: Context
    }
    
    
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
