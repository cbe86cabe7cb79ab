/*
 * Contract for a module that builds the login Intent from a Context.
 */
package cn.ixlavik.lib.core.user

import android.content.Context
import android.content.Intent

import cn.ixlavik.lib.core.IBizModule

interface IUserModule : IBizModule {

    fun makeLoginIntent(context: Context):Intent
}
