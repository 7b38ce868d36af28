/*
 * Formats a promotion price into the text view passed in; an empty price hides that view.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** Line under a goods row that shows its promotion price ("¥price/unit"); hidden when there is none. */
public class SaleView extends AppCompatTextView {

    public SaleView(Context context) {
        super(context);
    }

    public SaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Acts on the view argument, not on this instance.
     */
    public void showSalePrice(SaleView view, String price, String unit) {
        if (TextUtils.isEmpty(price)) {
            view.setVisibility(View.GONE);
            return;
        }
        // A price of "9.9" with unit "箱" gives "¥9.9/箱"; an empty unit drops the slash and gives
        // "¥9.9".
        view.setText("¥" + price + (TextUtils.isEmpty(unit) ? "" : "/" + unit));
        view.setVisibility(View.VISIBLE);
    }
}
