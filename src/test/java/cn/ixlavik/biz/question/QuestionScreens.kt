package cn.ixlavik.biz.question

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.biz.question.adapter.A100ItemEditor
import cn.ixlavik.biz.question.adapter.QuestionContentItem
import cn.ixlavik.biz.question.adapter.QuestionMaskItem
import cn.ixlavik.biz.question.adapter.QuestionSkipItem
import cn.ixlavik.lib.base.FragmentHostActivity
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.question.IQuestionModule
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.data.request.TaskDTO
import cn.ixlavik.lib.extensions.url
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.loading
import cn.jalnolio.mirror.testing.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Shared by the question screens' tests: driving S1/S2 and the question fragments as a user does.

private val questionModule get() = ModuleManager.getInstance().getModule(IQuestionModule::class.java)

/** S1 over [points] of chapter [chapterId], opened with the intent the choose screen builds. */
fun startS1(chapterId: String, vararg points: String): Activity {
    val dto = TaskDTO()
    dto.oneLevelChapterId = chapterId
    dto.chapterList = points.toList()
    return launch(questionModule.makeQuestionS1Intent(RuntimeEnvironment.getApplication(), dto))
}

/** S2 on point [id], opened with the intent the app builds. */
fun startS2(id: String): Activity {
    val point = KnowledgePoint(id, "1", id, null, 1, 0, 2, emptyList())
    return launch(questionModule.makeQuestionS2Intent(RuntimeEnvironment.getApplication(), point))
}

/** Starts the activity [intent] names, as the system would. */
@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

val Activity.list: RecyclerView
    get() = (this as FragmentHostActivity).currentFragment!!.requireView().findViewById(R.id.recyclerView)

val Activity.items: List<Any>
    @Suppress("UNCHECKED_CAST")
    get() = (list.adapter as MultiTypeAdapter).items as List<Any>

/** Waits until question [id] shows (its content image). */
fun Activity.waitForQuestion(id: String) = waitUntil("question $id") {
    val f = (this as FragmentHostActivity).currentFragment
    f?.view != null && items.firstOrNull() == QuestionContentItem("q/$id.png") && !loading()
}

/** The row of the [nth] item of type [T], scrolled into view. */
inline fun <reified T> Activity.row(nth: Int = 0): View {
    val pos = items.withIndex().filter { it.value is T }.getOrNull(nth)?.index ?: error("no ${T::class.simpleName} #$nth in $items")
    return list.rowAt(pos)
}

/** The row at [pos], scrolled into view and laid out. */
fun RecyclerView.rowAt(pos: Int): View {
    scrollToPosition(pos)
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    return findViewHolderForAdapterPosition(pos)!!.itemView
}

/** Texts the user sees under [view], in order. */
fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
    if (!view.isShown) return out
    if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    return out
}

/** Texts of every row of the question list. */
fun Activity.rowTexts(): List<String> = items.indices.flatMap { texts(list.rowAt(it)) }

/** A tap: a disabled view ignores it, as on a device. */
fun View.tap() {
    if (isEnabled) performClick()
    idle()
}

fun Activity.click(id: Int) = findViewById<View>(id).tap()

fun View.click(id: Int) = findViewById<View>(id).tap()

/** The material dialog showing now. */
fun materialDialog(): MaterialDialog = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().last { it.isShowing }

/** Waits for the material dialog titled [title]. */
fun waitForDialog(title: String): MaterialDialog {
    waitUntil(title) { ShadowDialog.getShownDialogs().any { it is MaterialDialog && it.isShowing && title in it.texts() } }
    return materialDialog()
}

fun MaterialDialog.texts(): List<String> = texts(window!!.decorView)

fun MaterialDialog.press(which: WhichButton) {
    getActionButton(which).performClick()
    idle()
}

/** Picks option [letter] of a single-choice question. */
fun Activity.choose(letter: String) {
    val nth = items.filterIsInstance<A100ItemEditor>().indexOfFirst { it.optionName == letter }
    row<A100ItemEditor>(nth).tap()
}

/** Clicks the [nth] skip item ("完全没有思路"). */
fun Activity.skip(nth: Int = 0) = row<QuestionSkipItem>(nth).click(R.id.tvSkip)

/** Lets the 15 s mask run out (on Robolectric's clock) and opens the question for answering. */
fun Activity.openMask() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
    row<QuestionMaskItem>().tap()
}

/** Submits and waits for the graded result. */
fun Activity.submit() {
    click(R.id.submitBtn)
    waitUntil("submitted") { !loading() }
}

/** The web page [from] opened last. */
fun reportUrl(from: Activity): String {
    val intent: Intent = shadowOf(from).nextStartedActivity ?: error("no page opened")
    assertEquals("cn.ixlavik.lib.base.WebviewActivity", intent.component!!.className)
    return intent.extras!!.url!!
}
