/*
 * custom_type values for server dialog responses; @PageHandlerDialog fields are read by reflection
 * as page-handled types.
 */
package com.rs.dhb.tools.net;

public class DialogType {
    @PageHandlerDialog
    public static final String DIALOG_TYPE_GOODS_PAGE_CART_ADD_MAX_NUMBER = "goods_page_cart_add_max_number";

    public static final String DIALOG_TYPE_DEFAULT = "default";

    @PageHandlerDialog
    public static final String DIALOG_TYPE_APP_MANAGER_SUBMIT_ORDER = "app_manager_submit_order";
}
