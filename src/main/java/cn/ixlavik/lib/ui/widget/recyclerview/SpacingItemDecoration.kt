package cn.ixlavik.lib.ui.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the items of a linear list, none at the edges: [horizontalPx] between neighbours
 * side by side, [verticalPx] between rows.
 */
class SpacingItemDecoration(
    private val horizontalPx: Int,
    private val verticalPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val lm = parent.layoutManager as? LinearLayoutManager ?: return
        if (parent.getChildAdapterPosition(view) > 0) {
            if (lm.orientation == RecyclerView.HORIZONTAL) {
                outRect.left = horizontalPx
            } else {
                outRect.top = verticalPx
            }
        }
    }
}
