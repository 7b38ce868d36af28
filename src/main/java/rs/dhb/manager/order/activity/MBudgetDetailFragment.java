/*
 * Shows one payment record's details to a manager and lets them cancel, confirm or roll back that
 * payment. newInstance stores the record id and a source type as arguments. onCreateView binds the
 * views, reads those arguments and posts a detail request; the reply (code 605) is parsed and
 * drawn by showDetail. Button taps post cancel (559), confirm (560) or, after a reason dialog,
 * roll-back (561) requests, and each success shows a toast, reloads this detail and asks the
 * payment list fragment to reload. Tapping the image row hands the stored image list to the host
 * activity.
 */
package rs.dhb.manager.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.me.bean.BudgeDetailResult;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.order.model.MBudgeResult;
import rs.dhb.manager.view.ReturnReasonDialog;

/**
 * 预算详情
 */
public class MBudgetDetailFragment extends DHBFragment implements RequestCallback,View.OnClickListener {

    private static final String TAG = "MBudgetDetailFragment";

    public static MBudgetDetailFragment instance;

    @BindView(R.id.me_user_account_status)
    TextView statusV;
    @BindView(R.id.tv_money)
    TextView moneyV;
    @BindView(R.id.od_num_tv)
    TextView orderNumV;
    @BindView(R.id.bgt_dtl_type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.tv_pay_money)
    TextView tvDeposit;

    @BindView(R.id.bgt_dtl_paytype_layout)
    LinearLayout payTypeLayout;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;


    @BindView(R.id.bgt_dtl_time_layout)
    LinearLayout payTimeLayout;
    @BindView(R.id.tv_create_date)
    TextView payTimeV;

    @BindView(R.id.tv_ok_date_layout)
    LinearLayout okTimeLayout;
    @BindView(R.id.tv_ok_date)
    TextView pokTimeV;

    @BindView(R.id.bgt_dtl_account_layout)
    LinearLayout accountLayout;
    @BindView(R.id.tv_account_bank_num)
    TextView bankNumV;

    @BindView(R.id.bgt_dtl_banck_layout)
    LinearLayout personLayout;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;

    @BindView(R.id.bgt_dtl_banck_name_layout)
    LinearLayout banckLayout;
    @BindView(R.id.tv_banck_name)
    TextView bankV;

    @BindView(R.id.tv_remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.tv_remark)
    TextView tvRemark;


    @BindView(R.id.bgt_dtl_img_layout)
    RelativeLayout imgLayout;
    @BindView(R.id.pz_count)
    TextView mPzCount;




    @BindView(R.id.lay_remark)
    RelativeLayout layRemark;

    @BindView(R.id.pay_cancel)
    Button btnCancel;

    @BindView(R.id.pay_confirm)
    Button btnConfirm;

    @BindView(R.id.pay_return)
    Button btnReturn;



    /**
     * Holds the latest parsed detail response; the roll-back dialog is built from its data.
     */
    private MBudgeResult budgetResult;

    /**
     * Voucher images from the last detail that had any; null until such a detail arrives, and this
     * is what the image-row tap passes on.
     */
    private List<BudgeDetailResult.ImageResource> imageList;
    /**
     * Record id and source type copied from the arguments in initData and read by every request
     * below.
     */
    private String  paymentId;
    private int sourceType;

    /**
     * type picks which detail action requestDetail uses: 0, 1 or 2.
     */
    public static MBudgetDetailFragment newInstance(String depositId,int type)
    {
        MBudgetDetailFragment fragment= new MBudgetDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putString("depositId",depositId);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;

    }

