/*
 * A full-screen dialog that shows a balance and a price taken from the supplied map, and passes
 * the price to a callback when the confirm view is clicked. onCreate sets the layout, binds the
 * views through ButterKnife and only then fills them, because populateViews needs the bound
 * fields.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;

import java.util.Map;

public class BalancePayDialog extends Dialog {
    /**
     * Keys read from the amount map for the balance and the price that are shown.
     */
    public static final String BALANCE_KEY = "balance";
    public static final String CRT_PRICE_KEY = "crt_price";

    @BindView(R.id.balance_pay_gds_tax)
    TextView balanceV;
    @BindView(R.id.balance_pay_gds_rcv_time)
    TextView shouldV;
    @BindView(R.id.balance_pay_ok)
    TextView payOkBtnV;
    @BindView(R.id.balance_pay_cleran_bg)
    TextView closeV;

    private ResponseCallback payCallback;
    private Map<String,String> amountData;

    public BalancePayDialog(Context context, int theme, Map<String,String> amountData, ResponseCallback callback) {
        super(context, theme);
        payCallback = callback;
        this.amountData = amountData;
    }

    private void populateViews() {
        // Both amounts are shown as given, prefixed with a fixed symbol character.
        balanceV.setText("\uffe5"+amountData.get(BALANCE_KEY));
        shouldV.setText("\uffe5"+amountData.get(CRT_PRICE_KEY));
        closeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        payOkBtnV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler does not dismiss the dialog; only the close view's handler does.
                // The callback receives code 999 and the price string.
                payCallback.callBack(999,
                        amountData.get(CRT_PRICE_KEY));
            }
        });
    }

    /**
     * 在window上弹出动画
     */
    public void setWindowStyle(int styleId) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Pins the window to the top-left and applies the given animation style to it.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.setWindowAnimations(styleId);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_balancepay_layout);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        populateViews();
    }

}
