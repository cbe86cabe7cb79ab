/*
 * Builds a BottomSheetDialog with the fragment's theme. Each time the dialog is shown, it adjusts
 * the window's system UI flags and then calls the onShowDialog hook. disableDrag is a separate
 * helper that subclasses can apply to any view carrying a BottomSheetBehavior.
 */
package cn.ixlavik.lib.ui.widget.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.ViewCompat

import cn.ixlavik.lib.ui.extension.removeSystemUiVisibility

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部抽屉式的物料式对话框
 */
open class BaseBottomSheetDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(
            context!!,
            theme
    ).also { dialog ->
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // If the window is null, the window setup is skipped, but onShowDialog is still
            // called.
            bottomSheetDialog.window?.apply {
                setupForBottomSheet(this)
            }
            onShowDialog(bottomSheetDialog)
        }
    }

    /**
     * 在 [BottomSheetBehavior.STATE_DRAGGING] 状态时强行跳转至展开状态，以禁止拖动抽屉式对话框
     * @param view [BottomSheetBehavior] 初始化成功的布局
     */
    fun disableDrag(view: View) {
        // BottomSheetBehavior.from throws if the view's layout params do not hold a
        // BottomSheetBehavior.
        BottomSheetBehavior.from(view).run {
            // setBottomSheetCallback replaces any callback set earlier through this setter.
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // As soon as a drag starts, the sheet is forced back to expanded, so the
                        // user cannot pull it down.
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    /**
     * 针对[BottomSheetDialog]面板调整窗口样式：
     * 1. [removeSystemUiVisibility]: 移除[SYSTEM_UI_FLAG_LAYOUT_STABLE]/[SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN]标记；
     * 2. [ViewCompat.setOnApplyWindowInsetsListener]: 清除decorView上的窗口插入监听；
     * 3. [Window.addFlags]: 添加[FLAG_TRANSLUCENT_STATUS]标记；
     * 4. [Window.clearFlags]: (Lollipop 及以上)清除[FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS]/[FLAG_TRANSLUCENT_NAVIGATION]标记。
     */
    private fun setupForBottomSheet(window: Window) {
        val decorView = window.decorView
        decorView.removeSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE)
        decorView.removeSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // Passing null removes any insets listener on the decor view, so insets fall back to
        // default handling.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
        window.addFlags(FLAG_TRANSLUCENT_STATUS)
        // These two flags are only cleared on Lollipop and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    /**
     * This hook does nothing by default and runs after the window flags have been applied.
     */
    protected open fun onShowDialog(dialog: BottomSheetDialog) = Unit

}
