package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.pay.PayChannelCodes;
import com.rs.dhb.pay.PayMethodNames;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.ipc.R;

/** Host of the pay-method list (PayMethodChoiceFragment) and of the offline transfer form (OfflinePayFragment). */
public class PayMethodChoiceActivity extends DHBActivity implements IndexedCallback {
    @BindView(R.id.pay_choise_back)
    TextView backBtn;
    @BindView(R.id.pay_choise_title)
    TextView titleV;
    @BindView(R.id.pay_choise_right)
    TextView rightV;
    @BindView(R.id.root_view)
    ViewGroup root_view;

    private String price, orderNum, payType;
    private boolean offlineShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method_choice);
        ButterKnife.bind(this);
        Intent in = getIntent();
        price = in.getStringExtra("price");
        orderNum = in.getStringExtra("orderNum");
        payType = in.getStringExtra("type");
        String unPaid = in.getStringExtra("unPayOrderCount");
        PayMethodChoiceFragment f = PayMethodChoiceFragment.newInstance(unPaid == null ? "" : unPaid,
                in.getBooleanExtra("isOrderSubmit", false), price, orderNum, payType, in.getBooleanExtra("is_red", false),
                in.getStringExtra("red_describle"), in.getStringExtra("delivery_date"), in.getStringExtra("orders_type"));
        f.setPresenter(this);
        titleV.setText(R.string.w2b_choose_pay_method);
        backBtn.setOnClickListener(v -> onBackPressed());
        show(f);
    }

    private void show(Fragment f) {
        getSupportFragmentManager().beginTransaction().replace(R.id.root_view, f).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (offlineShown) {
            offlineShown = false;
            getSupportFragmentManager().popBackStack();
            titleV.setText(R.string.w2b_choose_pay_method);
            return;
        }
        super.onBackPressed();
    }

    /** A method was chosen in the list: offline transfer opens its form here, every online channel is an outside service and ends unpaid. */
    @Override
    public void onValueSet(int id, int position, Object obj) {
        if (id != PayMethodChoiceFragment.PAY_REQUEST_CODE || !(obj instanceof PayMethodsResult.PayMethods)) return;
        PayMethodsResult.PayMethods m = (PayMethodsResult.PayMethods) obj;
        String amount = m.getShouldPay() != null ? m.getShouldPay() : price;
        if (PayChannelCodes.offline.equals(m.getPaytype_value())) {
            offlineShown = true;
            titleV.setText(R.string.xianxiazhifu_djb);
            getSupportFragmentManager().beginTransaction().replace(R.id.root_view, OfflinePayFragment.newInstance(amount, orderNum))
                    .addToBackStack(null).commitAllowingStateLoss();
            return;
        }
        Intent intent = new Intent(this, PayFinishActivity.class);
        intent.putExtra("pay_status", false);
        intent.putExtra("type", payType);
        String v = m.getPaytype_value();
        intent.putExtra("method", PayChannelCodes.alipay.equals(v) ? PayMethodNames.alipay : PayChannelCodes.micro.equals(v) ? PayMethodNames.wxPay : v);
        intent.putExtra("paymoney", amount);
        intent.putExtra("orderNum", orderNum);
        AppUtils.startActivityWithAnim(intent, this);
        finish();
    }
}
