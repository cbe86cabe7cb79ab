/*
 * Implements IQuestionModule by passing each request to the matching activity's intent factory: a
 * TaskDTO goes to S1QuestionActivity and a KnowledgePoint goes to S2QuestionActivity. Both methods
 * only build the Intent, and callers decide when to start it.
 */
package cn.ixlavik.biz.question

import android.content.Context
import android.content.Intent

import cn.ixlavik.biz.question.s1.S1QuestionActivity
import cn.ixlavik.biz.question.s2.S2QuestionActivity
import cn.ixlavik.lib.core.question.IQuestionModule
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.data.request.TaskDTO

/**
 * 题目模块
 */
class QuestionModule : IQuestionModule {

    override fun makeQuestionS1Intent(context: Context, dto: TaskDTO): Intent {
        return S1QuestionActivity.intent(context, dto)
    }

    override fun makeQuestionS2Intent(context: Context, knowledgePoint: KnowledgePoint): Intent {
        return S2QuestionActivity.intent(context, knowledgePoint)
    }
}
