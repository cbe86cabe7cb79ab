/*
 * Implements ISubjectModule by handing each call to this package. The lock dialog goes to
 * SubjectUnlockDialog.showMe, and the two intent builders return the companion intents of
 * KnowledgeChooseActivity and KnowledgeSelectActivity, which carry the given Chapter or
 * KnowledgePoint.
 */
package cn.ixlavik.biz.subject

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cn.ixlavik.lib.core.subject.ISubjectModule
import cn.ixlavik.lib.data.model.subject.Chapter
import cn.ixlavik.lib.data.model.subject.KnowledgePoint

class SubjectModule : ISubjectModule {
    override fun showSubjectLockDialog(activity: AppCompatActivity, bundle: Bundle) {
        SubjectUnlockDialog.showMe(activity, bundle)
    }

    override fun makeChooseKnowledgeIntent(context: Context, chapter: Chapter): Intent {
        return KnowledgeChooseActivity.intent(context, chapter)
    }

    override fun makeSelectKnowledgeIntent(context: Context, knowledgePoint: KnowledgePoint): Intent {
        return KnowledgeSelectActivity.intent(context, knowledgePoint)
    }
}
