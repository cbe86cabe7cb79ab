/*
 * Draws a progress indicator whose look depends on the drawable level (0 to 10000) and on one of
 * three styles: a stroked ring arc, a filled sector, or a filled inner oval that grows with the
 * level. The bounds, style and stroke width setters all go through updateBounds, which recomputes
 * ovalBounds, and draw reads that rectangle on every frame. The style setter also switches both
 * paints between stroke and fill before the bounds are recomputed. Colour and ovalMinimum changes
 * and level changes only call invalidateSelf, because draw derives everything else from the level.
 */
package cn.ixlavik.lib.ui.graphic.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.core.graphics.ColorUtils

import kotlin.math.min

/**
 *
 * notice: 当前帧数意义与[ImageView]一致，均是[Drawable.level]，但是[level]的表现形式随[style]而各异：
 * [CIRCLE] 组件将绘制进度圆环
 * [ARC] 组件将填充扇形
 * [OVAL] 组件将填充椭圆，将根据[level]动态调整其大小（但不会小于[ovalMinimum]）
 *
 */
class ProgressIndicatorDrawable : Drawable() {

    /**
     * [OVAL] 样式下内圈椭圆的最小比例，取值范围为`0F`到`1F`，默认值为`0F`
     */
    var ovalMinimum = 0F
        set(value) {
            // Out-of-range input is clamped rather than rejected, so 1.5 becomes 1 and -0.2
            // becomes 0.
            field = value.coerceIn(0F, 1F)
            invalidateSelf()
        }

    /** 进度组件的外观样式，一般在布局XML中通过[R.attr.indicatorStyle]指定，在代码中则通过直接变更样式属性即可，其有效值：
     * [CIRCLE] 默认值，内圈容器环形描边，进度环形描边： `∅-`；
     * [ARC] 内圈容器填充，进度扇形填充： `⏣`；
     * [OVAL] 内圈容器填充，进度椭圆填充：`🥚`
     */
    var style = CIRCLE
        set(value) {
            field = value
            // Only the ring style strokes its paths; the sector and the oval are both painted
            // filled.
            if (value == CIRCLE) {
                backgroundPaint.style = Paint.Style.STROKE
                progressPaint.style = Paint.Style.STROKE
            } else {
                backgroundPaint.style = Paint.Style.FILL
                progressPaint.style = Paint.Style.FILL
            }
            // The ring style shrinks the container to an inset square while the other styles use
            // the full bounds, so a style change must rebuild ovalBounds.
            updateBounds()
        }

    /** 构成椭圆的容器边界，由[onBoundsChange]确定 */
    private val ovalBounds = RectF()

    /** 构成椭圆的内圈边界，[OVAL]的特征的表现，由[level]量化决定 */
    private val innerOvalBounds = RectF()

    /** 用于绘制内圈底色（容器）的画笔 */
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply { style = Paint.Style.STROKE }

    /** 用于绘制进度的画笔 */
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            style = Paint.Style.STROKE
            // Round caps give the ends of the progress arc in ring style a rounded shape.
            strokeCap = Paint.Cap.ROUND
        }

    /** 进度画笔和内容画笔的笔触宽度 */
    var strokeWidth: Float
        get() = backgroundPaint.strokeWidth
        set(value) {
            backgroundPaint.strokeWidth = value
            progressPaint.strokeWidth = value
            // This runs after both paints are updated because updateBounds reads strokeWidth back
            // through backgroundPaint.
            updateBounds()
            invalidateSelf()
        }

    /** 背景环形的颜色 */
    var backgroundColor: Int
        get() = ColorUtils.setAlphaComponent(backgroundPaint.color, backgroundPaint.alpha)
        set(value) {
            backgroundPaint.color = value
            backgroundPaint.alpha = Color.alpha(value)
            invalidateSelf()
        }

    /** 进度环形/扇形/椭圆的颜色 */
    var progressColor: Int
        get() = ColorUtils.setAlphaComponent(progressPaint.color, progressPaint.alpha)
        set(value) {
            progressPaint.color = value
            progressPaint.alpha = Color.alpha(value)
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        // 绘制内圈容器
        canvas.drawOval(ovalBounds, backgroundPaint)
        // 绘制进度
        when (style) {
            // The sweep is the level share of a full turn from the top: level 2500 gives 90
            // degrees. Passing useCenter as true for ARC closes the arc into a wedge.
            CIRCLE, ARC ->
                canvas.drawArc(
                        /* oval = */ ovalBounds,
                        /* startAngle = */ -90f,
                        /* sweepAngle = */ (level / 10000f) * 360f,
                        /* useCenter = */ style != CIRCLE, // 圆环样式为false
                        /* paint = */ progressPaint
                )

            OVAL -> {
                // 将内环边界初始化为外边界
                innerOvalBounds.set(ovalBounds)
                // 内缩的比例：1 - 当前椭圆占原始椭圆的比例
                val eccentricity = (1F - (ovalMinimum + (1 - ovalMinimum) * level / 10000f))
                // 水平按宽度、竖直按高度内缩
                innerOvalBounds.inset(ovalBounds.width() * eccentricity / 2, ovalBounds.height() * eccentricity / 2)
                // 绘制内缩后的椭圆
                canvas.drawOval(
                        /* oval = */ innerOvalBounds,
                        /* paint = */ progressPaint
                )
            }

        }
    }

    /**
     * Returning true reports that the drawable's appearance depends on the level.
     */
    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    /**
     * Alpha set from outside is ignored; transparency comes only from the two colours.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    /**
     * updateBounds reads getBounds(), so the super call must store the new bounds first.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds()
    }

    override fun getOpacity(): Int {
        // The drawable reports TRANSLUCENT whatever colours are set.
        return PixelFormat.TRANSLUCENT
    }

    /**
     * 椭圆边界 [ovalBounds] 变更处理，如果是 [CIRCLE] 模式，将容器调整为居中的正圆并内缩半个笔触宽度，以防止描边溢出
     */
    private fun updateBounds() {
        // 更新椭圆容器边界
        val bounds = getBounds()
        // 椭圆的短轴长度
        val range = min(bounds.width(), bounds.height())
        ovalBounds.set(bounds)
        // Worked example: bounds of 200×100 with stroke width 10 give range 100, leftInset (200 −
        // 100 + 10) / 2 = 55 and topInset (100 − 100 + 10) / 2 = 5. That leaves a centred 90×90
        // square, so the half of the stroke drawn outside the path stays within bounds.
        if (style == CIRCLE) {
            // 水平缩小，保证宽高短轴长度一致
            val leftInset = (bounds.width() - range + strokeWidth) / 2
            // 竖直缩小，保证宽高短轴长度一致
            val topInset = (bounds.height() - range + strokeWidth) / 2
            ovalBounds.left += leftInset
            ovalBounds.right -= leftInset
            ovalBounds.top += topInset
            ovalBounds.bottom -= topInset
        }
    }

    /**
     * The style values are plain vals, not const, so they are read at run time.
     */
    companion object {

        /** 进度环（CIRCLE），默认样式：` ∅ ` */
        val CIRCLE = 0

        /** 圆扇（ARC）：` ⏣ ` */
        val ARC = 1

        /** 椭圆（OVAL）：`🥚`，其大小由当前[level]决定 */
        val OVAL = 2

    }
}
