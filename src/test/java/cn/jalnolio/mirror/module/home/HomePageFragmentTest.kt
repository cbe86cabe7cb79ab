/*
 * Robolectric tests of the home screen, run against the Backend server with a user that
 * Backend.signIn has signed in and saved. Calls must come in a fixed order: signIn first, because
 * practise and the app's requests both run as the saved user; then practise; then launchHome.
 * Requests run on their own threads, so every check that depends on a response waits through
 * waitUntil or idle. Practising points gives their rows a progress value. The tests then check the
 * title, the chapter cards, the knowledge tabs and point rows, and the activities that clicks
 * start, read from nextStartedActivity. That call removes the intent it returns, so each click is
 * checked against its own intent.
 */
package cn.jalnolio.mirror.module.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.ixlavik.biz.question.model.NextQuestionVO
import cn.ixlavik.biz.question.s1.S1QuestionActivity
import cn.ixlavik.biz.question.s2.S2QuestionActivity
import cn.ixlavik.biz.subject.KnowledgeChooseActivity
import cn.ixlavik.biz.subject.KnowledgeSelectActivity
import cn.ixlavik.biz.subject.subjectDialog
import cn.ixlavik.lib.data.model.subject.Chapter
import cn.ixlavik.lib.data.model.subject.Knowledge
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.data.request.AnswerDTO
import cn.ixlavik.lib.data.request.AnswerItem
import cn.ixlavik.lib.data.request.TaskDTO
import cn.ixlavik.lib.enums.SelfResultEnum
import cn.ixlavik.lib.extensions.knowledgePoint
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.QuestionService
import cn.ixlavik.lib.util.AuthUtil
import cn.jalnolio.mirror.R
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.module.home.adapter.KnowledgeFragmentAdapter
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.launchApp
import cn.jalnolio.mirror.testing.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Launches the app and waits until home shows the signed-in user's resource. */
internal fun launchHome(): ActivityController<MainActivity> {
    val home = launchApp()
    // Elvis binds tighter than the comparison here, so while no adapter is set the count is read
    // as 0 and the wait goes on.
    waitUntil("home") { home.get().findViewById<ViewPager>(R.id.viewPager).adapter?.count ?: 0 > 0 }
    return home
}

