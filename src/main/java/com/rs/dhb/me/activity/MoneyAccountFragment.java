/*
 * Shows a prepaid balance and, when rebates are enabled, a rebate amount, and turns taps on its
 * buttons into type codes for an IndexedCallback. On view creation it shows the balance from the
 * newInstance arguments, sets the recharge button's visibility and label from client config, and
 * gives six views one shared click handler. Every onResume refetches account info, and
 * networkSuccess overwrites both amounts and reveals the rebate section. The rebate transfer
 * button opens RebateTransferActivity directly, and a RESULT_OK return reloads the data.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.BooleanFlagUtils;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements RequestCallback so requestAccountInfo can pass this fragment as the receiver of
 * network replies and permission-denied notices.
 */
public class MoneyAccountFragment extends DHBFragment implements RequestCallback {
    private static final String PAGE_NAME = "MoneyAccountFragment";

    //点击预存款明细返回值
    public static final int TYPE_OUT_DETAIL = 100;
    //点击账户充值返回值
    public static final int TYPE_RECHARGE = 200;
    //点击获取记录返回值
    public static final int TYPE_RECORD_LIST = 300;
    //点击返利收支明细返回值
    public static final int TYPE_REBATE_DETAIL = 400;
    //点击返利是否可转
    public static final int TYPE_REBATE_LAYOUT = 500;

    //预存款余额
    @BindView(R.id.yck_money_text)
    TextView mckMoneyCountV;
    //申请预存款明细
    @BindView(R.id.yck_btn)
    TextView getOutDetailLayout;
    //充值
    @BindView(R.id.btn_chongzhi)
    SkinTextView rechargeBtn;
    //返利余额
    @BindView(R.id.fl_money_text)
    TextView flMoneyCountV;
    //返利 收支明细
    @BindView(R.id.fl_btn)
    TextView mFlDetailStoreBtn;
    //转预存款
    @BindView(R.id.btn_trans)
    TextView mTransFlBtn;

    // 返利view
    @BindView(R.id.fl_layout)
    RelativeLayout mFlLayout;
    // 返利分割线
    @BindView(R.id.line1)
    TextView mLine1;

    //申请获取记录
    @BindView(R.id.f_m_account_jl_l)
    RelativeLayout getRecordListLayout;

    //是否返利可转
    @BindView(R.id.fld_layout)
    RelativeLayout mFldLayout;

    /**
     * Receives the click type codes; null until setPresenter runs, and while it is null every tap
     * is ignored.
     */
    private IndexedCallback presenter;
    /**
     * Balance text read from the arguments bundle; it is shown at creation only if numeric, and
     * the server value later replaces it.
     */
    private String accountMoney;


