/*
 * Base activity that shows one fragment at a time in a container chosen by the subclass and
 * navigates with back-stack transactions. Back presses and user-leave hints go first to the
 * current fragment when it is a BaseFragment, and reach the default activity handling only if that
 * fragment returns false. startFragment instantiates the fragment by class name with a copy of the
 * caller's args plus a popToTag value. It then replaces the container's contents and pushes the
 * transaction onto the back stack.
 */
package cn.ixlavik.lib.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.ixlavik.lib.extensions.popToTag

/**
 * Activities which host fragments only.
 */
abstract class FragmentHostActivity : BaseActivity() {

    protected abstract fun getFragmentContainerId(): Int

    /**
     * This is the fragment now in the container, or null when the container is empty.
     */
    val currentFragment: Fragment?
        get() = this.supportFragmentManager.findFragmentById(this.getFragmentContainerId())

    override fun onUserLeaveHint() {
        val fragment = currentFragment
        if (fragment is BaseFragment) {
            if (!fragment.onUserLeaveHint()) {
                super.onUserLeaveHint()
            }
        } else {
            super.onUserLeaveHint()
        }
    }


    override fun onBackPressed() {
        val fragment = currentFragment
        if (fragment is BaseFragment) {
            if (!fragment.onBackPressed(false)) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Replaces the current fragment with [cls] and adds the transaction to the back stack.
     *
     * @param backStackKey the tag and back stack name of the transaction.
     */
    fun startFragment(
        cls: Class<out Fragment>,
        backStackKey: String? = null,
        args: Bundle? = null
    ): Int =
        startFragment(instantiateFragment(cls, args), backStackKey)

    fun startFragment(
        cls: String,
        backStackKey: String? = null,
        args: Bundle? = null
    ): Int =
        startFragment(instantiateFragment(cls, args), backStackKey)


    fun instantiateFragment(clsName: String, args: Bundle?): Fragment =
        Fragment.instantiate(
            this,
            clsName,
            Bundle().also { b ->
                args?.let { b.putAll(it) }
                // popToTag is set after the caller's args are copied, so it overrides any popToTag
                // value the caller passed.
                b.popToTag = 1.toString()
            })


    fun instantiateFragment(cls: Class<out Fragment>, args: Bundle?) =
        instantiateFragment(cls.name, args)

    /**
     * This always returns 0, so the Int results of the public overloads carry no transaction
     * information.
     */
    private fun startFragment(fragment: Fragment, backStackKey: String? = null) =
        0.also {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(getFragmentContainerId(), fragment, backStackKey)
            transaction.addToBackStack(backStackKey)
            // With reordering off, the replace and back-stack operations run in the order they
            // were added.
            transaction.setReorderingAllowed(false)
            transaction.commit()
        }

    fun popFragment() {
        // Only the top transaction is popped, and this happens asynchronously. With an empty back
        // stack nothing changes.
        supportFragmentManager.popBackStack()
    }
}
