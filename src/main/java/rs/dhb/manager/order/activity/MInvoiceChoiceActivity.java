/*
 * Lets the user pick one of three invoice options for an order and returns the filled-in
 * parameters to the caller. onCreate reads the incoming "invoiceParam" map and "client_id" from
 * the intent. initView then hides the options that the manager system settings turn off and clicks
 * the option matching the incoming "invoicetype" code. The first time the "P" or "Z" option is
 * selected, its form is filled either from the incoming map or from a FinanceInfo getOne request,
 * whose reply arrives in networkCallback; picking a saved record in MMyInvoiceActivity refills the
 * form through onActivityResult. Save checks the visible form, writes into the same map and
 * returns it with result code 5.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;

/**
 * invoiceParams is both the input read in onCreate and the map that buildInvoiceParams writes into
 * and returns, so any incoming key that the chosen branch does not overwrite stays in the result.
 */
public class MInvoiceChoiceActivity extends DHBActivity implements View.OnClickListener {
	private static final String TAG = "MInvoiceChoiceActivity";
	/**
	 * Read only by the "Z" branch of buildInvoiceParams, while etMailAddress is read only by the
	 * "P" branch.
	 */
	@BindView(R.id.etVatMailAddress)
	ClearEditText etVatMailAddress;
	@BindView(R.id.etMailAddress)
	ClearEditText etMailAddress;
	@BindView(R.id.select_normal_invoice)
	TextView selectNormalInvoice;
	@BindView(R.id.select_plus_invoice)
	TextView selectPlusInvoice;
	/**
	 * The selected state of check1, check2 and check3 is what buildInvoiceParams branches on; each
	 * onClick case for an option selects one of them and deselects the other two.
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
	@BindView(R.id.ib_back)
	ImageButton ibBack;
	@BindView(R.id.tv_save)
	TextView tvSave;
	@BindView(R.id.invoice_title_layout)
	LinearLayout invoiceLayout;
	@BindView(R.id.invoice_title_layout1)
	LinearLayout invoiceLayout1;
	/**
	 * titleET1, contentET1 and taxET1 make up the "P" form inside invoiceLayout1; titleET2,
	 * contentET2, openBankET, accountET, taxET2 and the register fields make up the "Z" form
	 * inside invoiceLayout.
	 */
	@BindView(R.id.invoice_title_et1)
	ClearEditText titleET1;
	@BindView(R.id.invoice_content_et1)
	ClearEditText contentET1;

	@BindView(R.id.invoice_title_et)
	ClearEditText titleET2;
	@BindView(R.id.invoice_content_et)
	ClearEditText contentET2;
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
	/**
	 * Hidden by initView when either the "P" or the "Z" option is turned off.
	 */
	@BindView(R.id.line)
	RelativeLayout line;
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
	@BindView(com.lihang.R.id.line1)
	RelativeLayout line1;
	@BindView(R.id.reg_phone_et)
	ClearEditText mRegPhoneEt;
	@BindView(R.id.reg_addr_et)
	ClearEditText mRegAddrEt;
	/**
	 * Passed to startActivityForResult when MMyInvoiceActivity is opened, and matched in
	 * onActivityResult to pick which form the returned record fills.
	 */
	public static final int REQUEST_NORMAL_INVOICE = 1;
	public static final int REQUEST_PLUS_INVOICE = 2;
	private HashMap<String, String> invoiceParams;
	private String clientId;
	/**
	 * Set in initView only when MHomeActivity.systemInfo is non-null; buildInvoiceParams reads its
	 * point values from it.
	 */
	private ManagerSystemInfoResult.OrderSet orderSet;
	/**
	 * Parses the reply's "data" object into a ListBean and routes it by request code: 1054 fills
	 * the "P" form and 1055 fills the "Z" form. If the JSON cannot be parsed, the method returns
	 * without touching either form.
	 */
	private RequestCallback networkCallback = new RequestCallback() {
		@Override
		public void networkSuccess(int requestCode, Object response) {
			MyInvoiceResult.DataBean.ListBean bean;
			try {
				bean = JsonUtils.fromJsonSafe(new JSONObject(response.toString()).getJSONObject("data").toString(),
						MyInvoiceResult.DataBean.ListBean.class);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			switch (requestCode) {
				case 1054:
					fillPlainInvoice(bean);
					break;
				case 1055:
					fillVatInvoice(bean);
					break;
			}
		}

		@Override
		public void networkFailure(int request, Object response) {
		}

		@Override
		public void permissionDenied(final JSONObject data, int requestCode, final String url, String reqData) {
			PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, url, reqData);
		}
	};
	/**
	 * Each flag starts true and is set to false by the first loadPlainInvoice or loadVatInvoice
	 * call. Selecting the same option again then keeps the user's edits and sends no new request.
	 */
	protected boolean plainInvoicePending = true;
	protected boolean vatInvoicePending = true;

