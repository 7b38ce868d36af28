/*
 * One log entry with a create date, an operation name and a remark, all Strings with plain
 * accessors. These are the same three field names that MReturnOrderDetailActivity reads from its
 * return log rows.
 */
package rs.dhb.manager.order.model;

public class MCommentMessageModel {
    private String create_date;
    private String operation_name;
    private String remark;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getOperation_name() {
        return operation_name;
    }

    public void setOperation_name(String operation_name) {
        this.operation_name = operation_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
