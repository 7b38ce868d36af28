/*
 * Binds a promotion header row of the cart. The bind first branches on whether the promotion is
 * invalid: an invalid row gets a wrap-width grey "失效" selector that cannot be clicked, dimmed type
 * and name labels and a tag on the tips view; a valid row gets a fixed-width selector, full
 * opacity and a cleared tag. It then styles the type badge through setPromotionStyle, fills name
 * and sub-title, and reads the tag back to choose whether the tips view shows "删除" or the
 * plan-money text.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

@SuppressLint("UseCompatLoadingForDrawables")
public class PromotionHolder extends BaseCartViewHolder {
    public PromotionHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Switches a view between wrapping its content and a fixed width from R.dimen.dimen_36_dip;
     * getDimension yields pixels as a float, which the cast truncates. Writing the params back
     * through setLayoutParams requests a new layout.
     */
    private void setViewWidth(View view, boolean isWrapContent) {
        ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        if (isWrapContent) {
            viewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            viewLayoutParams.width = (int) view.getContext().getResources().getDimension(R.dimen.dimen_36_dip);
        }
        view.setLayoutParams(viewLayoutParams);
    }

    /**
     * Maps a promotion type code to the badge's background, leading icon, text colour and label.
     * All locals start as null, empty or 0, so an unknown code falls through default to no
     * background, empty text, colour 0 (fully transparent) and no icon. promotionType must not be
     * null, since a switch on a null String throws NullPointerException.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setPromotionStyle(TextView tv, String promotionType) {
        Context context = tv.getContext();

        String text = "";
        Drawable bg = null;
        Drawable icon = null;
        int textColor = 0;
        // tag, full_discounts and package set no icon, so they reach the else branch below and
        // clear any drawable left from an earlier bind of this view.
        switch (promotionType) {
            case "full_gift":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_light_pink_bg);
                icon = context.getResources().getDrawable(R.drawable.coupon);
                textColor = Color.parseColor("#F72578");
                text = "满赠券";
                break;
            case "group_buy":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_light_blue_bg);
                icon = context.getResources().getDrawable(R.drawable.team);
                textColor = Color.parseColor("#1E7FFB");
                text = "团购";
                break;
            case "buy_present":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_light_org2_bg);
                icon = context.getResources().getDrawable(R.drawable.gift);
                textColor = Color.parseColor("#F77E00");
                text = "买赠";
                break;
            case "tag":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_light_org_bg);
                textColor = Color.parseColor("#FF694A");
                text = "标签";
                break;
            case "special":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_light_red_bg);
                icon = context.getResources().getDrawable(R.drawable.price);
                textColor = Color.parseColor("#FE472D");
                text = "特价";
                break;
            case "rebate":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_light_red_bg);
                icon = context.getResources().getDrawable(R.drawable.return_img);
                textColor = Color.parseColor("#FE472D");
                text = "返利";
                break;
            case "integral":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_light_green_bg);
                icon = context.getResources().getDrawable(R.drawable.integral);
                textColor = Color.parseColor("#26D400");
                text = "积分";
                break;
            case "full_discounts":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_red_bg);
                textColor = context.getResources().getColor(R.color.white);
                text = "满立惠";
                break;
            case "package":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_red2_bg);
                textColor = context.getResources().getColor(R.color.white);
                text = "套餐";
                break;
            case "coupon":
                bg = context.getResources().getDrawable(R.drawable.btn_rect_light_pink_bg);
                icon = context.getResources().getDrawable(R.drawable.coupon);
                textColor = Color.parseColor("#F72578");
                text = "优惠券";
                break;
            default:
                break;
        }
        // Background, text and colour are written on every call, even when null, empty or 0, so
        // the view never keeps another type's badge.
        tv.setBackground(bg);
        tv.setText(text);
        tv.setTextColor(textColor);
        if (icon != null) {
            // setCompoundDrawables needs explicit bounds, here the drawable's intrinsic size; the
            // padding of 2 pixels separates icon from text.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            tv.setCompoundDrawablePadding(2);
            tv.setCompoundDrawables(icon, null, null, null);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Order matters: the tips tag is written in the invalid or valid branch and read back at the
     * end to pick the tips text, so the branch must run before that check.
     */
    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        if (item.isInvalid()) {
            setViewWidth(findView(R.id.promotion_sel), true);
            setClickEnabled(R.id.promotion_sel, false);
            setText(R.id.promotion_sel, "失效");
            // The tag carries the invalid state down to the tips text; the valid branch resets it
            // to null because the same view may have been tagged on an earlier bind.
            setViewTag(R.id.promotion_tips, "delete_promotion");
            // setBackgroundColor replaces the drawable background; the valid branch brings the
            // drawable back with setBackgroundResource.
            findView(R.id.promotion_sel).setBackgroundColor(Color.parseColor("#969696"));
            findView(R.id.promotion_type).setAlpha(.5f);
            findView(R.id.promotion_name).setAlpha(.5f);
        } else {
            // Every property changed in the invalid branch is reset here (width, clickability,
            // text, background, tag and alpha), so no state carries over from a previous bind.
            setViewWidth(findView(R.id.promotion_sel), false);
            setClickEnabled(R.id.promotion_sel, true);
            setText(R.id.promotion_sel, "");
            findView(R.id.promotion_sel).setBackgroundResource(R.drawable.btn_red_select);
            setViewTag(R.id.promotion_tips, null);
            findView(R.id.promotion_type).setAlpha(1f);
            findView(R.id.promotion_name).setAlpha(1f);
        }

        // Tips and row container take clicks in both states, so an invalid promotion's tips,
        // showing 删除, still respond.
        setClickEnabled(R.id.promotion_tips, true);
        setClickEnabled(R.id.promotion_layout, true);
        setPromotionStyle((TextView) findView(R.id.promotion_type), item.getPromotion_type());
        setText(R.id.promotion_name, item.getPromotion_name());
        setTextOrHide(R.id.promotion_sub_title, item.getPlan_content());
        if ("delete_promotion".equals(findView(R.id.promotion_tips).getTag())) {
            setText(R.id.promotion_tips, "删除");
        } else {
            // A null plan-money text becomes an empty string before it reaches the view.
            setText(R.id.promotion_tips, item.getPlan_money_content() != null ? item.getPlan_money_content() : "");
        }
    }
}
