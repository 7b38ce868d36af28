/*
 * Holds the text of one tag in a public, mutable field.
 */
package com.rs.dhb.goods.model;

/**
 * 标签
 */
public class TipsTagItem {
    public String value;

    public TipsTagItem(String value) {
        this.value = value;
    }
}
