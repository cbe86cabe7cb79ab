/*
 * Fills a fresh Bundle, optionally seeded from copyFrom, through the caller's block, then adds it
 * to the Intent's extras.
 */
package cn.ixlavik.lib.ui.extension

import android.content.Intent
import android.os.Bundle

fun Intent.putExtras(copyFrom: Bundle? = null, action: Bundle.() -> Unit): Intent {
    val bundle = Bundle()
    copyFrom?.apply { bundle.putAll(this) }
    bundle.apply {
        action(bundle)
    }
    return putExtras(bundle)
}
