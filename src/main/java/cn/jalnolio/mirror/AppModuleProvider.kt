/*
 * Hands out a new AppModule on every provideModule call.
 */
package cn.jalnolio.mirror

import cn.ixlavik.lib.core.IBizModuleProvider

class AppModuleProvider : IBizModuleProvider<AppModule> {

    override fun provideModule(): AppModule {
        return AppModule()
    }

}
