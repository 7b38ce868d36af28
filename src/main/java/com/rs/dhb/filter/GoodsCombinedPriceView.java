/*
 * Shows a goods item's combined-goods entries in a list on the host activity and lets the user
 * collapse or expand it. showCombinedPrices deep-copies the incoming list and shows at most
 * collapsedCount entries. It then binds a toggle view that swaps the visible list between the
 * first collapsedCount entries and all of them. The expanded flag and the adapter are instance
 * state shared by showCombinedPrices and the toggle's click handler. The adapter fills each row
 * with a picture, names, a rounded price, a unit and a quantity.
 */
package com.rs.dhb.filter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.ArrayList;
import java.util.List;

import com.zhy.adapter.abslistview.ViewHolder;

import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.home.activity.MHomeActivity;

public class GoodsCombinedPriceView {

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    /**
     * Starts false and flips on each toggle click. A later showCombinedPrices call does not reset
     * it.
     */
    private boolean expanded = false;
    private int collapsedCount = 5;
    private CombinedPriceAdapter adapter;
    private Activity activity;

    public GoodsCombinedPriceView(Activity activity) {
        this.activity = activity;
    }

    /**
     * visibleItems is the list the adapter renders, and allItems is the caller's full list. The
     * click handler clears visibleItems in place and refills it, so the adapter sees the change
     * after notifyDataSetChanged. Example with 8 entries: the first click shows all 8 and sets the
     * collapse text, and the next click goes back to entries 0 to 4 and the expand text.
     */
    private void bindCollapseToggle(ArrayList<MGoodsDetailResult.MGoodsPriceCombined> allItems, List<MGoodsDetailResult.MGoodsPriceCombined> visibleItems, boolean useScrollListener) {
        TextView toggleView = (TextView) activity.findViewById(R.id.id_item_goods_combined_detail_putaway_tv);

        if (useScrollListener) {
            toggleView.setVisibility(View.VISIBLE);
            toggleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    visibleItems.clear();
                    if (!expanded) {
                        visibleItems.addAll(allItems);
                        toggleView.setText(activity.getResources().getString(R.string.string_goods_combined_putaway));
                    } else {
                        // Only reached while expanded. Because useScrollListener is true only when
                        // allItems has more than collapsedCount entries, the subList bounds are
                        // valid.
                        visibleItems.addAll(allItems.subList(0, collapsedCount));
                        toggleView.setText(activity.getResources().getString(R.string.string_goods_combined_open));
                    }
                    expanded = !expanded;
                    // adapter is assigned in showCombinedPrices right after this listener is
                    // bound, so it is set by the time a click can arrive.
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            toggleView.setVisibility(View.GONE);
        }
    }

    /**
     * fromHome picks which static configuration supplies the group-goods flag, and only the exact
     * value "T" enables it. Any exception, such as a null link in the getter chain, is printed and
     * gives false.
     */
    public static boolean isGroupGoodsEnabled(boolean fromHome) {
        try {
            if (fromHome) {
                return MHomeActivity.systemInfo.getCompany_feature().getEnabled_group_goods()
                        .equals("T");
            }
            return DhbApplication.appConfigData.getCompany_feature().getEnabled_group_goods().equals("T");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showCombinedPrices(ArrayList<MGoodsDetailResult.MGoodsPriceCombined> groupGoods, boolean fromHome) {
        try {
            LinearLayout llyt = (LinearLayout) activity.findViewById(R.id.id_goods_price_combined_ll);
            ListView lv = (RealHeightListView) activity.findViewById(R.id.id_goods_price_combined_lv);

            // A null or empty list hides the whole section.
            if (groupGoods != null && groupGoods.size() > 0) {
                llyt.setVisibility(View.VISIBLE);

                // The JSON round-trip builds independent copies, so trimming the displayed list
                // never shortens groupGoods. Later toggles refill the displayed list from
                // groupGoods itself.
                List<MGoodsDetailResult.MGoodsPriceCombined> groupGoodsForShowList = (ArrayList<MGoodsDetailResult.MGoodsPriceCombined>) JSON.parseArray(JSON.toJSONString(groupGoods), MGoodsDetailResult.MGoodsPriceCombined.class);

                // With 6 or more entries, only entries 0 to 4 are shown at first and the toggle is
                // visible. With 5 or fewer, all entries are shown and the toggle is hidden.
                boolean useScrollListener = groupGoodsForShowList.size() > collapsedCount;
                if (useScrollListener) {
                    // The subList is a view over the copied list, so the toggle's clear and addAll
                    // calls change that backing list directly.
                    groupGoodsForShowList = groupGoodsForShowList.subList(0, collapsedCount);
                }
                bindCollapseToggle(groupGoods, groupGoodsForShowList, useScrollListener);
                adapter = new CombinedPriceAdapter(activity, R.layout.item_goods_combined_detail, groupGoodsForShowList);
                lv.setAdapter(adapter);
            } else {
                llyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class CombinedPriceAdapter extends com.zhy.adapter.abslistview.CommonAdapter<MGoodsDetailResult.MGoodsPriceCombined> {

        public CombinedPriceAdapter(Context context, int layoutId,
                                    List<MGoodsDetailResult.MGoodsPriceCombined> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder,
                               MGoodsDetailResult.MGoodsPriceCombined item, int position) {
            String goodsImage = item.getGoods_picture();
            SimpleDraweeView sdv = (SimpleDraweeView) holder.getView(R.id.id_item_goods_combined_detail_goods_picture_iv);
            // Rows with no picture URL get a local placeholder drawable instead of an empty image.
            if (!StringUtils.isEmpty(goodsImage)) {
                sdv.setImageURI(Uri.parse(goodsImage));
            } else {
                sdv.setImageResource(R.drawable.invalid2);
            }

            holder.setText(R.id.id_item_goods_combined_detail_goods_name_tv, item.getGoods_name());

            TextView tv = (TextView) holder.getView(R.id.id_item_goods_combined_detail_options_name_tv);
            String option = item.getOptions_name();
            // The options-name line is hidden when empty, so rows without a variant name take no
            // extra height.
            if (!StringUtils.isEmpty(option)) {
                tv.setText(option);
                tv.setVisibility(View.VISIBLE);
            } else
                tv.setVisibility(View.GONE);

            holder.setText(R.id.id_item_goods_combined_detail_whole_price_tv, CommonUtil.roundPriceBySystem(item.getWhole_price()));
            holder.setText(R.id.id_item_goods_combined_detail_unit_name_tv, item.getUnit_name());

            // The quantity is shown after an "x " prefix and formatted by the system rounding rule
            // without trailing zeros.
            holder.setText(R.id.id_item_goods_combined_detail_number_tv, "x " + CommonUtil.roundBySystemNoZeroEnd(item.getNumber()));
        }
    }

}
