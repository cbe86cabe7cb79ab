/*
 * Base fragment that keeps its view hierarchy state across pause and resume and passes detach
 * notices up to a parent BaseFragment or the BaseActivity. It also offers back and user-leave
 * hooks that FragmentHostActivity queries. onPause saves the view state into a SparseArray that is
 * created on first use, and onResume restores it. Permission results with codes from 3000 to 3999
 * are withheld from the superclass.
 */
package cn.ixlavik.lib.base

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import cn.ixlavik.lib.core.BaseApplication

open class BaseFragment : Fragment() {

    companion object {
        private val permissionDeferredRange = 3000..3999
    }

    protected var hierarchyState: SparseArray<Parcelable>? = null; private set
    var shouldFixEmptyLayout = true

    protected var saveHierarchyStateEnabled = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // A fragment restored from saved state starts with no snapshot, so onResume restores
            // nothing until the next onPause has saved one.
            hierarchyState = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request codes in permissionDeferredRange are not passed on.
        if (requestCode !in permissionDeferredRange)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        hierarchyState?.let { view?.restoreHierarchyState(it) }
    }

    override fun onPause() {
        (hierarchyState ?: SparseArray<Parcelable>().also { hierarchyState = it }).also {
            view?.saveHierarchyState(it)
        }
        super.onPause()
    }

    override fun onDetach() {
        super.onDetach()
        (parentFragment as? BaseFragment)?.onDetachFragment(this)
            ?: (activity as? BaseActivity)?.onDetachFragment(this)
    }

    open fun onDetachFragment(childFragment: Fragment) {}

    /**
     * This does nothing when the fragment is detached. Otherwise the application must be a
     * BaseApplication, or the cast throws.
     */
    fun initHandwritten() {
        activity?.let {
            (it.application as BaseApplication).engine
        }
    }

    /**
     * Returning true means the back press was handled here, and the host skips its default
     * handling.
     */
    open fun onBackPressed(defaultBack: Boolean): Boolean {
        return false
    }

    open fun onUserLeaveHint(): Boolean = false
}