	/**
	 * Returns true when the setting is null, "F" or empty; any other value counts as enabled. It
	 * reads the static MHomeActivity.systemInfo directly.
	 */
	public static boolean hasNoAddedTaxInvoice() {
		ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
		ManagerSystemInfoResult.OrderSet orderSet = systemInfo.getOrder_set();
		return orderSet.getAdded_tax_invoice() == null || orderSet.getAdded_tax_invoice().equals("F") || orderSet.getAdded_tax_invoice().equals("");
	}

	public static boolean hasNoPlainInvoice() {
		ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
		ManagerSystemInfoResult.OrderSet orderSet = systemInfo.getOrder_set();
		return orderSet.getPlain_invoice() == null || orderSet.getPlain_invoice().equals("F") || orderSet.getPlain_invoice().equals("");
	}

	/**
	 * Wraps the type, invoice_default "1", the client id and the session key as JSON under "val",
	 * with controller "FinanceInfo" and action "getOne". The request code is 1054 for "P" and 1055
	 * for any other type, and networkCallback uses it to pick the form to fill.
	 */
	private void requestInvoiceInfo(String invoiceType) {
		LoadingDialog.show(context, "");
		Map<String, String> map = new HashMap<>();
		map.put("invoice_type", invoiceType);
		map.put("invoice_default", "1");
		map.put("client_id", clientId);
		map.put("skey", AppUtils.skey);
		Map<String, String> rootMap = new HashMap<>();
		rootMap.put("c", "FinanceInfo");
		rootMap.put("a", "getOne");
		rootMap.put("val", JsonUtils.mapToJsonObjectString(map));
		ZenviDexNet.doPostWithHandleError(this, networkCallback, C.BaseUrl, ("P".equals(invoiceType)) ? 1054 : 1055, rootMap);
	}

	/**
	 * Branches on the selected option; when neither check1 nor check2 is selected, the "Z" branch
	 * runs. Each branch checks its required fields before any put, so a null return leaves the map
	 * unchanged, and onClick shows a toast instead of returning.
	 */
	private HashMap<String, String> buildInvoiceParams() {
		if (check1.isSelected()) {
			invoiceParams.put("invoicetype", "F");
		} else if (check2.isSelected()) {
			if (StringUtils.isEmpty(titleET1.getText().toString()) ||
					StringUtils.isEmpty(contentET1.getText().toString())) {
				return null;
			}
			// The taxpayer number is optional for "P": it is written only when it is non-empty, so
			// otherwise any incoming value stays in the map.
			if (!StringUtils.isEmpty(taxET1.getText().toString())) {
				invoiceParams.put("taxpayer_number", taxET1.getText().toString());
			}
			invoiceParams.put("invoice_title", titleET1.getText().toString());
			invoiceParams.put("invoice_content", contentET1.getText().toString());
			invoiceParams.put("invoicetype", "P");
			invoiceParams.put("point", orderSet.getPlain_invoice_point());
			invoiceParams.put("invoice_email", etMailAddress.getText().toString());
		} else {
			// All seven "Z" fields are required; the email field is not checked.
			if (StringUtils.isEmpty(titleET2.getText().toString()) ||
					StringUtils.isEmpty(contentET2.getText().toString()) ||
					StringUtils.isEmpty(openBankET.getText().toString()) ||
					StringUtils.isEmpty(accountET.getText().toString()) ||
					StringUtils.isEmpty(taxET2.getText().toString()) ||
					StringUtils.isEmpty(mRegPhoneEt.getText().toString()) ||
					StringUtils.isEmpty(mRegAddrEt.getText().toString())) {
				return null;
			}
			invoiceParams.put("invoice_content", contentET2.getText().toString());
			invoiceParams.put("invoice_title", titleET2.getText().toString());
			invoiceParams.put("bank", openBankET.getText().toString());
			invoiceParams.put("bank_account", accountET.getText().toString());
			invoiceParams.put("taxpayer_number", taxET2.getText().toString());
			invoiceParams.put("invoicetype", "Z");
			invoiceParams.put("point", orderSet.getAdded_tax_invoice_point());
			invoiceParams.put("register_tel", mRegPhoneEt.getText().toString());
			invoiceParams.put("register_address", mRegAddrEt.getText().toString());
			invoiceParams.put("invoice_email", etVatMailAddress.getText().toString());
		}
		return invoiceParams;
	}

