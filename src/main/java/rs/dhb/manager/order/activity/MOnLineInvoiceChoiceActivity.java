/*
 * Lets the user choose an order's invoice type (none "F", "P" or "Z"), fill in the form for that
 * type, and return the choice to the caller. onCreate reads the incoming invoiceParam map and
 * client id. initView then preselects the tab that matches invoiceParam's "invoicetype". The first
 * time the "P" or "Z" tab is opened, its form is filled from invoiceParam if the map already holds
 * that type; otherwise a FinanceInfo getOne request is sent and networkListener routes the reply
 * by request code. Save packs the selected tab's fields into an MInvoice and returns it with
 * result code 5.
 */
package rs.dhb.manager.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.OrderPolicyKt;
import com.rs.dhb.view.CommonInputItemView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.base.MNewBaseActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.model.MInvoice;
import rs.dhb.manager.view.InputGroupHelper;

/**
 * @describe 在线发票选择
 */

public class MOnLineInvoiceChoiceActivity extends MNewBaseActivity implements
        View.OnClickListener {
    @BindView(R.id.invoice_check1)
    TextView check1;

    @BindView(R.id.invoice_check1_tv)
    TextView check1TV;

    /**
     * Built on first use in highlightTab from the three tab labels, so that exactly one label can
     * be bolded at a time.
     */
    private ArrayList<TextView> tabTextViews = null;

    /**
     * Input group tying the "P" form fields to the save button; it is released whenever the tab
     * changes.
     */
    private InputGroupHelper plainFormPopup;

    /**
     * Input group tying the "Z" form fields to the save button; it is released whenever the tab
     * changes.
     */
    private InputGroupHelper specialFormPopup;

    @BindView(R.id.invoice_check2)
    TextView check2;

    @BindView(R.id.invoice_check2_tv)
    TextView check2TV;
    @BindView(R.id.invoice_check3)
    TextView check3;
    @BindView(R.id.invoice_check3_tv)
    TextView check3TV;

    @BindView(R.id.select_normal_invoice)
    TextView selectNormalInvoice;

    @BindView(R.id.select_plus_invoice)
    TextView selectPlusInvoice;

    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceLayout;

    @BindView(R.id.invoice_title_layout1)
    LinearLayout invoiceLayout1;

    @BindView(R.id.invoice_check_layout1)
    View check1Layout;
    @BindView(R.id.invoice_check_layout2)
    View check2Layout;
    @BindView(R.id.invoice_check_layout3)
    View check3Layout;

    /**
     * Editors of the "P" form; they are not annotation-bound and are filled in by bindInputViews.
     */
    ClearEditText invoiceTitleEt;
    ClearEditText invoiceContentEt;


    /**
     * Editors of the "Z" form, which has more fields because it also carries bank and registration
     * data.
     */
    ClearEditText invoiceAddTitleEt;
    ClearEditText invoiceAddContentEt;
    ClearEditText invoiceAddOpBankEt;
    ClearEditText invoiceAddBankEt;
    ClearEditText taxpayerNumberEt;
    ClearEditText invoiceAddTaxEt;
    ClearEditText invoiceAddRegPhoneEt;
    ClearEditText invoiceAddAddrEt;

    @BindView(R.id.tv_save)
    TextView tvSave;

    //  得到扣率信息
    private ManagerSystemInfoResult.OrderSet orderSet;
    /**
     * Taken from the "invoiceParam" extra: its "invoicetype" key picks the initial tab, and the
     * whole map is also parsed as an already chosen invoice.
     */
    private HashMap<String, String> invoiceParam;

    /**
     * Sent as client_id both in the default-invoice request and to the invoice list screen.
     */
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before the layout is set, so invoiceParam and clientId already hold
        // their values when view setup reads them.
        readIntentExtras();
        setContentView(R.layout.activity_m_online_invoice);
    }

    @Override
    protected void initView() {
        setPageTitle(getString(R.string.xuanzefa_la6));
        // Must run before any performClick below, because the tab handlers fill and attach these
        // editors.
        bindInputViews();
        check1Layout.setOnClickListener(this);
        check2Layout.setOnClickListener(this);
        check3Layout.setOnClickListener(this);

        selectPlusInvoice.setOnClickListener(this);
        selectNormalInvoice.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // System info is read from a static on the home screen; when it is null, no tab is
        // preselected and the labels keep their layout text.
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if (systemInfo != null) {
            this.orderSet = systemInfo.getOrder_set();

            //    是否支持普通发票
            if (!OrderPolicyKt.isPlainInvoice()) {
                check2Layout.setVisibility(View.GONE);

            }
//            是否支持增值发票
            if (!OrderPolicyKt.isAddedTaxInvoice()) {
                check3Layout.setVisibility(View.GONE);

            }
            // Each label is built as prefix text + tax point from the order settings + suffix
            // text.
            check2TV.setText(getString(R.string.putongfa_e3o) + orderSet.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
            check3TV.setText(getString(R.string.zengzhishui_mht) + orderSet.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));


            // Example: "P" clicks tab 2, "Z" clicks tab 3, and null, "" or "F" click tab 1; any
            // other value selects no tab. performClick goes through onClick, so the usual tab
            // setup runs.
            String invoicetype1 = invoiceParam.get("invoicetype");
            if (invoicetype1 != null && !invoicetype1.equals("") && !invoicetype1.equals("F")) {
                if (invoicetype1.equals("P")) {
                    check2Layout.performClick();
                } else if (invoicetype1.equals("Z")) {
                    check3Layout.performClick();
                }
            } else {
                check1Layout.performClick();


            }

        }

    }

    //发票列表界面的请求码
    public static final int REQUEST_PLUS_INVOICE = 1;
    public static final int REQUEST_NORMAL_INVOICE = 2;

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return is handled; the picked invoice arrives in the "invoice_info"
        // extra.
        if (Activity.RESULT_OK == resultCode) {
            MyInvoiceResult.DataBean.ListBean invoiceInfo = (MyInvoiceResult.DataBean.ListBean) data.getSerializableExtra("invoice_info");
            if (REQUEST_PLUS_INVOICE == requestCode) {
                fillPlusInvoiceForm(invoiceInfo);

            } else if (REQUEST_NORMAL_INVOICE == requestCode) {
                fillNormalInvoiceForm(invoiceInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab case selects one check, bolds its label, shows its own layout and select
        // button, and hides the other tab's layout and button; tab 1 hides both layouts and both
        // buttons and releases the input groups.
        switch (v.getId()) {
            case R.id.invoice_check_layout1:
                check1.setSelected(true);
                highlightTab(check1TV, true);
                check2.setSelected(false);
                check3.setSelected(false);
                invoiceLayout.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.GONE);
                selectNormalInvoice.setVisibility(View.GONE);
                selectPlusInvoice.setVisibility(View.GONE);

                dismissInvoicePopups();

                break;

            case R.id.invoice_check_layout2:
                // The form is loaded before it is shown; loadPlusInvoice does work only on the
                // first call, so later visits keep what the user typed.
                loadPlusInvoice(invoiceParam);
                check1.setSelected(false);
                check2.setSelected(true);
                highlightTab(check2TV, true);
                check3.setSelected(false);

                selectNormalInvoice.setVisibility(View.VISIBLE);
                selectPlusInvoice.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.VISIBLE);
                invoiceLayout.setVisibility(View.GONE);
                showInvoicePopup(true);

                break;

            case R.id.invoice_check_layout3:
                loadNormalInvoice(invoiceParam);
                check1.setSelected(false);
                check2.setSelected(false);
                check3.setSelected(true);
                highlightTab(check3TV, true);

                selectPlusInvoice.setVisibility(View.VISIBLE);
                selectNormalInvoice.setVisibility(View.GONE);
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceLayout1.setVisibility(View.GONE);
                showInvoicePopup(false);
                break;

            case R.id.select_normal_invoice:
                openMyInvoiceList(true);
                break;
            case R.id.select_plus_invoice:
                openMyInvoiceList(false);
                break;

            case R.id.tv_save:

                MInvoice invoice = buildInvoiceFromForm();
                Intent intent = new Intent();
                intent.putExtra("selectInvoiceInfo", invoice);
                // Result code 5 with the "selectInvoiceInfo" extra is how the caller receives the
                // chosen invoice.
                setResult(5, intent);
                finish();
                break;
        }
    }

    /**
     * 按发票类型重新关联表单输入框与保存按钮
     *
     * @param b 是否普通发票
     */
    private void showInvoicePopup(boolean b) {
        // The previous group is released first, so only the current tab's fields are attached to
        // tvSave.
        dismissInvoicePopups();

        if (b) {
            plainFormPopup = InputGroupHelper.Builder.with(this).add(invoiceTitleEt)
                    .add(taxpayerNumberEt)
                    .add(invoiceContentEt)
                    .attachView(tvSave)
                    .setEnabled(true).build();
        } else {
            specialFormPopup = InputGroupHelper.Builder.with(this).add(invoiceAddTitleEt)
                    .add(invoiceAddTaxEt)
                    .add(invoiceAddAddrEt)
                    .add(invoiceAddRegPhoneEt)
                    .add(invoiceAddOpBankEt)
                    .add(invoiceAddBankEt)
                    .add(invoiceAddContentEt)
                    .attachView(tvSave)
                    .setEnabled(true).build();
        }
    }

    /**
     * Asks for the client's default invoice of the given type; the inner map is sent as a JSON
     * string under "val".
     */
    private void requestInvoiceInfo(String invoiceType) {
        LoadingDialog.show(context, "");
        Map<String, String> param1 = new HashMap<String, String>();
        param1.put("invoice_type", invoiceType);
        param1.put("invoice_default", "1");
        param1.put("client_id", clientId);
        param1.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "FinanceInfo");
        params.put("a", "getOne");
        params.put("val", JsonUtils.mapToJsonObjectString(param1));

        // Example: "P" is sent with code 1054 and any other type with 1055; networkListener uses
        // this code to pick the form to fill.
        int requestCode = "P".equals(invoiceType) ? 1054 : 1055;
        ZenviDexNet.doPostWithHandleError(this, networkListener, C.BaseUrl, requestCode, params);
    }

    /**
     * 加载普通发票信息
     */
    protected boolean plusLoadPending = true;

    protected void loadPlusInvoice(HashMap<String, String> invoiceParam) {
        if (plusLoadPending) {
            MyInvoiceResult.DataBean.ListBean bean = parseInvoiceBean(invoiceParam);

            // The passed-in values are used only when the map is itself of type "P" and parses to
            // a non-empty bean; otherwise the server default is fetched.
            if (isPlusInvoice(invoiceParam) && !bean.isEmpty()) {
                fillPlusInvoiceForm(bean);
            } else {
                requestInvoiceInfo("P");
            }

            plusLoadPending = !plusLoadPending;
        }
    }

    /**
     * 加载增值发票信息
     */
    protected boolean normalLoadPending = true;

    /**
     * Same one-time loading as loadPlusInvoice, but for type "Z" and its form.
     */
    protected void loadNormalInvoice(HashMap<String, String> invoiceParam) {
        if (normalLoadPending) {
            MyInvoiceResult.DataBean.ListBean bean = parseInvoiceBean(invoiceParam);

            if (isNormalInvoice(invoiceParam) && !bean.isEmpty()) {
                fillNormalInvoiceForm(bean);
            } else {
                requestInvoiceInfo("Z");
            }

            normalLoadPending = !normalLoadPending;
        }
    }

    /**
     * Converts the map to a JSON string and reads it back as a ListBean, so a field is picked up
     * only when its map key matches a bean property name; returns null if either step throws.
     */
    protected MyInvoiceResult.DataBean.ListBean parseInvoiceBean(HashMap<String, String> invoiceParam) {
        MyInvoiceResult.DataBean.ListBean bean;

        try {
            String str = com.alibaba.fastjson.JSON.toJSONString(invoiceParam);
            bean = JsonUtils.fromJsonSafe(str, MyInvoiceResult.DataBean.ListBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * Returns true only for "Z"; a missing key raises an exception inside the try, which is caught
     * and gives false.
     */
    public boolean isNormalInvoice(HashMap<String, String> invoiceParam) {
        try {
            String invoiceType = invoiceParam.get("invoicetype");
            return invoiceType.equals("Z");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only for "P"; a missing key is caught the same way and gives false.
     */
    public boolean isPlusInvoice(HashMap<String, String> invoiceParam) {
        try {
            String invoiceType = invoiceParam.get("invoicetype");
            return invoiceType.equals("P");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Receives the replies to requestInvoiceInfo and fills the form that matches each request
     * code.
     */
    private RequestCallback networkListener = new RequestCallback() {
        @Override
        public void networkSuccess(int reqId, Object object) {
            MyInvoiceResult.DataBean.ListBean bean;

            try {
                // Only the "data" object of the reply is turned into a bean; on a JSON error the
                // method returns and the form is left unchanged.
                String jsonObject = new JSONObject(object.toString())
                        .getJSONObject("data").toString();
                bean = JsonUtils.fromJsonSafe(jsonObject, MyInvoiceResult.DataBean.ListBean.class);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            switch (reqId) {
                case 1054:
                    fillPlusInvoiceForm(bean);
                    break;
                case 1055:
                    fillNormalInvoiceForm(bean);
                    break;
            }
        }

        @Override
        public void networkFailure(int reqId, Object object) {

        }

        @Override
        public void permissionDenied(JSONObject jb, int reqId, String oper, String type) {
            PermissionHelper2.showPermissionDeniedTip(this, jb, reqId, oper, type);
        }
    };

    /**
     * 绑定表单输入View
     */
    private void bindInputViews() {
        CommonInputItemView civ = (CommonInputItemView) findViewById(R.id.invoiceTitleView);
        invoiceTitleEt = civ.getRightEt();

        CommonInputItemView civ1 = (CommonInputItemView) findViewById(R.id.normalTaxpayerNumberView);
        taxpayerNumberEt = civ1.getRightEt();

        CommonInputItemView civ2 = (CommonInputItemView) findViewById(R.id.invoiceContentView);
        invoiceContentEt = civ2.getRightEt();

        CommonInputItemView civ3 = (CommonInputItemView) findViewById(R.id.invoiceAddTitleView);
        invoiceAddTitleEt = civ3.getRightEt();

        CommonInputItemView civ4 = (CommonInputItemView) findViewById(R.id.invoiceAddContentView);
        invoiceAddContentEt = civ4.getRightEt();

        CommonInputItemView civ5 = (CommonInputItemView) findViewById(R.id.invoiceAddTaxView);
        invoiceAddTaxEt = civ5.getRightEt();

        CommonInputItemView civ6 = (CommonInputItemView) findViewById(R.id.invoiceAddAddrView);
        invoiceAddAddrEt = civ6.getRightEt();

        CommonInputItemView civ7 = (CommonInputItemView) findViewById(R.id.invoiceAddRegPhoneView);
        invoiceAddRegPhoneEt = civ7.getRightEt();

        CommonInputItemView civ8 = (CommonInputItemView) findViewById(R.id.invoiceAddOpBankView);
        invoiceAddOpBankEt = civ8.getRightEt();

        CommonInputItemView civ9 = (CommonInputItemView) findViewById(R.id.invoiceAddBankView);
        invoiceAddBankEt = civ9.getRightEt();
    }

    /**
     * 获取需要保存的发票信息
     */
    private MInvoice buildInvoiceFromForm() {
        MInvoice mInvoice = new MInvoice();
        if (check1.isSelected()) {
            mInvoice.setInvoice_type("F");

        } else if (check2.isSelected()) {
            mInvoice.setTaxpayer_number(taxpayerNumberEt.getText().toString());
            mInvoice.setInvoice_title(invoiceTitleEt.getText().toString());
            mInvoice.setInvoice_content(invoiceContentEt.getText().toString());
            mInvoice.setInvoice_type("P");
        } else {
            mInvoice.setInvoice_content(invoiceAddContentEt.getText().toString());
            mInvoice.setInvoice_title(invoiceAddTitleEt.getText().toString());
            mInvoice.setBank(invoiceAddOpBankEt.getText().toString());
            mInvoice.setBank_account(invoiceAddBankEt.getText().toString());
            mInvoice.setTaxpayer_number(invoiceAddTaxEt.getText().toString());
            mInvoice.setInvoice_type("Z");

            //  增值发票特有数据
            mInvoice.setRegister_tel(invoiceAddRegPhoneEt.getText().toString());
            mInvoice.setRegister_address(invoiceAddAddrEt.getText().toString());

        }
        return mInvoice;
    }

    /**
     * 打开发票选择界面
     *
     * @param plusInvoice 是否普通发票
     */
    private void openMyInvoiceList(boolean plusInvoice) {
        String invociceType = plusInvoice ? "P" : "Z";
        int requestCode = plusInvoice ? REQUEST_PLUS_INVOICE : REQUEST_NORMAL_INVOICE;
        String invoiceUniqueValue = plusInvoice ? invoiceTitleEt.getText().toString() : invoiceAddTitleEt.getText().toString();
        Intent intent = new Intent(MOnLineInvoiceChoiceActivity.this, MOnLineMyInvoiceActivity.class);
        intent.putExtra("invoice_type", invociceType);
        intent.putExtra("client_id", clientId);
        intent.putExtra("invoice_unique_value", invoiceUniqueValue);
        AppUtils.startActivityForResultWithAnim(intent, MOnLineInvoiceChoiceActivity.this, requestCode);
    }

    private void readIntentExtras() {
        // Unchecked cast: the extra must be a HashMap of strings.
        invoiceParam = (HashMap<String, String>) getIntent().getSerializableExtra("invoiceParam");
        clientId = getIntent().getStringExtra("client_id");
    }

    /**
     * 初始化普通发票表单
     */
    private void fillPlusInvoiceForm(MyInvoiceResult.DataBean.ListBean bean) {
        invoiceTitleEt.setText(bean.getInvoice_title());

        String invoiceContent = bean.getInvoice_content();

        if (StringUtils.isEmpty(invoiceContent))
            invoiceContent = getString(R.string.shangpinmingxi_i11);

        invoiceContentEt.setText(invoiceContent);

        taxpayerNumberEt.setText(bean.getTaxpayer_number());
    }

    /**
     * 初始化增值发票表单
     */
    private void fillNormalInvoiceForm(MyInvoiceResult.DataBean.ListBean bean) {
        invoiceAddTitleEt.setText(bean.getInvoice_title());

        String invoiceContent = bean.getInvoice_content();

        if (StringUtils.isEmpty(invoiceContent))
            invoiceContent = getString(R.string.shangpinmingxi_i11);

        invoiceAddContentEt.setText(invoiceContent);
        invoiceAddOpBankEt.setText(bean.getBank());
        invoiceAddBankEt.setText(bean.getBank_account());
        invoiceAddTaxEt.setText(bean.getTaxpayer_number());
        invoiceAddAddrEt.setText(bean.getRegister_address());
        invoiceAddRegPhoneEt.setText(bean.getRegister_tel());

    }

    /**
     * Releases whichever input groups exist; the references are kept, so showInvoicePopup simply
     * replaces them.
     */
    private void dismissInvoicePopups() {
        if (plainFormPopup != null)
            plainFormPopup.release();
        if (specialFormPopup != null)
            specialFormPopup.release();
    }

    /**
     * Bolds tv when isBold is true and sets the other labels back to normal; with isBold false,
     * all three become normal.
     */
    private void highlightTab(TextView tv, boolean isBold) {
        if (tabTextViews == null) {
            tabTextViews = new ArrayList<>();
            tabTextViews.add(check1TV);
            tabTextViews.add(check2TV);
            tabTextViews.add(check3TV);
        }

        for (TextView ptv : tabTextViews) {
            if (tv == ptv && isBold) {
                ptv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                ptv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

}