    private void showDetail(MBudgeResult.MBudgeData data){
        data.getType_id();
        statusV.setText(data.getStatus());
        // Status text is orange when it equals the pending-status string resource and green for
        // any other status.
        if(data.getStatus().equals(getString(R.string.daiqueren_yxq))){
            statusV.setTextColor(Color.parseColor("#FF8921"));
        }else{
            statusV.setTextColor(Color.parseColor("#37BC49"));
        }
        // Pending shows cancel and confirm, confirmed shows only the roll-back button, and
        // anything else hides all three. The pending branch also hides the roll-back button, so a
        // view that was confirmed earlier drops it after a refresh.
        switch (data.getStatus()){
            case "待确认":
                btnReturn.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                break;
            case "已确认":
                btnReturn.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                break;
            default:
                btnReturn.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
        }


        // The amount appears twice: with a yen prefix in the header (an amount of 100.00 shows as
        // ¥100.00) and bare in the deposit row.
        moneyV.setText("¥"+data.getAmount());
        orderNumV.setText(data.getOrders_num());
        tvPayType.setText(data.getType_id());
        tvDeposit.setText(data.getAmount());
        bankNumV.setText(data.getAccount_number());

        payTimeV.setText(data.getCreate_date());
        pokTimeV.setText(data.getUpdate_date());

        // With at least one image, the count label reads the list size followed by a unit string
        // (3 images give "3" plus that string), and the remark, bank and account-name rows are
        // filled; a null or empty list hides those rows and the image row instead.
        if(!ListUtils.isNullOrEmpty(data.getResource())){
            mPzCount.setText(data.getResource().size()+getString(R.string.zhang_zdr));
            tvRemark.setText(data.getRemark());
            bankV.setText(data.getBank_name());
            tvAccountName.setText(data.getAccount_name());
            imageList=data.getResource();

        }else {
            personLayout.setVisibility(View.GONE);
            banckLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            imgLayout.setVisibility(View.GONE);
            layRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after view binding, because it sets listeners on bound buttons, and before
     * requestDetail, which sends paymentId and chooses its action from sourceType.
     */
    private void initData() {
        paymentId=getArguments().getString("depositId");
        sourceType=getArguments().getInt("type");
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnReturn.setOnClickListener(this);

        imgLayout.setOnClickListener(this);
    }

    /**
     * Posts controller OrderManager with an action chosen by sourceType (0 ordersPaymentContent, 1
     * myFinanceContent, 2 myPayinfoContent), plus the session key and payment id packed as a JSON
     * string under val; the reply reaches networkSuccess with code 605.
     */
    private void requestDetail(){
        Map<String,String> val= new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("payment_id",paymentId);

        Map<String,String> paramsMap= new HashMap<>();
        paramsMap.put("c","OrderManager");

        if(sourceType==0) {
            paramsMap.put("a","ordersPaymentContent");
        }else if(sourceType==1) {
            paramsMap.put("a","myFinanceContent");
        }else if(sourceType==2) {
            paramsMap.put("a","myPayinfoContent");
        }


        paramsMap.put("val", JsonUtils.mapToJsonObjectString(val));//将val和json字符串格式化

        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 605,paramsMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding come first so that initData and the later showDetail find their
        // views.
        View view=inflater.inflate(R.layout.fgm_m_budget_detail,container,false);
        ButterKnife.bind(this,view);

        initData();
        requestDetail();

        // A denied storage permission only shows a toast; the detail request has already been
        // sent.
        requestStorageReadPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionBack(boolean granted) {
                if(!granted) {

                    IntentUtils.showToastMessage("获取存储权限失败");
                }

            }
        });

        return view;
    }


    @Override
    public void networkSuccess(int requestCode, Object response) {
        // The payment list fragment is looked up by its class-name tag so that the action replies
        // can make it reload.
        MPayRecordFragment fragment= (MPayRecordFragment) getFragmentManager().findFragmentByTag(MPayRecordFragment.class.toString());
        switch (requestCode){
            // 559, 560 and 561 are the cancel, confirm and roll-back replies; each one re-requests
            // this detail and reloads the list, so status and buttons follow the server.
            case 559:
                IntentUtils.showToast(getContext(),getString(R.string.quxiaochenggong_r6i));
                requestDetail();
                fragment.loadPayments();
                break;
            case 560:
                IntentUtils.showToast(getContext(),getString(R.string.querenshou_s9b));
                requestDetail();
                fragment.loadPayments();
                break;
            case 561:
                IntentUtils.showToast(getContext(),getString(R.string.chexiaoshou_sw7));
                requestDetail();
                fragment.loadPayments();
                break;
            case 605:
                MBudgeResult budgeResult=JsonUtils.fromJsonSafe(response.toString(),MBudgeResult.class);
                // A failed parse keeps the previously loaded result, which the roll-back button uses.
                if(budgeResult!=null) this.budgetResult=budgeResult;
                if(budgeResult!=null){
                    MBudgeResult.MBudgeData data=budgeResult.getData();
                    showDetail(data);
                }else{
                    // A null parse result shows a data-error toast and leaves the current view
                    // unchanged.
                    IntentUtils.showToast(getContext(),getString(R.string.shujucuowu_jmv));
                    return;
                }
                break;
        }

    }

