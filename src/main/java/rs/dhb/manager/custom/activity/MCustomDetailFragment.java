/*
 * Shows one client record in a manager screen and lets the user create, view, edit or audit it. If
 * the "custom" argument has no base client id, the fragment starts in new-client mode. Otherwise
 * it loads the record with request code 1002 and fills the views in bindDetail. Every server call
 * posts a JSON "val" payload through ZenviDexNet with its own request code, and networkSuccess
 * dispatches each reply on that code. Picker dialogs report back through filterCallback, which
 * stores the display name as a view's text and the server id as its tag; the submit methods later
 * read those tags. The address comes either from the loaded record or from a broadcast receiver
 * that is registered in onCreateView and unregistered in onDestroyView.
 */
package rs.dhb.manager.custom.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.me.activity.CommonMannerAddrActivity;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.ResetPwdDialog;
import com.rs.dhb.widget.span.CenterImageSpan;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.NetworkErrorHandler;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.common.addr.CommonAddrListActivity;
import rs.dhb.manager.custom.model.BillingCycleBean;
import rs.dhb.manager.custom.model.MAreaInfoResult;
import rs.dhb.manager.custom.model.MClearResult;
import rs.dhb.manager.custom.model.MCustomDefaultResult;
import rs.dhb.manager.custom.model.MCustomDetailResult;
import rs.dhb.manager.custom.model.MCustomResult;
import rs.dhb.manager.custom.model.MCustomScreenningResult;
import rs.dhb.manager.custom.model.MStaffResult;
import rs.dhb.manager.goods.present.MOpenOrderPresenter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.CommonMCustom;
import rs.dhb.manager.view.AreaSelectPopup;
import rs.dhb.manager.view.CustomFilterDialog;

public class MCustomDetailFragment extends DHBFragment implements RequestCallback {
    /**
     * Created in onCreateView and used only by jumpOpenOrder to open an order for the loaded
     * client.
     */
    private MOpenOrderPresenter presenter;

    /**
     * The bound views below are only usable after ButterKnife.bind in onCreateView, so setEditable
     * and the other view helpers must not run before that.
     */
    @BindView(R.id.account_name_e)
    EditText accountNameV;
    @BindView(R.id.account_login_e)
    EditText accountLoginV;
    @BindView(R.id.account_num_e)
    EditText accountNumV;
    @BindView(R.id.account_status_layout)
    RelativeLayout accountStatusLayout;
    @BindView(R.id.account_status_t)
    TextView accountStatusV;
    @BindView(R.id.account_type_layout)
    RelativeLayout accountTypeLayout;
    @BindView(R.id.account_type_t)
    TextView accountTypeV;
    @BindView(R.id.account_area_layout)
    RelativeLayout accountAreaLayout;
    @BindView(R.id.account_area_t)
    TextView accountAreaV;
    @BindView(R.id.account_addr_layout)
    RelativeLayout accountAddrLayout;
    @BindView(R.id.account_addr_t)
    TextView accountAddrV;


    @BindView(R.id.account_mark_e)
    EditText accountRemarkV;
    @BindView(R.id.account_ywy_layout)
    RelativeLayout accountywyLayout;
    @BindView(R.id.account_ywy_t)
    TextView accountywyV;
    @BindView(R.id.account_pay_layout)
    RelativeLayout accountPayLayout;
    @BindView(R.id.account_pay_m_t)
    TextView accountPayV;
    @BindView(R.id.sd_pay_line)
    TextView sdPayLine;
    @BindView(R.id.sd_pay_layout)
    RelativeLayout sdPayLayout;
    @BindView(R.id.sd_pay)
    TextView sdPayV;
    @BindView(R.id.account_contact_e)
    EditText accountContactV;
    @BindView(R.id.account_email_e)
    EditText accountEmailV;
    @BindView(R.id.account_phone_e)
    EditText accountPhoneV;
    @BindView(R.id.rl_login_time)
    RelativeLayout rlLoginTime;
    @BindView(R.id.rl_order_time)
    RelativeLayout rlOrderTime;
    @BindView(R.id.send_msg_btn)
    TextView sendMsgBtn;
    @BindView(R.id.account_pwd_layout)
    RelativeLayout accountPwdLayout;
    @BindView(R.id.account_pwd_e)
    EditText pwdEditText;
    @BindView(R.id.remark_line)
    TextView remarkLine;
    @BindView(R.id.remark_layout)
    RelativeLayout remarkLayout;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @BindView(R.id.custom_btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.ic_tips)
    TextView pwdTipsV;
    @BindView(R.id.x_order_btn)
    Button stdOrderBtn;
    @BindView(R.id.f_order_btn)
    Button fdOrderBtn;

    @BindView(R.id.account_time_e)
    EditText mAccountTimeE;
    @BindView(R.id.order_time_e)
    EditText mOrderTimeE;
    @BindView(R.id.id_shdz_ll)
    View id_shdz_ll;


    /**
     * Among these action icons, setEditable shows 1, 4 to 8, 10, 12, 13 and 16 only while editing.
     * Icons 2, 3 and 9 have their own rules for calling and entering edit.
     */
    @BindView(R.id.account_bj) TextView actionText1;
    @BindView(R.id.account_bj2) TextView actionText2;
    @BindView(R.id.account_bj3) TextView actionText3;
    @BindView(R.id.account_bj4) TextView actionText4;
    @BindView(R.id.account_bj5) TextView actionText5;
    @BindView(R.id.account_bj6) TextView actionText6;
    @BindView(R.id.account_bj7) TextView actionText7;
    @BindView(R.id.account_bj8) TextView actionText8;
    @BindView(R.id.account_bj9) TextView actionText9;
    @BindView(R.id.account_bj10) TextView actionText10;
    @BindView(R.id.account_bj12) TextView actionText12;
    @BindView(R.id.account_bj13) TextView actionText13;
    @BindView(R.id.account_bj16) TextView actionText16;
    @BindView(R.id.reset_pwd) TextView resetPwdTextView;

    /**
     * Built on the first area reply and reused afterwards; see showAreaPicker.
     */
    private AreaSelectPopup areaPickerDialog;

    /**
     * Read from the arguments in onCreateView. When true, setEditable always hides the bottom
     * button row.
     */
    private boolean fromOrder;

