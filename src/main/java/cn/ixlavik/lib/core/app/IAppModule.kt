/*
 * Contract for a business module that builds launch Intents from a Context and supplies an AppV
 * value.
 */
package cn.ixlavik.lib.core.app

import android.content.Context
import android.content.Intent

import cn.ixlavik.lib.core.IBizModule
import cn.ixlavik.lib.data.model.AppV

interface IAppModule : IBizModule {

    fun makeMainIntent(context: Context):Intent

    fun makeHandwrittenIntent(context: Context):Intent

    fun makeGetAppV(): AppV
}
