/*
 * Builds one price tag view per PriceTagItem for a flow layout. getView inflates a fresh
 * goods_tag_price_item on each call, formats the price once, and calls setPriceVisibility so that
 * only the sub-view matching the item's PriceType is shown before that sub-view gets its text.
 * Because every call inflates a new view and nothing is recycled, no text, visibility or paint
 * state carries over from an earlier tag.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rs.ipc.R;
import com.rs.dhb.goods.model.PriceTagItem;
import com.rs.dhb.utils.CommonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Description: 价格标签适配器
 */
class PriceTagFlowAdapter extends TagAdapter<PriceTagItem> {

    public PriceTagFlowAdapter(List<PriceTagItem> priceTagItems) {
        super(priceTagItems);
    }

    /**
     * 設置顯示與隱藏
     */
    private void setPriceVisibility(PriceTagItem.PriceType priceType, LinearLayout normalLayout, ConstraintLayout speLayout,
                                    TextView orgPrice, ConstraintLayout saleLayout, View idSmallPriceTipsTagRl) {
        // Each line tests for one PriceType, so exactly one of the five views is VISIBLE for these
        // five types. A type outside them leaves all five views GONE.
        normalLayout.setVisibility(priceType == PriceTagItem.PriceType.NORMAL_PRICE ? View.VISIBLE : View.GONE);
        speLayout.setVisibility(priceType == PriceTagItem.PriceType.SPECIAL_PRICE ? View.VISIBLE : View.GONE);
        orgPrice.setVisibility(priceType == PriceTagItem.PriceType.ORG_PRICE ? View.VISIBLE : View.GONE);
        saleLayout.setVisibility(priceType == PriceTagItem.PriceType.OFFER_PRICE ? View.VISIBLE : View.GONE);
        idSmallPriceTipsTagRl.setVisibility(priceType == PriceTagItem.PriceType.SMALL_PRICE_TIPS_TAG ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView(FlowLayout parent, int position, PriceTagItem pl) {
        FrameLayout convertView = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_tag_price_item, parent, false);
        ConstraintLayout saleLayout = (ConstraintLayout) convertView.findViewById(R.id.sale_layout);
        TextView salePrice = (TextView) convertView.findViewById(R.id.sale_price);
        TextView orgPrice = (TextView) convertView.findViewById(R.id.org_price);
        ConstraintLayout speciallayout = (ConstraintLayout) convertView.findViewById(R.id.special_layout);
        TextView specialUnit = (TextView) convertView.findViewById(R.id.special_unit);
        TextView specialPrice = (TextView) convertView.findViewById(R.id.special_price);
        LinearLayout normalLayout = (LinearLayout) convertView.findViewById(R.id.normal_layout);
        TextView normalUnit = (TextView) convertView.findViewById(R.id.normal_unit);
        TextView normalPrice = (TextView) convertView.findViewById(R.id.normal_price);
        TextView saleUnit = (TextView) convertView.findViewById(R.id.sale_txt);
        View idSmallPriceTipsTagRl = convertView.findViewById(R.id.id_small_price_tips_tag_rl);
        TextView idSmallPriceTipsTagTv = convertView.findViewById(R.id.id_small_price_tips_tag_tv);
        // The price is formatted once here and reused by the normal, special, original and offer
        // branches. The small-tips branch ignores it and shows pl.extra instead.
        String price = CommonUtil.roundBySystemNoZeroEnd(pl.price, 1);
        setPriceVisibility(pl.type, normalLayout, speciallayout, orgPrice, saleLayout, idSmallPriceTipsTagRl);

        // This is a separate if, not part of the chain below. For NORMAL_PRICE the chain below
        // then skips all of its branches.
        if (pl.type == PriceTagItem.PriceType.NORMAL_PRICE) {
            normalPrice.setText(price);
            // Normal tags append extra directly after the unit. For example, chosenUnit "kg" and
            // extra "x2" give " / kgx2".
            normalUnit.setText(" / " + pl.chosenUnit + pl.extra);
        }

        if (pl.type == PriceTagItem.PriceType.SMALL_PRICE_TIPS_TAG) {
            idSmallPriceTipsTagTv.setText(pl.extra);
        } else if (pl.type == PriceTagItem.PriceType.SPECIAL_PRICE) {
            specialPrice.setText(price);
            specialUnit.setText(" / " + pl.chosenUnit);
        } else if (pl.type == PriceTagItem.PriceType.ORG_PRICE) {
            orgPrice.setText(price);
            // setFlags replaces every existing paint flag, so only strike-through and
            // anti-aliasing stay on for the original price.
            orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if (pl.type == PriceTagItem.PriceType.OFFER_PRICE) {
            // For a formatted price "12.5" and offerUnit "箱", the two views show "¥12.5起" and
            // "整箱省".
            salePrice.setText("¥" + price + "起");
            saleUnit.setText("整" + pl.offerUnit + "省");
        }

        return convertView;
    }
}
