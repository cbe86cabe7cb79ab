/*
 * ProgressBar in horizontal style whose progress drawable is replaced by a
 * ProgressIndicatorDrawable. Each indicator property casts progressDrawable to that type and
 * forwards to it, so assigning a different drawable later makes these accessors throw
 * ClassCastException. The constructor reads styled attributes with Widget_jzx_ProgressArc as the
 * default style and library resources as fallbacks. Touch gestures whose down point fails
 * hitCircle are refused.
 */
package cn.ixlavik.lib.ui.widget.progress

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import cn.ixlavik.lib.ui.R
import cn.ixlavik.lib.ui.extension.hitCircle
import cn.ixlavik.lib.ui.graphic.drawable.ProgressIndicatorDrawable

/**
 * 一般场景下的进度动画指示器
 */
class ProgressIndicator(
        context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    /** 指定当前显示的是什么样式的进度组件，参考[ProgressIndicatorDrawable]中的属性配置 */
    var indicatorStyle: Int
        get() = (progressDrawable as ProgressIndicatorDrawable).style

        set(value) {
            (progressDrawable as ProgressIndicatorDrawable).style = value
        }

    /** 进度环形/扇形/椭圆的颜色 */
    var indicatorProgressColor: Int
        get() = (progressDrawable as ProgressIndicatorDrawable).progressColor

        set(value) {
            (progressDrawable as ProgressIndicatorDrawable).progressColor = value
        }

    /** 背景环形的颜色 */
    var indicatorBackgroundColor: Int
        get() = (progressDrawable as ProgressIndicatorDrawable).backgroundColor

        set(value) {
            (progressDrawable as ProgressIndicatorDrawable).backgroundColor = value
        }

    /** 进度画笔和内容画笔的笔触宽度 */
    var indicatorStrokeWidth: Float
        get() = (progressDrawable as ProgressIndicatorDrawable).strokeWidth

        set(value) {
            (progressDrawable as ProgressIndicatorDrawable).strokeWidth = value
        }

    /** [ProgressIndicatorDrawable.OVAL]模式下内圈椭圆的最小比例 */
    var indicatorOvalMinimum: Float
        get() = (progressDrawable as ProgressIndicatorDrawable).ovalMinimum

        set(value) {
            (progressDrawable as ProgressIndicatorDrawable).ovalMinimum = value
        }

    init {
        // This must come first, because every property assignment below casts progressDrawable.
        progressDrawable = ProgressIndicatorDrawable()
        context.obtainStyledAttributes(attrs, R.styleable.ProgressIndicator, 0, R.style.Widget_jzx_ProgressArc).also {
            indicatorStrokeWidth = it.getDimension(
                    R.styleable.ProgressIndicator_indicatorStrokeWidth,
                    resources.getDimension(R.dimen.stroke_width_ring)
            )
            indicatorBackgroundColor = it.getColor(
                    R.styleable.ProgressIndicator_indicatorBackgroundColor,
                    ContextCompat.getColor(context, R.color.stroke_bg_ring)
            )
            indicatorProgressColor = it.getColor(
                    R.styleable.ProgressIndicator_indicatorProgressColor,
                    ContextCompat.getColor(context, R.color.stroke_bg_progress_ring)
            )
            // The style is applied after the stroke width, and its setter recomputes the
            // drawable's bounds with that width.
            indicatorStyle = it.getInt(
                    R.styleable.ProgressIndicator_indicatorStyle,
                    ProgressIndicatorDrawable.CIRCLE
            )
            // With base and pbase both 1, "50%" and "50%p" each read as 0.5. When the attribute is
            // absent, 0 is used, and the drawable clamps the result to 0..1.
            indicatorOvalMinimum = it.getFraction(
                    R.styleable.ProgressIndicator_indicatorOvalMinimum,
                    1, 1, 0F
            )
            // recycle returns the TypedArray to the system, so it must not be read after this
            // call.
            it.recycle()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means this view receives none of that gesture, so the
        // touch can reach views behind it.
        if (event.action == MotionEvent.ACTION_DOWN && !hitCircle(event.x, event.y)
        ) return false
        return super.dispatchTouchEvent(event)
    }
}