/** The signed-in user practises one point through the app's request layer (an S2 task): one answer per result. */
internal fun practise(pointId: String, vararg right: Boolean) {
    val api = RetrofitHelper.createApi(QuestionService::class.java)
    val task = TaskDTO()
    task.chapterId = pointId
    // The task is an S2 task on the point itself, because chapterId is set to the point id. Its id
    // comes back as the response data, turned into a string.
    val taskId = api.startS2Task(task).blockingFirst().data.toString()
    // One round per flag: ask for the next question to get its answer record id, then submit one
    // item. For example, practise("p111", true, true, true) submits RESULT_5 three times. With no
    // flags, the task is started but nothing is answered.
    for (result in right) {
        val next = AnswerDTO()
        next.taskId = taskId
        val vo = ApiHelper.data(api.startAnswer(next).blockingFirst(), NextQuestionVO::class.java)
        val answer = AnswerDTO()
        answer.taskId = taskId
        answer.userAnswerRecordId = vo.userAnswerRecordId
        answer.addAnswerItem(AnswerItem("1", if (result) SelfResultEnum.RESULT_5 else SelfResultEnum.RESULT_6))
        // Any response code other than "00000" fails the test with IllegalStateException.
        check(api.submitAnswer(answer).blockingFirst().code == "00000")
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class HomePageFragmentTest {

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.tabs() = findViewById<TabLayout>(R.id.tabs)
    /**
     * Every index from 0 to below tabCount has a tab, so the non-null assertion holds.
     */
    private fun MainActivity.tabTitles() = (0 until tabs().tabCount).map { tabs().getTabAt(it)!!.text.toString() }

    /** The chapter cards the pager shows, by chapter name. */
    private fun MainActivity.card(name: String): View {
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // Only the pages the pager currently holds as children are searched. single fails when no
        // page, or more than one page, shows that name.
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.chapterName).text == name }
    }

    /** The point rows of the knowledge tab on screen. */
    private fun MainActivity.pointRows(): List<View> {
        val pagers = findViewById<ViewPager>(R.id.contentPagers)
        // Takes the fragment of the selected section tab from the content pager's adapter.
        val page = (pagers.adapter as KnowledgeFragmentAdapter).getItem(pagers.currentItem)
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Waits until every adapter item is laid out as a child. The rows then cover the whole
        // list, as long as all of them fit on the w400dp-h800dp screen.
        waitUntil("point rows") { recycler.childCount == recycler.adapter!!.itemCount }
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun homeShowsTheResourceItsChaptersAndTheAnsweredPoints() {
        Backend.signIn(resourceId = "sync_eight_down")
        // Three right answers on p111 and one on p112. The rows below expect 100% and 50% for
        // these two points.
        practise("p111", true, true, true)
        practise("p112", true)
        val main = launchHome().get()

        assertEquals("八年级下册-综合复习", main.text(R.id.tvTitle))
        assertEquals("知识点：8个", main.card("二次根式").text(R.id.chapterPointCount))
        assertEquals("知识点：8个", main.card("勾股定理").text(R.id.chapterPointCount))
        assertEquals(listOf("1.1 二次根式及其性质", "1.2 二次根式的运算"), main.tabTitles())

        val rows = main.pointRows()
        assertEquals(listOf("1.1.1 二次根式的概念 100%", "1.1.2 二次根式的性质 50%"), rows.map {
            "${it.text(R.id.knowledgePointSerialNo)} ${it.text(R.id.knowledgePointName)} ${it.text(R.id.controlProgressPercent)}"
        })

        // A point at 100% only toasts; no activity is started.
        rows[0].findViewById<View>(R.id.leftLayout).performClick()
        idle()
        assertEquals("已经掌握啦~ 不用再测啦~", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(main).nextStartedActivity)

        // The point's progress area opens an S2 question screen for that point.
        rows[1].findViewById<View>(R.id.controlProgressLayout).performClick()
        val s2 = shadowOf(main).nextStartedActivity
        assertEquals(S2QuestionActivity::class.java.name, s2.component?.className)
        assertEquals("p112", s2.getParcelableExtra<KnowledgePoint>(S2QuestionActivity.EXTRA_TYPE)!!.id)

        // The strength control opens point selection, with the point in the extras.
        rows[1].findViewById<View>(R.id.knowledge_strength).performClick()
        val select = shadowOf(main).nextStartedActivity
        assertEquals(KnowledgeSelectActivity::class.java.name, select.component?.className)
        assertEquals("p112", select.extras!!.knowledgePoint!!.id)

        // Points not answered yet are not listed.
        main.tabs().getTabAt(1)!!.select()
        idle()
        assertEquals(0, main.pointRows().size)

        // Given a section's data again, the pages are that data's, not added to the last.
        val sections = listOf(Knowledge("k1", 1, "1.1", "二次根式及其性质", emptyList(), emptyList()))
        val pages = KnowledgeFragmentAdapter(main.supportFragmentManager)
        pages.setData(sections)
        pages.setData(sections)
        assertEquals(1, pages.count)
    }

    @Test
    fun chosenChapterAndTabAreRememberedAcrossARestart() {
        Backend.signIn(resourceId = "sync_eight_down")
        val first = launchHome()
        val main = first.get()
        // Home reloads on every resume; a chapter change still refreshes its tabs once.
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        // Keeps the adapter that is loaded now; the reload after resume is detected by a change of
        // identity (!==).
        val loaded = pager.adapter
        first.pause().resume()
        waitUntil("home reloaded") { pager.adapter !== loaded }
        var refreshed = 0
        // Counts adapter changes on the section pager. Moving to chapter 1 must refresh it exactly
        // once, even though resumes also reload home.
        main.findViewById<ViewPager>(R.id.contentPagers).addOnAdapterChangeListener { _, _, _ -> refreshed++ }
        pager.currentItem = 1
        idle()
        assertEquals(1, refreshed)
        main.tabs().getTabAt(1)!!.select()
        idle()
        first.pause().stop().destroy()

        // A new launch after destroy must restore both choices: chapter 1 and its second tab.
        val again = launchHome().get()
        assertEquals(1, again.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(listOf("2.1 勾股定理", "2.2 勾股定理的逆定理"), again.tabTitles())
        assertEquals(1, again.tabs().selectedTabPosition)
    }

    @Test
    fun chapterCardChoosesPointsOrContinuesItsPausedTask() {
        Backend.signIn(resourceId = "sync_eight_down")
        val api = RetrofitHelper.createApi(QuestionService::class.java)
        val s1 = TaskDTO()
        // A paused S1 task in chapter c2 is what makes that chapter's card offer to continue it.
        s1.oneLevelChapterId = "c2"
        s1.chapterList = listOf("p211")
        s1.taskId = api.startS1Task(s1).blockingFirst().data.toString()
        api.pauseTask(s1).blockingFirst()
        val main = launchHome().get()

        // The first chapter has no paused task, so its secondary action is hidden and the primary
        // action opens KnowledgeChooseActivity with chapter c1.
        assertEquals(View.GONE, main.card("二次根式").findViewById<View>(R.id.secondaryAction).visibility)
        main.card("二次根式").findViewById<View>(R.id.primaryAction).performClick()
        val choose = shadowOf(main).nextStartedActivity
        assertEquals(KnowledgeChooseActivity::class.java.name, choose.component?.className)
        assertEquals("c1", choose.getParcelableExtra<Chapter>("jzx.key.chapter")!!.id)

        val resume = main.card("勾股定理").findViewById<View>(R.id.secondaryAction)
        assertEquals(View.VISIBLE, resume.visibility)
        resume.performClick()
        val task = shadowOf(main).nextStartedActivity
        assertEquals(S1QuestionActivity::class.java.name, task.component?.className)
        // The resumed task is handed over whole. Its id and chapter must match the task that was
        // paused.
        val dto = task.getParcelableExtra<TaskDTO>(S1QuestionActivity.EXTRA_TASK_DTO)!!
        assertEquals(s1.taskId, dto.taskId)
        assertEquals("c2", dto.oneLevelChapterId)
    }

    /** Launches home and waits for the subject dialog that opens by itself; its four rows. */
    private fun subjectDialogRows(): Pair<MainActivity, List<View>> {
        // Unlike launchHome, this does not wait for chapters. The subject dialog opens by itself
        // and holds the screen, so the test waits for it instead.
        val main = launchApp().get()
        waitUntil("subject dialog") { main.subjectDialog()?.dialog?.isShowing == true }
        val recycler = main.subjectDialog()!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The helper returns exactly the first four children, once four are laid out.
        waitUntil("subject rows") { recycler.childCount == 4 }
        return main to (0 until 4).map { recycler.getChildAt(it) }
    }

    @Test
    fun paidResourcePickedInTheDialogBecomesTheUsersAndLoadsHome() {
        // signIn with its defaults sets a book but no resource. Paying afterwards makes only the
        // first row unlocked.
        val user = Backend.signIn()
        Backend.server.markPaid(user.mobile, "sync_eight_down")
        val (main, rows) = subjectDialogRows()
        assertEquals(listOf("已解锁", "未解锁", "未解锁", "未解锁"), rows.map { it.text(R.id.lockStatus) })

        // Clicking a locked row only toasts.
        rows[3].performClick()
        idle()
        assertEquals("中考冲刺复习还未解锁哦~ 请先解锁~", ShadowToast.getTextOfLatestToast())

        rows[0].performClick()
        // Picking the paid row loads home with two chapters, closes the dialog and saves the
        // resource id on the signed-in user.
        waitUntil("home") { main.findViewById<ViewPager>(R.id.viewPager).adapter?.count == 2 }
        assertEquals("八年级下册-综合复习", main.text(R.id.tvTitle))
        assertEquals(null, main.subjectDialog())
        assertEquals("sync_eight_down", AuthUtil.getAuthUser().pandoraResourceId)
    }
}
