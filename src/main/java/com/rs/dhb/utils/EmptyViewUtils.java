/*
 * Builds a centred grey placeholder TextView that fills its parent.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The view a list shows when it has nothing to show. */
public class EmptyViewUtils {

    public static View createEmptyView(Context context) {
        TextView view = new TextView(context);
        view.setText("暂无数据");
        // setTextSize with a plain float uses sp units.
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        // 40 dp turned into pixels by truncation: at density 3 that is 120 px above and below the
        // text.
        int pad = (int) (40 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
