package cn.ixlavik.biz.subject

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.biz.question.model.NextQuestionVO
import cn.ixlavik.lib.data.request.AnswerDTO
import cn.ixlavik.lib.data.request.AnswerItem
import cn.ixlavik.lib.data.request.TaskDTO
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.QuestionService
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.testing.waitUntil
import org.robolectric.Robolectric

/** Helpers shared by the subject screens' tests. */

/** Every view under this one (itself included) that is shown and of type [T]. */
inline fun <reified T : View> View.shown(): List<T> = allShown().filterIsInstance<T>()

fun View.allShown(): List<View> =
    if (!isShown) emptyList()
    else listOf(this) + (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allShown() } else emptyList())

/** The shown text view under this view whose text is [text]. */
fun View.text(text: String): TextView =
    shown<TextView>().firstOrNull { it.text.toString() == text } ?: error("no \"$text\" in ${shown<TextView>().map { it.text }}")

/** The texts of the shown text views under this view. */
fun View.texts(): List<String> = shown<TextView>().map { it.text.toString() }

/** The subject dialog home shows (it is added under the tag "hand.written"), if any. */
fun Activity.subjectDialog() =
    (this as AppCompatActivity).supportFragmentManager.findFragmentByTag("hand.written") as SubjectUnlockDialog?

/** Home for the user signed in, once its chapter cards show. */
fun home(): Activity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitUntil("home's chapter cards") { main.window.decorView.texts().any { it.startsWith("知识点：") } }
    return main
}

/** The list item (a RecyclerView's child) that shows [text]. */
fun View.row(text: String): View {
    var v: View = text(text)
    while (v.parent !is RecyclerView) v = v.parent as View
    return v
}

/**
 * Gives the signed-in user answer records through the app's request layer: an S1 task over
 * [points] of [chapter], its questions answered in turn, right or wrong as [right] says.
 */
fun answer(chapter: String, points: List<String>, vararg right: Boolean) {
    val api = RetrofitHelper.createApi(QuestionService::class.java)
    val task = TaskDTO().apply { oneLevelChapterId = chapter; chapterList = points }
    val taskId = api.startS1Task(task).blockingFirst().data.toString()
    for (ok in right) {
        val vo = ApiHelper.data(api.startAnswer(AnswerDTO().apply { this.taskId = taskId }).blockingFirst(), NextQuestionVO::class.java)
        val dto = AnswerDTO().apply {
            userAnswerRecordId = vo.userAnswerRecordId
            addAnswerItem(AnswerItem(vo.questionId).apply { userAnswer = "x"; result = if (ok) 1 else 0 })
        }
        api.submitAnswer(dto).blockingFirst()
    }
}
