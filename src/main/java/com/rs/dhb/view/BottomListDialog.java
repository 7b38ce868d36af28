/*
 * Shows a full-screen translucent dialog that lists labelled items and reports the value of the
 * tapped one. The constructor stores the context, callback and list. onCreate binds each row's
 * label through a CommonListAdapter over that same list and wires clicks on the rows, the cancel
 * button and the background. Tapping a row dismisses the dialog and then passes that row's value
 * to ItemSelectCallback; the cancel button and the background only cancel. show() reapplies the
 * upward animation and turns on cancel-on-outside-touch each time the dialog is shown.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.rs.ipc.R;

import java.util.ArrayList;

import kit.base.adapter.list.CommonListAdapter;
import kit.base.adapter.list.CommonViewHolder;

public class BottomListDialog extends Dialog {

    private ItemSelectCallback listener;
    private Context context;

    public static interface ItemSelectCallback {

        void callBack(String value);

    }

    /**
     * One row: the label is the text put on the row's button, and the value is what the callback
     * receives when that row is tapped.
     */
    public static class BottomListItem {

        private String label;
        private String value;

        public String getLabel() {
            return this.label;
        }

        public String getValue() {
            return this.value;
        }

        public void setLabel(String l) {
            this.label = l;
        }

        public void setValue(String v) {
            this.value = v;
        }
    }

    private ArrayList<BottomListItem> items;

    /**
     * show() sets dialog_up_anim on the window after super.show(), so an animation set here is
     * replaced by that one once the dialog is shown.
     */
    public void setWindowAnimation(int animRes) {
        Window window = getWindow();
        window.setWindowAnimations(animRes);
    }

    public BottomListDialog(Context context, ItemSelectCallback listener, ArrayList<BottomListItem> items) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_bottom);
        Window window = getWindow();
        // The window is stretched to the whole screen, so the root view fills the area around the
        // list and its click handler below acts as the outside-touch area.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView dialogLV = findViewById(R.id.id_dialog_common_bottom_lv);
        Button cancleBtn = findViewById(R.id.id_dialog_common_bottom_cancle_btn);
        View rootView = findViewById(R.id.id_id_dialog_common_bottom_root_rl);
        CommonListAdapter<BottomListItem> adapter = new CommonListAdapter<BottomListItem>(this.context, R.layout.item_common_bottom_dialog, items) {

            @Override
            protected void bindItem(CommonViewHolder viewHolder, BottomListItem item, int position) {
                viewHolder.setText(R.id.id_common_bottom_dialog_btn, item.getLabel());
            }
        };
        dialogLV.setAdapter(adapter);
        dialogLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // dismiss rather than cancel, so a cancel listener does not fire on a normal pick.
                // Position i indexes items directly because the adapter was built on that same
                // list.
                dismiss();
                if (listener != null) {
                    listener.callBack(items.get(i).getValue());
                }
            }
        });
        cancleBtn.setOnClickListener(view -> {
            cancel();
        });
        rootView.setOnClickListener(view -> {
            cancel();
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_up_anim);
        setCanceledOnTouchOutside(true);
    }

}
