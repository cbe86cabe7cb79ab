/*
 * Returns a fresh QuestionModule on every provideModule call, and keeps no cached instance.
 */
package cn.ixlavik.biz.question

import cn.ixlavik.lib.core.IBizModuleProvider

class QuestionModuleProvider : IBizModuleProvider<QuestionModule> {

    override fun provideModule(): QuestionModule {
        return QuestionModule()
    }
}
