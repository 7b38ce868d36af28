/*
 * String constants naming cart list templates such as plain goods, invalid goods, multi-spec
 * goods, subtotal, line and package goods. Because they are plain strings rather than a Java enum,
 * they are compared by value, and any other string also compiles where one is expected.
 */
package com.rs.dhb.shoppingcar.model;

public class TemplateEnum {

    public static final String GOODS = "goods"; //普通商品模板
    public static final String PROMOTION = "promotion";
    public static final String SELF = "self";
    public static final String COLLABORATOR = "collaborator";
    public static final String INVALID_GOODS = "invalid_goods"; //失效商品模板
    public static final String INVALID_GOODS_HEAD = "invalid_goods_head"; //失效商品头部模板
    public static final String MULTI_SPEC = "multi_spec"; //多规格商品模板
    public static final String MULTI_SPEC_GOODS_HEAD = "multi_spec_goods_head"; //多规格商品头部模板
    public static final String SUBTOTAL = "subtotal"; //小计模板
    public static final String LINE = "line"; //线模板
    public static final String PACKAGE_GOODS = "package_goods"; //配套商品模板
    public static final String PROMOTION_PACKAGE_BUY = "promotion_package_buy"; //配套不满足
    public static final String UNABLE_GOODS = "unable_goods"; // 不能下单的商品
    public static final String GOODS_SPLIT = "goods_split";
}
