/*
 * Contract for a module that builds Intents for two question screens, one from a TaskDTO and one
 * from a KnowledgePoint.
 */
package cn.ixlavik.lib.core.question

import android.content.Context
import android.content.Intent

import cn.ixlavik.lib.core.IBizModule
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.data.request.TaskDTO

interface IQuestionModule : IBizModule {

    fun makeQuestionS1Intent(context: Context, dto: TaskDTO):Intent

    fun makeQuestionS2Intent(context: Context, knowledgePoint: KnowledgePoint):Intent
}