    /**
     * Stores the balance under "accountMoney", which onCreateView reads back from getArguments();
     * onCreateView expects a bundle to be there, so create the fragment through this factory.
     */
    public static MoneyAccountFragment newInstance(String accountMoney) {
        MoneyAccountFragment fragment = new MoneyAccountFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("accountMoney", accountMoney);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Text that StringUtils.isNumeric rejects leaves the layout's own text in place until the
     * network reply arrives.
     */
    private void initData() {
        if (StringUtils.isNumeric(accountMoney)) {
            mckMoneyCountV.setText(accountMoney);
        }


    }

    public void setPresenter(IndexedCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Call only after onCreateView, since rechargeBtn is null until the views are bound.
     */
    public void applyRechargeStyle() {
        this.rechargeBtn.bindSkinBackground("corner_rect_bg", R.drawable.orange_gradient_bg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_* attributes on the XML root are not applied.
        View root = inflater.inflate(R.layout.fgm_money_account, null);

        // Binding must come first: initData, the visibility checks and the listener setup below
        // all use the bound fields.
        ButterKnife.bind(this, root);
        Bundle bundle = getArguments();
        accountMoney = bundle.getString("accountMoney");

        initData();

        //是否禁止供应商充值 只对客户端有效
        if (ConfigHelper.clientConfigData() != null &&
                ConfigHelper.clientConfigData().getFinance() != null &&
                BooleanFlagUtils.isTrue(ConfigHelper.clientConfigData().getFinance().getClient_forbidden_deposit())
                ) {
            rechargeBtn.setVisibility(View.GONE);
        } else {
            // Reached whenever the config, its finance section or the flag is missing, so recharge
            // stays visible by default.
            rechargeBtn.setVisibility(View.VISIBLE);
        }

        // Relabels the button only for an exact "T" flag; the visibility set above is left as it
        // is.
        if (ConfigHelper.clientCompanyFeature()!=null && "T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())){
            rechargeBtn.setText(getString(R.string.yucunkuan_0000));
        }

        // Each view gets its own listener instance, and all of them dispatch through the same
        // switch on view id.
        getOutDetailLayout.setOnClickListener(new ButtonClickListener());
        getRecordListLayout.setOnClickListener(new ButtonClickListener());
        rechargeBtn.setOnClickListener(new ButtonClickListener());
        mFlDetailStoreBtn.setOnClickListener(new ButtonClickListener());
        mFldLayout.setOnClickListener(new ButtonClickListener());
        mTransFlBtn.setOnClickListener(new ButtonClickListener());
        return root;
    }


    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // This check runs before the switch, so while there is no presenter even the transfer
            // button does nothing.
            if (presenter == null) {
                return;
            }
            int type;
            switch (view.getId()) {
                case R.id.yck_btn:
                    type = TYPE_OUT_DETAIL;
                    break;
                case R.id.f_m_account_jl_l:
                    type = TYPE_RECORD_LIST;
                    break;
                case R.id.btn_chongzhi:
                    type = TYPE_RECHARGE;
                    break;
                case R.id.fl_btn:
                    type = TYPE_REBATE_DETAIL;
                    break;
                case R.id.fld_layout:
                    type = TYPE_REBATE_LAYOUT;
                    break;
                case R.id.btn_trans:
                    // Transfer is handled here rather than by the presenter; the displayed rebate
                    // text goes along as the "rebate" extra, and request code 100 matches the
                    // check in onActivityResult.
                    Intent intent = new Intent(getHostActivity(), RebateTransferActivity.class);
                    intent.putExtra("rebate", flMoneyCountV.getText().toString());
                    AppUtils.startFragmentForResultWithAnim(intent, MoneyAccountFragment.this, 100);
                    return;
                default:
                    return;
            }

            // The other two arguments are fixed; for example, tapping yck_btn calls
            // onValueSet(100, 0, null).
            presenter.onValueSet(type, 0, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        // Refetches each time the fragment resumes, so the balances are refreshed whenever the
        // screen returns to the foreground.
        requestAccountInfo();

    }

    private void requestAccountInfo() {
        String url = C.BaseUrl;
        // The skey is wrapped in a JSON object and sent as "val", alongside the fixed "c" and "a"
        // values.
        Map<String, String> map = new HashMap<>(1);
        map.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>(3);
        params.put("c", "DingHuo");
        params.put("a", "myInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(map));
        // Replies come back to networkSuccess or networkFailure on this fragment; request code 901
        // is not checked there.
        ZenviDexNet.doPostWithHandleError(this, url, 901, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // If parsing yields null, nothing is updated and the screen keeps its previous values.
        MyInfoResult myInfoResult = JsonUtils.fromJsonSafe(result.toString(), MyInfoResult.class);
        if (myInfoResult != null) {
            mckMoneyCountV.setText(myInfoResult.getData().getBalance());
            APPConfigResult.APPConfigData appSettting = DhbApplication.appConfigData;

            // The rebate views are only ever made visible, never hidden, so once a reply enables
            // rebates they stay shown.
            if (appSettting != null
                    && appSettting.getCompany_feature() != null
                    && BooleanFlagUtils.isTrue(DhbApplication.appConfigData.getCompany_feature().getEnabled_client_rebate())

                    ) {
                mLine1.setVisibility(View.VISIBLE);
                mFlLayout.setVisibility(View.VISIBLE);
                // The transfer button also needs ConfigHelper.getClientRebate() to be true;
                // otherwise it keeps its layout visibility.
                if (ConfigHelper.getClientRebate()){
                    mTransFlBtn.setVisibility(View.VISIBLE);
                }
                mFldLayout.setVisibility(View.VISIBLE);
                flMoneyCountV.setText(myInfoResult.getData().getRebate_amount());

            }
        }

    }

    /**
     * A failure leaves the displayed balances unchanged.
     */
    @Override
    public void networkFailure(int requestCode, Object error) {

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Delegates the permission notice to PermissionHelper2, which receives this fragment as
        // the host.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed transfer started with request code 100 triggers a reload.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            requestAccountInfo();
        }
    }
}
