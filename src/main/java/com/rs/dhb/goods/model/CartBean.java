/*
 * Bundles a context, a list of cart requests and a template-change flag. The previous quantity is
 * set separately through its setter.
 */
package com.rs.dhb.goods.model;

import android.content.Context;

import java.util.List;

public class CartBean {
    public Context context;
    public List<CartRequest> reqs;
    public boolean ischangeTemplate;
    private String oldQuantity;

    public CartBean(Context context, List<CartRequest> reqs,boolean ischangeTemplate){
        this.context = context;
        this.reqs = reqs;
        this.ischangeTemplate = ischangeTemplate;
    }

    public String getOldQuantity() {
        return oldQuantity;
    }

    public void setOldQuantity(String oldQuantity) {
        this.oldQuantity = oldQuantity;
    }
}
