/*
 * Collects five strings (method, money, company id, pre-pay order id and type) through setters
 * that each return this, so a value can be built in one chained expression.
 */
package com.rs.dhb.pay.model;

public class PayFinishJumpModel {
    private String method;
    private String money;
    private String company_id;
    private String pre_pay_orders_id;
    private String type;

    public String getCompany_id() {
        return company_id;
    }

    public String getMethod() {
        return method;
    }

    public String getMoney() {
        return money;
    }

    public String getPre_pay_orders_id() {
        return pre_pay_orders_id;
    }

    public String getType() {
        return type;
    }

    /**
     * Returning the model lets calls chain, for example new
     * PayFinishJumpModel().setMethod(m).setMoney(x).setType(t); each call overwrites only its own
     * field.
     */
    public PayFinishJumpModel setCompany_id(String company_id) {
        this.company_id = company_id;
        return this;
    }

    public PayFinishJumpModel setMethod(String method) {
        this.method = method;
        return this;
    }

    public PayFinishJumpModel setMoney(String money) {
        this.money = money;
        return this;
    }

    public PayFinishJumpModel setPre_pay_orders_id(String pre_pay_orders_id) {
        this.pre_pay_orders_id = pre_pay_orders_id;
        return this;
    }

    public PayFinishJumpModel setType(String type) {
        this.type = type;
        return this;
    }
}
