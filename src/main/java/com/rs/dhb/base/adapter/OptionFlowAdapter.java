/*
 * Renders the options of one spec group as tags in a FlowLayout and keeps a single selection among
 * them. A fresh label is inflated on every getView call. The option already chosen is reported to
 * the listener once, on its first bind. Each click then moves the selection and reports the group
 * position, the label and the option.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class OptionFlowAdapter extends TagAdapter<MultiOptionsResult.MultiOptions> {

    /**
     * The currently selected label, replaced by the initially chosen option's label on bind or by
     * the clicked label.
     */
    TextView selectedView;
    private boolean pendingBind;
    private AdapterListener listener;
    /**
     * Index of this spec group, passed back to the listener. Inside getView the parameter with the
     * same name is the tag index and shadows this field.
     */
    private int position;

    public OptionFlowAdapter(List<MultiOptionsResult.MultiOptions> datas, AdapterListener listener, int position) {
        super(datas);
        this.pendingBind = true;
        this.listener = listener;
        this.position = position;
    }


    @Override
    public View getView(FlowLayout parent, int position, MultiOptionsResult.MultiOptions options) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LinearLayout view = (LinearLayout) inflater.inflate(
                R.layout.detail_options_layout, parent, false);
        TextView label = (TextView) view
                .findViewById(R.id.detail_options_tv);
        final MultiOptionsResult.MultiOptions option = getItem(position);
        if (option.isChoise()) {
            label.setSelected(true);
            this.selectedView = label;
            // Reports the initial selection only once, so redrawing the tags does not repeat the
            // callback.
            if (pendingBind) {
                listener.adapterViewClicked(this.position, label,
                        option);
                pendingBind = false;
            }
        } else {
            label.setSelected(false);
        }

        label.setText(option.getOptions_name());
        label.setTag(option.getOptions_id());

        // Options flagged canNotChoise get the disabled background, grey text and
        // setEnabled(false).
        if (option.isCanNotChoise()) {
            label.setBackgroundResource(R.drawable.unable_bg);
            label.setTextColor(Color.parseColor("#bbbbbb"));
            label.setEnabled(false);
        } else {
            label.setBackgroundResource(R.drawable.filter_layout_btn);
            label.setTextColor(Color.parseColor("#333333"));
            label.setEnabled(true);
        }
        label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView view = (TextView) v;
                // Only one label stays selected: any previous label is cleared before the clicked
                // one is marked.
                if (selectedView == null) {
                    selectedView = view;
                    view.setSelected(true);
                    listener.adapterViewClicked(OptionFlowAdapter.this.position,
                            selectedView, option);
                } else {
                    selectedView.setSelected(false);
                    view.setSelected(true);
                    selectedView = view;
                    listener.adapterViewClicked(OptionFlowAdapter.this.position,
                            selectedView, option);
                }
            }
        });

        return view;
    }
}
