/*
 * Lets a manager edit the invoice attached to an order. onCreate reads the current invoice, order
 * id and client id from the launching Intent, and setupViews fills three alternative forms from
 * them and from the system's order settings. Taps on three check rows switch which form is shown.
 * The client's saved default invoice details are fetched by type through invoiceCallback, and a
 * picker screen can overwrite the same fields through onActivityResult. The confirm button
 * validates the visible form, posts it, and on success returns RESULT_OK to the caller and closes.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.rs.dhb.me.bean.MyInvoiceResult.DataBean.ListBean;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.model.MOrderDetailResult.MInvoiceInfo;

@SuppressLint({"NewApi", "ValidFragment"})
public class MInvoiceEditActivity extends DHBActivity implements View.OnClickListener, RequestCallback {
	private static final String TAG = "InvoiceFragment";

	@BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
	ImageButton backbtn;
	@BindView(R.id.home_title)
	TextView tvTitle;
	// Both come from the launching Intent: clientId scopes the default-invoice lookups and the
	// picker, and orderId identifies the order being updated.
	private String orderId, clientId;

	@BindView(R.id.invoice_title_layout)
	LinearLayout invoiceLayout;
	@BindView(R.id.invoice_hit)
	TextView invoiceHit;
	@BindView(R.id.select_plus_invoice)
	TextView selectPlusInvoice;
	@BindView(R.id.select_normal_invoice)
	TextView selectNormalInvoice;
	@BindView(R.id.invoice_op_bank)
	RelativeLayout bankLayout;
	@BindView(R.id.invoice_bank_account)
	RelativeLayout accountLayout;
	@BindView(R.id.reg_addr_layout)
	RelativeLayout regAddrLayout;
	@BindView(R.id.reg_phone_layout)
	RelativeLayout regPhoneLayout;

	@BindView(R.id.etMailAddress)
	ClearEditText etMailAddress;
	@BindView(R.id.etVatMailAddress)
	ClearEditText etVatMailAddress;

	@BindView(R.id.invoice_title_layout1)
	LinearLayout invoiceLayout1;

	@BindView(R.id.invoice_check_layout1)
	RelativeLayout check1Layout;
	@BindView(R.id.invoice_check_layout2)
	RelativeLayout check2Layout;
	@BindView(R.id.invoice_check_layout3)
	RelativeLayout check3Layout;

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

	@BindView(R.id.home_right2)
	TextView btn2;

	@BindView(R.id.invoice_title_tv)
	TextView titleTV;
	@BindView(R.id.invoice_content_tv)
	TextView contentTV;
	@BindView(R.id.invoice_bank_tv)
	TextView bankTV;
	@BindView(R.id.invoice_bank_account_tv)
	TextView accountTV;
	@BindView(R.id.invoice_tax_tv)
	TextView taxIDTV;
	@BindView(R.id.invoice_tax_layout)
	RelativeLayout taxLayout;

	@BindView(R.id.invoice_title_et1)
	ClearEditText titleET1;
	@BindView(R.id.invoice_content_et1)
	ClearEditText contentET1;
	@BindView(R.id.invoice_title_et)
	ClearEditText titleET2;
	@BindView(R.id.invoice_content_et)
	ClearEditText contentET2;
	@BindView(R.id.invoice_bank_et)
	ClearEditText openBankET;
	@BindView(R.id.invoice_bank_account_et)
	ClearEditText accountET;
	@BindView(R.id.invoice_tax_et1)
	ClearEditText taxET1;
	@BindView(R.id.invoice_tax_et)
	ClearEditText taxET2;

	@BindView(R.id.reg_addr_tv)
	TextView regAddrTV;
	@BindView(R.id.reg_phone_tv)
	TextView regPhoneTV;
	@BindView(R.id.reg_addr_et)
	ClearEditText mRegAddrEt;
	@BindView(R.id.reg_phone_et)
	ClearEditText mRegPhoneEt;

	// Invoice passed in under the "data" extra; it seeds the forms and is mutated in place by
	// collectInvoiceInfo, so the submitted object is this same instance.
	private MInvoiceInfo invoiceInfo;
	public static final int REQUEST_INVOICE_EDIT = 900;

	// Treats null or zero-length text as missing: it recolours the label with the highlight
	// colour, gives the field the logo-rectangle background and returns false. Otherwise it
	// restores the normal label colour and grey background. Nothing is trimmed, so whitespace-only
	// input counts as filled.
	private boolean checkFieldFilled(TextView tv, ClearEditText et) {
		if (et.getText() == null || et.getText().toString().equals("")) {
			tv.setTextColor(Color.parseColor("#fe4600"));
			et.setBackgroundResource(R.drawable.btn_rect_logo);
			return false;
		} else {
			tv.setTextColor(Color.parseColor("#333333"));
			et.setBackgroundResource(R.drawable.btn_rect_gray);
		}

		return true;
	}

	// Handles only the default-invoice lookups sent by requestInvoiceInfo. The response's "data"
	// object is parsed into a ListBean and routed by request code: 1054 goes to the type-P fields
	// and 1055 to the type-Z fields.
	private RequestCallback invoiceCallback = new RequestCallback() {

		@Override
		public void networkSuccess(int requestCode, Object data) {
			ListBean entity;
			try {
				entity = (ListBean) JsonUtils
						.fromJsonSafe(new JSONObject(data.toString()).getJSONObject("data").toString(),
								ListBean.class);
				switch (requestCode) {
				case 1054:
					fillPlainInvoice(entity);
					break;
				case 1055:
					fillVatInvoice(entity);
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				// A malformed body is logged and dropped, leaving the fields as they were.
				e.printStackTrace();
				return;
			}
		}

		@Override
		public void networkFailure(int requestCode, Object data) {

		}

		@Override
		public void permissionDenied(JSONObject jsonObject, int requestCode, String errorMsg, String errorCode) {
			PermissionHelper2.showPermissionDeniedTip(this, jsonObject, requestCode, errorMsg, errorCode);
		}
	};

	// Asks FinanceInfo/getOne for the client's default invoice (invoice_default "1") of the given
	// type; the inner parameters travel as one JSON string under "val". The request code comes
	// from the type: "P" gives 1054 and any other value gives 1055, so passing "Z" lands in
	// fillVatInvoice.
	private void requestInvoiceInfo(String type) {
		Map<String, String> map = new HashMap<String, String>();

		map.put("invoice_type", type);
		map.put("invoice_default", "1");
		map.put("client_id", clientId);
		map.put("skey", AppUtils.skey);

		Map<String, String> vals = new HashMap<String, String>();
		vals.put("c", "FinanceInfo");
		vals.put("a", "getOne");
		vals.put("val", JsonUtils.mapToJsonObjectString(map));

		ZenviDexNet.doPostWithHandleError(this, invoiceCallback, C.BaseUrl,
				"P".equals(type) ? 1054 : 1055, vals);
	}

	// Reads the form that matches the selected check row into invoiceInfo and returns it, or
	// returns null at the first empty required field. The order of checks matters: check1 wins,
	// then check2, and anything else falls to the type-Z form, even when no row is selected. Under
	// check1 only the type is set, to "F", and the other fields keep their earlier values.
	private MInvoiceInfo collectInvoiceInfo() {

		if (check1.isSelected()) {
			invoiceInfo.setInvoice_type("F");
		} else {
			if (check2.isSelected()) {
				// Title, content and tax number are required for type P, while the email is copied
				// without a check. Each value is stored before the next check runs, so a later
				// failure still leaves the earlier values written into invoiceInfo.
				if (!checkFieldFilled(titleTV, titleET1)) {
					return null;
				}
				invoiceInfo.setInvoice_title(titleET1.getText().toString());
				if (!checkFieldFilled(contentTV, contentET1)) {
					return null;
				}
				invoiceInfo.setInvoice_content(contentET1.getText().toString());
				if (!checkFieldFilled(taxIDTV, taxET1)) {
					return null;
				}
				invoiceInfo.setTaxpayer_number(taxET1.getText().toString());
				invoiceInfo.setInvoice_email(etMailAddress.getText().toString());
				invoiceInfo.setInvoice_type("P");
			} else {
				// Type Z requires seven fields, checked and stored one by one with the same
				// partial-write behaviour; the VAT email is optional.
				if (!checkFieldFilled(titleTV, titleET2)) {
					return null;
				}
				invoiceInfo.setInvoice_title(titleET2.getText().toString());
				if (!checkFieldFilled(contentTV, contentET2)) {
					return null;
				}
				invoiceInfo.setInvoice_content(contentET2.getText().toString());
				if (!checkFieldFilled(bankTV, openBankET)) {
					return null;
				}
				invoiceInfo.setBank(openBankET.getText().toString());
				if (!checkFieldFilled(accountTV, accountET)) {
					return null;
				}
				invoiceInfo.setBank_account(accountET.getText().toString());
				if (!checkFieldFilled(taxIDTV, taxET2)) {
					return null;
				}
				invoiceInfo.setTaxpayer_number(taxET2.getText().toString());
				if (!checkFieldFilled(regAddrTV, mRegAddrEt)) {
					return null;
				}
				invoiceInfo.setRegister_address(mRegAddrEt.getText().toString());
				if (!checkFieldFilled(regPhoneTV, mRegPhoneEt)) {
					return null;
				}
				invoiceInfo.setRegister_tel(mRegPhoneEt.getText().toString());
				invoiceInfo.setInvoice_email(etVatMailAddress.getText().toString());
				invoiceInfo.setInvoice_type("Z");
			}
		}

		return invoiceInfo;
	}

	// Wires the click handlers and the title bar. When an invoice was passed in, it hides the
	// check2/check3 rows that the order settings switch off, fills both forms, and finally selects
	// the row for the current type. MHomeActivity.systemInfo must already hold settings, since
	// getOrder_set is called on it unconditionally.
	private void setupViews() {

		ManagerSystemInfoResult.OrderSet invoiceSet = MHomeActivity.systemInfo
				.getOrder_set();

		check1Layout.setOnClickListener(this);
		check2Layout.setOnClickListener(this);
		check3Layout.setOnClickListener(this);
		selectPlusInvoice.setOnClickListener(this);
		selectNormalInvoice.setOnClickListener(this);
		btn2.setOnClickListener(this);
		backbtn.setOnClickListener(this);

		tvTitle.setText(getString(R.string.bianjifa_vz8));

		btn2.setVisibility(View.VISIBLE);
		btn2.setText(getString(R.string.queding_mqj));

		// Without a passed-in invoice the rest is skipped, so no row is selected and no lookups
		// are sent.
		if (invoiceInfo == null) {
			return;
		} else {
			// A row is hidden when its setting is null, "F" or empty. Below, its check is disabled
			// only for null or "F", so an empty setting hides the row but leaves the check
			// enabled.
			if (invoiceSet.getPlain_invoice() == null
					|| invoiceSet.getPlain_invoice().equals("F")
					|| invoiceSet.getPlain_invoice().equals("")) {
				check2Layout.setVisibility(View.GONE);
			}
			if (invoiceSet.getAdded_tax_invoice() == null
					|| invoiceSet.getAdded_tax_invoice().equals("F")
					|| invoiceSet.getAdded_tax_invoice().equals("")) {
				check3Layout.setVisibility(View.GONE);
			}
		}

		if (null == invoiceInfo) {
			check2.setEnabled(false);
			check3.setEnabled(false);
		} else {
			// Row labels embed the configured tax point between two string resources.
			check2TV.setText(getString(R.string.putongfa_e3o)
					+ invoiceSet.getPlain_invoice_point()
					+ getString(R.string.shuidian_aiq));
			check3TV.setText(getString(R.string.zengzhishui_mht)
					+ invoiceSet.getAdded_tax_invoice_point()
					+ getString(R.string.shuidian_aiq));

			if (invoiceSet.getPlain_invoice() == null
					|| invoiceSet.getPlain_invoice().equals("F")) {
				check2.setEnabled(false);
			}
			if (invoiceSet.getAdded_tax_invoice() == null
					|| invoiceSet.getAdded_tax_invoice().equals("F")) {
				check3.setEnabled(false);
			}

			// plain invoice part.
			titleET1.setText(invoiceInfo.getInvoice_title());
			// vat invoice part.
			titleET2.setText(invoiceInfo.getInvoice_title());
			// Both forms share one content value, which falls back to a resource default. For
			// example, a null or empty content fills both content fields with that default.
			String content = invoiceInfo.getInvoice_content();
			if (StringUtils.isEmpty(content)) {
				content = getString(R.string.shangpinmingxi_i11);
			}

			contentET1.setText(content);
			contentET2.setText(content);

			openBankET.setText(invoiceInfo.getBank());
			accountET.setText(invoiceInfo.getBank_account());
			taxET1.setText(invoiceInfo.getTaxpayer_number());
			taxET2.setText(invoiceInfo.getTaxpayer_number());

			etMailAddress.setText(invoiceInfo.getInvoice_email());
			etVatMailAddress.setText(invoiceInfo.getInvoice_email());
			mRegAddrEt.setText(invoiceInfo.getRegister_address());
			mRegPhoneEt.setText(invoiceInfo.getRegister_tel());
		}

		// With no type, an empty type or "F", check1 is selected and both lookups are fetched to
		// prefill the hidden forms. For "P" or "Z" only the other type's defaults are fetched, so
		// the current type's saved values are not overwritten. Any other type selects no row and
		// fetches nothing.
		if (null == invoiceInfo.getInvoice_type()
				|| invoiceInfo.getInvoice_type().equals("")
				|| invoiceInfo.getInvoice_type().equals("F")) {
			requestInvoiceInfo("P");
			requestInvoiceInfo("Z");
			check1Layout.performClick();
		} else {
			if (invoiceInfo.getInvoice_type().equals("P")) {
				check2Layout.performClick();
				requestInvoiceInfo("Z");
			} else if (invoiceInfo.getInvoice_type().equals("Z")) {
				check3Layout.performClick();
				requestInvoiceInfo("P");
			}
		}
	}

	// Overwrites only the title and tax number in the type-P form; content and email keep their
	// current text.
	private void fillPlainInvoice(ListBean entity) {
		titleET1.setText(entity.getInvoice_title());
		taxET1.setText(entity.getTaxpayer_number());
	}

	// Overwrites the type-Z title, bank, account, tax number and registration fields; content and
	// email are left alone.
	private void fillVatInvoice(ListBean entity) {
		titleET2.setText(entity.getInvoice_title());
		openBankET.setText(entity.getBank());
		accountET.setText(entity.getBank_account());
		taxET2.setText(entity.getTaxpayer_number());
		mRegAddrEt.setText(entity.getRegister_address());
		mRegPhoneEt.setText(entity.getRegister_tel());
	}

	// Stops with a toast if validation fails. Otherwise it shows a loading dialog and posts every
	// invoice field to OrderManager/updateOrderInvoice under code 591, whose reply arrives in this
	// activity's networkSuccess. Fields that are not on the chosen form are sent with whatever
	// values invoiceInfo already held.
	private void submitInvoice() {
		MInvoiceInfo info = collectInvoiceInfo();
		if (null == info) {
			IntentUtils.showToast(getApplicationContext(),
					getString(R.string.qingshuru_hd4));
			return;
		}
		LoadingDialog.show(getApplicationContext(), "");
		Map<String, String> valMap = new HashMap<String, String>();
		valMap.put("skey", AppUtils.skey);
		valMap.put("orders_id", orderId);
		valMap.put("invoice_type", info.getInvoice_type());
		valMap.put("invoice_title", info.getInvoice_title());
		valMap.put("invoice_content", info.getInvoice_content());
		valMap.put("bank", info.getBank());
		valMap.put("bank_account", info.getBank_account());
		valMap.put("taxpayer_number", info.getTaxpayer_number());
		valMap.put("invoice_email", info.getInvoice_email());
		valMap.put("register_address", info.getRegister_address());
		valMap.put("register_tel", info.getRegister_tel());

		Map<String, String> vals = new HashMap<String, String>();
		vals.put("c", "OrderManager");
		vals.put("a", "updateOrderInvoice");
		vals.put("val", JsonUtils.mapToJsonObjectString(valMap));

		ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 591, vals);

	}

	@Override
	public void networkSuccess(int requestCode, Object data) {

		// Only the submit reply is handled here. The soft keyboard is hidden before finishing so
		// it does not stay over the next screen, and RESULT_OK signals to the caller that the
		// update succeeded.
		if (requestCode == 591) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// 隐藏软键盘
			if (null != imm) {
				imm.hideSoftInputFromWindow(getWindow().getDecorView()
						.getWindowToken(), 0);
			}
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker results from MMyInvoiceActivity come back with request code 1 for the type-P form
		// and 2 for the type-Z form, the same codes onClick uses. The chosen entry is read from
		// the "invoice_info" extra; other codes and cancelled results are ignored.
		if (resultCode == RESULT_OK) {
			ListBean selectedInfo = (ListBean) data.getSerializableExtra("invoice_info");
			switch (requestCode) {
			case 1:
				fillPlainInvoice(selectedInfo);
				break;
			case 2:
				fillVatInvoice(selectedInfo);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The three check rows act as a single choice: each click selects one check, clears the
		// other two and shows only that form's widgets. Row 1 hides both forms, the hint and both
		// picker buttons.
		switch (v.getId()) {
		case R.id.invoice_check_layout1:
			check1.setSelected(true);
			check2.setSelected(false);
			check3.setSelected(false);
			invoiceLayout.setVisibility(View.GONE);
			invoiceLayout1.setVisibility(View.GONE);
			invoiceHit.setVisibility(View.GONE);

			selectNormalInvoice.setVisibility(View.GONE);
			selectPlusInvoice.setVisibility(View.GONE);
			break;
		// Row 2 shows invoiceLayout1 and its picker button, and hides the rows used only by type
		// Z.
		case R.id.invoice_check_layout2:
			check1.setSelected(false);
			check2.setSelected(true);
			check3.setSelected(false);

			selectNormalInvoice.setVisibility(View.VISIBLE);
			selectPlusInvoice.setVisibility(View.GONE);

			invoiceLayout1.setVisibility(View.VISIBLE);
			invoiceLayout.setVisibility(View.GONE);
			bankLayout.setVisibility(View.GONE);
			accountLayout.setVisibility(View.GONE);
			invoiceHit.setVisibility(View.GONE);
			regPhoneLayout.setVisibility(View.GONE);
			regAddrLayout.setVisibility(View.GONE);
			break;
		// Row 3 shows invoiceLayout with the bank, account and registration rows, the hint text
		// and its own picker button.
		case R.id.invoice_check_layout3:
			check1.setSelected(false);
			check2.setSelected(false);
			check3.setSelected(true);

			selectPlusInvoice.setVisibility(View.VISIBLE);
			selectNormalInvoice.setVisibility(View.GONE);

			invoiceLayout.setVisibility(View.VISIBLE);
			invoiceLayout1.setVisibility(View.GONE);
			bankLayout.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.VISIBLE);
			invoiceHit.setVisibility(View.VISIBLE);
			regPhoneLayout.setVisibility(View.VISIBLE);
			regAddrLayout.setVisibility(View.VISIBLE);
			break;
		// Opens the invoice picker filtered to type P for this client; its result returns as
		// request code 1.
		case R.id.select_normal_invoice: {
			Intent intent = new Intent(this, MMyInvoiceActivity.class);
			intent.putExtra("invoice_type", "P");
			intent.putExtra("client_id", clientId);
			AppUtils.startActivityForResultWithAnim(intent, this, 1);
		}
			break;
		case R.id.select_plus_invoice: {
			Intent intent = new Intent(this, MMyInvoiceActivity.class);
			intent.putExtra("invoice_type", "Z");
			intent.putExtra("client_id", clientId);
			AppUtils.startActivityForResultWithAnim(intent, this, 2);
		}
			break;
		case com.rs.hongfubaicao.com.R.id.ibtn_back:
			finish();
			break;
		// The title bar's right button is the confirm action.
		case R.id.home_right2:
			submitInvoice();
			break;

		default:
			break;
		}
	}

	// The extras are read before setupViews because it depends on invoiceInfo and clientId.
	// ButterKnife.bind must also run first, since setupViews uses the bound views.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fgm_edit_invoice);
		ButterKnife.bind(this);
		invoiceInfo = (MInvoiceInfo) getIntent().getSerializableExtra("data");
		orderId = getIntent().getStringExtra("order_id");
		clientId = getIntent().getStringExtra("client_id");
		setupViews();
	}

	// Submit failures are ignored here, so the screen stays open with its current input.
	@Override
	public void networkFailure(int requestCode, Object data) {
	}

	// Passes the denial details to PermissionHelper2's shared tip.
	@Override
	public void permissionDenied(JSONObject jsonObject, int requestCode, String errorMsg, String errorCode) {
		PermissionHelper2.showPermissionDeniedTip(this, jsonObject, requestCode, errorMsg, errorCode);
	}
}
