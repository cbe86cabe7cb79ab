/*
 * Base activity that makes the status and navigation bars transparent with light styling on every
 * create, records whether this is a first creation, and sets the title from activityLabel. A new
 * intent whose EXTRA_RECREATE extra is true makes the activity recreate itself. BaseFragment calls
 * onDetachFragment here when a detaching fragment has no BaseFragment parent.
 */
package cn.ixlavik.lib.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.ixlavik.lib.extensions.activityLabel
import cn.ixlavik.lib.extensions.makeSystemUiFullyTransparent
import cn.ixlavik.lib.extensions.setLightStatusBar
import cn.ixlavik.lib.extensions.setLightTransparentNavigationBar

abstract class BaseActivity : AppCompatActivity() {
    protected var initialCreated = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            makeSystemUiFullyTransparent()
            setLightStatusBar(true)
            setLightTransparentNavigationBar(true)
        }
        // This is true only when there is no saved state, so it is false after a recreate.
        initialCreated = savedInstanceState == null
        title = activityLabel
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra counts as false, and the activity is then left as it
        // is.
        if (intent?.getBooleanExtra(EXTRA_RECREATE, false) == true) {
            recreate()
        }
    }
    open fun onDetachFragment(fragment: Fragment) {}

    companion object {
        const val EXTRA_RECREATE = "tide.recreate"
        const val REQUEST_CODE_PAYMENT = 101
        private val permissionDeferredRange = 3000..3999

    }
}