    /**
     * Stays null until a 1002 reply is parsed. Click handlers and helpers that read it either
     * check for null first or run only after bindDetail.
     */
    private MCustomDetailResult.MCustomDetailData detailData;
    /**
     * The serialized client passed to newInstance. It supplies the ids here and the default staff
     * name and id used by jumpOpenOrder.
     */
    private CommonMCustom customArg;
    /**
     * When this is empty, onCreateView goes into new-client mode. fillDefaults also uses it to
     * decide whether to overwrite type, area and staff with server defaults.
     */
    private String baseClientId;

    @BindView(R.id.tvBillingCycle)
    TextView tvBillingCycle;
    @BindView(R.id.tvResidualAmount)
    TextView tvResidualAmount;
    @BindView(R.id.tvCreditAmount)
    TextView tvCreditAmount;
    @BindView(R.id.tvOverdueDays)
    TextView tvOverdueDays;
    @BindView(R.id.layoutBillingCycle)
    View layoutBillingCycle;

    /**
     * 是否编辑模式
     */
    private boolean editMode;
    /**
     * Passed to the reset-password dialog and to the delivery-address list screen.
     */
    private String clientId;

    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "MCustomDetailFragment";




    /**
     * 编辑客户
     *
     * @param b 是否可编辑
     * @param type 特殊类型，1：登录账号不可编辑
     */
    public void setEditable(boolean b, int type) {
        // Enables or disables each input and picker row together with b, so a later call with the
        // opposite flag fully reverses an earlier one.
        accountNameV.setEnabled(b);
        accountLoginV.setEnabled(b);
        if (b) {
            // The login account is checked in validateInput as an 11-digit number, so editing
            // switches the field to a numeric keyboard.
            accountLoginV.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        accountNumV.setEnabled(b);
        accountRemarkV.setEnabled(b);
        accountContactV.setEnabled(b);
        accountPhoneV.setEnabled(b);
        accountEmailV.setEnabled(b);
        // The last-login and last-order rows are read-only data, so they are shown only in view
        // mode.
        rlLoginTime.setVisibility(b ? View.GONE : View.VISIBLE);
        rlOrderTime.setVisibility(b ? View.GONE : View.VISIBLE);
        accountStatusLayout.setEnabled(b);
        accountTypeLayout.setEnabled(b);
        accountAreaLayout.setEnabled(b);
        accountAddrLayout.setEnabled(b);
        accountywyLayout.setEnabled(b);
        accountPayLayout.setEnabled(b);
        accountRemarkV.setHint(getString(R.string.qingtianxie_vjb));
        mAccountTimeE.setEnabled(b);
        mOrderTimeE.setEnabled(b);

        // 信用额度
        if (detailData == null || StringUtils.isEmpty(detailData.getCredit())) {
            // The credit row is hidden when no detail is loaded or it has no credit. Otherwise it
            // appears only in view mode, matching what bindDetail shows.
            sdPayLayout.setVisibility(View.GONE);
            sdPayLine.setVisibility(View.GONE);
        } else {
            sdPayLayout.setVisibility(b ? View.GONE : View.VISIBLE);
            sdPayLine.setVisibility(b ? View.GONE : View.VISIBLE);
        }

        if(b) {
            // Edit branch: the call and reset-password controls are hidden, and the second phone
            // icon stops responding because it is made non-clickable.
            resetPwdTextView.setVisibility(View.GONE);
            actionText2.setVisibility(View.GONE);
            actionText9.setBackgroundResource(R.drawable.bianji);
            actionText9.setClickable(false);
            btnLayout.setVisibility(View.GONE);
            // The enter-edit icon stays hidden while the status label equals either of these two
            // status strings. The same two labels also block the status picker in the click
            // handler.
            if (accountStatusV.getText().toString().equals(getString(R.string.daijihuo_tl2)) || accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk))) {
                actionText3.setVisibility(View.GONE);
            } else {
                actionText3.setVisibility(View.VISIBLE);
            }
        } else {
            // View branch: the reset-password control is shown, and its width is recomputed from
            // detailData's resetPassword flag.
            resetPwdTextView.setVisibility(View.VISIBLE);
            updateResetPwdWidth();
            actionText2.setVisibility(View.VISIBLE);
            actionText2.setBackgroundResource(R.drawable.dianhua);
            actionText9.setBackgroundResource(R.drawable.dianhua);
            actionText9.setClickable(true);
            btnLayout.setVisibility(View.VISIBLE);
            actionText3.setVisibility(View.GONE);
        }
        // Comes after both branches so that opening from an order always hides the button row,
        // whatever the mode.
        if(fromOrder) {
            btnLayout.setVisibility(View.GONE);
        }
        actionText1.setVisibility(b?View.VISIBLE:View.GONE);
        actionText4.setVisibility(b?View.VISIBLE:View.GONE);
        actionText5.setVisibility(b?View.VISIBLE:View.GONE);
        actionText6.setVisibility(b?View.VISIBLE:View.GONE);
        actionText7.setVisibility(b?View.VISIBLE:View.GONE);
        actionText8.setVisibility(b?View.VISIBLE:View.GONE);
        actionText16.setVisibility(b?View.VISIBLE:View.GONE);
        actionText10.setVisibility(b?View.VISIBLE:View.GONE);
        actionText12.setVisibility(b?View.VISIBLE:View.GONE);
        actionText13.setVisibility(b?View.VISIBLE:View.GONE);

        pwdTipsV.setVisibility(b?View.VISIBLE:View.GONE);

        // These three are hidden on every call. setupNewClientMode shows them again after calling
        // this method, so it must call this first.
        saveBtn.setVisibility(View.GONE);
        sendMsgBtn.setVisibility(View.GONE);
        accountPwdLayout.setVisibility(View.GONE);


        if (b) {
            // Each switch into edit mode asks the server for defaults (code 1030). The reply goes
            // to fillDefaults, which fills only fields that the rules there allow.
            requestClientDefault();
        }

