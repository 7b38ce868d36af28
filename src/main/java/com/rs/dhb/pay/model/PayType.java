/*
 * getName returns the lowercase code string, not the constant name that name() gives.
 */
package com.rs.dhb.pay.model;

/** What a payment is for: an order ("pay") or a deposit top-up ("cz"). */
public enum PayType {
    PAY("pay"), CZ("cz");

    private final String name;

    PayType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