    /**
     * Failed requests change nothing on screen here.
     */
    @Override
    public void networkFailure(int requestCode, Object response) {

    }

    @Override
    public void permissionDenied(JSONObject result, int requestCode, String permission, String tip) {
        // The denied-permission tip is passed to PermissionHelper2 with the same arguments
        // unchanged.
        PermissionHelper2.showPermissionDeniedTip(this, result, requestCode,
                permission, tip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bgt_dtl_img_layout:

                // The host is cast to MOrderDetailActivity; code 1100 and the current image list
                // go to its fragment callback.
                if(getHostActivity()!=null)
                {
                    ((MOrderDetailActivity) getHostActivity()).fragmentCallback.onCallback(1100,0,imageList);
                }

                break;
            // Cancel posts the cancelPayment action with only the session key and payment id.
            case R.id.pay_cancel:
                Map<String,String> val= new HashMap<>();
                val.put("skey", AppUtils.skey);
                val.put("payment_id",paymentId);

                Map<String,String> paramsMap= new HashMap<>();
                paramsMap.put("c","OrderManager");
                paramsMap.put("a","cancelPayment");
                paramsMap.put("val", JsonUtils.mapToJsonObjectString(val));//将val和json字符串格式化

                ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 559,paramsMap);
                break;
            // Confirm posts the moneyOrdersReceipts action with the same two values and code 560.
            case R.id.pay_confirm:

                Map<String,String> val2= new HashMap<>();
                val2.put("skey", AppUtils.skey);
                val2.put("payment_id",paymentId);

                Map<String,String> paramsMap2= new HashMap<>();
                paramsMap2.put("c","OrderManager");
                paramsMap2.put("a","moneyOrdersReceipts");
                paramsMap2.put("val", JsonUtils.mapToJsonObjectString(val2));//将val和json字符串格式化

                ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 560,paramsMap2);
                break;
            case R.id.pay_return:

                // Roll-back first opens a reason dialog built from the current detail. Its
                // callback posts the same cancelPayment action as cancel, but adds the entered
                // text as remark and uses code 561, so the reply shows the roll-back toast.
                ReturnReasonDialog reasonDialog= new ReturnReasonDialog(getHostActivity(), R.style.Translucent_NoTitle, budgetResult.getData(), new ResponseCallback() {
                    @Override
                    public void callBack(int requestCode, Object response) {
                        Map<String,String> val3= new HashMap<>();
                        val3.put("skey", AppUtils.skey);
                        val3.put("payment_id",paymentId);
                        val3.put("remark",response.toString());

                        Map<String,String> paramsMap3= new HashMap<>();
                        paramsMap3.put("c","OrderManager");
                        paramsMap3.put("a","cancelPayment");
                        paramsMap3.put("val", JsonUtils.mapToJsonObjectString(val3));//将val和json字符串格式化

                        // The outer instance is passed because this inside the anonymous callback
                        // refers to the ResponseCallback, not the fragment's RequestCallback.
                        ZenviDexNet.doPostWithHandleError(MBudgetDetailFragment.this, C.BaseUrl, 561,paramsMap3);


                    }
                });

                reasonDialog.show();
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking keyed by TAG; it ends here and restarts in onResume.
        MobclickAgent.onPageEnd(TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);

    }
}
