/*
 * Adds the server's rejection message to the goods line fields it inherits; message is null until
 * it is set.
 */
package rs.dhb.manager.goods.model;

/** One cart line the server rejected: the line's keys (unique_id, price_id, promotion) and the reason. */
public class MCartGoodsListDataError extends MGoodsItem {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
