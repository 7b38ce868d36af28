/*
 * Lays out the options of one spec group through a CustomAdapter, with a single selection among
 * them. Each row's layout is picked by the option name's length. The option already chosen is
 * reported once, on its first bind. Each click moves the selection and reports the group position,
 * the label and the option to the listener. Rows are recycled through an OptionItemHolder stored
 * in the view tag.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.MultiOptionsResult;

import java.util.List;

public class OptionListAdapter extends CustomAdapter {

    private List<MultiOptionsResult.MultiOptions> options;
    /**
     * The currently selected label, replaced by the initially chosen option's label on bind or by
     * the clicked label.
     */
    TextView selectedView;
    private AdapterListener listener;
    /**
     * Index of this spec group, passed back to the listener. Inside getView the parameter with the
     * same name is the option's index and shadows this field.
     */
    private int position;
    /**
     * True until the first chosen option has been reported to the listener.
     */
    private boolean pendingBind;
    private LayoutInflater inflater;

    public OptionListAdapter(Context context, List<MultiOptionsResult.MultiOptions> options, AdapterListener listener, int position) {
        super();
        this.options = options;
        this.listener = listener;
        this.position = position;
        pendingBind = true;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return options.size();
    }

    @Override
    public Object getItem(int position) {

        return options.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultiOptionsResult.MultiOptions optionItem = options.get(position);
        OptionItemHolder holder = null;
        if (convertView == null) {
            holder = new OptionItemHolder();
            // Longer names get a different layout: names under 3 characters use layout1, 3 to 7
            // use layout2, 8 to 16 use layout3, and 17 or more use layout4, e.g. a 3-character
            // name uses layout2. The choice is made only at inflation, so a recycled view keeps
            // the layout picked for its first item.
            if (optionItem.getOptions_name().length() < 3) {
                convertView = inflater.inflate(
                        R.layout.detail_options_layout1, null);
            } else if (optionItem.getOptions_name().length() < 8) {
                convertView = inflater.inflate(
                        R.layout.detail_options_layout2, null);
            } else if (optionItem.getOptions_name().length() < 17) {
                convertView = inflater.inflate(
                        R.layout.detail_options_layout3, null);
            } else {
                convertView = inflater.inflate(
                        R.layout.detail_options_layout4, null);
            }
            holder.label = convertView
                    .findViewById(R.id.detail_options_tv);

            convertView.setTag(holder);
        } else {
            holder = (OptionItemHolder) convertView.getTag();
        }

        if (optionItem.isChoise()) {
            holder.label.setSelected(true);
            this.selectedView = holder.label;
            // Reports the initial selection only once, so rebinding rows does not repeat the
            // callback.
            if (pendingBind) {
                listener.adapterViewClicked(this.position, holder.label,
                        optionItem);
                pendingBind = false;
            }
        } else {
            holder.label.setSelected(false);
        }

        holder.label.setText(optionItem.getOptions_name());
        holder.label.setTag(optionItem.getOptions_id());

        // Options flagged canNotChoise get the disabled background, grey text and
        // setEnabled(false).
        if (optionItem.isCanNotChoise()) {
            holder.label.setBackgroundResource(R.drawable.unable_bg);
            holder.label.setTextColor(Color.parseColor("#bbbbbb"));
            holder.label.setEnabled(false);
        } else {
            holder.label.setBackgroundResource(R.drawable.filter_layout_btn);
            holder.label.setTextColor(Color.parseColor("#333333"));
            holder.label.setEnabled(true);
        }
        // A final copy of the item is needed because the click listener captures it.
        final MultiOptionsResult.MultiOptions item = optionItem;
        holder.label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView view = (TextView) v;
                // Only one label stays selected: any previous label is cleared before the clicked
                // one is marked.
                if (selectedView == null) {
                    selectedView = view;
                    view.setSelected(true);
                    listener.adapterViewClicked(OptionListAdapter.this.position,
                            selectedView, item);
                } else {
                    selectedView.setSelected(false);
                    view.setSelected(true);
                    selectedView = view;
                    listener.adapterViewClicked(OptionListAdapter.this.position,
                            selectedView, item);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the single label view of a row, stored in the row's tag.
     */
    public class OptionItemHolder {
        public TextView label;
    }

}
