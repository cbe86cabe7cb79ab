/*
 * Implements IUserModule by returning an explicit Intent for LoginVerificationCodeStep1Activity;
 * the caller decides when to start it.
 */
package cn.ixlavik.biz

import android.content.Context
import android.content.Intent

import cn.ixlavik.biz.user.activity.LoginVerificationCodeStep1Activity
import cn.ixlavik.lib.core.user.IUserModule

/**
 * 用户模块
 */
class UserModule : IUserModule {

    override fun makeLoginIntent(context: Context): Intent {
        return Intent(context, LoginVerificationCodeStep1Activity::class.java)
    }
}
