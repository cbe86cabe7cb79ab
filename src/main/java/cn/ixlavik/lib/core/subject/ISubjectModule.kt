/*
 * Contract for a module that builds Intents from a Chapter or a KnowledgePoint and can show a
 * subject lock dialog.
 */
package cn.ixlavik.lib.core.subject

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cn.ixlavik.lib.core.IBizModule
import cn.ixlavik.lib.data.model.subject.Chapter
import cn.ixlavik.lib.data.model.subject.KnowledgePoint

interface ISubjectModule : IBizModule {

    fun makeChooseKnowledgeIntent(context: Context, chapter: Chapter):Intent

    fun makeSelectKnowledgeIntent(context: Context, knowledgePoint: KnowledgePoint):Intent

    /**
     * Unlike the Intent builders, this returns nothing and acts on the given activity.
     */
    fun showSubjectLockDialog(activity: AppCompatActivity, bundle: Bundle)
}
