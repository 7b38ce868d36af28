/*
 * Sets one number on every option of the bound list, then refreshes the list adapter so the rows
 * show it. Typed text arrives through the TextWatcher and plus or minus presses through the
 * stepper listener; both paths end in applyNumber. Until bindData runs, options is null and input
 * changes nothing. The binding flag mutes the watcher while bindData clears the field, so
 * resetting the row does not wipe the options' numbers.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptions;
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView;

import java.util.List;

/** "批量" row above the option list: one number typed here is set on every option of the goods. */
public class GoodsBatchView extends LinearLayout {

    private final SingerDialogInputView inputView;
    private List<NOptions> options;
    private BaseAdapter adapter;
    /**
     * True only while bindData writes to the input field.
     */
    private boolean binding;

    public GoodsBatchView(Context context) {
        this(context, null);
    }

    public GoodsBatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("批量");
        // Zero width with weight 1 lets the label take the leftover space and pushes the stepper
        // to the right edge.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputView = new SingerDialogInputView(context);
        addView(inputView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inputView.getCenterEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, overwrites the number of all options.
                if (!binding) applyNumber(s.toString());
            }
        });
        inputView.setOnViewClickListener(new ListAddView.OnViewClickListener() {
            @Override
            public String getPlusNum() {
                // The stepper displays the string returned here.
                return step(true);
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public String getMinusNum() {
                return step(false);
            }
        });
    }

    public void bindData(DHBKeyBoardView keyBoardView, List<NOptions> options, GoodsOrder goodsOrder, BaseAdapter adapter) {
        this.options = options;
        this.adapter = adapter;
        // The batch row is shown only when there are at least two options.
        setVisibility(options == null || options.size() < 2 ? GONE : VISIBLE);
        inputView.setDHBKeyBoardView(keyBoardView);
        binding = true;
        inputView.setNum("");
        binding = false;
    }

    private String step(boolean plus) {
        // With no options the current text is returned unchanged and nothing is applied.
        if (options == null || options.isEmpty()) return inputView.getNum();
        // Only the first option computes the next value from the field's text; that one result is
        // then written to every option.
        NOptions first = options.get(0);
        String number = plus ? first.add(inputView.getNum()) : first.minus(inputView.getNum());
        applyNumber(number);
        return number;
    }

    private void applyNumber(String number) {
        if (options == null) return;
        for (NOptions option : options) {
            option.setNumber(number);
        }
        // A single refresh after all options are updated, rather than one per option.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
