/*
 * Reports activity lifecycle events for the whole application: each callback builds a string of
 * the activity class name plus the event name. Only onActivityCreated does more, attaching a fresh
 * DHBFragmentLifecycleLog to the fragment manager of every FragmentActivity.
 */
package rs.dhb.manager.Utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val log = "${activity::class.java.name} - onActivityCreated"
        // Plain Activity instances have no support fragment manager, so only FragmentActivity
        // subclasses get fragment callbacks.
        if (activity is FragmentActivity) {
            // Passing true makes the callbacks fire for child fragments nested at any depth, not
            // only for fragments added directly to the activity.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                DHBFragmentLifecycleLog(),
                true
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val log = "${activity::class.java.name} - onActivityDestroyed"
    }

    override fun onActivityPaused(activity: Activity) {
        val log = "${activity::class.java.name} - onActivityPaused"
    }

    override fun onActivityResumed(activity: Activity) {
        val log = "${activity::class.java.name} - onActivityResumed"
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val log = "${activity::class.java.name} - onActivitySaveInstanceState"
    }

    override fun onActivityStarted(activity: Activity) {
        val log = "${activity::class.java.name} - onActivityStarted"
    }

    override fun onActivityStopped(activity: Activity) {
        val log = "${activity::class.java.name} - onActivityStopped"
    }
}
