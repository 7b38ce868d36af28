/*
 * Renders combo option choices as tags in a flow layout, one TextView per option, styled from the
 * option's enable and selected flags. The options_id is stored as the view tag, so click handling
 * can map a view back to its option.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.promotion.model.ComboOptionsResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class OptionsTagAdapter extends TagAdapter<ComboOptionsResult.DataBean.OptionsBean> {


    public OptionsTagAdapter(List<ComboOptionsResult.DataBean.OptionsBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, final ComboOptionsResult.DataBean.OptionsBean item) {
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_layout, null);
        textView.setTag(item.getOptions_id());
        textView.setText(item.getOptions_name());
        // There are three looks. Enabled and selected shows white text on the logo pill. Enabled
        // but not selected shows dark grey text on a grey pill. Disabled uses the same grey pill
        // with translucent text, because the leading 3F byte of that color is its alpha.
        textView.setEnabled(item.isEnable());
        if (item.isEnable()) {
            if (item.isSelected()) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.circle_half_logo);
            } else {
                textView.setTextColor(Color.parseColor("#4C4C4C"));
                textView.setBackgroundResource(R.drawable.circle_half_gray);
            }

        } else {
            textView.setTextColor(Color.parseColor("#3F4C4C4C"));
            textView.setBackgroundResource(R.drawable.circle_half_gray);
        }
        return textView;
    }
}
