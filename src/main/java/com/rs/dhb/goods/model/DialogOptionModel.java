/*
 * Adds nothing to CommonGoodsListModel and inherits its promotion lookup and its ("0", "")
 * fallback unchanged.
 */
package com.rs.dhb.goods.model;

public class DialogOptionModel extends CommonGoodsListModel {
}
