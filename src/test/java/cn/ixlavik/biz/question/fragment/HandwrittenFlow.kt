package cn.ixlavik.biz.question.fragment

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.biz.question.R
import cn.ixlavik.biz.question.rowAt
import cn.ixlavik.biz.question.s1.S1QuestionActivity
import cn.ixlavik.biz.question.s2.S2QuestionActivity
import cn.ixlavik.biz.question.startS1
import cn.ixlavik.biz.question.startS2
import cn.jalnolio.mirror.testing.Backend
import cn.jalnolio.mirror.testing.placeEngine
import cn.jalnolio.mirror.testing.waitUntil
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertTrue

/** The question screens the handwriting tests run in, started as their openers start them. */
object HandwrittenFlow {

    /** A new paid user's S1 task over [pointIds] of level-1 chapter [chapterId], behind the licence. */
    fun s1(chapterId: String, vararg pointIds: String): S1QuestionActivity {
        Backend.signIn(resourceId = "sync_eight_down")
        placeEngine()
        return startS1(chapterId, *pointIds) as S1QuestionActivity
    }

    /** A new user's S2 practice of point [pointId] of the paid [resourceId], behind the licence. */
    fun s2(pointId: String, resourceId: String = "sync_eight_down"): S2QuestionActivity {
        Backend.signIn(resourceId = resourceId)
        placeEngine()
        return startS2(pointId) as S2QuestionActivity
    }

    /** The list of the question fragment of [type] (100 ... 301), once the question is shown. */
    fun questionList(activity: FragmentActivity, type: Int): RecyclerView {
        var list: RecyclerView? = null
        waitUntil("question $type") {
            val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("jzx.question.Question${type}Fragment")
            list = fragment?.view?.findViewById(R.id.recyclerView)
            (list?.childCount ?: 0) > 0
        }
        return list!!
    }

    fun items(list: RecyclerView): List<Any> = (list.adapter as MultiTypeAdapter).items.filterNotNull()

    /** The row showing the [nth] item of [type], scrolled into view. */
    fun row(list: RecyclerView, type: Class<*>, nth: Int = 0): View {
        val position = items(list).indices.filter { type.isInstance(items(list)[it]) }[nth]
        return list.rowAt(position)
    }

    /**
     * Binds [item] to the holder of the first row of its type, as the list does when it recycles
     * that row for another item, and hands the row to [check]; the list's own items come back after.
     */
    fun recycled(list: RecyclerView, item: Any, check: (View) -> Unit) {
        val adapter = list.adapter as MultiTypeAdapter
        val items = adapter.items
        val position = items.indexOfFirst { it?.javaClass == item.javaClass }
        val holder = list.getChildViewHolder(list.rowAt(position))
        adapter.items = items.toMutableList().also { it[position] = item }
        adapter.bindViewHolder(holder, position)
        check(holder.itemView)
        adapter.items = items
        adapter.bindViewHolder(holder, position)
    }

    /** The answer field of a handwritten blank shows the picture of the strokes: ink on white. */
    fun assertShowsPicture(row: View) {
        val image = row.findViewById<ImageView>(R.id.ivChild)
        waitUntil("the picture") { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        assertTrue("white paper", pixels.any { it == 0xffffffff.toInt() })
        assertTrue("dark ink", pixels.any { it and 0xff < 0x80 && it ushr 24 > 0x80 })
    }
}
