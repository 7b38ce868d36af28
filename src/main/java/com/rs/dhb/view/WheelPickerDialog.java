/*
 * Shows a bottom-anchored dialog with a WheelPicker of item labels and reports the chosen entry.
 * The constructor stores the items, the entry to preselect and the callback. onCreate binds the
 * buttons, fills the wheel with labels in item order, posts the preselection and lays out the
 * window. selectedIndex is kept in step by preselection and by the wheel's onItemSelected events.
 * The OK button hands that index and the matching item to ResponseCallback and dismisses, while
 * cancel only dismisses.
 */
package com.rs.dhb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;

import java.util.ArrayList;

public class WheelPickerDialog extends AlertDialog implements WheelPicker.OnItemSelectedListener {

    private Context context;

    public static class PickerItem {
        private String value;
        private String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public void setValue(String v) {
            this.value = v;
        }

        public void setLabel(String l) {
            this.label = l;
        }
    }

    private WheelPicker wheelPicker;
    private TextView titleView, cancelButton, okButton;
    private ResponseCallback resultCallback;
    /**
     * Index into items of the current choice. It stays 0 when nothing matched the preselection and
     * the wheel was not moved, so OK then reports the first item.
     */
    private int selectedIndex;
    private PickerItem selectedItem;
    private ArrayList<PickerItem> items;
    private Object extra;

    public WheelPickerDialog(Context context, ArrayList<PickerItem> items, PickerItem selItem, ResponseCallback callback) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.items = items;
        this.selectedItem = selItem;
        this.resultCallback = callback;
    }

    /**
     * Labels are added in item order, so a wheel position is also an index into items. A null list
     * gives an empty wheel.
     */
    private ArrayList<String> buildLabelList(ArrayList<PickerItem> items) {
        ArrayList<String> labels = new ArrayList<>();
        if (items != null) {
            for (PickerItem item : items) {
                labels.add(item.getLabel());
            }
        }
        return labels;
    }

    private void bindButtons() {
        cancelButton = findViewById(R.id.id_cancle_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        okButton = findViewById(R.id.id_ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultCallback != null) {
                    // selectedIndex and items.get(selectedIndex) are passed as the callback's code
                    // and data.
                    resultCallback.callBack(selectedIndex, items.get(selectedIndex));
                }
                dismiss();
            }
        });
        titleView = findViewById(R.id.id_title_btn);
    }

    /**
     * The decor padding is cleared so that the content spans the full screen width at the bottom,
     * with only its own height.
     */
    private void applyWindowLayout() {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_up_anim);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Matches by value only and stops at the first match: for values a, b, c and a preselected
     * value b, index 1 is stored and the wheel moves to position 1. With no match, or a null list
     * or item, the index is left unchanged.
     */
    private void selectItem(PickerItem selItem) {
        if (items != null && selItem != null) {
            for (int i = 0; i < items.size(); i++) {
                PickerItem item = items.get(i);
                if (item.getValue().equals(selItem.getValue())) {
                    setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    private void setSelectedIndex(int index) {
        this.selectedIndex = index;
        wheelPicker.setSelectedItemPosition(index);
    }

    /**
     * Called by the wheel whenever the user settles on a position, replacing any preselected
     * index.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        this.selectedIndex = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view);
        bindButtons();
        this.wheelPicker = findViewById(R.id.main_wheel_center);
        this.wheelPicker.setOnItemSelectedListener(this);
        this.wheelPicker.setData(buildLabelList(items));
        // Preselection runs through post so that it happens after onCreate finishes and the picker
        // has been attached with its data set.
        this.wheelPicker.post(new Runnable() {
            @Override
            public void run() {
                selectItem(selectedItem);
            }
        });
        applyWindowLayout();
    }
}
