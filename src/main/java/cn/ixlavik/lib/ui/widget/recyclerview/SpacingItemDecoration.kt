package cn.ixlavik.lib.ui.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between items, none at the edges: [horizontalPx] between neighbours side by side,
 * [verticalPx] between rows. In a grid the horizontal gap is shared out over the span's columns.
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
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spans = lm.spanCount
                val column = lm.spanSizeLookup.getSpanIndex(position, spans)
                val row = lm.spanSizeLookup.getSpanGroupIndex(position, spans)
                if (lm.orientation == RecyclerView.VERTICAL) {
                    outRect.left = column * horizontalPx / spans
                    outRect.right = horizontalPx - (column + 1) * horizontalPx / spans
                    outRect.top = if (row > 0) verticalPx else 0
                } else {
                    outRect.top = column * verticalPx / spans
                    outRect.bottom = verticalPx - (column + 1) * verticalPx / spans
                    outRect.left = if (row > 0) horizontalPx else 0
                }
            }
            is LinearLayoutManager -> {
                if (position > 0) {
                    if (lm.orientation == RecyclerView.HORIZONTAL) {
                        outRect.left = horizontalPx
                    } else {
                        outRect.top = verticalPx
                    }
                }
            }
        }
    }
}
