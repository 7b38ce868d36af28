/*
 * Ignores code and result; it runs returnCallback only when returnToCart is true.
 */
package app.order.actions

/**
 * 确认回调：根据参数决定是否重新打开购物车。
 */
class ConfirmCallback(
    private val returnToCart: Boolean,
    private val returnCallback: () -> Unit
) : (Int, Any?) -> Unit {

    override fun invoke(code: Int, result: Any?) {
        if (returnToCart) {
            returnCallback()
        }
    }
}
