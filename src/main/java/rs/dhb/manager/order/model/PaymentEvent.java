/*
 * Event-bus message holding the list row of an order that was just paid, such as after a deposit
 * payment succeeds.
 */
package rs.dhb.manager.order.model;

public class PaymentEvent {
    public int position;

    public PaymentEvent(int position) {
        this.position = position;
    }
}
