/*
 * Extension helpers for views that cover visibility and system UI flag bits, hit tests, frame
 * coordinates, subtree searches, inflation, one-shot layout listeners and delayed posts. Frame
 * math walks the parent chain and adds each ancestor's left and top. The hit test and frame
 * helpers reuse three file-level scratch buffers, so they must run on the UI thread.
 * clipToOutlineCompat and invalidateOutlineCompat do nothing below Lollipop.
 */
package cn.ixlavik.lib.ui.extension

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.UiThread
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

private val tempRect = Rect()
private val tempRectF = RectF()
private val location = IntArray(2)

inline val View.centerX:Int get() = left + width / 2

inline val View.measuredSize:Point get() = Point(measuredWidth,measuredHeight)

var View.clipToOutlineCompat:Boolean
    /**
     * Below Lollipop the getter reports false and the setter ignores the value.
     */
    inline get() = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ViewExtensionsL.getClipToOutline(this) else false
    inline set(value) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ViewExtensionsL.setClipToOutline(this,value)
        }
    }

inline fun View.addSystemUiVisibility(visibility:Int){ systemUiVisibility = systemUiVisibility or visibility }

inline fun View.removeSystemUiVisibility(visibility:Int){ systemUiVisibility = systemUiVisibility and visibility.inv() }

inline fun View.setSystemUiVisibility(visibility:Int,flag:Boolean){
    systemUiVisibility = if(flag) (systemUiVisibility or visibility) else (systemUiVisibility and visibility.inv())
}

inline fun View.setVisible(visible:Boolean,hiddenVisibility:Int = View.GONE){
    this.visibility = if(visible) View.VISIBLE else hiddenVisibility
}

inline val View.isVisible:Boolean get() = visibility == View.VISIBLE

inline fun View.invalidateOutlineCompat(){
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
        return
    }
    invalidateOutline()
}

/**
 * Tests a point in view-local coordinates against the circle centred in the view, with a radius of
 * half the shorter side. For example, a 100x60 view has radius 30, and (50,0) lies exactly 30 from
 * the centre, so it counts as a hit.
 */
inline fun View.hitCircle(x:Float,y:Float):Boolean{
    val xOff = width/2.0 - x
    val yOff = height/2.0 - y
    return xOff.pow(2) + yOff.pow(2) <= (min(width,height)/2.0).pow(2)
}

@UiThread
fun View.hitView(event:MotionEvent):Boolean{
    // Compares screen positions, checking the view's on-screen rectangle against the event's raw
    // coordinates.
    getLocationOnScreen(location)
    val rawX = location[0] + 0.5f
    val rawY = location[1] + 0.5f
    tempRectF.set(rawX,rawY,rawX+width,rawY+height)
    return tempRectF.contains(event.rawX,event.rawY)
}

@UiThread
fun View.getFrame(rect: Rect){
    rect.set(left,top,right,bottom)
}

@UiThread
fun View.getFrameRelatedTo(rect: Rect,other:View? = null){
    getFrame(rect)
    when(other){
        null -> offsetToRoot(this, rect)
        this -> rect.offsetTo(0,0)
        // left and top are already relative to the parent, so the frame needs no shift.
        parent -> { /* nothing */ }
        else -> {
            offsetToRoot(this, rect)
            other.getFrame(tempRect)
            offsetToRoot(other, tempRect)
            // Both frames are root-relative at this point. For example, this view at root x 15 and
            // other at root x 3 gives x 12.
            rect.offset(-tempRect.left,-tempRect.top)
        }
    }
}

fun <T:View> View.findViewByType(cls:Class<T>):T? = when {
    cls.isAssignableFrom(this::class.java) -> this as T
    // Every child subtree is searched before the first match is taken, in child order.
    this is ViewGroup -> (0 until childCount).mapNotNull { getChildAt(it).findViewByType(cls) }.firstOrNull()
    else -> null
}

inline fun ViewGroup.inflate(res:Int,attachToRoot:Boolean = true):View = LayoutInflater.from(context).inflate(res,this,attachToRoot)

inline fun View.onLayoutChange(crossinline action:(v:View,left:Int,top:Int,right:Int,bottom:Int,oldLeft:Int,oldTop:Int,oldRight:Int,oldBottom:Int)->Unit){
    addOnLayoutChangeListener(object:View.OnLayoutChangeListener{
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            action(v,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom)
            // The listener removes itself after the first call, so the action runs only once.
            removeOnLayoutChangeListener(this)
        }
    })
}

inline fun View.measureExactly(width:Int,height:Int){
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
}

inline fun View.removeFromParent():Boolean{
    when (parent) {
        is ViewGroup -> {
            (parent as ViewGroup).removeView(this)
            return true
        }
    }
    return false
}

inline fun View.removeCallbacksIfNotNull(callback:Runnable?){
    if(callback == null){
        return
    }
    removeCallbacks(callback)
}

inline fun <T:View> T.post(delayed:Long,unit: TimeUnit,crossinline action:(T)->Unit):Runnable{
    val runnable = Runnable { action(this) }
    // The returned Runnable lets the caller cancel the post, for example through
    // removeCallbacksIfNotNull.
    postDelayed(runnable,unit.toMillis(delayed))
    return runnable
}

fun View.findScrollingChild(): View? = when {
    this is RecyclerView -> this
    this is WebView -> this
    ViewCompat.isNestedScrollingEnabled(this) -> this
    // Recurses into all children eagerly and keeps the first non-null result in child order.
    this is ViewGroup -> (0 until childCount).map { this.getChildAt(it).findScrollingChild() }.firstOrNull { it != null }
    else -> null
}

// Adds the left/top of every ancestor view up to the root.
private fun offsetToRoot(view:View, rect:Rect) {
    // Only left and top are summed, and the walk stops at the first parent that is not a View.
    var ancestor = view.parent as? View
    while (ancestor != null) {
        rect.offset(ancestor.left,ancestor.top)
        ancestor = ancestor.parent as? View
    }
}
