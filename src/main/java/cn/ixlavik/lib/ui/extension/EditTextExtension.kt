/*
 * Focuses an EditText and asks the input method manager to show the soft keyboard, either at once
 * or after a delay, and hides the keyboard for any view.
 */
package cn.ixlavik.lib.ui.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.showKeyboard() {
    isFocusable = true
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as? InputMethodManager
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.showKeyboardLater(delayMillis: Long = 200L) {
    // Runs the same steps as showKeyboard on the view's message queue after the delay, giving the
    // view time to be attached and focused.
    postDelayed({
        isFocusable = true
        requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
        inputMethodManager?.showSoftInput(this@showKeyboardLater, InputMethodManager.SHOW_IMPLICIT)
    }, delayMillis)
}


fun View.hideSoftInput(flags: Int = 0) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(
            (findFocus() ?: this).windowToken,
            flags
    )
}
