package app.order.actions

import android.app.Activity
import org.jetbrains.anko.startActivity
import rs.dhb.manager.Utils.CartRequestManager
import rs.dhb.manager.order.activity.MOnLineCartActivity

/**
 * Navigation logic for opening the online cart.
 */
object CartNavigator {

    /**
     * Kept internal so other actions reach the cart through this object.
     */
    internal fun startCartActivity(activity: Activity) {
        activity.startActivity<MOnLineCartActivity>()
    }

    /**
     * Hands the cart-opening action to [CartRequestManager]; the confirm callback
     * runs the same action when [returnOnConfirm] is set.
     *
     * @param returnOnConfirm whether confirm callback should return to cart
     */
    fun checkAndOpenCart(
        returnOnConfirm: Boolean = false,
        context: Activity
    ) {
        // The same action instance is passed to the manager directly and wrapped in the confirm
        // callback, so both paths clear the option cache before opening the cart.
        val returnAction = ReturnToCartAction(context)
        CartRequestManager().syncCart(
            context,
            returnAction,
            ConfirmCallback(returnOnConfirm, returnAction)
        )
    }
}
