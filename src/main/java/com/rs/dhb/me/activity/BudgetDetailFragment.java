/*
 * Loads one finance record from the server and shows its amount, status, dates, account details,
 * remark and attachment count. newInstance puts a type and an id into the arguments, and onCreate
 * reads them back. onCreateView binds the views, registers the image-row click and posts the
 * request. networkSuccess parses the reply, stores the attachment list and fills the views. A tap
 * on the image row passes that list to the host through the listener given to setListener.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.BudgeDetailResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BudgetDetailFragment extends DHBFragment implements RequestCallback, View.OnClickListener {

    private static final String TAG5 = "BudgetDetailFragment";
    /**
     * Record id taken from the arguments; requestDetail sends it under the key that fragmentType
     * selects.
     */
    private String depositId;
    /**
     * Attachments of the loaded record; null until the first successful response, and handed as-is
     * to the listener when the image row is tapped.
     */
    private List<BudgeDetailResult.ImageResource> imageResources;
    @BindView(R.id.me_user_account_status)
    TextView statusV;
    @BindView(R.id.tv_money)
    TextView moneyV;
    @BindView(R.id.bgt_dtl_type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.tv_type)
    TextView tvDepositType;
    @BindView(R.id.bgt_dtl_paytype_layout)
    LinearLayout payTypeLayout;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.bgt_dtl_num_layout)
    LinearLayout orderLayout;
    @BindView(R.id.tv_orders_num)
    TextView tvOrdersNum;
    @BindView(R.id.bgt_dtl_time_layout)
    LinearLayout payTimeLayout;
    @BindView(R.id.tv_create_date)
    TextView payTimeV;
    @BindView(R.id.tv_ok_date_layout)
    LinearLayout okTimeLayout;
    @BindView(R.id.tv_ok_date)
    TextView pokTimeV;
    @BindView(R.id.bgt_dtl_person_layout)
    LinearLayout personLayout;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_bank_num)
    TextView bankNumV;
    @BindView(R.id.tv_account_bank)
    TextView bankV;
    @BindView(R.id.tv_remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.bgt_dtl_img_layout)
    LinearLayout imgLayout;
    @BindView(R.id.bgt_dtl_img)
    SimpleDraweeView imgV;
    @BindView(R.id.lay_remark)
    RelativeLayout layRemark;
    @BindView(R.id.tv_picture_count)
    TextView tvPictureCount;

    /**
     * 0, 1 or 2, read from the arguments; requestDetail uses it to pick both the id key and the
     * action name.
     */
    private int fragmentType;

    /**
     * Code passed to the listener when the image row is tapped, so the host can tell this event
     * from others.
     */
    public final static int IMAGE_REQUEST_CODE = 111;
    private IndexedCallback listener;

    /**
     * Fills the bound views from one parsed record, then shows or hides rows according to the
     * payment type text.
     */
    private void showDetail(BudgeDetailResult.BudgeDetailData data) {
        String type_id = data.getType_id();

        statusV.setText(data.getStatus());
        String amount = data.getAmount();
        // The sign decides the styling. A value with a minus keeps its text in #ff6645. A value
        // that parses to zero, such as "0.00", stays as it is in black. Any other value is black
        // and gets "+ " unless it already has a plus, so "12.50" becomes "+ 12.50".
        if (amount.contains("-")) {
            //ff6645
            moneyV.setTextColor(Color.parseColor("#ff6645"));
            moneyV.setText(amount);
        } else {
            if (Float.parseFloat(amount) == 0) {
                moneyV.setTextColor(Color.parseColor("#000000"));
                moneyV.setText(amount);
            } else {
                //000000
                moneyV.setTextColor(Color.parseColor("#000000"));
                if (!amount.contains("+")) {
                    moneyV.setText("+ " + amount);
                } else {
                    moneyV.setText(amount);
                }

            }

        }


        tvDepositType.setText(data.getIncexp_id());
        tvPayType.setText(data.getType_id());
        tvOrdersNum.setText(data.getOrders_num());
        payTimeV.setText(data.getReceipts_date());
        pokTimeV.setText(data.getUpdate_date());

        bankNumV.setText(data.getAccount_number());
        bankV.setText(data.getBank_name());
        tvAccountName.setText(data.getAccount_name());
        // Reads imageResources, so networkSuccess must assign that field before calling
        // showDetail.
        showImages();

        // Each listed type hides a different set of rows. The first keeps the account rows and
        // shows the remark only when it is non-empty. The second hides the remark and account
        // rows. The third hides the account rows and the other remark block but still applies
        // showRemark. Any other type hides both remark blocks and only the bank name. An empty
        // type changes no visibility.
        if (!StringUtils.isEmpty(type_id)) {
            switch (type_id) {
                case "转账支付":
                    showRemark(data);
                    break;
                case "快捷支付":
                    remarkLayout.setVisibility(View.GONE);
                    personLayout.setVisibility(View.GONE);
                    layRemark.setVisibility(View.GONE);
                    break;
                case "预存款支付":
                    layRemark.setVisibility(View.GONE);
                    personLayout.setVisibility(View.GONE);
                    showRemark(data);
                    break;
                default:
                    remarkLayout.setVisibility(View.GONE);
                    layRemark.setVisibility(View.GONE);
                    bankV.setVisibility(View.GONE);
                    break;
            }
        }


    }

    private void bindListeners() {
        imgLayout.setOnClickListener(this);
    }

    @Override
    public void networkSuccess(int action, Object object) {
        // 605 is 0X25D, the code requestDetail passes with its post.
        if (action == 605) {
            BudgeDetailResult detailResult = JsonUtils.fromJsonSafe(object.toString(), BudgeDetailResult.class);
            // A body that fromJsonSafe cannot parse yields null, and the only result is a toast;
            // the views keep their current state.
            if (detailResult == null) {
                IntentUtils.showToast(getContext(), getString(R.string.shujucuowu_jmv));
            } else {
                // Stored before showDetail runs, so showImages sees the new list.
                imageResources = detailResult.getData().getResource();
                showDetail(detailResult.getData());
            }
        }
    }

    /**
     * Builds the inner payload from skey and one id key, wraps it as JSON in "val" next to the
     * controller and action names, and posts it; the reply arrives in networkSuccess. A
     * fragmentType outside 0 to 2 sends no id and no action name.
     */
    private void requestDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        if (fragmentType == 0) {
            map.put("payment_id", depositId);
        } else if (fragmentType == 1) {
            map.put("deposit_id", depositId);
        } else if (fragmentType == 2) {
            map.put("receipts_id", depositId);
        }

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        if (fragmentType == 0) {
            params.put("a", "ordersPaymentContent");
        } else if (fragmentType == 1) {
            params.put("a", "myFinanceContent");
        } else if (fragmentType == 2) {
            params.put("a", "myPayinfoContent");
        }
        params.put("val", JsonUtils.mapToJsonObjectString(map));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 0X25D, params);
    }

    /**
     * Stores the type and id under the same keys that onCreate reads, so they are kept with the
     * fragment's arguments when it is recreated.
     */
    public static BudgetDetailFragment newInstance(String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("depositId", id);
        BudgetDetailFragment fragment = new BudgetDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the remark row visible with its text for a non-empty remark, and hides it otherwise.
     */
    private void showRemark(BudgeDetailResult.BudgeDetailData data) {
        String remark = data.getRemark();
        if (StringUtils.isEmpty(remark)) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }
    }

    /**
     * A failed request leaves the screen unchanged here.
     */
    @Override
    public void networkFailure(int action, Object object) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound before bindListeners and requestDetail, because
        // both use bound views.
        View view = inflater.inflate(R.layout.fgm_budget_detail, null);
        ButterKnife.bind(this, view);
        bindListeners();
        requestDetail();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView starts the request that needs them; without
        // arguments the type stays 0 and the id stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getInt("type");
            depositId = bundle.getString("depositId");
        }
    }


    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics counts only the time this page is
        // visible.
        MobclickAgent.onPageStart(TAG5);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG5);
    }

    @Override
    public void onClick(View v) {
        // Hands the current attachment list to the host under IMAGE_REQUEST_CODE; setListener must
        // have been called before this.
        if (v.getId() == R.id.bgt_dtl_img_layout) {
            listener.onValueSet(IMAGE_REQUEST_CODE, 0, imageResources);
        }
    }

    public void setListener(IndexedCallback listener) {
        this.listener = listener;
    }

    /**
     * When there are attachments, shows the image row with the count followed by the unit string,
     * for example 3 then that string. A null or empty list hides the row.
     */
    private void showImages() {
        if (imageResources != null && imageResources.size() > 0) {
            imgLayout.setVisibility(View.VISIBLE);
            tvPictureCount.setText(imageResources.size() + getString(R.string.zhang_zdr));

        } else {
            imgLayout.setVisibility(View.GONE);
        }
    }
}
