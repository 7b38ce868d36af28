/*
 * Small view helpers: a stock-label formatter and null-tolerant adapter refresh calls.
 */
package com.rs.dhb.filter;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvidex.dhbplugin.text.StringUtils;

public class GoodsViewUtil {

    /**
     * Adds the fixed stock prefix unless the text already contains it. Null or empty input returns
     * an empty string, so callers never get null back.
     */
    public static String formatStockLabel(String stock) {
        if (!StringUtils.isEmpty(stock)) {
            if (!stock.contains("库存")) {
                stock = "库存" + stock;
            }
        } else {
            stock = "";
        }
        return stock;
    }

    /**
     * Does nothing for a null adapter, so callers can refresh before their adapter exists.
     */
    public static void notifyRecyclerAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static void notifyListAdapter(BaseAdapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
