/*
 * Passes the static limit by value to a method with an empty body and then prints it, so the
 * unchanged 100 is printed.
 */
package com.rs.dhb.cart.presenter;

/**
 * 系统演示 基本功能 基础
 *
 */

public class CartDemo {
    public static int limit = 100;

    public static void main(String[] args) {
        applyLimit(limit);
        System.out.println(limit);
    }

    private static void applyLimit(int i) {

    }
}
