/*
 * Returns a new UserModule on every provideModule call, with no caching.
 */
package cn.ixlavik.biz

import cn.ixlavik.lib.core.IBizModuleProvider

class UserModuleProvider : IBizModuleProvider<UserModule> {

    override fun provideModule(): UserModule {
        return UserModule()
    }
}
