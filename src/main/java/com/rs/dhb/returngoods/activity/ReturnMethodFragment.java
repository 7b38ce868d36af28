/*
 * Lets the user edit and submit the shipping details of a goods return: send mode, send date,
 * carrier company and tracking number. newInstance packs the return content, return id and add
 * flag into the arguments, onCreate reads them back, and initView prefills the form from the
 * content when it is present. submitReturnMethod posts the form as JSON under request code 512. On
 * success, networkSuccess hides the host's right button, broadcasts the return id and pops this
 * fragment off the back stack. submitReturnMethod reads the bound views, so onCreateView must have
 * run before it is called.
 */
package com.rs.dhb.returngoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.returngoods.model.ReturnContentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements RequestCallback so the network helper reports results back here, matched by the
 * request code given to the post.
 */
public class ReturnMethodFragment extends DHBFragment implements RequestCallback{
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = ReturnMethodFragment.class.getSimpleName();

    View rootView;
    @BindView(R.id.rt_method_company)
    TextView checkCompany;
    @BindView(R.id.return_md_datePicker_l)
    RelativeLayout pickerLayout;
    @BindView(R.id.rt_method_dateV)
    LinearLayout dateV;
    @BindView(R.id.return_md_datePicker_cancel)
    TextView timeCancel;
    @BindView(R.id.return_md_datePicker_ok)
    TextView timeOk;
    @BindView(R.id.rt_method_time)
    TextView timeV;
    @BindView(R.id.return_md_datePicker)
    DatePicker timePicker;
    @BindView(R.id.rt_method_m)
    ClearEditText sendModeV;
    @BindView(R.id.rt_method_ships_num)
    ClearEditText sendNoV;

    PopupWindow companyPopup;

    /**
     * When non-null, supplies the prefilled form values and the returns id; returnId is used only
     * when this is null.
     */
    private ReturnContentResult.ReturnContent returnContent;
    private String returnId;
    /**
     * Only null, empty or "F" mean false; any other value is sent as is_add "T".
     */
    private String addFlag;

    /**
     * Arguments go into a Bundle under the keys content, id and isAdd, which onCreate reads back;
     * Android restores fragment arguments when it recreates a fragment, which a constructor
     * parameter would not survive.
     */
    public static ReturnMethodFragment newInstance(ReturnContentResult.ReturnContent returnContent,String returnId,String addFlag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", returnContent);
        bundle.putString("id", returnId);
        bundle.putString("isAdd", addFlag);
        ReturnMethodFragment returnMethodFragment = new ReturnMethodFragment();
        returnMethodFragment.setArguments(bundle);
        return returnMethodFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments all three fields stay null, so the form is not prefilled and the
        // submitted is_add is F.
        if (bundle != null) {
            returnContent = (ReturnContentResult.ReturnContent) bundle.getSerializable("content");
            returnId = bundle.getString("id");
            addFlag = bundle.getString("isAdd");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	rootView = inflater.inflate(R.layout.fgm_return_method, null);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(ReturnMethodFragment.this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // One stateless listener class handles every click by switching on the view id.
        dateV.setOnClickListener(new ViewClickListener());
        timeCancel.setOnClickListener(new ViewClickListener());
        timeOk.setOnClickListener(new ViewClickListener());

        // When no content was passed, the form fields keep whatever the layout defines.
        if (returnContent != null) {
            sendModeV.setText(returnContent.getReturns_send_mode());
            // A send date containing 0000-00-00 counts as unset and is shown as today in
            // yyyy-MM-dd form; any other value is shown unchanged.
            if (returnContent.getReturns_send_date().contains("0000-00-00")) {
                timeV.setText(DateUtil.formatNow("yyyy-MM-dd"));
            } else {
                timeV.setText(returnContent.getReturns_send_date());
            }
            checkCompany.setText(returnContent.getReturns_send_company());
            sendNoV.setText(returnContent.getReturns_send_no());
        }
    }

    /**
     * 修改物流类型
     */
    public void submitReturnMethod() {
        LoadingDialog.show(getContext(),getString(R.string.tijiaozhong_u7e));

        String url = C.BaseUrl;
        Map<String, String> values = new HashMap<>();
        values.put("skey", AppUtils.skey);
        // The id comes from the content when present, else from the id argument; networkSuccess
        // repeats this choice so the broadcast carries the same id.
        if (returnContent == null)
        	values.put("returns_id", returnId);
        else
        	values.put("returns_id", returnContent.getReturns_id());
        // Values are read from the views at submit time, so user edits and a date picked in the
        // picker are what gets sent; empty fields go as empty strings.
        values.put("returns_send_mode", sendModeV.getText().toString());
        values.put("returns_send_date", timeV.getText().toString());
        values.put("returns_send_company", checkCompany.getText().toString());
        values.put("returns_send_no", sendNoV.getText().toString());
        
        // Example: addFlag null or "F" gives is_add F; "T" or any other text gives T.
        if (StringUtils.isEmpty(addFlag) || "F".equals(addFlag))
        	values.put("is_add", "F");
        else
        	values.put("is_add", "T");

        Map<String, String> parms = new HashMap<>();
        parms.put("c", "DingHuo");
        parms.put("a", "returnsSendMode");
        // The form map is sent as one JSON string under val, next to the fixed c and a parameters.
        parms.put("val", JsonUtils.mapToJsonObjectString(values));

        // Request code 512 must match the case handled in networkSuccess.
        ZenviDexNet.doPostWithHandleError(ReturnMethodFragment.this, url, 512, parms);
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {
        // Only code 512 is acted on; any other code is ignored.
        switch (requestCode) {
            case 512:
            	((ReturnGoodsActivity) getHostActivity()).hideRightButton();
            	
                Intent intent = new Intent("dhb.submit.method");
                String id = returnContent == null ? returnId : returnContent.getReturns_id();
                intent.putExtra("return_id", id);
                // Receivers of the dhb.submit.method broadcast get the id under the extra
                // return_id.
                getContext().sendBroadcast(intent);
                
                // Leaves the form only after a successful submit.
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {

    }

    @Override
    public void permissionDenied(JSONObject jo, int requestCode, String hitApp, String methodLabel) {
        PermissionHelper2.showPermissionDeniedTip(this,jo,requestCode,hitApp,methodLabel);
    }

    private class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 1001:
                    TextView tv = (TextView) v;
                    checkCompany.setText(tv.getText().toString());
                    companyPopup.dismiss();
                    break;
                case R.id.rt_method_dateV:
                    // Opening the picker makes it visible and fades it in over 500 ms.
                    pickerLayout.setVisibility(View.VISIBLE);
                    pickerLayout.startAnimation(AnimationUtils2.alphaAnimation(0.0f, 1.0f, 500, 0));
                    break;
                case R.id.return_md_datePicker_cancel:
                    // Cancel hides the picker and leaves the shown date unchanged.
                    pickerLayout.setVisibility(View.GONE);
                    pickerLayout.startAnimation(AnimationUtils2.alphaAnimation(1.0f, 0.0f, 500, 0));
                    break;
                case R.id.return_md_datePicker_ok:
                    pickerLayout.setVisibility(View.GONE);
                    pickerLayout.startAnimation(AnimationUtils2.alphaAnimation(1.0f, 0.0f, 500, 0));
                    // The chosen year, month and day are joined with hyphens exactly as the picker
                    // returns them; no zero padding is added here.
                    timeV.setText(timePicker.getYear() + "-" + timePicker.getMonth() + "-" + timePicker.getDay());
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page started in onResume, keeping the two calls paired under the same name.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
