/*
 * Adds View helpers for geometry, system UI and visibility flags, hit-testing, tree searches and
 * measuring. getFrameRelatedTo builds on getFrame and offsetToRoot, adding up ancestor offsets to
 * move a frame between coordinate spaces. hitView and getFrameRelatedTo write into file-level
 * scratch objects that every call shares, so they are marked for the UI thread. post returns its
 * Runnable so the caller can cancel it later through removeCallbacksIfNotNull.
 */
package cn.ixlavik.lib.extensions

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.LayoutRes
import androidx.annotation.UiThread
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit

/**
 * In parent coordinates with integer division, left 10 and width 101 give 60.
 */
inline val View.centerX
    get() = this.left + this.width / 2

val View.measuredSize: Point get() = Point(measuredWidth, measuredHeight)


inline var View.clipToOutlineCompat: Boolean
    get() {
        // Below Lollipop the getter reports false and the setter does nothing; newer releases go
        // through ViewExtensionsL.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewExtensionsL.getClipToOutline(this)
        } else {
            false
        }
    }
    set(value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewExtensionsL.setClipToOutline(this, value)
        }
    }


fun View.addSystemUiVisibility(visibility: Int) {
    systemUiVisibility = systemUiVisibility or visibility
}

fun View.removeSystemUiVisibility(visibility: Int) {
    systemUiVisibility = systemUiVisibility and visibility.inv()
}

fun View.setSystemUiVisibility(visibility: Int, flag: Boolean) {
    // True sets the bits and false clears them with the inverted mask: flags 0b0110, visibility
    // 0b0010 and false give 0b0100.
    systemUiVisibility = if (flag)
        systemUiVisibility or visibility
    else
        systemUiVisibility and visibility.inv()
}


fun View.setVisible(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else hiddenVisibility;
}



inline val View.isVisible: Boolean get() = visibility == View.VISIBLE


fun View.invalidateOutlineCompat() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        invalidateOutline()
}


fun View.hitCircle(x: Float,y: Float): Boolean {
    // Tests against the circle inscribed in the view, in local coordinates. A 100x60 view has
    // centre (50,30) and radius 30, so (50,5), 25 away, is a hit.
    var circleX = width / 2.0
    var circleY = height / 2.0
    var radius = Math.min(width, height) / 2.0
    return Math.pow(circleX - x,2.0) + Math.pow(circleY - y,2.0) <= Math.pow(radius,2.0)
}


@UiThread
fun View.hitView(event: MotionEvent): Boolean{

    // Compares the view's on-screen rectangle with the event's raw screen coordinates, reusing the
    // shared scratch objects.
    this.getLocationOnScreen(location)
    val x = location[0] + 0.5f
    val y = location[1] + 0.5f
    tempRectF.set(x, y, x + this.width, y + this.height)
    return tempRectF.contains(event.rawX,event.rawY)
}

private val tempRect = Rect()
private val tempRectF = RectF()
private val location = intArrayOf(0, 0)

@UiThread
fun View.getFrame(rect: Rect) {
    rect.set(this.left, this.top, this.right, this.bottom)
}

@UiThread
fun View.getFrameRelatedTo(rect: Rect, other: View? = null) {
    getFrame(rect)
    // Null gives a root-relative frame, the view itself gives an origin-based frame, and the
    // parent leaves the frame as getFrame set it. Any other view moves both frames to root space
    // and subtracts: this at (120,80) and other at (100,50) gives (20,30).
    if (other == null) {
        offsetToRoot(this, rect)
    } else if (other == this) {
        rect.offsetTo(0, 0)
    } else if (other != parent) {
        offsetToRoot(this, rect)
        other.getFrame(tempRect)
        offsetToRoot(other, tempRect)
        rect.offset(-tempRect.left, -tempRect.top)
    }
}


private fun offsetToRoot(v: View, into: Rect) {
    // Adds each ancestor View's left and top, stopping at the first parent that is not a View.
    var wrapper = v.parent as? View
    while (wrapper != null) {
        into.offset(wrapper.left, wrapper.top)
        wrapper = wrapper.parent as? View
    }
}

fun <T : View> View.findViewByType(cls: Class<T>): T? {
    // Depth-first, pre-order search that returns the first match, which may be this view itself.
    if (cls.isAssignableFrom(this::class.java)) {
        @Suppress("UNCHECKED_CAST")
        return this as T
    }
    if (this is ViewGroup) {
        val count = this.childCount
        for (i in 0 until count) {
            val child = this.getChildAt(i)
            val target = child.findViewByType(cls)
            if (target != null) {
                return target
            }
        }
    }
    return null
}


fun ViewGroup.inflate(@LayoutRes res: Int, attachToRoot: Boolean = true): View {
    return LayoutInflater.from(this.context).inflate(res, this, attachToRoot)
}

inline fun View.onLayoutChange(crossinline action: (View, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            action(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            // The listener removes itself after its first callback, so action runs once per call.
            v.removeOnLayoutChangeListener(this)
        }

    })
}

fun View.measureExactly(width: Int, height: Int) {
    this.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
}


fun View.removeFromParent(): Boolean {
    if (this.parent is ViewGroup) {
        (this.parent as ViewGroup).removeView(this)
        return true
    }
    return false
}


fun View.removeCallbacksIfNotNull(callback: Runnable?) {
    callback ?: return
    removeCallbacks(callback)
}


inline fun <T : View> T.post(
    delayed: Long,
    unit: TimeUnit,
    crossinline action: (T) -> Unit
): Runnable {
    val runnable = Runnable { action(this) }
    postDelayed(runnable, unit.toMillis(delayed))
    return runnable
}

fun View.preMeasure(force: Boolean = false) {
    // A non-zero measured size skips the work unless force is set. Otherwise the parent is
    // measured exactly to the attached root's size, or to the activity's current display size when
    // detached. Nothing happens without a View parent or an Activity.
    if (!force && measuredWidth != 0 && measuredHeight != 0) {
        return
    }
    val rootView = this.rootView
    if (rootView.isAttachedToWindow) {
        (this.parent as? View)?.measureExactly(rootView.measuredWidth, rootView.measuredHeight)
    } else {
        this.context.findActivity()?.currentDisplaySize?.run {
            (this@preMeasure.parent as? View)?.measureExactly(x, y)
        }
    }
}

fun View.findScrollingChild(): View? {
    // A RecyclerView, a WebView or any view with nested scrolling enabled counts as scrolling;
    // otherwise children are searched depth-first and the first hit wins.
    if (this is RecyclerView) {
        return this
    }
    if (this is WebView) {
        return this
    }
    if (ViewCompat.isNestedScrollingEnabled(this)) {
        return this
    }
    if (this is ViewGroup) {
        val count = this.childCount
        for (i in 0 until count) {
            val child = this.getChildAt(i)
            val found = child.findScrollingChild()
            if (found != null) {
                return found
            }
        }
    }
    return null
}
