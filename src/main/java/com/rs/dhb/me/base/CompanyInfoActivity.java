/*
 * Abstract screen for creating or editing an invoice profile; subclasses only supply the layout
 * through getLayoutId. onCreate binds views, then initView reads the "type" extra: "add" starts
 * with the normal invoice type checked, "edit" fills every field from a serialized entry and keeps
 * its id. The radio group sets invoiceType to "P" or "Z" and shows the bank fields only for "Z".
 * Confirm validates by type, builds a parameter map, sends it as JSON with controller and action
 * names under request code 604, and on success returns RESULT_OK and closes.
 */
package com.rs.dhb.me.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class CompanyInfoActivity extends DHBActivity
        implements View.OnClickListener, RequestCallback, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "CompanyInfoActivity";

    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.com_invoice_default)
    ImageButton defaultInvoice;
    @BindView(R.id.com_invoice_type_rg)
    RadioGroup invoiceTypeLayout;
    @BindView(R.id.com_open_bank)
    EditText edtComOpenBank;
    @BindView(R.id.com_bank_account)
    EditText edtComBankAccount;
    @BindView(R.id.com_tax_num)
    EditText edtComTaxNum;
    @BindView(R.id.com_invoice_title)
    EditText edtComInvoiceTitle;
    @BindView(R.id.reg_addr)
    EditText edtComRegAddr;
    @BindView(R.id.reg_phone)
    EditText edtComRegPhone;
    @BindView(R.id.etMailAddress)
    EditText etMailAddress;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.company_info_title)
    TextView title;
    @BindView(R.id.com_plus_invoice_layout)
    LinearLayout plusLayout;

    /**
     * Expected values of the "type" intent extra.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_EDIT = "edit";

    /**
     * Holds the intent's type after initView; it picks the addOne or updateOne action and whether
     * invoice_id is sent.
     */
    private String type = "";
    /**
     * Empty until a radio button is checked, then "P" or "Z"; confirm refuses to send while it is
     * empty.
     */
    private String invoiceType = "";
    /**
     * Filled only in edit mode and sent only when type is edit.
     */
    private String invoiceId = "";

    @NonNull
    private Map<String, String> buildNormalParams() {
        String taxNumber = edtComTaxNum.getText().toString().trim();
        String invoiceTitle = edtComInvoiceTitle.getText().toString().trim();
        String mailAddress = etMailAddress.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("taxpayer_number", taxNumber);
        params.put("invoice_title", invoiceTitle);
        params.put("invoice_default", defaultInvoice.isSelected() ? "1" : "0");   //  0 不默认，1 默认
        params.put("invoice_type", invoiceType);
        params.put("invoice_email", mailAddress);
        params.put("skey", AppUtils.skey);
        if (type.equals(TYPE_EDIT)) {
            params.put("invoice_id", invoiceId);
        }
        return params;
    }

    @NonNull
    private Map<String, String> buildPlusParams() {
        String bankAccount = edtComBankAccount.getText().toString().trim();
        String openBank = edtComOpenBank.getText().toString().trim();
        String mailAddress = etMailAddress.getText().toString().trim();
        String regAddr = edtComRegAddr.getText().toString();
        String regPhone = edtComRegPhone.getText().toString();
        Map<String, String> params = buildNormalParams();
        params.put("bank", openBank);
        params.put("bank_account", bankAccount);
        params.put("invoice_email", mailAddress);
        params.put("register_address", regAddr);
        params.put("register_tel", regPhone);

        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which finds views in it, and
        // initView must follow bind because it uses the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ibtnBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Registered before any check() call below, so those calls already run onCheckedChanged
        // and set invoiceType.
        invoiceTypeLayout.setOnCheckedChangeListener(this);
        defaultInvoice.setOnClickListener(this);

        // With a value other than "add" or "edit", neither branch runs and the form stays blank
        // with no type chosen.
        type = getIntent().getStringExtra("type");
        if (type.equals(TYPE_ADD)) {
            title.setText(getString(R.string.new_invoice));
            // Checking the normal button fires onCheckedChanged, which sets invoiceType to "P" and
            // hides the bank fields.
            invoiceTypeLayout.check(R.id.com_invoice_type_normal);
        } else if (type.equals(TYPE_EDIT)) {
            title.setText(getString(R.string.edit_invoice));
            Intent intent = getIntent();
            MyInvoiceResult.DataBean.ListBean bean =
                    (MyInvoiceResult.DataBean.ListBean) intent.getSerializableExtra("invoice_info");
            edtComOpenBank.setText(bean.getBank());
            edtComBankAccount.setText(bean.getBank_account());
            edtComTaxNum.setText(bean.getTaxpayer_number());
            edtComInvoiceTitle.setText(bean.getInvoice_title());
            edtComRegAddr.setText(bean.getRegister_address());
            edtComRegPhone.setText(bean.getRegister_tel());
            etMailAddress.setText(bean.getInvoice_email());
            defaultInvoice.setSelected("1".equals(bean.getInvoice_default()));
            // "P" selects the normal button; any other value, including null, selects the plus
            // type.
            invoiceTypeLayout.check("P".equals(bean.getInvoice_type()) ?
                    R.id.com_invoice_type_normal : R.id.com_invoice_type_plus);
            invoiceId = bean.getInvoice_id();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                finish();
                break;
            case R.id.com_invoice_default:
                // Only toggles the selected state; buildNormalParams reads it when confirming.
                v.setSelected(!v.isSelected());
                break;
            case R.id.tv_confirm:
                // Shown when neither radio button has been checked yet, for example an unknown
                // type extra.
                if ("".equals(invoiceType)) {
                    IntentUtils.showToast(this, getString(R.string.select_invoice_type_tip));
                    break;
                }

                Map<String, String> params = null;

                // "P" needs only a title; "Z" needs all six fields non-blank after trimming.
                // Example: type "Z" with an empty phone shows need_complete_info_tip and sends
                // nothing.
                if ("P".equals(invoiceType)) {
                    // 普通发票
                    if ("".equals(edtComInvoiceTitle.getText().toString().trim())) {
                        IntentUtils.showToast(this, getString(R.string.add_invoice_title_tip));
                        break;
                    }
                    params = buildNormalParams();
                } else if ("Z".equals(invoiceType)) {
                    // 增值税发票
                    if ("".equals(edtComInvoiceTitle.getText().toString().trim())
                            || "".equals(edtComTaxNum.getText().toString().trim())
                            || "".equals(edtComBankAccount.getText().toString().trim())
                            || "".equals(edtComOpenBank.getText().toString().trim())
                            || "".equals(edtComRegAddr.getText().toString().trim())
                            || "".equals(edtComRegPhone.getText().toString().trim())) {
                        IntentUtils.showToast(this, getString(R.string.need_complete_info_tip));
                        break;
                    }
                    params = buildPlusParams();
                }

                LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

                Map<String, String> params1 = new HashMap<>();
                params1.put("c", "FinanceInfo");
                // Any type other than "add" is sent as updateOne.
                params1.put("a", type.equals(TYPE_ADD) ? "addOne" : "updateOne");
                // The whole field map travels as one JSON string under "val", next to the
                // controller name in "c" and the action in "a".
                params1.put("val", JsonUtils.mapToJsonObjectString(params));

                // Request code 604 is what routes the reply to the matching case in
                // networkSuccess.
                ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 604, params1);
                break;
        }
    }

    @Override
    public void networkSuccess(int type, Object response) {
        switch (type) {
            case 604:
                IntentUtils.showToast(getApplicationContext(), getString(R.string.request_success));
                // RESULT_OK tells the launching screen that an invoice was saved.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void networkFailure(int type, Object message) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.com_invoice_type_normal:
                plusLayout.setVisibility(View.GONE);
                invoiceType = "P";
                break;
            case R.id.com_invoice_type_plus:
                plusLayout.setVisibility(View.VISIBLE);
                invoiceType = "Z";
                break;
        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * The returned layout must contain every id bound above, or binding fails in onCreate.
     */
    @LayoutRes
    public abstract int getLayoutId();
}
