/*
 * Turns the list quantity row into an editable field. getCenterView replaces the centerView
 * container's contents with an inflated EditText layout, keeps that field and limits its input by
 * the configured quantity precision. centerEt stays null until getCenterView runs, which is why
 * the keyboard methods check it, while setNum does not. An external DHBKeyBoardView is bound to
 * the field only if the field already exists when the keyboard is set.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import rs.dhb.manager.home.activity.MHomeActivity;

public class SingerDialogInputView extends ListAddView {



    private EditText centerEt;

    private DHBKeyBoardView keyBoardView;

    public SingerDialogInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingerDialogInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingerDialogInputView(Context context) {
        super(context);
    }

    /**
     * 根据数量精度设置输入过滤
     */
    private void applyAccuracyFilter(){
        int accuracy=0;
        // Two config sources are read in turn, and MHomeActivity.systemInfo overrides
        // appConfigData when both have a value; for example, 2 then 0 yields 0. The values must
        // parse as integers.
        if (DhbApplication.appConfigData!=null && DhbApplication.appConfigData.getGoods_set()!=null && !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy())){
            accuracy=Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy());
        }
        if (MHomeActivity.systemInfo !=null && MHomeActivity.systemInfo.getGoods_set()!=null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())){
            accuracy=Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        // Zero allows whole numbers of up to 6 digits. Any other value goes to DecimalInputFilter
        // as the precision, and the input type is left as the layout sets it.
        if (accuracy==0){
            centerEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            centerEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }else {
            centerEt.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
        }
    }

    public EditText getCenterEt(){
        return centerEt;
    }

    @Override
    public TextView getCenterView() {
        ViewGroup parentView = findViewById(R.id.centerView);
        // Clearing first keeps repeated calls from stacking several fields in the container.
        parentView.removeAllViews();
        // With a non-null root, inflate attaches the layout and returns the root, so the lookup
        // below searches the container.
        View centerTextView = LinearLayout.inflate(getContext(), getCenterEditTextLayoutId(), parentView);
        centerEt =centerTextView.findViewById(R.id.mpet_e);
        applyAccuracyFilter();
        return centerEt;
    }

    public void showKeyBoard() {
        if (keyBoardView != null) {
            if (centerEt != null) {
                keyBoardView.show(centerEt);
            }
        }
    }

    public void setDHBKeyBoardView(DHBKeyBoardView keyBoardView) {
        this.keyBoardView = keyBoardView;
        if (keyBoardView != null) {
            if (centerEt != null) {
                keyBoardView.bindEditText(centerEt);
            }
        }
    }

    @Override
    public void setNum(String num) {
        super.setNum(num);
        // Moves the cursor to the end of the text the superclass just set; this needs
        // getCenterView to have run.
        String str = centerEt.getText().toString();
        if (!StringUtils.isEmpty(str)) {
            centerEt.setSelection(str.length());
        }
    }

    /** Greys out the plus button once the quantity may not grow any more. */
    public void setForbidAdd(boolean forbid) {
        // A disabled button no longer fires its click listener; alpha 0.4 shows that state.
        addButton.setEnabled(!forbid);
        addButton.setAlpha(forbid ? 0.4f : 1f);
    }

    /** Puts the cursor in the quantity field and brings up the app keyboard for it. */
    public void detachKeyBoard() {
        // Focus is requested even without a keyboard view, in which case showKeyBoard does
        // nothing.
        if (centerEt != null) {
            centerEt.requestFocus();
        }
        showKeyBoard();
    }

    /**
     * Subclasses may return another layout, which must contain the mpet_e EditText.
     */
    protected int getCenterEditTextLayoutId() {
        return R.layout.layout_dialog_input_singer_et;
    }
}
