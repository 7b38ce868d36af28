/*
 * Event that carries a refresh type string; postRefreshEvent wraps the given type and posts it on
 * the default EventBus.
 */
package app.cart.model

class CartRefreshEvent2(type: String) {

    var type: String = ""

    init {
        this.type = type
    }

    companion object {
        var refreshType: String = "1"

        //发送刷新 event
        fun postRefreshEvent(refershType: String) {
            org.greenrobot.eventbus.EventBus.getDefault().post(CartRefreshEvent2(refershType))
        }
    }

}
