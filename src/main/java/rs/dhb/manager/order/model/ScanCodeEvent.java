/*
 * Carries one order id, readable through the public field or getOrderId.
 */
package rs.dhb.manager.order.model;

public class ScanCodeEvent {
    public String orderId;

    public ScanCodeEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
