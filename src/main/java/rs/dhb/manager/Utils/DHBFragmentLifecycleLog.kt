/*
 * Takes effect once registered with a FragmentManager. Each overridden callback writes one debug
 * line. Callbacks not overridden here, such as started and stopped, keep the base no-op.
 */
package rs.dhb.manager.Utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Logs fragment lifecycle steps under [PageLifecycleTag.TAG]. */
class DHBFragmentLifecycleLog : FragmentManager.FragmentLifecycleCallbacks() {
    private fun log(f: Fragment, step: String) {
        // The runtime class's full name is logged, so each fragment subclass shows up separately,
        // e.g. "a.b.MyFragment - onFragmentResumed".
        Log.d(PageLifecycleTag.TAG, "${f::class.java.name} - $step")
    }

    /**
     * Only the fragment and the step are logged; the manager, context, bundle and view arguments
     * are ignored.
     */
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) = log(f, "onFragmentAttached")
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = log(f, "onFragmentCreated")
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = log(f, "onFragmentViewCreated")
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = log(f, "onFragmentResumed")
    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = log(f, "onFragmentPaused")
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = log(f, "onFragmentViewDestroyed")
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = log(f, "onFragmentDestroyed")
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = log(f, "onFragmentDetached")
}
