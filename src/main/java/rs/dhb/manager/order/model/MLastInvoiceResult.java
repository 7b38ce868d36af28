/*
 * Reply shape whose data is an MOrderDetailResult.MInvoiceInfo, so the last invoice uses the same
 * type as the order detail.
 */
package rs.dhb.manager.order.model;

public class MLastInvoiceResult {
    private rs.dhb.manager.order.model.MOrderDetailResult.MInvoiceInfo data;

    public rs.dhb.manager.order.model.MOrderDetailResult.MInvoiceInfo getData() {
        return data;
    }

    public void setData(rs.dhb.manager.order.model.MOrderDetailResult.MInvoiceInfo data) {
        this.data = data;
    }
}
