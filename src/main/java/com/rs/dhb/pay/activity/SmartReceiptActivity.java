/*
 * Shows the payee details for an order (order id, amount, receipt name, account and bank) taken
 * from Intent extras. The user can copy the name, account or bank, each with a vibration and a
 * toast. onCreate binds the views, reads the extras, then fills the text views; this order matters
 * because initView reads the fields that initData sets. Any call to finish opens HomeActivity and
 * sends two app broadcasts before the screen closes.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.home.activity.HomeActivity;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

public class SmartReceiptActivity extends DHBActivity {

    private String orderId, orderAmount, receiptName, receiptAccount, receiptBank;
    @BindView(R.id.orders_id)
    TextView ordersIdV;
    @BindView(R.id.orders_amount)
    TextView ordersAmountV;
    @BindView(R.id.receipt_name)
    TextView receiptNameV;
    @BindView(R.id.skzh_name)
    TextView skzhNameV;
    @BindView(R.id.skf2_name)
    TextView skf2NameV;

    private void vibrateAndToast() {
        // Vibrates for 500 ms and shows the copied toast. The clipboard copy itself happens right
        // after, in onViewClicked.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        IntentUtils.showToast(this, getString(R.string.copy_ok_txt));
    }

    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orders_id");
        orderAmount = intent.getStringExtra("orders_amount");
        receiptName = intent.getStringExtra("orders_receipt_name");
        receiptAccount = intent.getStringExtra("orders_receipt_account");
        receiptBank = intent.getStringExtra("orders_receipt_bank");
    }

    private void initView() {
        ordersIdV.setText(orderId);
        ordersAmountV.setText(orderAmount);
        // skzhNameV gets the account and skf2NameV the bank, matching the value that each copy
        // button copies.
        receiptNameV.setText(receiptName);
        skzhNameV.setText(receiptAccount);
        skf2NameV.setText(receiptBank);
    }

    @Override
    public void finish() {
        // Because finish is overridden, every finish route sets AppUtils.toOrderList, sends the
        // two broadcast actions and starts HomeActivity before this activity closes.
        AppUtils.toOrderList = true;
        BroadcastUtils.sendBroadcast(getApplicationContext(), null, "shoppingcar.to.oderok");
        BroadcastUtils.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
        AppUtils.startActivityWithAnim(new Intent(this, HomeActivity.class),this);
        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_pay_finish);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @OnClick({R.id.skzh_copy, R.id.skf_copy, R.id.skf2_copy, R.id.btn_back, R.id.pay_finish_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both close buttons share the same finish, so both lead home.
            case R.id.pay_finish_left:
            case R.id.btn_back:
                finish();
                break;
            case R.id.skzh_copy:
                vibrateAndToast();
                // Each copy case vibrates and toasts first, then copies the field that initData
                // read from the Intent; a missing extra is copied as whatever value the field
                // holds.
                StringUtils.copyToClipboard(this, receiptAccount);
                break;
            case R.id.skf_copy:
                vibrateAndToast();
                StringUtils.copyToClipboard(this, receiptName);
                break;
            case R.id.skf2_copy:
                vibrateAndToast();
                StringUtils.copyToClipboard(this, receiptBank);
                break;
        }
    }
}