        // 审核管理跳转，需处理（修改/不通过，客户通过）和普通编辑公共代码
        if(b&&editMode) {
            // Runs only after the account_bj3 click has set editMode. The status is locked, the
            // host title changes and the remark row is hidden. The two order buttons are
            // relabelled so that their clicks open the audit confirm dialogs instead of ordering.
            accountStatusLayout.setEnabled(false);
            ((MCustomActivity) getHostActivity()).updateTitle(getString(R.string.shenhexiangqing_r4x));
            actionText3.setVisibility(View.GONE);
            remarkLine.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            ((MCustomActivity) getHostActivity()).btn2.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
            stdOrderBtn.setText(getString(R.string.shenhebu_vc0));
            stdOrderBtn.setVisibility(View.VISIBLE);
            fdOrderBtn.setText(getString(R.string.shenhetongguo_m8v));
            fdOrderBtn.setTextColor(Color.parseColor("#ffffff"));
            fdOrderBtn.setBackgroundResource(R.drawable.btn_rect_blue_bg2);

            // The login account cannot change during this edit. Because it is disabled,
            // validateInput skips the login checks.
            accountLoginV.setEnabled(false);
        }
        // Type 1 locks the login field even in plain edit mode. Every call in this class passes 0.
        if (type == 1) {
            accountLoginV.setEnabled(false);
        }
    }
    private String unusedText;
    private Object unusedObject;
    /**
     * bindDetail stores the client's city id under "city_id" in this map.
     */
    private Map<String, String> extraParams = new HashMap<String, String>();

    /**
     * Receives the address chosen in CommonMannerAddrActivity as a MapContentModel. It replaces
     * commonAddr, which applyCommonAddr later sends with add, update and audit requests. A missing
     * action or a wrong extra type throws inside the try and is only printed.
     */
    private BroadcastReceiver addrReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action.equals("BROADCAST_ACTION_COMMON_MANNER_ADDR")) {
                    MapContentModel item = (MapContentModel) intent.getSerializableExtra("COMMON_RESULT_KEY_COMMON_MANNGER_ADDR_ITEM");
                    commonAddr = item;
                    // 展示地址
                    showAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 提交新客户数据
     */
    private void submitAddClient() {
        // Sent as request 1010. On success networkSuccess sets RESULT_OK and closes the host.
        // Type, area, clearing form and staff are sent as the ids stored in the view tags, or as
        // "" when a tag was never set.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        // The login account is sent as the mobile number, trimmed the same way validateInput trims
        // it before the regex check.
        map.put("mobile", accountLoginV.getText().toString().trim());
        map.put("client_num", accountNumV.getText().toString());
        map.put("client_name", accountNameV.getText().toString());
        map.put("contact", accountContactV.getText().toString());
        map.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString());
        map.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString());
        map.put("remark", accountRemarkV.getText().toString());
        map.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString());
        map.put("phone", accountPhoneV.getText().toString());
        map.put("email", accountEmailV.getText().toString());
        map.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString());
        // The selected state is flipped by each send_msg_btn tap and sent as "T" or "F".
        map.put("is_sms", sendMsgBtn.isSelected() ? "T" : "F");


        // An empty password box puts null under accounts_pass instead of an empty string.
        map.put("accounts_pass", StringUtils.isEmpty(pwdEditText.getText().toString()) ? null : pwdEditText.getText().toString());

        applyCommonAddr(map);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "addClient");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1010, params);
    }

    /**
     * Adds address keys only for non-empty values, so a record without an address leaves those
     * keys out. Longitude and latitude are included only together with a non-empty district id.
     * They are turned into strings by concatenation, so they are sent even when the other keys are
     * absent.
     */
    private void applyCommonAddr(Map<String, String> map) {
        if (commonAddr != null) {
            String cityId = commonAddr.getCityId();
            String address = commonAddr.getDetailAddr();
            String longitude = commonAddr.getLongitude() + "";
            String latitude = commonAddr.getLatitude() + "";
            String district_id = commonAddr.getDistrictId();
            if (!TextUtils.isEmpty(cityId)) {
                map.put("city_id", cityId);
            }
            if (!TextUtils.isEmpty(address)) {
                map.put("address", address);
            }
            if (!TextUtils.isEmpty(district_id)) {
                map.put("district_id", district_id);
                map.put("longitude", longitude + "");
                map.put("latitude", latitude + "");
            }
        }
    }

    /**
     * The latest address source wins: bindDetail replaces it from the loaded record, and the
     * receiver replaces it with a picked address.
     */
    private MapContentModel commonAddr;

    /**
     * Copies only the merged city name, the detail address and the city id. District id and
     * coordinates are not set here.
     */
    private MapContentModel toMapContent(MCustomDetailResult.MCustomDetailData detailData) {
        MapContentModel mapContentModel = new MapContentModel();
        mapContentModel.setMerge_address(detailData.getCity_name());
        mapContentModel.setDetailAddr(detailData.getAddress());
        mapContentModel.setCityId(detailData.getCity_id());
        return mapContentModel;

    }

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // Checks run in order, and the first failure shows its toast and returns false. The login
        // checks apply only while the login field is enabled, which is new-client mode.
        if (accountLoginV.isEnabled()) {
            if (StringUtils.isEmpty(accountLoginV.getText().toString())) {
                IntentUtils.showToast(getContext(), getString(R.string.dengluzhang_zdu));
                return false;
            }
            //正则判断登录帐号是否为以1开头的11位数字
            String regex = "^1[0123456789]{10}";
            // String.matches needs the whole string to match. For example "12345678901" passes,
            // while "1234567890" (10 digits) and "22345678901" fail.
            String phone = accountLoginV.getText().toString().trim();
            if (!phone.matches(regex)) {
                IntentUtils.showToast(getContext(), getString(R.string.qingtianxie_bqi));
                return false;
            }
        }
        // The name, number, type, area and clearing-form checks look at the displayed text, not
        // the tags, so a row filled by a picker or by defaults counts as filled.
        if (StringUtils.isEmpty(accountNameV.getText().toString())) {
            IntentUtils.showToast(getContext(), getString(R.string.kehuming_o1h));
            return false;
        }
        if (StringUtils.isEmpty(accountNumV.getText().toString())) {
            IntentUtils.showToast(getContext(), getString(R.string.kehubian_tp5));
            return false;
        }

        if (StringUtils.isEmpty(accountTypeV.getText().toString())) {
            IntentUtils.showToast(getContext(), getString(R.string.kehulei_el0));
            return false;
        }

        if (StringUtils.isEmpty(accountAreaV.getText().toString())) {
            IntentUtils.showToast(getContext(), getString(R.string.guishudi_bys));
            return false;
        }

        if (StringUtils.isEmpty(accountPayV.getText().toString())) {
            IntentUtils.showToast(getContext(), getString(R.string.jiesuanfang_i7a));
            return false;
        }
        return true;
    }

    /**
     * 提交修改
     */
    public void submitUpdateClient() {
        // Needs a loaded detailData and a non-null tag on the status view, which bindDetail and
        // the status picker set. Without them the map building below throws.
        if (!validateInput()) {
            return;
        }
        String accountNum = accountNumV.getText().toString();
        if (StringUtils.isEmpty(accountNum)) {
            IntentUtils.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            return;
        }
        if (StringUtils.isEmpty(accountNum)) {
            IntentUtils.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            return;
        }

        // Sent as request 1009. The mobile number comes from the loaded record, not the login
        // field, because the login field is locked while editing.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        map.put("client_id", detailData.getClient_id());
        map.put("mobile", detailData.getMobile());
        map.put("status", accountStatusV.getTag().toString());
        map.put("client_num", accountNum);
        map.put("client_name", accountNameV.getText().toString());
        map.put("contact", accountContactV.getText().toString());
        map.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString());
        map.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString());
        map.put("remark", accountRemarkV.getText().toString());
        map.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString());
        map.put("phone", accountPhoneV.getText().toString());
        map.put("email", accountEmailV.getText().toString());
        map.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString());
        applyCommonAddr(map);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "updateClient");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1009, params);
    }

    private void requestAuditFail() {
        // Sends only the client id as request 1032. Reached from the x_order_btn confirm dialog in
        // audit mode, through dialogCallback value 1.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        map.put("client_id", detailData.getClient_id());
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "auditFail");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1032, params);
    }

    /**
     * Comma-separated area path handed to AreaSelectPopup. It is set by fillDefaults and
     * bindDetail from area_pnum, or by the area picker's third value.
     */
    private String areaPnum; //地区编号

    /**
     * Approves the client as request 1033, sending the edited fields except remark, mobile and
     * status. The f_order_btn click runs validateInput before the confirm dialog that leads here.
     */
    private void requestAuditClient() {
        String accountNum = accountNumV.getText().toString();
        if (StringUtils.isEmpty(accountNum)) {
            IntentUtils.showToast(getContext(), getString(R.string.qingtianxie_mw0));
            return;
        }

        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        map.put("client_id", detailData.getClient_id());
        map.put("client_num", accountNum);
        map.put("client_name", accountNameV.getText().toString());
        map.put("contact", accountContactV.getText().toString());
        map.put("type_id", accountTypeV.getTag() == null ? "" : accountTypeV.getTag().toString());
        map.put("area_id", accountAreaV.getTag() == null ? "" : accountAreaV.getTag().toString());
        map.put("clearing_form", accountPayV.getTag() == null ? "" : accountPayV.getTag().toString());
        map.put("phone", accountPhoneV.getText().toString());
        map.put("email", accountEmailV.getText().toString());
        map.put("staff_id", accountywyV.getTag() == null ? "" : accountywyV.getTag().toString());
        applyCommonAddr(map);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "auditClient");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1033, params);
    }

    private SpannableStringBuilder buildNameSpan(String name) {
        // For a matching account two spaces and a placeholder character are appended, and an image
        // span replaces that last character. For example "Acme" becomes "Acme  X", with the span
        // covering index 6 to 7 so the tag icon shows where the X would be.
        if (isSpecialAccount()) {
            name = name + "  X";
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(name);

            Drawable drawable = getContext().getResources().getDrawable(R.drawable.tag_yzx);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterImageSpan span = new CenterImageSpan(drawable);
            spanBuilder.setSpan(span, name.length() - 1, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spanBuilder;
        }
        return new SpannableStringBuilder(name);
    }


    /**
     * Stores the client and the fromOrder flag as arguments; onCreateView reads both back. A null
     * client leaves baseClientId empty and so opens new-client mode.
     */
    public static MCustomDetailFragment newInstance(CommonMCustom custom, boolean fromOrder) {
        MCustomDetailFragment f = new MCustomDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("custom", custom);
        bundle.putBoolean("fromOrder", fromOrder);
        f.setArguments(bundle);
        return f;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Binding must happen before setEditable and setClickListeners, because both touch the
        // bound views.
        View v = inflater.inflate(R.layout.fgm_m_custom_detail, null);
        ButterKnife.bind(this, v);
        fromOrder = getArguments().getBoolean("fromOrder", false);
        customArg = (CommonMCustom) getArguments().getSerializable("custom");
        if (customArg != null) {
            baseClientId = customArg.getBase_client_id();
            clientId = customArg.getClient_id();
        }
        // Starts in view mode. New-client mode then switches to editing, and view mode waits for
        // the 1002 reply to fill the fields.
        setEditable(false, 0);
        setClickListeners();

        presenter = new MOpenOrderPresenter(getHostActivity());

        if (StringUtils.isEmpty(baseClientId)) {
            setupNewClientMode();

        } else {
            // 查看详情
            id_shdz_ll.setVisibility(View.VISIBLE);
            requestClientContent(baseClientId);

        }

        // 往来账号
        if ("T".equals(MHomeActivity.systemInfo.getCompany_feature().getEnabled_client_billing_cycle())) {
            layoutBillingCycle.setVisibility(View.VISIBLE);
        } else {
            layoutBillingCycle.setVisibility(View.GONE);
        }


        // Paired with unregisterReceiver in onDestroyView. Each view creation registers once and
        // each view destruction unregisters once.
        getHostActivity().registerReceiver(addrReceiver, new IntentFilter("BROADCAST_ACTION_COMMON_MANNER_ADDR"));
        return v;
    }

    private void setupNewClientMode() {
        // setEditable must run first: it hides the save button, the SMS toggle and the password
        // row, which are then shown again here. It also requests server defaults.
        setEditable(true, 0);
        saveBtn.setVisibility(View.VISIBLE);
        accountStatusLayout.setVisibility(View.GONE);
        sendMsgBtn.setVisibility(View.VISIBLE);
        accountPwdLayout.setVisibility(View.VISIBLE);
        actionText2.setVisibility(View.VISIBLE);
        // Lets the call icon line up with its parent when its anchor view is hidden.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionText2.getLayoutParams();
        layoutParams.alignWithParent = true;
        actionText2.setLayoutParams(layoutParams);
        resetPwdTextView.setVisibility(View.GONE);
        // Prefills the clearing form as postpaid, display text plus the "postpaid" tag, only if
        // nothing is set yet. A default chosen earlier stays.
        if (StringUtils.isEmpty(accountPayV.getText().toString())) {
            accountPayV.setText(getString(R.string.houfu_szf));
            accountPayV.setTag("postpaid");
        }
    }

    private void showAddress() {
        // Joins the merged city name and the detail address with one space. A null commonAddr
        // gives empty text, while a null part is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        if (commonAddr != null) {
            sb.append(commonAddr.getMerge_address());
            sb.append(" ");
            sb.append(commonAddr.getDetailAddr());
        }
        accountAddrV.setText(sb.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the receiver registered in onCreateView would stay attached to the host
        // activity after the view is gone.
        getHostActivity().unregisterReceiver(addrReceiver);
    }

    //页面统计
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started, so every start has a matching end.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    //无操作权限回调
    @Override
    public void permissionDenied(JSONObject jsonObject, int rebackCode, String msg21, String msg) {
        // Only a permission refusal on the detail load (1002) is handled: it shows a toast and
        // closes the host, because without the record the screen has nothing to show.
        if (rebackCode == 1002) {
            IntentUtils.showToastMessage("抱歉，您未开通该权限，无法操作！");
            getHostActivity().finish();
        }
    }

    /**
     * One instance is shared by all views in setClickListeners. account_bj3 gets its own instance
     * only in bindDetail, when the status label matches the pending-audit string.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save_btn:
                    // 新建完成
                    if (validateInput()) {
                        submitAddClient();
                    }


                    break;
                case R.id.account_bj2:
                    // Checks visibility so that the call icon dials the login account only while
                    // it is shown.
                    if (actionText2.getVisibility() == View.VISIBLE) {
                        IntentUtils.callPhone(getContext(), accountLoginV.getText().toString().trim());
                    }
                    break;
                case R.id.account_bj9:
                    IntentUtils.callPhone(getContext(), accountPhoneV.getText().toString().trim());
                    break;
                case R.id.account_bj3:
                    // editMode must be set before setEditable, because the audit layout branch
                    // inside setEditable checks it.
                    editMode = true;
                    setEditable(true, 0);
                    break;

                case R.id.account_status_layout:
                    if (accountStatusV.getText().toString().equals(getString(R.string.daijihuo_tl2)) || accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk))) {
                        break;
                    }

                    // The status picker offers two fixed choices with values "T" and "F". It
                    // reports through filterCallback type 0, which copies the chosen name and
                    // value to the status view.
                    List<MCustomScreenningResult.MNameValue> statusList = new ArrayList<>();
                    MCustomScreenningResult.MNameValue enabledValue = new MCustomScreenningResult.MNameValue();
                    enabledValue.setName(getString(R.string.yiqiyong_ac0));
                    enabledValue.setValue("T");

                    MCustomScreenningResult.MNameValue disabledValue = new MCustomScreenningResult.MNameValue();
                    disabledValue.setName(getString(R.string.yitingyong_i20));
                    disabledValue.setValue("F");
                    statusList.add(enabledValue);
                    statusList.add(disabledValue);
                    CustomFilterDialog statusDialog = new CustomFilterDialog(statusList, filterCallback, 0, accountStatusV.getText().toString(), false, getString(R.string.kehuzhuang_yk9), getHostActivity(), R.style.Translucent_NoTitle);
                    statusDialog.setWindowAnimation(R.style.dialog_anim);
                    statusDialog.show();
                    break;
                case R.id.account_area_layout:
                    requestAreaInfo();
                    break;
                case R.id.account_type_layout:
                    requestClientType();
                    break;
                case R.id.f_order_btn:
                    // In audit mode this button approves: it validates and then opens a confirm
                    // dialog built with 2, which dialogCallback maps to requestAuditClient.
                    // Otherwise it opens an order for the loaded client id, if any.
                    if (editMode) {
                        if (validateInput()) {
                            new ConfirmDialog(getHostActivity(), R.style.Translucent_NoTitle, dialogCallback, getString(R.string.querenshen_cmi), 2, true).show();
                        }
                    } else {
                        if (detailData != null) {
                            ((MCustomActivity) getHostActivity()).orderHelper.openOrder(0, 0,
                                    detailData.getClient_id());
                        }
                    }
                    break;
                case R.id.account_addr_layout:

                    // When the map picker is turned off, the address screen opens straight away.
                    // Otherwise it opens only after the location-permission request calls back.
                    if (com.rs.dhb.utils.AppEnv.noMapPicker) {
                        CommonMannerAddrActivity.start(getHostActivity(), AppUtils.skey, C.BaseUrl);
                        break;
                    }

                    requestLocationPermission(result -> CommonMannerAddrActivity.start(getHostActivity(), AppUtils.skey, C.BaseUrl));
                    break;
                case R.id.account_pay_layout:
                    requestClearList();
                    break;
                case R.id.account_ywy_layout:
                    requestStaffList();
                    break;
                case R.id.send_msg_btn:
                    sendMsgBtn.setSelected(!sendMsgBtn.isSelected());
                    break;
                case R.id.x_order_btn:
                    // Without a loaded record there is nothing to reject or order for, so the
                    // click is ignored.
                    if (detailData == null) {
                        return;
                    }
                    if (editMode) {
                        // Audit mode turns this button into reject: the confirm dialog is built
                        // with 1, which dialogCallback maps to requestAuditFail.
                        new ConfirmDialog(getHostActivity(), R.style.Translucent_NoTitle, dialogCallback, getString(R.string.shenhebu_tyi), 1, true).show();
                    } else {
                        jumpOpenOrder();
                    }
                    break;
                case R.id.ic_tips:
                    new ConfirmDialog(getHostActivity(), R.style.Translucent_NoTitle, getString(R.string.xinzengke_fjx), getString(R.string.wozhidaole_awj), true).show();
                    break;
                case R.id.reset_pwd:
                    // It needs a loaded detailData, so a tap before the detail arrives does
                    // nothing.
                    if (detailData == null) {
                        break;
                    }
                    ResetPwdDialog resetPwdDialog = new ResetPwdDialog(getContext(), R.style.Translucent_NoTitle, clientId,detailData.getClient_name(),detailData.getMobile());
                    resetPwdDialog.show();
                    break;
                case R.id.id_shdz_ll:
                    // 收货地址
                    CommonAddrListActivity.start(getHostActivity(), clientId);
                    break;
            }
        }

        /**
         * Copies the default staff from the launch argument onto detailData before the presenter
         * opens an order for the current tab. Any exception, for example from a null launch
         * argument, is printed and the jump is dropped.
         */
        private void jumpOpenOrder() {
            try {
                detailData.setDefault_staff_name(customArg.getDefault_staff_name());
                detailData.setDefault_staff_id(customArg.getDefault_staff_id());
                presenter.commonJumpOpenOrderByType(getCurrentTab(), detailData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Handles replies of type 1 only. Its Integer value 1 sends the audit rejection and 2 sends
     * the approval, matching the numbers the two confirm dialogs are built with.
     */
    private ResponseCallback dialogCallback = new ResponseCallback() {

        @Override
        public void callBack(int type, Object object) {

            if (type == 1) {
                Integer i = (Integer) object;
                if (i == 1) {
                    requestAuditFail();
                } else if (i == 2) {
                    requestAuditClient();
                }
            }
        }
    };

    /**
     * Casts the host to MCustomActivity, so this fragment only works inside that activity.
     */
    private String getCurrentTab() {
        return ((MCustomActivity)getHostActivity()).getOrderType();
    }

    /**
     * Needs a non-null detailData. Returns true when the account name is "D", four digits and an
     * underscore followed by anything. For example "D1234_shop" matches and "D123_shop" does not.
     */
    private boolean isSpecialAccount() {
        String accountName = detailData.getAccounts_name();
        if (!TextUtils.isEmpty(accountName)) {
            if (accountName.matches("^D[0123456789]{4}_.*")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    //请求地区信息
    private void requestAreaInfo() {
        // Each request method builds the same payload: the session key, plus any ids, is turned
        // into JSON under "val", with controller "c" and action "a". The final number decides
        // which networkSuccess case handles the reply. Area info uses 1005.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getAreaInfo");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1005, params);
    }

    private void requestClearList() {
        // Clearing forms, code 1008. The reply opens a picker that reports as filterCallback type
        // 5.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getClearList");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1008, params);
    }

    private void requestClientType() {
        // Client types, code 1004. The reply opens a picker that reports as filterCallback type 1.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getClientType");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1004, params);
    }

    private void requestClientDefault() {
        // Defaults for a new or edited client, code 1030. The reply goes to fillDefaults.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getClientDefault");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1030, params);
    }

    private void requestClientContent(String base_client_id) {
        // Loads one record by base client id, code 1002. It is called on open and again after a
        // successful update, so the views are refilled each time.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);
        map.put("base_client_id", base_client_id);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getClientContent");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1002, params);
    }

    private void requestStaffList() {
        // Staff list, code 1007. The reply opens a picker that reports as filterCallback type 4.
        LoadingDialog.show(getHostActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getStaffList");
        String s1 = JsonUtils.mapToJsonObjectString(map);
        params.put("val", s1);
        ZenviDexNet.doPostWithHandleError(this, url, 1007, params);
    }

    @Override
    public void networkFailure(int rebackCode, Object result) {
        // Only a failed detail load is passed to the shared network error handler. Failures of
        // other requests get no handling here.
        if (rebackCode == 1002) {
            NetworkErrorHandler.handle(getHostActivity());
        }
    }

    @Override
    public void networkSuccess(int rebackCode, Object result) {
        switch (rebackCode) {

            case 1033:
                IntentUtils.showToastImage(getContext(), getString(R.string.shenhetongguo_m8v), R.drawable.succe);
                // Tells other screens that this base client's audit result is "T" for approved or
                // "F" for rejected, on the "com.dhb.change" action, and then closes the host.
                BroadcastUtils.sendBroadcast(getHostActivity(), new Object[]{"T", baseClientId}, "com.dhb.change");
                getHostActivity().finish();
                break;
            case 1032:
                IntentUtils.showToast(getContext(), getString(R.string.shenhebu_vc0));
                BroadcastUtils.sendBroadcast(getHostActivity(), new Object[]{"F", baseClientId}, "com.dhb.change");
                getHostActivity().finish();
                break;
            case 1030:
                // Parse failures or a missing data block leave the form unchanged.
                MCustomDefaultResult mCustomDefaultResult = JsonUtils.fromJsonSafe(result.toString(), MCustomDefaultResult.class);
                if (mCustomDefaultResult != null) {
                    if (mCustomDefaultResult.getData() != null) {
                        fillDefaults(mCustomDefaultResult.getData());
                    }
                }
                break;
            case 1009: //修改客户
                // After an update the screen returns to view mode, resets the host's right button
                // text, hides its tab layout and reloads the record. The reload replaces the text
                // of every bound field.
                setEditable(false, 0); //停止编辑
                ((TextView) getHostActivity().findViewById(R.id.home_right2)).setText(getString(R.string.bianji_aeh));

                getHostActivity().findViewById(R.id.tab_layout).setVisibility(View.GONE);

                IntentUtils.showToast(getContext(), getString(R.string.xiugaichenggong_cgx));

                //刷新Fragment
                requestClientContent(baseClientId);

                //刷新Activity
                if (accountTypeV.getTag() != null) {//为空的时候说明网络或者其他有特殊情况
                    // Broadcasts the status tag and base client id on "com.dhb.change" so other
                    // screens can refresh this client.
                    Object[] objects = new Object[2];
                    objects[0] = accountStatusV.getTag();
                    objects[1] = baseClientId;
                    BroadcastUtils.sendBroadcast(getHostActivity(), objects, "com.dhb.change");
                }
                break;

            case 1010://新建
                IntentUtils.showToast(getContext(), getString(R.string.xinzengchenggong_g0y));
                setEditable(false, 0);
                // RESULT_OK lets the caller that started the host for a result know that a client
                // was added.
                getHostActivity().setResult(Activity.RESULT_OK);
                getHostActivity().finish();
                break;
            case 1002:
                MCustomDetailResult mCustomForDetailResult = JsonUtils.fromJsonSafe(result.toString(), MCustomDetailResult.class);
                if (mCustomForDetailResult != null) {
                    if (mCustomForDetailResult.getData() != null) {
                        // bindDetail must run before updateResetPwdWidth, because both read the
                        // new detailData.
                        detailData = mCustomForDetailResult.getData();
                        bindDetail();
                        updateResetPwdWidth();
                    }
                }
                break;
            case 1005: //全部地区
                showAreaPicker(result.toString());
                break;
            case 1004: //全部客户类型
                // Builds the type picker with the current type text as the preselected entry. The
                // choice comes back as filterCallback type 1.
                MCustomResult mCustomResult = JsonUtils.fromJsonSafe(result.toString(), MCustomResult.class);
                if (mCustomResult != null && mCustomResult.getData() != null) {
                    CustomFilterDialog dialog = new CustomFilterDialog(mCustomResult.getData().getType(), filterCallback, 1, accountTypeV.getText().toString(), false, getString(R.string.kehulei_ao9), getHostActivity(), R.style.Translucent_NoTitle);
                    dialog.setWindowAnimation(R.style.dialog_anim);
                    dialog.show();
                }
                break;
            case 1007: //全部员工
                // The staff choice comes back as filterCallback type 4, which sets the staff
                // view's text and id tag.
                MStaffResult mStaffResult = JsonUtils.fromJsonSafe(result.toString(), MStaffResult.class);
                if (mStaffResult != null && mStaffResult.getData() != null) {
                    CustomFilterDialog staffDialog = new CustomFilterDialog(mStaffResult.getData().getStaff(), filterCallback, 4, accountywyV.getText().toString(), false, getString(R.string.yewuyuan_bsj), getHostActivity(), R.style.Translucent_NoTitle);
                    staffDialog.setWindowAnimation(R.style.dialog_anim);
                    staffDialog.show();
                }
                break;
            case 1008: //全部结算方式
                // The clearing-form choice comes back as filterCallback type 5, which sets the pay
                // view's text and value tag.
                MClearResult clearResult = JsonUtils.fromJsonSafe(result.toString(), MClearResult.class);
                if (clearResult != null && clearResult.getData() != null) {
                    CustomFilterDialog dialog = new CustomFilterDialog(clearResult.getData().getClearing(), filterCallback, 5, accountPayV.getText().toString(), false, getString(R.string.jiesuanfang_lm9), getHostActivity(), R.style.Translucent_NoTitle);
                    dialog.setWindowAnimation(R.style.dialog_anim);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * The type numbers match those given to the pickers: 0 status, 1 type, 2 area, 4 staff, 5
     * clearing form. Each sets the visible name as text and the server value as tag, which the
     * submit methods then read. Type 9000 only restores the new-client title.
     */
    private ResponseCallback filterCallback = new ResponseCallback() {

        @Override
        public void callBack(int type, Object object) {

            switch (type) {
                case 0: //状态
                    //保存选择状态
                    MCustomScreenningResult.MNameValue statusValue = (MCustomScreenningResult.MNameValue) object;
                    accountStatusV.setText(statusValue.getName());
                    accountStatusV.setTag(statusValue.getValue());
                    break;
                case 1: //类型
                    MCustomScreenningResult.MNameValue typeValue = (MCustomScreenningResult.MNameValue) object;
                    accountTypeV.setText(typeValue.getName());
                    accountTypeV.setTag(typeValue.getValue());
                    break;
                case 2: //地区
                {
                    // The area popup reports a String array of id, name and area path. The path is
                    // kept in areaPnum.
                    String[] stringArray = (String[]) object;
                    String id = stringArray[0];
                    String name = stringArray[1];
                    accountAreaV.setText(name);
                    accountAreaV.setTag(id);
                    areaPnum = stringArray[2];

                }
                break;
                case 4: //员工
                    MCustomScreenningResult.MNameValue staffValue = (MCustomScreenningResult.MNameValue) object;
                    accountywyV.setText(staffValue.getName());
                    accountywyV.setTag(staffValue.getValue());
                    break;
                case 5: //结算方式
                    MCustomScreenningResult.MNameValue payValue = (MCustomScreenningResult.MNameValue) object;
                    accountPayV.setText(payValue.getName());
                    accountPayV.setTag(payValue.getValue());
                    break;
                case 9000:
                    MCustomActivity mCustomActivity = (MCustomActivity) getHostActivity();
                    mCustomActivity.updateTitle(getString(R.string.kehuxinzeng_ryl));
                    break;
            }
        }
    };


    /**
     * The popup is built once with the first reply's data and the areaPnum of that moment. Later
     * taps reuse it and only toggle it under the host's navigation bar.
     */
    private void showAreaPicker(String result) {
        MAreaInfoResult areaInfoResult = JsonUtils.fromJsonSafe(result, MAreaInfoResult.class);
        if (areaInfoResult != null && areaInfoResult.getData() != null) {
            if (areaPickerDialog == null) {
                areaPickerDialog = new AreaSelectPopup(getHostActivity(), areaInfoResult.getData(), areaPnum, filterCallback, 2);
            }
            areaPickerDialog.toggle(((MCustomActivity) getHostActivity()).navgationBar);
            ((MCustomActivity) getHostActivity()).updateTitle(getString(R.string.xuanzegui_icd));
        }
    }


    private void fillDefaults(MCustomDefaultResult.MCustomDefaultData defuatData) {
        // Refills the name from detailData when it is loaded. In new-client mode there is no
        // record, so the name is left alone.
        setNameText(false);
        // The suggested client number is used only if the number field is empty, so a typed or
        // loaded number is kept.
        if (StringUtils.isEmpty(accountNumV.getText().toString())) {
            accountNumV.setText(defuatData.getClient_num());
        }

        // Type, area and staff defaults apply only to a new client. When editing, the loaded
        // values stay.
        if (StringUtils.isEmpty(baseClientId)) {
            accountTypeV.setTag(defuatData.getType_id());
            accountTypeV.setText(defuatData.getType_name());
        }

        if (StringUtils.isEmpty(baseClientId)) {
            accountAreaV.setTag(defuatData.getArea_id());
            accountAreaV.setText(defuatData.getArea_name());
        }

        // Turns the dotted area path into the comma list the popup uses. "0.3.12." starts with 0,
        // so characters 2 to length-1 give "3.12" and then "3,12". "5.7." keeps its start and
        // gives "5,7". A value without any dot gives "0".
        if (!StringUtils.isEmpty(defuatData.getArea_pnum())) {
            if (defuatData.getArea_pnum().contains(".")) {
                if (defuatData.getArea_pnum().substring(0, 1).equals("0")) {
                    areaPnum = defuatData.getArea_pnum().substring(2, defuatData.getArea_pnum().length() - 1).replace(".", ",");
                } else {
                    areaPnum = defuatData.getArea_pnum().substring(0, defuatData.getArea_pnum().length() - 1).replace(".", ",");
                }
            } else {
                areaPnum = "0";
            }
        }

        if (StringUtils.isEmpty(baseClientId)) {
            accountywyV.setTag(defuatData.getStaff_id());
            accountywyV.setText(defuatData.getStaff_name());
        }

        // The password field is always replaced by the server default and its hint shows that
        // default. An empty password still goes to submitAddClient as null.
        String default_passwd = defuatData.getDefault_passwd();
        pwdEditText.setText(default_passwd);
        pwdEditText.setHint("默认初始密码"+default_passwd);

    }

    private void bindDetail() {
        extraParams.put("city_id", detailData.getCity_id());

        // Same path conversion as in fillDefaults; for example "0.3.12." becomes "3,12".
        if (!StringUtils.isEmpty(detailData.getArea_pnum())) {
            if (detailData.getArea_pnum().contains(".")) {
                if (detailData.getArea_pnum().substring(0, 1).equals("0")) {
                    areaPnum = detailData.getArea_pnum().substring(2, detailData.getArea_pnum().length() - 1).replace(".", ",");
                } else {
                    areaPnum = detailData.getArea_pnum().substring(0, detailData.getArea_pnum().length() - 1).replace(".", ",");
                }
            } else {
                areaPnum = "0";
            }
        }

        // Called here because detailData has just been set, which the name span needs.
        setNameText(true);

        accountLoginV.setText(detailData.getAccounts_name());

        accountStatusV.setText(detailData.getStatus_name());
        accountStatusV.setTag(detailData.getStatus());
        String status = detailData.getStatus();
        // Falls back to status_key when status is empty. That value only decides whether the order
        // button appears for the current tab.
        if(TextUtils.isEmpty(status)) {
            status = detailData.getStatus_key();
        }
        if (ConfigHelper.openOrderIsShow(status,getCurrentTab())) {
            stdOrderBtn.setVisibility(View.VISIBLE);
        } else {
            stdOrderBtn.setVisibility(View.GONE);
        }


        accountNumV.setText(detailData.getClient_num());
        accountTypeV.setText(detailData.getType_name());
        accountAreaV.setText(detailData.getArea_name());

        accountRemarkV.setText(detailData.getRemark());

        // An empty remark clears the hint that setEditable set, so view mode shows a blank row.
        if (StringUtils.isEmpty(detailData.getRemark())) {
            accountRemarkV.setHint("");
        }

        accountContactV.setText(detailData.getContact());
        accountPhoneV.setText(detailData.getPhone());
        accountEmailV.setText(detailData.getEmail());
        accountywyV.setText(detailData.getStaff_name());
        accountPayV.setText(detailData.getClearing_name());

        if (StringUtils.isEmpty(detailData.getCredit())) {
            sdPayLayout.setVisibility(View.GONE);
            sdPayLine.setVisibility(View.GONE);
        } else {
            sdPayLayout.setVisibility(View.VISIBLE);
            sdPayLine.setVisibility(View.VISIBLE);
            sdPayV.setText(detailData.getCredit());
        }

        // Tags are set after the texts so that each later submit sends the loaded ids until a
        // picker replaces them.
        accountAreaV.setTag(detailData.getArea_id());
        accountTypeV.setTag(detailData.getType_id());
        accountAddrV.setTag(detailData.getCity_id());
        accountywyV.setTag(detailData.getStaff_id());
        accountPayV.setTag(detailData.getClearing_form());

        // Only in the pending-audit status does the edit icon become a gray labelled button with
        // padding and its own click listener. That listener is the path into audit editing.
        if (accountStatusV.getText().toString().equals(getString(R.string.daishenhe_rjk))) {
            actionText3.setVisibility(View.VISIBLE);

            actionText3.setBackgroundResource(R.drawable.btn_rect_gray);
            actionText3.setText(getString(R.string.qushenhe_wte));
            actionText3.setPadding((int) getResources().getDimension(R.dimen.dimen_25_dip), (int) getResources().getDimension(R.dimen.dimen_15_dip), (int) getResources().getDimension(R.dimen.dimen_25_dip), (int) getResources().getDimension(R.dimen.dimen_15_dip));
            actionText3.setOnClickListener(new ClickListener());
        }
        mAccountTimeE.setText(detailData.getLast_login_date());
        mOrderTimeE.setText(detailData.getLast_order_date());
        // Replaces any address picked earlier, so a reload after saving shows the server's
        // address.
        commonAddr = toMapContent(detailData);
        // 展示地址
        showAddress();

        // 往来账号
        if ("T".equals(MHomeActivity.systemInfo.getCompany_feature().getEnabled_client_billing_cycle())) {
            // Each billing value shows "----" when empty, and the cycle and overdue counts get a
            // day suffix. The billing-cycle bean must not be null when the feature flag is on.
            BillingCycleBean billingCycleBean = detailData.getBilling_cycle();
            if (TextUtils.isEmpty(billingCycleBean.getCredit_amount())) {
                tvCreditAmount.setText("----");
            } else {
                tvCreditAmount.setText(billingCycleBean.getCredit_amount());
            }
            if (TextUtils.isEmpty(billingCycleBean.getResidual_amount())) {
                tvResidualAmount.setText("----");
            } else {
                tvResidualAmount.setText(billingCycleBean.getResidual_amount());
            }
            if (TextUtils.isEmpty(billingCycleBean.getBilling_cycle())) {
                tvBillingCycle.setText("----");
            } else {
                tvBillingCycle.setText(billingCycleBean.getBilling_cycle()+"天");
            }
            if (TextUtils.isEmpty(billingCycleBean.getOverdue_days())) {
                tvOverdueDays.setText("----");
            } else {
                tvOverdueDays.setText(billingCycleBean.getOverdue_days()+"天");
            }
        }
    }

    private void setClickListeners() {
        // account_bj3 is not in this list; it gets its listener in bindDetail.
        ClickListener clickListener = new ClickListener();
        accountStatusLayout.setOnClickListener(clickListener);
        accountTypeLayout.setOnClickListener(clickListener);
        accountAreaLayout.setOnClickListener(clickListener);
        accountAddrLayout.setOnClickListener(clickListener);
        accountywyLayout.setOnClickListener(clickListener);
        accountPayLayout.setOnClickListener(clickListener);
        saveBtn.setOnClickListener(clickListener);
        sendMsgBtn.setOnClickListener(clickListener);
        actionText2.setOnClickListener(clickListener);
        resetPwdTextView.setOnClickListener(clickListener);
        actionText9.setOnClickListener(clickListener);
        stdOrderBtn.setOnClickListener(clickListener);
        fdOrderBtn.setOnClickListener(clickListener);
        pwdTipsV.setOnClickListener(clickListener);
        id_shdz_ll.setOnClickListener(clickListener);
    }

    private void setNameText(boolean withSpecial) {
        // With the special flag, detailData must be loaded. The try around it means a null record
        // only prints a stack trace instead of crashing.
        try {
            if (withSpecial) {
                accountNameV.setText(buildNameSpan(detailData.getClient_name()));
            } else {
                if (detailData != null) {
                    accountNameV.setText(detailData.getClient_name());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不允许重置密码时把重置密码按钮宽度设为0，否则自适应
     */
    private void updateResetPwdWidth() {
        // A resetPassword of "F" collapses the control to zero width. Any other value, or no
        // loaded record yet, sizes it to its content.
        ViewGroup.LayoutParams layoutParams = resetPwdTextView.getLayoutParams();
        if (detailData != null) {
            if ("F".equals(detailData.getResetPassword())) {
                layoutParams.width = 0;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        resetPwdTextView.setLayoutParams(layoutParams);
    }
}
