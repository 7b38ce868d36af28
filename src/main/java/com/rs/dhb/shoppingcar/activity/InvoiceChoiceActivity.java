/*
 * Lets the user choose one of three invoice options for a shopping-cart check item received under
 * the "type" extra, fills the matching form, and returns the edited item. onCreate binds the
 * views, reads the item and calls initView, which wires click handling and preselects an option by
 * performing a click on its row. The first time the second or third row is selected, its form is
 * loaded. The data comes either from the item's own client data, converted by toInvoiceBean, or
 * from a FinanceInfo/getOne server request whose reply arrives through requestCallback. A record
 * picked in ClientMyInvoiceActivity refills a form through onActivityResult. Save runs
 * collectCheckItem, which writes the form into the shared checkItem and returns it with result
 * code 5, or shows a toast when a required field is blank.
 */
package com.rs.dhb.shoppingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.ClientMyInvoiceActivity;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.AppConfigHelper;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so a single onClick switch handles every row, link and
 * button registered in initView.
 */
public class InvoiceChoiceActivity extends DHBActivity implements View.OnClickListener {
    private static final String TAG = "InvoiceFragment";

    /**
     * These are the VAT-only registered phone and address fields, plus one email field per form:
     * etVatMailAddress for the third option and etMailAddress for the second.
     */
    @BindView(R.id.reg_phone_et)   ClearEditText mRegPhoneEt;
    @BindView(R.id.reg_addr_et)    ClearEditText mRegAddrEt;
    @BindView(R.id.etVatMailAddress)ClearEditText etVatMailAddress;
    @BindView(R.id.etMailAddress)    ClearEditText etMailAddress;
    /**
     * Selection markers for the three options; onClick sets their selected state, and
     * collectCheckItem reads it to decide which form to save.
     */
    @BindView(R.id.invoice_check1)
    TextView check1;
    @BindView(R.id.invoice_check2)
    TextView check2;
    @BindView(R.id.invoice_check3)
    TextView check3;
    @BindView(R.id.invoice_check1_tv)
    TextView check1TV;
    @BindView(R.id.invoice_check2_tv)
    TextView check2TV;
    @BindView(R.id.invoice_check3_tv)
    TextView check3TV;
    @BindView(R.id.select_normal_invoice)
    TextView selectNormalInvoice;
    @BindView(R.id.select_plus_invoice)
    TextView selectPlusInvoice;
    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceLayout;//增值税发票布局
    @BindView(R.id.invoice_title_layout1)
    LinearLayout invoiceLayout1; //普通发票布局
    /**
     * Fields ending in 1 belong to the normal form filled by fillNormalInvoice; fields ending in 2
     * belong to the VAT form filled by fillPlusInvoice.
     */
    @BindView(R.id.invoice_title_et1)
    ClearEditText titleET1;
    @BindView(R.id.invoice_content_et1)
    ClearEditText contentET1;
    @BindView(R.id.invoice_title_et)
    ClearEditText titleET2;
    @BindView(R.id.invoice_content_et)
    ClearEditText contentET2;
    /**
     * The bank, account and tax rows are shown only while the third option is selected; onClick
     * hides them for the second option.
     */
    @BindView(R.id.invoice_op_bank)
    RelativeLayout bankLayout;
    @BindView(R.id.invoice_bank_et)
    ClearEditText openBankET;
    @BindView(R.id.invoice_bank_account)
    RelativeLayout accountLayout;
    @BindView(R.id.invoice_bank_account_et)
    ClearEditText accountET;
    @BindView(R.id.invoice_tax_layout)
    RelativeLayout taxLayout;
    @BindView(R.id.normal_taxpayer_number)
    ClearEditText taxET1;
    @BindView(R.id.invoice_tax_et)
    ClearEditText taxET2;
    @BindView(R.id.invoice_check_layout1)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check_layout2)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check_layout3)
    RelativeLayout check3Layout;
    @BindView(R.id.invoice_bank_tv)
    TextView bankTV;
    @BindView(R.id.invoice_bank_account_tv)
    TextView accountTV;
    @BindView(R.id.invoice_tax_tv)
    TextView taxIDTV;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Divider rows that initView hides when an option row next to them is removed or disabled.
     */
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(R.id.line1)
    RelativeLayout line1;

    /**
     * Each flag stays true until its form has been loaded once, so switching between options later
     * does not reload the form or overwrite what the user typed.
     */
    private boolean isNormalFirstLoad = true;
    private boolean isPlusFirstLoad = true;
    /**
     * Request codes passed to ClientMyInvoiceActivity and matched in onActivityResult; they are
     * separate from the network codes 1054 and 1055 that requestCallback switches on.
     */
    public static final int REQUEST_NORMAL_INVOICE = 1;//获取普通发票信息
    public static final int REQUEST_PLUS_INVOICE = 2;//获取增值税发票信息
    /**
     * The item is changed in place by collectCheckItem and returned as the same object; when it is
     * null, initView stops right after wiring the listeners.
     */
    private CheckResult.CheckItem checkItem;
    /**
     * Receives the reply to requestInvoiceInfo; the request code decides which form the parsed
     * record fills.
     */
    private RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void networkSuccess(int requestCode, Object obj) {
            //解析数据
            MyInvoiceResult.DataBean.ListBean  invoiceInfo;
            try {
                // The record sits under the "data" key; a reply without that key throws
                // JSONException, and the method returns without touching either form.
                JSONObject jsonObject = new JSONObject(obj.toString());
                JSONObject data = jsonObject.getJSONObject("data");
                invoiceInfo = JsonUtils.fromJsonSafe(data.toString(), MyInvoiceResult.DataBean.ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // requestInvoiceInfo sends 1054 for type "P" and 1055 for any other type, which here
            // is only "Z".
            switch (requestCode) {
                case 1054:
                    fillNormalInvoice(invoiceInfo);
                    break;
                case 1055:
                    fillPlusInvoice(invoiceInfo);
                    break;
                default:
                    break;
            }

        }

        // A failed request leaves both forms as they are.
        @Override
        public void networkFailure(int requestCode, Object obj) {

        }

        @Override
        public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
            PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
        }
    };

    /**
     * 转成对应的Model
     */
    private MyInvoiceResult.DataBean.ListBean toInvoiceBean(CheckResult.CheckClient result) {
        Object invoiceBean;
        Exception exception;
        try {
                // The client is written to JSON with fastjson and read back as the invoice record
                // type, so fields with matching JSON names carry over; any exception makes the
                // result null.
                String val = JSON.toJSONString(result);
                invoiceBean = JsonUtils.fromJsonSafe(val, MyInvoiceResult.DataBean.ListBean.class);
        } catch (Exception e) {
            invoiceBean = null;
            exception = e;
            exception.printStackTrace();
        }
        return (MyInvoiceResult.DataBean.ListBean) invoiceBean;
    }

    /**
     * 发送网络请求，获取对应的发票信息
     *
     * @param type 发票类型
     */
    private void requestInvoiceInfo(String type) {
        //发送网络请求，获取发票数据
        LoadingDialog.show(context, "");
        Map<String, String> requestVal = new HashMap<>();
        requestVal.put("invoice_type", type);
        requestVal.put("invoice_default", "1");
        requestVal.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "FinanceInfo");
        params.put("a", "getOne");
        // The request fields travel as one JSON string under "val", next to the "c" and "a" names
        // that select FinanceInfo/getOne.
        params.put("val", JsonUtils.mapToJsonObjectString(requestVal));
        ZenviDexNet.doPostWithHandleError(this, requestCallback, C.BaseUrl, "P".equals(type) ? 1054 : 1055, params);
    }

    /**
     * 根据所选的类型，判断并校验信息
     */
    private CheckResult.CheckItem collectCheckItem() {
        // The client is edited in place. A branch that finds a blank required field writes
        // nothing, and the method then returns null so onClick shows a toast.
        CheckResult.CheckClient client = checkItem.getClient();
        boolean ok = true;
        // The first option stores only the type "F" and leaves the client's other invoice fields
        // unchanged.
        if (check1.isSelected()) {
            client.setInvoice_type("F");
        } else if (check2.isSelected()) {
            // Title, content and taxpayer number are required; the email is copied even when it is
            // blank.
            if (StringUtils.isBlank(titleET1.getText().toString()) || StringUtils.isBlank(contentET1.getText().toString()) || StringUtils.isBlank(taxET1.getText().toString())) {
                ok = false;
            } else {
                client.setInvoice_title(titleET1.getText().toString());
                client.setInvoice_content(contentET1.getText().toString());
                client.setTaxpayer_number(taxET1.getText().toString());
                client.setInvoice_email(etMailAddress.getText().toString());
                client.setInvoice_type("P");
            }
        } else {
            // This branch covers the third option and also the case where no marker is selected.
            // It requires title, content, bank, account, taxpayer number, registered phone and
            // registered address; the email may be blank.
            if (StringUtils.isBlank(titleET2.getText().toString()) || StringUtils.isBlank(contentET2.getText().toString()) || StringUtils.isBlank(openBankET.getText().toString()) || StringUtils.isBlank(accountET.getText().toString()) || StringUtils.isBlank(taxET2.getText().toString())
                    || StringUtils.isBlank(mRegPhoneEt.getText().toString()) || StringUtils.isBlank(mRegAddrEt.getText().toString())) {
                ok = false;
            } else {
                client.setInvoice_title(titleET2.getText().toString());
                client.setInvoice_content(contentET2.getText().toString());
                client.setBank(openBankET.getText().toString());
                client.setBank_account(accountET.getText().toString());
                client.setTaxpayer_number(taxET2.getText().toString());
                client.setRegister_tel(mRegPhoneEt.getText().toString());
                client.setRegister_address(mRegAddrEt.getText().toString());
                client.setInvoice_email(etVatMailAddress.getText().toString());
                client.setInvoice_type("Z");
            }
        }
        if (ok) {
            return checkItem;
        } else {
            return null;
        }
    }


    private void initView() {
        // When AppConfigHelper.isInvoiceRequired() is true, the first option's row and its divider
        // are hidden, so that option cannot be chosen.
        if (AppConfigHelper.isInvoiceRequired()) {
            check1Layout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        check1Layout.setOnClickListener(this);
        check2Layout.setOnClickListener(this);
        check3Layout.setOnClickListener(this);
        selectPlusInvoice.setOnClickListener(this);
        selectNormalInvoice.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // The listeners are set before this return; without an item, no row is preselected and no
        // form is loaded.
        if (checkItem == null) return;
        CheckResult.CheckClient client = checkItem.getClient();
        CheckResult.CommonSet commonSet=checkItem.getCommon_set();
        // Without client data, the second and third markers are disabled and commonSet is not
        // read.
        if(client==null){
            //禁用普通和增值发票，隐藏分割线
            check2.setEnabled(false);
            check3.setEnabled(false);
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }else {
            // Each label puts the point value from common_set between two string resources; for
            // example, a point of 6 places "6" between the two resource texts.
            check2TV.setText(getString(R.string.putongfa_e3o)+commonSet.getPlain_invoice_point()+getString(R.string.shuidian_aiq));
            check3TV.setText(getString(R.string.zengzhishui_mht)+commonSet.getAdded_tax_invoice_point()+getString(R.string.shuidian_aiq));
            if (checkItem.disableNomalInvoice()) {
                check2.setEnabled(false);
            }
            if (checkItem.disableAddInvoice()) {
                check3.setEnabled(false);
            }
        }
        // performClick runs onClick for that row, which selects its marker, shows its form and
        // starts its one-time load. noNeedInvoice wins over the other checks, and this runs before
        // the hiding below, so a row can be selected here and then hidden.
        if (checkItem.noNeedInvoice()) {
            check1Layout.performClick();
        } else if (checkItem.isNomalInvoice()) {
            check2Layout.performClick();
        } else if (checkItem.isAddInvoice()) {
            check3Layout.performClick();
        }
        // A disabled option is removed from view together with its marker and the divider.
        if (checkItem.disableNomalInvoice()) {
            check2Layout.setVisibility(View.GONE);
            check2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (checkItem.disableAddInvoice()) {
            check3Layout.setVisibility(View.GONE);
            check3.setVisibility(View.GONE);
            check3.setEnabled(false);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The chosen record comes back as a Serializable under
        // "invoice_info" and overwrites the matching form, replacing anything the user typed.
        if (-1 == resultCode) {
            MyInvoiceResult.DataBean.ListBean invoiceInfo = (MyInvoiceResult.DataBean.ListBean) data.getSerializableExtra("invoice_info");
            if (REQUEST_NORMAL_INVOICE == requestCode) {
                fillNormalInvoice(invoiceInfo);
            } else if (REQUEST_PLUS_INVOICE == requestCode) {
                fillPlusInvoice(invoiceInfo);
            }
        }
    }

    /**
     * 首次加载增值税发票数据
     */
    private void loadPlusInvoiceOnce() {
        if (isPlusFirstLoad) {
            MyInvoiceResult.DataBean.ListBean invoiceBean = toInvoiceBean(checkItem.getClient());
            // Local data is used only when the item already holds a VAT invoice with non-empty
            // data; otherwise a "Z" request is sent, and the form fills later when requestCallback
            // gets the reply.
            if (checkItem.isAddInvoice() && !invoiceBean.isEmpty()) {
                //客户传过来的是增值税，且内容不为空，直接显示
                fillPlusInvoice(invoiceBean);
            } else {
                requestInvoiceInfo("Z");
            }
            // After this flip the flag is false, so later clicks on the row skip loading, even if
            // a network reply is still pending.
            isPlusFirstLoad = !isPlusFirstLoad;
        }

    }

    /**
     * 首次加载普通发票数据
     */
    private void loadNormalInvoiceOnce() {
        if (isNormalFirstLoad) {
            MyInvoiceResult.DataBean.ListBean invoiceBean = toInvoiceBean(checkItem.getClient());
            // Same rule as the VAT load, but for the normal invoice type, with a "P" request.
            if (checkItem.isNomalInvoice() && !invoiceBean.isEmpty()) {
                //客户传过来的是普通发票，且不为空，直接显示
                fillNormalInvoice(invoiceBean);
            } else {
                requestInvoiceInfo("P");
            }
            isNormalFirstLoad = !isNormalFirstLoad;
        }
    }

    /*直接填充普通发票*/
    private void fillNormalInvoice(MyInvoiceResult.DataBean.ListBean invoiceBean) {
        // A null record, such as one from a failed conversion in toInvoiceBean, leaves the form
        // unchanged.
        if (invoiceBean == null) return;
        titleET1.setText(invoiceBean.getInvoice_title());
        String invoice_content = invoiceBean.getInvoice_content();
        // Blank content is replaced by a default taken from a string resource, so the required
        // content field starts filled.
        if (StringUtils.isBlank(invoice_content)) {
            invoice_content =getString(R.string.shangpinmingxi_i11);
        }
        contentET1.setText(invoice_content);
        taxET1.setText(invoiceBean.getTaxpayer_number());
        etMailAddress.setText(invoiceBean.getInvoice_email());

    }

    /*直接填充增值税发票*/
    private void fillPlusInvoice(MyInvoiceResult.DataBean.ListBean invoiceBean) {
        // A null record leaves the VAT form unchanged; blank content gets the same resource
        // default as the normal form.
        if (invoiceBean == null) return;
        titleET2.setText(invoiceBean.getInvoice_title());
        String invoice_content = invoiceBean.getInvoice_content();
        if (StringUtils.isBlank(invoice_content)) {
            invoice_content =getString(R.string.shangpinmingxi_i11);
        }
        contentET2.setText(invoice_content);
        openBankET.setText(invoiceBean.getBank());
        accountET.setText(invoiceBean.getBank_account());
        taxET2.setText(invoiceBean.getTaxpayer_number());
        mRegAddrEt.setText(invoiceBean.getRegister_address());
        mRegPhoneEt.setText(invoiceBean.getRegister_tel());
        etVatMailAddress.setText(invoiceBean.getInvoice_email());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Choosing the first option hides both forms and both pick links; no data is loaded.
            case R.id.invoice_check_layout1:
                check1.setSelected(true);
                check2.setSelected(false);
                check3.setSelected(false);
                invoiceLayout.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.GONE);
                selectNormalInvoice.setVisibility(View.GONE);
                selectPlusInvoice.setVisibility(View.GONE);
                break;
            case R.id.invoice_check_layout2:
                // The one-time load runs first; a server load fills the form only when its reply
                // arrives, after this row is already showing.
                loadNormalInvoiceOnce();
                check1.setSelected(false);
                check2.setSelected(true);
                check3.setSelected(false);
                selectNormalInvoice.setVisibility(View.VISIBLE);
                selectPlusInvoice.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.VISIBLE);
                invoiceLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.GONE);
                taxLayout.setVisibility(View.GONE);
                break;
            case R.id.invoice_check_layout3:
                loadPlusInvoiceOnce();
                check1.setSelected(false);
                check2.setSelected(false);
                check3.setSelected(true);
                selectPlusInvoice.setVisibility(View.VISIBLE);
                selectNormalInvoice.setVisibility(View.GONE);
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceLayout1.setVisibility(View.GONE);
                bankLayout.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.VISIBLE);
                taxLayout.setVisibility(View.VISIBLE);
                break;
            // Opens the record list filtered by invoice_type; the picked record comes back through
            // onActivityResult under REQUEST_NORMAL_INVOICE.
            case R.id.select_normal_invoice:
                Intent normalIntent = new Intent(this, ClientMyInvoiceActivity.class);
                normalIntent.putExtra("invoice_type", "P");
                AppUtils.startActivityForResultWithAnim(normalIntent, this, REQUEST_NORMAL_INVOICE);
                break;
            case R.id.select_plus_invoice:
                Intent plusIntent = new Intent(this, ClientMyInvoiceActivity.class);
                plusIntent.putExtra("invoice_type", "Z");
                AppUtils.startActivityForResultWithAnim(plusIntent, this, REQUEST_PLUS_INVOICE);
                break;
            case R.id.tv_save:
                CheckResult.CheckItem info = collectCheckItem();
                // A failed check keeps the screen open; on success the caller receives result code
                // 5 with the item under the "checkItem" extra.
                if (info == null) {
                    IntentUtils.showToast(this, getString(R.string.qingwanshan_unc));
                    return;
                }else {
                    Intent accountIntent = new Intent();
                    accountIntent.putExtra("checkItem", info);
                    setResult(5, accountIntent);
                    finish();
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice1);
        ButterKnife.bind(this);
        // The item must be read before initView, which uses it to label, enable and preselect the
        // options.
        checkItem = (CheckResult.CheckItem) getIntent().getSerializableExtra("type");
        initView();

    }
}
