/*
 * Each provideModule call returns a new SubjectModule instance.
 */
package cn.ixlavik.biz.subject

import cn.ixlavik.lib.core.IBizModuleProvider

/**
 *  模块类统一注册接口
 */
class SubjectModuleProvider : IBizModuleProvider<SubjectModule> {
    override fun provideModule(): SubjectModule {
        return SubjectModule()
    }
}
