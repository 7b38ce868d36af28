/*
 * A click listener that, on each click, opens a new red-pack popup for the captured activity and
 * order number. The popup is anchored to the view stored at construction, not to the clicked view.
 */
package com.rs.dhb.redpack;

import android.app.Activity;
import android.view.View;

public class RedPackClickListener implements View.OnClickListener{
    View view;
    private Activity activity;
    private String orderNumber;

    public RedPackClickListener (Activity activity, String ordersNumber, View view){
        this.view = view;
        this.activity = activity;
        orderNumber = ordersNumber;
    }
    @Override
    public void onClick(View v) {
        // getInstance builds a new RedPackPopup each time, so every click shows a separate popup.
        RedPackPopup.getInstance().showRedPackPopup(view, activity, orderNumber);
    }
}
