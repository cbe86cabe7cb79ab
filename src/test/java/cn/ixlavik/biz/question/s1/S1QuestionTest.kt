/*
 * Drives the S1 task screen end to end: choosing points from the home card, running questions one
 * after another with tips, stopping and continuing a task, finishing with its report, and the
 * refusals for a locked resource, an expired login and an answer already submitted elsewhere.
 * signIn has to run first in any test that uses user, since reportOf reads its token. The private
 * helpers confirm the tip dialog, step to the next question and build the report address, all on
 * top of the shared question helpers.
 */
package cn.ixlavik.biz.question.s1

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.adapter.A100ItemAnswer
import cn.ixlavik.biz.question.adapter.A201ItemEditor
import cn.ixlavik.biz.question.adapter.QuestionPromptItem
import cn.ixlavik.biz.question.choose
import cn.ixlavik.biz.question.click
import cn.ixlavik.biz.question.items
import cn.ixlavik.biz.question.materialDialog
import cn.ixlavik.biz.question.openMask
import cn.ixlavik.biz.question.press
import cn.ixlavik.biz.question.reportUrl
import cn.ixlavik.biz.question.row
import cn.ixlavik.biz.question.skip
import cn.ixlavik.biz.question.startS1
import cn.ixlavik.biz.question.submit
import cn.ixlavik.biz.question.texts
import cn.ixlavik.biz.question.waitForDialog
import cn.ixlavik.biz.question.waitForQuestion
import cn.ixlavik.biz.subject.KnowledgeChooseActivity
import cn.ixlavik.lib.data.model.AuthUser
import cn.ixlavik.lib.data.request.AnswerDTO
import cn.ixlavik.lib.data.request.AnswerItem
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.QuestionService
import cn.ixlavik.lib.request.auxiliary.ApiConstants
import cn.ixlavik.lib.util.AuthUtil
import cn.ixlavik.lib.util.LazyUtil
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.loading
import cn.jalnolio.mirror.testing.next
import cn.jalnolio.mirror.testing.placeEngine
import cn.jalnolio.mirror.testing.releaseSubscribers
import cn.jalnolio.mirror.testing.text
import cn.jalnolio.mirror.testing.toast
import cn.jalnolio.mirror.testing.waitUntil
import com.afollestad.materialdialogs.WhichButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class S1QuestionTest {

    @After
    fun release() = releaseSubscribers()

    /**
     * Set by signIn and read by reportOf and by the expired-login test; lateinit throws if it is
     * read before signIn.
     */
    private lateinit var user: AuthUser

    private fun signIn() {
        user = Backend.signIn(resourceId = "sync_eight_down")
        placeEngine() // tasks meet handwriting questions (200), given up through their skip item
    }

    /** Home, waiting for the card of [chapter]. */
    private fun homeCard(chapter: String): Pair<MainActivity, View> {
        // setup() drives the activity through create, start and resume, so the pager can fill.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var card: View
        // Polls only the children currently attached to the pager until one holds the chapter
        // text, and keeps that view as the card.
        waitUntil("card $chapter") {
            val pager = home.findViewById<ViewPager>(cn.jalnolio.mirror.R.id.viewPager)
            (0 until pager.childCount).map { pager.getChildAt(it) }
                .firstOrNull { chapter in texts(it) }?.also { card = it } != null
        }
        return home to card
    }

    /** Confirms the tip dialog. */
    private fun S1QuestionActivity.tip() {
        // The hint view opens a confirm dialog found by its fragment tag; its title must state the
        // remaining count read from tipsRemain before the dialog is confirmed.
        click(R.id.hintView)
        val dialog = supportFragmentManager.findFragmentByTag("AlertConfirmDialog")!!.requireView()
        assertEquals("该知识点下剩余${text(R.id.tipsRemain)}次提示？", dialog.findViewById<TextView>(cn.ixlavik.lib.core.R.id.title).text)
        dialog.click(cn.ixlavik.lib.core.R.id.positiveBtn)
        // The tip comes from a request, so the helper waits until the loading indicator is gone.
        waitUntil("tip") { !loading() }
    }

    private fun S1QuestionActivity.nextQuestion(id: String) {
        // After a graded answer the submit button reads as the next-question button; clicking it
        // loads question id.
        assertEquals("下一题", text(R.id.submitBtn))
        click(R.id.submitBtn)
        waitForQuestion(id)
    }

    private fun reportOf(taskId: String) =
        ApiConstants.WEB_VIEW_REPORT_URL + "/s1//" + taskId + "/" + LazyUtil.encode(user.token)

    @Test
    fun chosenPointsRunQuestionAfterQuestionAndAStoppedTaskIsOfferedToContinue() {
        signIn()
        val (home, card) = homeCard("二次根式")
        card.click(cn.jalnolio.mirror.R.id.primaryAction)
        val choose = next(home, KnowledgeChooseActivity::class.java).get()
        idle()
        val points = choose.findViewById<RecyclerView>(cn.ixlavik.biz.subject.R.id.recycler)
        // Position 0 is section 1.1; selecting it picks both of its points.
        points.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 1.1 with its two points
        choose.click(cn.ixlavik.biz.subject.R.id.bottomAction)

        val s1 = next(choose, S1QuestionActivity::class.java).get()
        s1.waitForQuestion("1001")
        assertEquals("1/2", s1.text(R.id.statView))
        val navigator = s1.findViewById<View>(R.id.questionNavigator)
        // The navigator lists the remaining tips first, then the question numbers.
        assertEquals(listOf("剩余2次提示", "1", "2", "3"), texts(navigator))
        assertFalse("nothing to submit yet", s1.findViewById<View>(R.id.submitBtn).isEnabled)

        s1.tip()
        assertEquals("1", s1.text(R.id.tipsRemain))
        // The tip is added as the last item of the question list.
        assertTrue(s1.items.last() is QuestionPromptItem)

        s1.choose("B")
        s1.submit()
        assertEquals("下一题", s1.text(R.id.submitBtn))
        val result = texts(s1.row<A100ItemAnswer>())
        assertTrue(result.toString(), result.containsAll(listOf("B", "A")))

        s1.nextQuestion("1002")
        assertEquals("剩余1次提示", texts(navigator).first())

        // The navigation button asks before stopping the unfinished task; confirming opens the
        // task's report and finishes the screen.
        s1.click(R.id.navigationView)
        assertTrue(materialDialog().texts().contains("还未完成所选章节的全部学习确定要中止吗？"))
        materialDialog().press(WhichButton.POSITIVE)
        val taskId = s1.taskDTO!!.taskId
        assertEquals(reportOf(taskId), reportUrl(s1))
        assertTrue(s1.isFinishing)

        val (home2, again) = homeCard("二次根式")
        // Back home, the card now shows the secondary action that continues the stopped task.
        assertEquals(View.VISIBLE, again.findViewById<View>(cn.jalnolio.mirror.R.id.secondaryAction).visibility)
        again.click(cn.jalnolio.mirror.R.id.secondaryAction)
        val continued = next(home2, S1QuestionActivity::class.java).get()
        assertEquals(taskId, continued.taskDTO!!.taskId)
        // The continued task opens the same task id at the question left unanswered, not at the
        // first.
        continued.waitForQuestion("1002") // the question left unanswered
    }

    @Test
    fun tipsRunOutAndTheLastAnswerEndsTheTaskWithItsReport() {
        signIn()
        val s1 = startS1("c1", "p111") as S1QuestionActivity
        s1.waitForQuestion("1001")
        // Only one point is chosen, so statView reads 1/1 and still reads 1/1 at the end after
        // three questions.
        assertEquals("1/1", s1.text(R.id.statView))
        s1.tip()
        s1.choose("A")
        s1.submit()
        s1.nextQuestion("1002")
        s1.tip()
        assertEquals("0", s1.text(R.id.tipsRemain))
        // The second question is given up with skip and still submitted.
        s1.skip()
        s1.submit()
        s1.nextQuestion("1003")

        s1.click(R.id.hintView)
        // With no tips left, the hint view only shows a toast.
        assertEquals("没有提示次数喽~", toast())
        s1.openMask()
        s1.row<A201ItemEditor>(0).click(R.id.btnRight)
        s1.row<A201ItemEditor>(1).click(R.id.btnWrong)
        s1.submit()
        // Once the last question is graded, the submit button ends the task and brings up the
        // finish dialog.
        s1.click(R.id.submitBtn)

        waitForDialog("真棒！全部做完了")
        assertEquals("1/1", s1.text(R.id.statView))
        materialDialog().press(WhichButton.POSITIVE)
        assertEquals(reportOf(s1.taskDTO!!.taskId), reportUrl(s1))
        assertTrue(s1.isFinishing)
    }

    @Test
    fun aLockedResourceIsRefusedAndLeadsHome() {
        Backend.signIn() // a book, no resource paid for
        val s1 = startS1("c1", "p111")
        // Confirming the locked-resource dialog starts MainActivity and finishes the screen.
        waitForDialog("该资源还未解锁哦~").press(WhichButton.POSITIVE) // 返回首页
        assertEquals(MainActivity::class.java.name, shadowOf(s1).nextStartedActivity.component!!.className)
        assertTrue(s1.isFinishing)
    }

    /** A tip request that fails (the login ran out meanwhile) can be made again. */
    @Test
    fun aFailedTipRequestCanBeMadeAgain() {
        signIn()
        val s1 = startS1("c1", "p111") as S1QuestionActivity
        s1.waitForQuestion("1001")
        val token = user.token
        // Saving the user with a changed token makes the next tip request fail; the same object is
        // saved again below with the original token.
        AuthUtil.saveAuthUser(user.apply { this.token = "expired" })
        s1.tip()
        assertEquals("登录过期啦~ 退出重新登录一下吧~", toast())
        AuthUtil.saveAuthUser(user.apply { this.token = token })
        s1.tip()
        // The retried tip goes through and leaves one of the two tips, so the failed try used
        // none.
        assertEquals("1", s1.text(R.id.tipsRemain))
    }

    /** A refused submit closed nothing, and the loading dialog blocked the screen for good. */
    @Test
    fun aRefusedSubmitOffersToGoOnInsteadOfBlockingTheScreen() {
        signIn()
        val s1 = startS1("c1", "p111") as S1QuestionActivity
        s1.waitForQuestion("1001")
        // the same question answered meanwhile elsewhere (another device)
        val elsewhere = AnswerDTO()
        // Reuses the answer record of the question on screen, so that question is already answered
        // when the screen submits.
        elsewhere.userAnswerRecordId = s1.nextQuestionVO!!.userAnswerRecordId
        elsewhere.addAnswerItem(AnswerItem("1001-1", "0", 1))
        // blockingFirst waits for this submit to finish before the screen submits its own answer.
        RetrofitHelper.createApi(QuestionService::class.java).submitAnswer(elsewhere).blockingFirst()

        s1.choose("A")
        s1.click(R.id.submitBtn)
        val retry = waitForDialog("该题已经提交过啦~")
        // The refusal must close the loading dialog instead of leaving it over the screen.
        assertFalse("loading dialog left open", loading())
        retry.press(WhichButton.POSITIVE) // 点我重新答题
        // Answering again moves on to the next question, 1002.
        s1.waitForQuestion("1002")
    }
}