	/**
	 * An empty content field is replaced with the default string resource, both for server replies
	 * and for records picked in MMyInvoiceActivity.
	 */
	private void fillPlainInvoice(MyInvoiceResult.DataBean.ListBean bean) {
		titleET1.setText(bean.getInvoice_title());
		String invoice_content = bean.getInvoice_content();
		if (StringUtils.isEmpty(invoice_content)) invoice_content = getString(R.string.shangpinmingxi_i11);
		contentET1.setText(invoice_content);
		taxET1.setText(bean.getTaxpayer_number());
	}

	private void fillVatInvoice(MyInvoiceResult.DataBean.ListBean bean) {
		titleET2.setText(bean.getInvoice_title());
		String invoice_content = bean.getInvoice_content();
		if (StringUtils.isEmpty(invoice_content)) invoice_content = getString(R.string.shangpinmingxi_i11);
		contentET2.setText(invoice_content);
		openBankET.setText(bean.getBank());
		accountET.setText(bean.getBank_account());
		taxET2.setText(bean.getTaxpayer_number());
		mRegAddrEt.setText(bean.getRegister_address());
		mRegPhoneEt.setText(bean.getRegister_tel());

	}

	/**
	 * Listeners are set before performClick so that the simulated click reaches onClick. Without
	 * systemInfo no option is selected.
	 */
	private void initView() {
		check1Layout.setOnClickListener(this);
		check2Layout.setOnClickListener(this);
		check3Layout.setOnClickListener(this);
		selectPlusInvoice.setOnClickListener(this);
		selectNormalInvoice.setOnClickListener(this);
		ibBack.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
		if (systemInfo != null) {
			orderSet = systemInfo.getOrder_set();
			if (hasNoPlainInvoice()) {
				check2Layout.setVisibility(View.GONE);
				check2.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
			if (hasNoAddedTaxInvoice()) {
				check3Layout.setVisibility(View.GONE);
				check3.setVisibility(View.GONE);
				check3.setEnabled(false);
				line.setVisibility(View.GONE);
			}
			// Each label joins two string resources around the configured point value, for example
			// a point of 6 gives prefix + "6" + suffix.
			check2TV.setText(getString(R.string.putongfa_e3o) + orderSet.getPlain_invoice_point() +
					getString(R.string.shuidian_aiq));
			check3TV.setText(getString(R.string.zengzhishui_mht) + orderSet.getAdded_tax_invoice_point() +
					getString(R.string.shuidian_aiq));
			if (hasNoPlainInvoice()) {
				check2.setEnabled(false);
			}
			if (hasNoAddedTaxInvoice()) {
				check3.setEnabled(false);
			}
			// A null, empty or "F" code selects check1, "P" selects check2, and "Z" selects
			// check3; any other code selects nothing.
			String invoiceType = invoiceParams.get("invoicetype");
			if (invoiceType == null || invoiceType.equals("") || invoiceType.equals("F")) {
				check1Layout.performClick();
			} else if (invoiceType.equals("P")) {
				check2Layout.performClick();
			} else if (invoiceType.equals("Z")) {
				check3Layout.performClick();
			}
		}
	}

	/**
	 * Serializes the map with fastjson and maps it onto ListBean, so keys such as invoice_title
	 * fill the matching bean fields. Any exception is printed and null is returned.
	 */
	protected MyInvoiceResult.DataBean.ListBean parseInvoiceBean(HashMap<String, String> invoiceParams) {
		String json;
		MyInvoiceResult.DataBean.ListBean listBean = null;
		try {
			json = com.alibaba.fastjson.JSON.toJSONString(invoiceParams);
			listBean = JsonUtils.fromJsonSafe(json, MyInvoiceResult.DataBean.ListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listBean;
	}

	/**
	 * A null map or a missing "invoicetype" key throws inside the try, so the method returns
	 * false.
	 */
	public boolean isVatInvoice(HashMap<String, String> invoiceParams) {
		try {
			return invoiceParams.get("invoicetype").equals("Z");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isPlainInvoice(HashMap<String, String> invoiceParams) {
		try {
			return invoiceParams.get("invoicetype").equals("P");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reuses the incoming values only when the incoming code is "Z" and the bean is not empty;
	 * otherwise it asks the server for the default record. For example, an incoming "P" map
	 * followed by choosing this option triggers requestInvoiceInfo("Z").
	 */
	protected void loadVatInvoice(HashMap<String, String> invoiceParams) {
		if (vatInvoicePending) {
			MyInvoiceResult.DataBean.ListBean listBean = parseInvoiceBean(invoiceParams);
			if (isVatInvoice(invoiceParams) && (!listBean.isEmpty())) {
				fillVatInvoice(listBean);
			} else {
				requestInvoiceInfo("Z");
			}
			vatInvoicePending = !vatInvoicePending;
		}
	}

	protected void loadPlainInvoice(HashMap<String, String> invoiceParams) {
		if (plainInvoicePending) {
			MyInvoiceResult.DataBean.ListBean listBean = parseInvoiceBean(invoiceParams);
			if (isPlainInvoice(invoiceParams) && (!listBean.isEmpty())) {
				fillPlainInvoice(listBean);
			} else {
				requestInvoiceInfo("P");
			}
			plainInvoicePending = !plainInvoicePending;
		}
	}

	/**
	 * Only RESULT_OK is handled; the picked record arrives as the "invoice_info" extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			MyInvoiceResult.DataBean.ListBean bean = (MyInvoiceResult.DataBean.ListBean) data.getSerializableExtra("invoice_info");
			switch (requestCode) {
				case REQUEST_NORMAL_INVOICE:
					fillPlainInvoice(bean);
					break;
				case REQUEST_PLUS_INVOICE:
					fillVatInvoice(bean);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.ib_back:
				finish();
				break;
			case R.id.invoice_check_layout1:
				check1.setSelected(true);
				check2.setSelected(false);
				check3.setSelected(false);
				// Hides both forms and both record pickers, so no fields are collected for this
				// option.
				invoiceLayout.setVisibility(View.GONE);
				invoiceLayout1.setVisibility(View.GONE);
				selectNormalInvoice.setVisibility(View.GONE);
				selectPlusInvoice.setVisibility(View.GONE);
				break;
			case R.id.invoice_check_layout2:
				// The load is started before the visibility changes; a network load fills the form
				// later, when networkCallback runs.
				loadPlainInvoice(invoiceParams);
				check1.setSelected(false);
				check2.setSelected(true);
				check3.setSelected(false);
				selectNormalInvoice.setVisibility(View.VISIBLE);
				selectPlusInvoice.setVisibility(View.GONE);
				invoiceLayout1.setVisibility(View.VISIBLE);
				invoiceLayout.setVisibility(View.GONE);
				// The bank, account and tax rows are hidden for "P", and taxET1 inside
				// invoiceLayout1 is used instead.
				bankLayout.setVisibility(View.GONE);
				accountLayout.setVisibility(View.GONE);
				taxLayout.setVisibility(View.GONE);
				break;
			case R.id.invoice_check_layout3:
				loadVatInvoice(invoiceParams);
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
			case R.id.select_normal_invoice:
				intent = new Intent(MInvoiceChoiceActivity.this, MMyInvoiceActivity.class);
				intent.putExtra("invoice_type", "P");
				intent.putExtra("client_id", clientId);
				AppUtils.startActivityForResultWithAnim(intent, this, REQUEST_NORMAL_INVOICE);
				break;
			case R.id.select_plus_invoice:
				intent = new Intent(MInvoiceChoiceActivity.this, MMyInvoiceActivity.class);
				intent.putExtra("invoice_type", "Z");
				intent.putExtra("client_id", clientId);
				AppUtils.startActivityForResultWithAnim(intent, this, REQUEST_PLUS_INVOICE);
				break;

			case R.id.tv_save:
				// This local variable shadows the field but points to the same map whenever the
				// result is non-null.
				HashMap<String, String> invoiceParams = buildInvoiceParams();
				if (invoiceParams == null) {
					IntentUtils.showToast(MInvoiceChoiceActivity.this, getString(R.string.qingwanshan_unc));
				} else {
					intent = new Intent();
					intent.putExtra("invoiceParam", invoiceParams);
					// Returns the map under "invoiceParam", the same key onCreate reads, so the
					// caller can pass it back in on the next visit.
					setResult(5, intent);
					finish();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * ButterKnife.bind must run before initView, which uses the bound views, and invoiceParams
	 * must be read first because initView reads its "invoicetype".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice);
		ButterKnife.bind(this);
		// The cast is unchecked; the caller must pass a HashMap<String, String> under
		// "invoiceParam".
		invoiceParams = (HashMap<String, String>) getIntent().getSerializableExtra("invoiceParam");
		clientId = getIntent().getStringExtra("client_id");
		initView();
	}

}
