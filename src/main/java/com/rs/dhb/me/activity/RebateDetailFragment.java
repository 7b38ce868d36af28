/*
 * Shows the details of one rebate record. onCreateView reads the id, type and amount from the
 * bundle that newInstance builds, shows the type and amount at once, and then posts a detail
 * request. The reply comes back to networkSuccess under request code 605 and fills the rows; rows
 * whose value is empty are hidden rather than left blank. The linked record number from the reply
 * is kept so that a tap on it can pass that number to the handler set through setActionHandler.
 * Page analytics start in onResume and end in onPause.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.RebateDetailResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own RequestCallback, so replies to the requests it posts come back to
 * networkSuccess, networkFailure or permissionDenied on this instance.
 */
public class RebateDetailFragment extends DHBFragment implements RequestCallback {

    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.type_text)
    TextView mTypeText;
    @BindView(R.id.type_layout)
    RelativeLayout mTypeLayout;
    @BindView(R.id.no_text)
    TextView mNoText;
    @BindView(R.id.no_layout)
    RelativeLayout mNoLayout;
    @BindView(R.id.link_no_text)
    TextView mLinkNoText;
    @BindView(R.id.link_no_layout)
    RelativeLayout mLinkNoLayout;
    @BindView(R.id.time_text)
    TextView mTimeText;
    @BindView(R.id.time_layout)
    RelativeLayout mTimeLayout;
    @BindView(R.id.confirm_time_text)
    TextView mConfirmTimeText;
    @BindView(R.id.confirm_layout)
    RelativeLayout mConfirmLayout;
    @BindView(R.id.remark_text)
    TextView mRemarkText;
    @BindView(R.id.line1)
    TextView mLine1;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    /**
     * Type, id and amount are read from the arguments in onCreateView. The id is sent with the
     * detail request; the type and amount are shown before the reply arrives.
     */
    private String rebateType;
    private String rebateId;
    private String rebateMoney;
    /**
     * Receives taps on the linked record number. It stays null until setActionHandler is called,
     * and while it is null a tap does nothing.
     */
    private IndexedCallback actionHandler;
    /**
     * Set only when a reply carries a non-empty linked record number, so a tap before the reply,
     * or on a record without one, passes null.
     */
    private String rebateRecordNum;

    /**
     * Page name given to both the analytics start call and the end call, so the two calls pair up.
     */
    private static final String TAG11 = "RebateDetailFragment";

    /**
     * Fills the views from the reply. Each optional row follows the same rule: an empty value
     * hides the whole row, otherwise its text is set. Nothing here makes a row visible again, so a
     * row hidden once stays hidden for this view.
     */
    private void showDetail(RebateDetailResult.DataBean dataBean) {
        mStatus.setText(getString(R.string.zhuangtai_f5c) + dataBean.getStatus());
        // The amount is black unless its string contains a minus sign. For example "-12.00"
        // switches to the highlight colour, while "12.00" stays black.
        int color = Color.parseColor("#000000");
        String money = dataBean.getAmount();
        if (!StringUtils.isEmpty(money)) {
            if (money.contains("-"))
                color = Color.parseColor("#ff6645");
        }
        mTvMoney.setTextColor(color);
        mTvMoney.setText(money);
        // This replaces the type shown from the arguments with the reply's value, or hides the row
        // if the reply has none.
        if (StringUtils.isEmpty(dataBean.getRebate_incexp_id())) {
            mTypeLayout.setVisibility(View.GONE);
        } else
            mTypeText.setText(dataBean.getRebate_incexp_id());
        if (StringUtils.isEmpty(dataBean.getNum())) {
            mNoLayout.setVisibility(View.GONE);
        } else
            mNoText.setText(dataBean.getNum());
        if (StringUtils.isEmpty(dataBean.getRebate_record_num())) {
            mLinkNoLayout.setVisibility(View.GONE);
        } else {
            mLinkNoText.setText(dataBean.getRebate_record_num());
            rebateRecordNum = dataBean.getRebate_record_num();
        }
        if (StringUtils.isEmpty(dataBean.getCreate_date())) {
            mTimeLayout.setVisibility(View.GONE);
        } else
            mTimeText.setText(dataBean.getCreate_date());
        if (StringUtils.isEmpty(dataBean.getVerify_date())) {
            mConfirmLayout.setVisibility(View.GONE);
        } else
            mConfirmTimeText.setText(dataBean.getVerify_date());
        // An empty remark hides both the remark text and the separate line view.
        if (StringUtils.isEmpty(dataBean.getRemark())) {
            mRemarkText.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
        } else
            mRemarkText.setText(getString(R.string.beizhu_vyq) + dataBean.getRemark());
    }

    /**
     * Shows the values passed in through newInstance so the screen is not blank while the detail
     * request is in flight.
     */
    private void showInitialValues() {
        mTvMoney.setText(rebateMoney);
        mTypeText.setText(rebateType);
    }

    /**
     * The session key and rebate id are packed as a JSON string under "val", and "c" and "a" name
     * the server call. 605 is the code that networkSuccess matches the reply on.
     */
    private void requestDetail() {
        String action = "DingHuo", func = "getFinanceRebateContent";
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("skey", AppUtils.skey);
        contentMap.put("finance_rebate_id", rebateId);
        Map<String, String> p = new HashMap<>();
        p.put("c", action);
        p.put("a", func);
        p.put("val", JsonUtils.mapToJsonObjectString(contentMap));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 605, p);
    }

    /**
     * Writes the three argument keys that onCreateView reads back, so the key names here and there
     * must stay the same.
     */
    public static RebateDetailFragment newInstance(String rebateId, String rebateType, String rebateMoney) {
        Bundle b = new Bundle();
        b.putString("type", rebateType);
        b.putString("rebateId", rebateId);
        b.putString("rebateMoney", rebateMoney);
        RebateDetailFragment fragment = new RebateDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    public void setActionHandler(IndexedCallback handler) {
        actionHandler = handler;
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == 605) {
            RebateDetailResult detailResult = JsonUtils.fromJsonSafe(result.toString(),
                    RebateDetailResult.class);
            if (detailResult == null) {
                IntentUtils.showToast(getContext(), getString(R.string.shujucuowu_jmv));
                return;
            }
            showDetail(detailResult.getData());
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before the arguments are shown, because showInitialValues and
        // showDetail write to the bound fields.
        View rootV = inflater.inflate(R.layout.fgm_rebate_detail, null);
        ButterKnife.bind(this, rootV);
        Bundle b = getArguments();
        if (b != null) {
            rebateType = b.getString("type");
            rebateId = b.getString("rebateId");
            rebateMoney = b.getString("rebateMoney");
        }
        showInitialValues();
        // A detail request goes out each time the view is created.
        requestDetail();
        return rootV;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG11);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG11);
    }

    /**
     * This click is wired by the binding class. It sends the stored record number under the key
     * "rebateId", with code 48 and index 0.
     */
    @OnClick(R.id.link_no_text)
    public void onViewClicked() {
        if (actionHandler != null) {
            HashMap<String, String> m = new HashMap<>();
            m.put("rebateId", rebateRecordNum);
            actionHandler.onValueSet(48, 0, m);
        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Hands permission-denied replies to the shared helper, which shows the tip.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
