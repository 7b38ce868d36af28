/*
 * Holds a customer's credit-period figures as plain strings, with no parsing or checks of its own:
 * every getter returns the stored value unchanged and every setter overwrites it.
 * MCustomDetailResult nests one of these in each customer detail record.
 */
package rs.dhb.manager.custom.model;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the default computed one applies,
 * and adding or changing fields changes that value.
 */
public class BillingCycleBean implements Serializable{
	private String billing_cycle;
	private String credit_amount;
	private String is_overdue;//是否逾期（T、F）
	private String overdue_days;//逾期天数
	private String residual_amount;//账期内剩余额度
	public String getBilling_cycle() {
		return billing_cycle;
	}
	public String getCredit_amount() {
		return credit_amount;
	}
	public String getIs_overdue() {
		return is_overdue;
	}
	public String getOverdue_days() {
		return overdue_days;
	}
	public String getResidual_amount() {
		return residual_amount;
	}
	public void setBilling_cycle(String billing_cycle) {
		this.billing_cycle = billing_cycle;
	}
	public void setCredit_amount(String credit_amount) {
		this.credit_amount = credit_amount;
	}
	public void setIs_overdue(String is_overdue) {
		this.is_overdue = is_overdue;
	}
	public void setOverdue_days(String overdue_days) {
		this.overdue_days = overdue_days;
	}
	public void setResidual_amount(String residual_amount) {
		this.residual_amount = residual_amount;
	}
}
