/*
 * Sizes a blank view to match one window inset chosen by windowInset. The inset can be the status
 * bar, navigation bar, a stable inset or the top display cutout, so layouts can reserve that
 * space. On Lollipop and later, the listener installed in init feeds onApplyWindowInsetsCompat;
 * older versions go through fitSystemWindows with a plain Rect. Each path writes the inset into
 * the layout params and into insetWidth/insetHeight, then reassigns the params. That reassignment
 * runs setLayoutParams, so applySpacingLayoutParams stretches the other axis and pins the view to
 * the matching parent edge, and hideIfNoSize updates visibility. Inside a CoordinatorLayout,
 * getBehavior positions the view by gravity.
 */
package cn.ixlavik.lib.ui.widget.window

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import cn.ixlavik.lib.ui.R
import cn.ixlavik.lib.ui.extension.Metrics

/**
 * 用于在窗口布局中排布 inset，
 * 在布局中设置 `app:hideIfNoSize="false"` 就能够让视图在没有尺寸时保持可见。
 */
class WindowInsetsSpace constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), CoordinatorLayout.AttachedBehavior {

    companion object {

        /**
         * Values group by source in steps of 0x10: stable edges are 0x01 to 0x04, system-window
         * edges start at 0x11, and the cutout is 0x21. The property default 0 is none of them.
         */
        const val stableTop = 0x01
        const val stableBottom = 0x02
        const val stableLeft = 0x03
        const val stableRight = 0x04
        const val systemWindowTop = 0x11
        const val systemWindowBottom = 0x12

        const val cutoutTop = 0x21

        /**
         * This is a source-only lint check; a plain Int outside the set still compiles and is
         * rejected at runtime by the when branches.
         */
        @IntDef(
            stableTop,
            stableBottom,
            stableLeft,
            stableRight,
            systemWindowTop,
            systemWindowBottom,
            cutoutTop
        )
        @Target(AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.VALUE_PARAMETER)
        @Retention(AnnotationRetention.SOURCE)
        annotation class WindowInset

        /**
         * WRAP_CONTENT counts as no size because onMeasure measures that axis as 0; MATCH_PARENT
         * (-1) is not treated as empty.
         */
        private fun noSize(size: Int): Boolean {
            return size == ViewGroup.LayoutParams.WRAP_CONTENT || size == 0
        }

        /**
         * Maps each inset to the parent edge it hugs, and throws IllegalArgumentException for
         * anything else. cutoutTop uses TOP or LEFT so that the margins copied from the cutout
         * rectangle offset it from the top-left corner.
         */
        @SuppressLint("RtlHardcoded")
        internal fun gravity(@WindowInset windowInset: Int): Int {
            return when (windowInset) {
                stableTop, systemWindowTop -> Gravity.TOP
                stableBottom, systemWindowBottom -> Gravity.BOTTOM
                stableLeft -> Gravity.LEFT
                stableRight -> Gravity.RIGHT
                cutoutTop -> Gravity.TOP or Gravity.LEFT
                else -> throw IllegalArgumentException("Window inset $windowInset not recognized")
            }
        }

        /**
         * Stretches the axis the inset does not size to MATCH_PARENT; for example, a top inset
         * gets full width while its height comes from the inset. It then adds parent-edge
         * anchoring for ConstraintLayout, RelativeLayout or FrameLayout params, and any other
         * params type only gets the stretch. cutoutTop touches neither axis because both come from
         * the cutout rectangle.
         */
        fun applySpacingLayoutParams(params: ViewGroup.LayoutParams, @WindowInset windowInset: Int) {
            when (windowInset) {
                stableTop, systemWindowTop -> params.width = ViewGroup.LayoutParams.MATCH_PARENT
                stableBottom, systemWindowBottom -> params.width =
                    ViewGroup.LayoutParams.MATCH_PARENT
                stableLeft, stableRight -> params.height = ViewGroup.LayoutParams.MATCH_PARENT
                cutoutTop -> {
                }
                else -> throw AssertionError()
            }
            if (params is ConstraintLayout.LayoutParams) {
                applyConstraintPositionParams(params, windowInset)
            } else if (params is RelativeLayout.LayoutParams) {
                applyRelativePositionParams(params, windowInset)
            } else if (params is FrameLayout.LayoutParams) {
                applyFramePositionParams(params, windowInset)
            }
        }

        /**
         * Only the matching edge constraints are assigned; other constraint fields already on the
         * params are left as they were.
         */
        private fun applyConstraintPositionParams(params: ConstraintLayout.LayoutParams,
                                                  @WindowInset windowInset: Int) {
            when (windowInset) {
                stableTop, systemWindowTop -> {
                    params.topToTop = ConstraintSet.PARENT_ID
                }
                stableBottom -> {
                    params.bottomToBottom = ConstraintSet.PARENT_ID
                }
                stableLeft -> {
                    params.leftToLeft = ConstraintSet.PARENT_ID
                }
                stableRight -> {
                    params.rightToRight = ConstraintSet.PARENT_ID
                }
                systemWindowBottom -> {
                    params.bottomToBottom = ConstraintSet.PARENT_ID
                }
                cutoutTop -> {
                    params.leftToLeft = ConstraintSet.PARENT_ID
                    params.topToTop = ConstraintSet.PARENT_ID
                }
                else -> {
                    throw IllegalArgumentException("Window inset $windowInset not recognized")
                }
            }
        }

        private fun applyRelativePositionParams(params: RelativeLayout.LayoutParams, @WindowInset windowInset: Int) {
            when (windowInset) {
                stableTop, systemWindowTop -> params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1)
                stableBottom -> params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1)
                stableLeft -> params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1)
                stableRight -> params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1)
                systemWindowBottom -> params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1)
                cutoutTop -> {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1)
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1)
                }
                else -> throw IllegalArgumentException("Window inset $windowInset not recognized")
            }
        }

        private fun applyFramePositionParams(params: FrameLayout.LayoutParams, @WindowInset windowInset: Int) {
            // FrameLayout has no edge rules, so the same gravity table used by the
            // CoordinatorLayout behavior places the child.
            params.gravity = gravity(windowInset)
        }

    }

    /**
     * Setting this only asks for a fresh inset pass. The new size and anchoring take effect when
     * that pass reassigns the layout params.
     */
    var windowInset: Int = 0
        /**
         * @see WindowInset
         */
        set(@WindowInset value) {
            field = value

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Pre-Lollipop: let fitSystemWindows() run again
                requestFitSystemWindows()
            } else {
                // Apply window insets
                ViewCompat.requestApplyInsets(this)
            }
        }

    /**
     * Last applied inset size in pixels. The axis an edge inset does not size is kept at 0, while
     * cutoutTop fills both fields.
     */
    var insetWidth = 0
        private set

    var insetHeight = 0
        private set

    /**
     * When true, hideIfNoSize switches visibility between GONE and VISIBLE; when false, visibility
     * is left to the caller.
     */
    var hideIfNoSize = true

    /**
     * 尝试应用一些默认的约束布局参数，如果你需要自行实现，请设置为 false
     */
    var applyLayoutParams = true

    /**
     * Assigning windowInset here runs its setter, which requests insets before the listener below
     * is installed. onAttachedToWindow requests them again once the view is attached.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WindowInsetsSpace)
        windowInset = array.getInt(R.styleable.WindowInsetsSpace_windowInset, 0)
        hideIfNoSize = array.getBoolean(R.styleable.WindowInsetsSpace_hideIfNoSize, true)
        applyLayoutParams =
            array.getBoolean(R.styleable.WindowInsetsSpace_applyLayoutParams, true)
        array.recycle()

        // Setup window inset listener
        ViewCompat.setOnApplyWindowInsetsListener(this
        ) { v: View, insets: WindowInsetsCompat -> this.onApplyWindowInsetsCompat(insets) }
    }

    /**
     * An axis left at WRAP_CONTENT measures 0 instead of the suggested minimum, so a space whose
     * inset has not arrived takes no room. Other axes use the default size from the spec; for
     * example, MATCH_PARENT width under an EXACTLY 1080px spec gives 1080.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minH = suggestedMinimumHeight
        val minW = suggestedMinimumWidth
        val h = getDefaultSize(minH, heightMeasureSpec)
        val w = getDefaultSize(minW, widthMeasureSpec)

        setMeasuredDimension(
            if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) 0 else w,
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) 0 else h
        )
    }

    /**
     * This is the pre-Lollipop sizing path, where the Rect holds system-window insets, so stable
     * and system-window variants read the same edge. For example, insets.top = 50 sets height and
     * insetHeight to 50 for stableTop or systemWindowTop. Lollipop and later defer to View because
     * the listener does the sizing there.
     */
    override fun fitSystemWindows(insets: Rect): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.fitSystemWindows(insets)
        }

        when (windowInset) {
            stableTop, systemWindowTop -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    params.height = insets.top
                    insetHeight = insets.top
                    insetWidth = 0
                }
            }
            stableBottom, systemWindowBottom -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    params.height = insets.bottom
                    insetHeight = insets.bottom
                    insetWidth = 0
                }
            }
            stableLeft -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    params.width = insets.left
                    insetWidth = insets.left
                    insetHeight = 0
                }
            }
            stableRight -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    params.width = insets.right
                    insetWidth = insets.right
                    insetHeight = 0
                }
            }
            // There is no cutout information in this path, so the space collapses to 0x0.
            cutoutTop -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    params.width = 0
                    params.height = 0
                    insetWidth = 0
                    insetHeight = 0
                }
            }
            else -> throw AssertionError("Unsupported inset " + windowInset.toString(16))
        }
        // This runs after the params are written because it reads their width and height.
        hideIfNoSize()

        return super.fitSystemWindows(insets)
    }

    /**
     * Asks for insets whenever the view joins a window, so a space added after the first dispatch
     * still gets sized.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewCompat.requestApplyInsets(this)
    }

    /**
     * Every assignment, including the one inside updateLayoutParams, reapplies the spacing rules
     * when applyLayoutParams is true, so a parent's generated params get anchored without extra
     * code. Visibility is then re-evaluated against the new size.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params != null) {
            if (applyLayoutParams) {
                applySpacingLayoutParams(params, windowInset)
            }
        }
        super.setLayoutParams(params)
        hideIfNoSize()
    }

    /**
     * Drawing is a no-op because the view only reserves space.
     */
    override fun onDraw(canvas: Canvas) {
    }

    /**
     * Places the space by its gravity inside the bounds of the CoordinatorLayout less the space's
     * margins (a cutoutTop space is placed through them). Returning true stops the coordinator
     * from laying the child out itself.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return object : CoordinatorLayout.Behavior<WindowInsetsSpace>() {
            /**
             * Scratch rects: tmpRect1 holds the container bounds less margins, and tmpRect2
             * receives the frame chosen by Gravity.apply.
             */
            private val tmpRect1 = Rect()
            private val tmpRect2 = Rect()

            override fun onLayoutChild(parent: CoordinatorLayout, child: WindowInsetsSpace, layoutDirection: Int): Boolean {
                val windowInset = child.windowInset
                val gravity = gravity(windowInset)

                // Kotlin index-set on Rect, equal to set(left, top, right, bottom).
                val margins = child.layoutParams as ViewGroup.MarginLayoutParams
                // Example: a parent of 1080x2200 holds a cutoutTop space with leftMargin 400 and
                // topMargin 0, measured at 280x80. tmpRect1 becomes (400,0,1080,2200), and TOP or
                // LEFT gravity places tmpRect2 at (400,0,680,80).
                tmpRect1[margins.leftMargin, margins.topMargin, parent.width - margins.rightMargin] = parent.height - margins.bottomMargin
                Gravity.apply(
                    gravity, child.measuredWidth, child.measuredHeight,
                    tmpRect1, tmpRect2, layoutDirection
                )
                child.layout(tmpRect2.left, tmpRect2.top, tmpRect2.right, tmpRect2.bottom)
                return true
            }
        }
    }

    /**
     * Each branch writes the chosen inset into the one axis it controls and zeroes the other inset
     * field. In the layout editor, fixed sample values from editorWindowInset replace real insets.
     * The insets object is returned unchanged, and a value outside the constant set ends in an
     * AssertionError.
     */
    private fun onApplyWindowInsetsCompat(insets: WindowInsetsCompat): WindowInsetsCompat {
        when (windowInset) {
            stableTop -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    val height = if (isInEditMode) editorWindowInset(stableTop) else insets.stableInsetTop
                    params.height = height
                    insetHeight = height
                    insetWidth = 0
                }
            }
            stableBottom -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    val height = if (isInEditMode) editorWindowInset(stableBottom) else insets.stableInsetBottom
                    params.height = height
                    insetHeight = height
                    insetWidth = 0
                }
            }
            stableLeft -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    val width = if (isInEditMode) editorWindowInset(stableLeft) else insets.stableInsetLeft
                    params.width = width
                    insetWidth = width
                    insetHeight = 0
                }
            }
            stableRight -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    val width = if (isInEditMode) editorWindowInset(stableRight) else insets.stableInsetRight
                    params.width = width
                    insetWidth = width
                    insetHeight = 0
                }
            }
            systemWindowTop -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    val height = if (isInEditMode) editorWindowInset(systemWindowTop) else insets.systemWindowInsetTop
                    params.height = height
                    insetHeight = height
                    insetWidth = 0
                }
            }
            systemWindowBottom -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    val height = if (isInEditMode) editorWindowInset(systemWindowBottom) else insets.systemWindowInsetBottom
                    params.height = height
                    insetHeight = height
                    insetWidth = 0
                }
            }
            cutoutTop -> {
                updateLayoutParams { params: ViewGroup.LayoutParams ->
                    if (params !is ViewGroup.MarginLayoutParams) {
                        return@updateLayoutParams
                    }
                    val displayCutout = insets.displayCutout
                    var boundingRectTop: Rect? = null
                    if (displayCutout != null && displayCutout.boundingRects != null) {
                        // Takes the first cutout rectangle that starts at the top edge with
                        // positive height, skipping side or bottom cutouts.
                        for (r in displayCutout.boundingRects) {
                            if (r.top == 0 && r.bottom > 0) {
                                boundingRectTop = r
                                break
                            }
                        }
                    }
                    // Both a positive safe top inset and a top rectangle are required; otherwise
                    // the space collapses to 0x0 with zero margins, which hideIfNoSize then hides.
                    // Example: rect (400,0,680,80) gives width 280, height 80, leftMargin 400 and
                    // topMargin 0.
                    if (displayCutout != null && displayCutout.safeInsetTop > 0 && boundingRectTop != null) {
                        params.width = boundingRectTop.width()
                        params.height = boundingRectTop.height()
                        params.leftMargin = boundingRectTop.left
                        params.topMargin = boundingRectTop.top
                        insetWidth = params.width
                        insetHeight = params.height
                    } else {
                        params.width = 0
                        params.height = 0
                        params.leftMargin = 0
                        params.topMargin = 0
                        insetWidth = 0
                        insetHeight = 0
                    }
                }
            }
            else -> throw AssertionError("Unsupported inset " + windowInset.toString(16))
        }

        hideIfNoSize()

        return insets
    }

    /**
     * Sample sizes for layout previews: 25dp at the top, and 48dp for the navigation bar at the
     * bottom in portrait or at the right in landscape. Each value is converted through
     * Metrics.dp2px and truncated to Int. stableLeft and cutoutTop yield 0.
     */
    private fun editorWindowInset(@WindowInset windowInset: Int): Int {
        val res = resources
        val landscape = res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        when (windowInset) {
            stableTop -> return Metrics.dp2px(res, 25f).toInt()
            stableBottom -> return if (landscape) 0 else Metrics.dp2px(res, 48f).toInt()
            stableRight -> return if (landscape) Metrics.dp2px(res, 48f).toInt() else 0
            systemWindowTop -> return Metrics.dp2px(res, 25f).toInt()
            systemWindowBottom -> return if (landscape) 0 else Metrics.dp2px(res, 48f).toInt()
            cutoutTop -> return 0
        }

        return 0
    }

    /**
     * Passes the current params to method and then reassigns them. The reassignment runs
     * setLayoutParams again, which reapplies spacing and visibility and makes View request a new
     * layout.
     */
    private fun updateLayoutParams(method: (ViewGroup.LayoutParams) -> Unit) {
        val params = layoutParams
        if (params != null) {
            method.invoke(params)
        }
        layoutParams = params
    }

    private fun hideIfNoSize() {
        if (!hideIfNoSize) {
            // 如果配置为一直可见，退出
            return
        }
        // Without params there is no size to check, so visibility stays as it is.
        val layoutParams = layoutParams ?: return

        // Either axis with no size hides the view. A systemWindowTop space with MATCH_PARENT width
        // and height 0 becomes GONE; with height 63 it becomes VISIBLE.
        this.visibility =
            if (noSize(layoutParams.width) || noSize(layoutParams.height)) GONE else VISIBLE
    }

}
