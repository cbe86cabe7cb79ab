/*
 * Overrides only onDraw: each frame rebuilds one reused Path as a circle, clips the canvas to it,
 * lets ImageView draw, then restores the canvas so the clip ends there.
 */
package cn.ixlavik.lib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView drawn inside the largest circle centred in its content area (a round avatar).
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        clip.reset()
        // Example: a 100x60 view with 10 px padding on every side has 80x40 content, so the centre
        // is at (50, 30) and the radius is 20.
        clip.addCircle(paddingLeft + w / 2, paddingTop + h / 2, minOf(w, h) / 2, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
