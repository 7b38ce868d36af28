/*
 * Shows tip tags in a flow layout, each a small linear layout holding the tag text and a divider
 * line. The divider separates neighbouring tags, so it is hidden only on the last one.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.goods.model.TipsTagItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TipsTagAdapter extends TagAdapter<TipsTagItem> {
    
    public TipsTagAdapter(List<TipsTagItem> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, final int position, final TipsTagItem item) {
        LinearLayout llyt = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.tips_tag_item, parent, false);
        View lineView = llyt.findViewById(R.id.line);
        TextView tagTextView = (TextView) llyt.findViewById(R.id.value_txt);
        int size = getCount();
        // Example: with 3 tags, positions 0 and 1 show the line, and position 2 hides it because 3
        // == 2 + 1; both branches set visibility explicitly, so the result never depends on the
        // inflated default.
        if (size == position + 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        tagTextView.setText(item.value);
        return llyt;
    }

}
