package cn.ixlavik.lib.ui

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.lib.ui.graphic.drawable.ProgressIndicatorDrawable
import cn.ixlavik.lib.ui.widget.recyclerview.adapter.ArrayRecyclerAdapter
import cn.ixlavik.lib.ui.widget.window.WindowInsetsSpace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared library's drawing, list and window-space rules. */
@RunWith(RobolectricTestRunner::class)
class LibWidgetsTest {

    @Test
    fun anOvalProgressShrinksInProportionToItsBounds() {
        val drawable = ProgressIndicatorDrawable()
        drawable.style = ProgressIndicatorDrawable.OVAL
        drawable.setBounds(0, 0, 200, 100)
        drawable.setLevel(5000)
        val ovals = mutableListOf<RectF>()
        // Only drawOval is overridden, so every other drawing call goes to the plain Canvas and is
        // not recorded.
        drawable.draw(object : Canvas() {
            override fun drawOval(oval: RectF, paint: Paint) {
                // Copied, because the drawable may reuse the same RectF for each call.
                ovals += RectF(oval)
            }
        })
        // The first two recorded ovals are taken as outer and inner. Fewer than two would throw;
        // any further ovals are ignored.
        val (outer, inner) = ovals
        // At level 5000 of 10000, the inner oval is half the 200×100 bounds in each direction,
        // centred: 100×50, from (50, 25) to (150, 75).
        assertEquals(RectF(50f, 25f, 150f, 75f), inner)
        // The inner oval keeps the outer one's aspect ratio, so the shrink is proportional rather
        // than a fixed margin.
        assertEquals(outer.width() / outer.height(), inner.width() / inner.height(), 0.001f)
    }

    @Test
    fun swappingTwoRowsReportsThoseTwoAsChanged() {
        val adapter = object : ArrayRecyclerAdapter<String, RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: String) {}
        }
        adapter.addAll(listOf("a", "b", "c", "d"))
        val reported = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                reported += "changed $positionStart"
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                reported += "moved $fromPosition to $toPosition"
            }
        })
        // Swapping the first and last rows is reported as two one-row changes, at 0 and 3, with no
        // move notification.
        adapter.swap(0, 3)
        assertEquals(listOf("d", "b", "c", "a"), adapter.getAll())
        assertEquals(listOf("changed 0", "changed 3"), reported)
    }

    @Test
    fun aCutoutSpaceInACoordinatorSitsOverTheCutout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val coordinator = CoordinatorLayout(activity)
        val space = WindowInsetsSpace(activity)
        space.windowInset = WindowInsetsSpace.cutoutTop
        coordinator.addView(space, CoordinatorLayout.LayoutParams(0, 0))
        // A device with a 280×80 cutout 400 px from the left of the top edge.
        val cutout = DisplayCutoutCompat(Rect(0, 80, 0, 0), listOf(Rect(400, 0, 680, 80)))
        // Insets go straight to the space rather than through the window, so the test fixes them
        // exactly.
        ViewCompat.dispatchApplyWindowInsets(space, WindowInsetsCompat.Builder().setDisplayCutout(cutout).build())

        // A fixed 1080×1920 measure and layout, so the space's bounds are in pixels from the
        // top-left corner.
        coordinator.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        coordinator.layout(0, 0, 1080, 1920)
        // The space takes exactly the cutout's rectangle, even though its layout params asked for
        // 0×0.
        assertEquals(Rect(400, 0, 680, 80), Rect(space.left, space.top, space.right, space.bottom))
    }
}
