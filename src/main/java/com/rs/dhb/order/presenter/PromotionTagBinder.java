/*
 * Formats a promotion tag into one label, the short nickname in square brackets followed by the
 * promotion name, and shows it on a TextView. Both public methods skip null tags;
 * resetAndBindPromotion hides the view first, while bindPromotion leaves the earlier text and
 * visibility as they were.
 */
package com.rs.dhb.order.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.order.model.PromotionTag;

public class PromotionTagBinder
{
    private void setPromotionText( PromotionTag promotionTag, TextView promoTextView )
    {
        String shortNikename = promotionTag.getPromotion_type_short_nikename();
        String promotionName = promotionTag.getPromotion_name();
        StringBuilder nameBuilder = new StringBuilder("");

        if (!TextUtils.isEmpty(shortNikename))
            nameBuilder.append("[" + shortNikename + "]");
        if (!TextUtils.isEmpty(promotionName))
            nameBuilder.append(promotionName);
        String str = nameBuilder.toString();
        // When both parts are empty nothing is written, so the view keeps its prior state. For
        // example, nickname "Gift" with name "Buy 2" gives "[Gift]Buy 2", and a name alone gives
        // just the name.
        if (!TextUtils.isEmpty(str))
        {
            promoTextView.setText(str);
            promoTextView.setVisibility(View.VISIBLE);
        }
    }

    public void resetAndBindPromotion( PromotionTag promotionTag, TextView promoTextView)
    {
        // INVISIBLE rather than GONE keeps the view's space in the layout while no promotion is
        // shown.
        promoTextView.setVisibility(View.INVISIBLE);
        if (promotionTag != null)
            setPromotionText(promotionTag, promoTextView);
    }

    public void bindPromotion( PromotionTag promotionTag, TextView promoTextView )
    {
        if (promotionTag != null)
            setPromotionText(promotionTag, promoTextView);
    }
}
