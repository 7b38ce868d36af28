/*
 * Event whose constructor sets only the page name; error_message and the list of cart error
 * responses start null and are assigned afterwards.
 */
package com.rs.dhb.goods.model;

import java.util.List;

public class EventAddCartNew {
    public String pageName;
    public String error_message;
    public List<CartBaseInfoResult.CartErrorResponse> error;

    public EventAddCartNew(String flag) {
        pageName = flag;
    }
}
