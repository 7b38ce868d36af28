/*
 * Runs checkout from a serialized CheckItem passed as "checkItem". onCreate wires the buttons,
 * picks a delivery address and calls showAll, which draws the address, invoice, delivery, goods
 * lines and the total after any coupon. The invoice and discount screens return through
 * onActivityResult, which swaps the CheckItem or coupon and redraws. submit posts cartSubmit with
 * the chosen address, remark, date, invoice fields and coupon. networkSuccess opens the pay page
 * with the returned order number and total, then closes this screen.
 */
package com.rs.dhb.shoppingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.SubmitResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.DatePickerDialog2;
import com.rs.dhb.view.SkinTextView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.pay.MPayMethodChooseActivity;

/** Checkout: shows the checked cart (address, goods, invoice, coupon, totals) and submits the order. */
public class ConfirmOrderActivity extends DHBActivity implements RequestCallback {
    /**
     * The REQ_ values start the invoice and discount screens and are matched against their result
     * codes; SUBMIT tags the order post.
     */
    private static final int REQ_INVOICE = 5, REQ_DISCOUNT = 6, SUBMIT = 411;
    @BindView(R.id.order_addr) ConstraintLayout addr;
    @BindView(R.id.addr_line) TextView addr_line;
    @BindView(R.id.order_invoice) RelativeLayout invoice;
    @BindView(R.id.tax_line) TextView tax_line;
    @BindView(R.id.order_delivery) RelativeLayout delivery;
    @BindView(R.id.date_line) TextView date_line;
    @BindView(R.id.send_method) TextView sdMethod;
    @BindView(R.id.delivery_time) TextView timeV;
    @BindView(R.id.addod_gds_tax) TextView billType;
    @BindView(R.id.addod_all_price_price) TextView realPrice;
    @BindView(R.id.addod_rcv_add) TextView choisePerson;
    @BindView(R.id.addod_rcv_person_name) TextView personName;
    @BindView(R.id.addod_rcv_person_phone) TextView personPhone;
    @BindView(R.id.tv_discounts) TextView tvDiscounts;
    @BindView(R.id.rl_discounts) RelativeLayout rlDiscounts;
    @BindView(R.id.addod_gds_rcv_addr) TextView personAddr;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.addBtn) SkinTextView subMitBtn;
    @BindView(R.id.ib_back) ImageButton ibBack;
    @BindView(R.id.order_dispatch) View dipatch;
    @BindView(R.id.shop_method) TextView shopMethodV;
    @BindView(R.id.shop_method2) TextView shopMethodV2;
    @BindView(R.id.task_method_layout) RelativeLayout taskMethodLayout;
    @BindView(R.id.iss_layout) LinearLayout iss_layout;
    @BindView(R.id.task_method) TextView taskMethodV;
    @BindView(R.id.task_content) TextView taskContent;
    @BindView(R.id.shouru_edt) EditText ssEdt;
    @BindView(R.id.maoll) TextView mmlV;
    @BindView(R.id.delivery_time_txt) TextView deliveryTimeTxt;
    @BindView(R.id.jf_tips) TextView jfTipsV;
    @BindView(R.id.jf_txt) TextView jfTextV;
    @BindView(R.id.jf_totle_tips) TextView jfInfoV;
    @BindView(R.id.ye_tips) TextView yeTipsV;
    @BindView(R.id.ye_txt) TextView yeTextV;
    @BindView(R.id.ye_totle_tips) TextView yeInfoV;
    @BindView(R.id.jf_switch) TextView jfSwitch;
    @BindView(R.id.jf_rmb) TextView jfDiscount;
    @BindView(R.id.ye_switch) TextView yeSwitch;
    @BindView(R.id.ye_rmb) TextView yeDiscount;
    @BindView(R.id.jf_layout) ConstraintLayout jfLayout;
    @BindView(R.id.ye_layout) ConstraintLayout yeLayout;
    @BindView(R.id.rl_fare_un_free_goods) RelativeLayout mRlUnFreeGoodsLayout;
    @BindView(R.id.goods_info_list) RealHeightListView goods_info_list;
    @BindView(R.id.tipsTv) TextView tipsTv;

    /**
     * Checked cart from the intent, replaced when the invoice screen returns one; it is never null
     * once onCreate passes its check.
     */
    private CheckResult.CheckItem checkItem;
    /**
     * Address used for display and submit; null when the client has none, which blocks submit.
     */
    private CheckResult.CheckAddress address;
    /**
     * Coupon chosen on the discount screen; null means no discount and no grant_coupon_id in the
     * order.
     */
    private CheckResult.CouponListBean coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.w2b_confirm_order);
        checkItem = (CheckResult.CheckItem) getIntent().getSerializableExtra("checkItem");
        // Without a cart there is nothing to confirm, so the screen closes before any view is
        // wired.
        if (checkItem == null) {
            finish();
            return;
        }
        ibBack.setOnClickListener(v -> finish());
        subMitBtn.setOnClickListener(v -> submit());
        invoice.setOnClickListener(v -> {
            Intent i = new Intent(this, InvoiceChoiceActivity.class);
            // The invoice screen receives the whole CheckItem under "type".
            i.putExtra("type", checkItem);
            AppUtils.startActivityForResultWithAnim(i, this, REQ_INVOICE);
        });
        // The shop's delivery date setting shows the date, which the buyer picks.
        boolean dated = DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOrder_set() != null
                && "T".equals(DhbApplication.appConfigData.getOrder_set().getDelivery_date());
        // A missing config or order_set also hides the field; submit still sends its text, which
        // showAll fills with the checked delivery date.
        timeV.setVisibility(dated ? View.VISIBLE : View.GONE);
        timeV.setOnClickListener(v -> {
            // The one-slot array lets the callback dismiss the dialog it is passed to, which is
            // not yet assigned when the lambda is written.
            DatePickerDialog2[] picker = new DatePickerDialog2[1];
            picker[0] = new DatePickerDialog2(this, R.style.Translucent_NoTitle, (code, date) -> {
                // Only code 2 with a non-empty string sets the date; every callback, whatever its
                // code, dismisses the dialog.
                if (code == 2 && date instanceof String && !"".equals(date)) timeV.setText((String) date);
                picker[0].dismiss();
            }, null, 0);
            picker[0].show();
        });
        rlDiscounts.setOnClickListener(v -> {
            Intent i = new Intent(this, DiscountActivity.class);
            i.putExtra(DiscountActivity.ACTION_EXTRA, DiscountActivity.ACTION_SELECT);
            // Passes the cart's coupon list for selection; onActivityResult reads the chosen
            // coupon back from "discounts".
            i.putExtra("discounts", (Serializable) checkItem.getCoupon_list());
            AppUtils.startActivityForResultWithAnim(i, this, REQ_DISCOUNT);
        });
        // Takes the first address, then any marked default, so the last default wins. For A (N), B
        // (T), C (N) it picks B; with no default it keeps A.
        if (checkItem.getClient() != null && checkItem.getClient().getAddress() != null)
            for (CheckResult.CheckAddress a : checkItem.getClient().getAddress())
                if (address == null || "T".equals(a.getIs_default())) address = a;
        showAll();
    }

    /**
     * Redraws everything from checkItem, address and coupon; it runs after onCreate and after
     * every returned result, and it tolerates a null client or goods list.
     */
    private void showAll() {
        if (address != null) {
            personName.setText(address.getConsignee());
            personPhone.setText(address.getPhone());
            personAddr.setText(address.getAddress() + " " + address.getAddress_detail());
            // With an address the placeholder hint is hidden; without one it shows the no-address
            // text.
            choisePerson.setVisibility(View.GONE);
        } else {
            choisePerson.setText(R.string.w2b_no_address);
        }
        CheckResult.CheckClient client = checkItem.getClient();
        String type = client == null ? null : client.getInvoice_type();
        // No invoice type, or type N, shows the no-invoice text; any other type shows the invoice
        // title.
        billType.setText(type == null || "N".equals(type) ? getString(R.string.w2b_no_invoice) : client.getInvoice_title());
        sdMethod.setText(checkItem.getDelivery_default());
        timeV.setText(checkItem.getDelivery_date());
        List<String> lines = new ArrayList<>();
        // One line per option of each goods item, so a goods with two options adds two lines and a
        // goods without options adds none.
        if (checkItem.getGoods() != null && checkItem.getGoods().getGoodsList() != null)
            for (CheckResult.Goods.ListBean g : checkItem.getGoods().getGoodsList())
                if (g.getOption_data() != null)
                    for (CheckResult.Goods.ListBean.OptionDataBean o : g.getOption_data())
                        lines.add(getString(R.string.w2b_goods_line, g.getGoods_name(), o.getNumber(), o.getUnits(), o.getWhole_price()));
        goods_info_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        // An unparsable total counts as 0. Example: total 120.50 with a coupon of 20 shows
        // ¥100.50; a coupon of 200 is capped, so the total shows ¥0.00.
        double total = parse(checkItem.getTotal_price());
        if (coupon != null) {
            tvDiscounts.setText("-¥" + coupon.getValue());
            total = Math.max(0, total - coupon.getValue());
        }
        // Locale.ROOT keeps the decimal point a dot whatever the device language.
        realPrice.setText(String.format(java.util.Locale.ROOT, "¥%.2f", total));
    }

    /**
     * Returns 0 for null or non-numeric text instead of throwing.
     */
    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private void submit() {
        // Without an address no request is sent; the user only sees the no-address toast.
        if (address == null) {
            IntentUtils.showToast(this, getString(R.string.w2b_no_address));
            return;
        }
        CheckResult.CheckClient client = checkItem.getClient();
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("address_id", address.getAddress_id());
        val.put("remark", ssEdt.getText().toString());
        // Sends whatever the date field shows, even when the field is hidden.
        val.put("delivery_date", timeV.getText().toString());
        // Invoice fields come from the client as held, including any swapped in by the invoice
        // screen.
        if (client != null) {
            val.put("invoice_type", client.getInvoice_type());
            val.put("invoice_title", client.getInvoice_title());
            val.put("invoice_content", client.getInvoice_content());
            val.put("taxpayer_number", client.getTaxpayer_number());
            val.put("bank", client.getBank());
            val.put("bank_account", client.getBank_account());
            val.put("register_address", client.getRegister_address());
            val.put("register_tel", client.getRegister_tel());
            val.put("invoice_email", client.getInvoice_email());
        }
        // The coupon's grant id is sent only when a coupon was chosen.
        if (coupon != null) val.put("grant_coupon_id", String.valueOf(coupon.getGrant_coupon_id()));
        // Group-buy orders also carry the promotion id and cart JSON passed in by the caller's
        // intent.
        if (getIntent().getBooleanExtra("isGroupBuy", false)) {
            val.put("promotion_id", getIntent().getStringExtra("promotion_id"));
            val.put("cart", getIntent().getStringExtra("cart"));
        }
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cartSubmit");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        // The loading dialog shown here is dismissed in each of the three network callbacks.
        LoadingDialog.show(this, "");
        ZenviDexNet.doPostWithHandleError(this, this, C.BaseUrl, SUBMIT, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes nothing and skips the redraw.
        if (data == null) return;
        // Matches resultCode against 5 and 6. Result 5 with a checkItem replaces the cart, and
        // result 6 with a CouponListBean sets the coupon; anything else just redraws.
        if (resultCode == REQ_INVOICE && data.getSerializableExtra("checkItem") != null) {
            checkItem = (CheckResult.CheckItem) data.getSerializableExtra("checkItem");
        } else if (resultCode == REQ_DISCOUNT && data.getSerializableExtra("discounts") instanceof CheckResult.CouponListBean) {
            coupon = (CheckResult.CouponListBean) data.getSerializableExtra("discounts");
        }
        showAll();
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        LoadingDialog.dismiss();
        // Dismisses before the type check, so the dialog never outlives any reply.
        if (requestType != SUBMIT) return;
        SubmitResult r = JsonUtils.fromJsonSafe(resultObj.toString(), SubmitResult.class);
        // An unreadable reply, or one without data, leaves the user on this screen.
        if (r == null || r.getData() == null) return;
        String total;
        try {
            // Uses the server's order_total when present; a missing key, or a reply without a data
            // object, falls back to the cart's total price.
            total = new JSONObject(resultObj.toString()).getJSONObject("data").optString("order_total", checkItem.getTotal_price());
        } catch (Exception e) {
            total = checkItem.getTotal_price();
        }
        // a manager's valet order (as the client) is paid on the manager's pay page, in mock mode
        Intent intent = new Intent(this, AppUtils.isValetOrder ? MPayMethodChooseActivity.class : PayMethodChoiceActivity.class);
        // The mock flag mirrors the valet-order flag, so it is true only when the manager pay page
        // is opened.
        intent.putExtra(C.IS_MOCK, AppUtils.isValetOrder);
        intent.putExtra("ordersNum", r.getData().getOrders_num());
        intent.putExtra("from", "ConfirmOrderActivity");
        intent.putExtra("type", "pay");
        intent.putExtra("isOrderSubmit", true);
        // The order number goes under both ordersNum and orderNum for the pay pages.
        intent.putExtra("orderNum", r.getData().getOrders_num());
        intent.putExtra("price", total);
        intent.putExtra("is_red", r.getData().isRed());
        intent.putExtra("red_describle", r.getData().getRedDescrible());
        AppUtils.startActivityWithAnim(intent, this);
        // Finishing removes checkout from the back stack, so going back from the pay page does not
        // return here.
        finish();
    }

    @Override
    public void networkFailure(int requestType, Object result) {
        LoadingDialog.dismiss();
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        LoadingDialog.dismiss();
        // Hands the denial reply to PermissionHelper2 to show its tip.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
