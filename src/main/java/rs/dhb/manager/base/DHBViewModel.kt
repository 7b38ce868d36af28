package rs.dhb.manager.base

import android.app.Activity
import androidx.lifecycle.ViewModel

/** View model of a manager screen that keeps the screen it serves, for dialogs and requests. */
open class DHBViewModel : ViewModel() {
    private var act: Activity? = null

    fun bindActivity(activity: Activity) {
        act = activity
    }

    fun getAct(): Activity? = act

    fun setAct(activity: Activity?) {
        act = activity
    }
}
