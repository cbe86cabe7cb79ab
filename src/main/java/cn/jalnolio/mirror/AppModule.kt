/*
 * Implements IAppModule with a fixed AppV built from three strings, and with intents that open
 * HandwrittenActivity and MainActivity.
 */
package cn.jalnolio.mirror

import android.content.Context
import android.content.Intent

import cn.ixlavik.lib.core.app.IAppModule
import cn.ixlavik.lib.data.model.AppV
import cn.ixlavik.myscript.HandwrittenActivity
import cn.jalnolio.mirror.module.common.MainActivity

class AppModule : IAppModule {

    override fun makeGetAppV(): AppV {
        // The middle value is an integer literal turned into its decimal string.
        return AppV(
                "1.0.1", 1907231607.toString(), "marketali")
    }

    override fun makeHandwrittenIntent(context: Context): Intent {
        return Intent(context, HandwrittenActivity::class.java)
    }

    override fun makeMainIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }

}
