/*
 * Lets the user pick one of three invoice options and fill in the fields that option needs,
 * starting from a CheckResult.CheckItem passed in through the fragment arguments. newInstance
 * stores the item under "data", and onCreate reads it back into checkItem. onCreateView binds the
 * views and calls setupViews, which preselects an option from the client's invoice type and fills
 * the fields from the client data. CheckClickListener selects one option per click and shows or
 * hides the field rows for it. The host later calls collectInvoiceData, which checks the fields of
 * the selected option and writes them into checkItem.
 */
package com.rs.dhb.shoppingcar.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class InvoiceFragment extends DHBFragment {
    private static final String TAG = "InvoiceFragment";

    public static final int REQUEST_CODE = 900;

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
    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.invoice_hit)
    TextView invoiceHit;
    @BindView(R.id.invoice_title_et)
    ClearEditText titleET;
    @BindView(R.id.invoice_content_et)
    ClearEditText contentET;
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
    @BindView(R.id.invoice_tax_et)
    ClearEditText taxET;

    @BindView(R.id.invoice_check_layout1)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check_layout2)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check_layout3)
    RelativeLayout check3Layout;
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

    View rootView;
    private CheckResult.CheckItem checkItem;

    /**
     * Returns whether the edit field holds any text, and recolors its label and field as a side
     * effect. An empty field marks the label #fe4600 and gives the field the btn_rect_logo
     * background. A filled field restores #333333 and btn_rect_gray, so a field the user has since
     * filled loses its highlight on the next check.
     */
    private boolean checkFieldFilled(TextView tv, ClearEditText et) {
        if (et.getText() == null || et.getText().toString().equals("")) {
            tv.setTextColor(Color.parseColor("#fe4600"));
            et.setBackgroundResource(R.drawable.btn_rect_logo);
            return false;
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            et.setBackgroundResource(R.drawable.btn_rect_gray);
            return true;
        }
    }

    /**
     * The listeners are attached before the null check, so the option rows stay clickable even
     * when no item was passed.
     */
    private void setupViews() {
        check1Layout.setOnClickListener(new CheckClickListener());
        check2Layout.setOnClickListener(new CheckClickListener());
        check3Layout.setOnClickListener(new CheckClickListener());
        // With no item, nothing is preselected and the fields stay empty.
        if (checkItem == null) {
            return;
        }
        // performClick runs CheckClickListener, so preselecting an option also sets the row
        // visibility. A type of null, "" or "F" selects option 1, "P" selects option 2 and "Z"
        // selects option 3; any other value leaves all three unselected.
        if (checkItem.getClient() == null || checkItem.getClient().getInvoice_type() == null || checkItem.getClient().getInvoice_type().equals("") || checkItem.getClient().getInvoice_type().equals("F")) {
            check1Layout.performClick();
        } else if (checkItem.getClient().getInvoice_type().equals("P")) {
            check2Layout.performClick();
        } else if (checkItem.getClient().getInvoice_type().equals("Z")) {
            check3Layout.performClick();
        }
        // The rows for options 2 and 3 are hidden when their common_set switch is null, "F" or "".
        if (checkItem.getCommon_set().getPlain_invoice() == null || checkItem.getCommon_set().getPlain_invoice().equals("F") || checkItem.getCommon_set().getPlain_invoice().equals("")) {
            check2Layout.setVisibility(View.GONE);
        }
        if (checkItem.getCommon_set().getAdded_tax_invoice() == null || checkItem.getCommon_set().getAdded_tax_invoice().equals("F") || checkItem.getCommon_set().getAdded_tax_invoice().equals("")) {
            check3Layout.setVisibility(View.GONE);
        }
        final CheckResult.CheckClient client = checkItem.getClient();
        final CheckResult.CommonSet common_set = checkItem.getCommon_set();
        // Without client data, options 2 and 3 are disabled and no field is filled.
        if (client == null) {
            check2.setEnabled(false);
            check3.setEnabled(false);
            return;
        }
        // Each label is built from a string resource, then the point value from common_set, then
        // the R.string.shuidian_aiq suffix.
        check2TV.setText(getString(R.string.putongfa_e3o) + common_set.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
        check3TV.setText(getString(R.string.zengzhishui_mht) + common_set.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));
        // Unlike the visibility checks above, an empty string does not disable the option here;
        // only null or "F" does.
        if (common_set.getPlain_invoice() == null || common_set.getPlain_invoice().equals("F")) {
            check2.setEnabled(false);
        }
        if (common_set.getAdded_tax_invoice() == null || common_set.getAdded_tax_invoice().equals("F")) {
            check3.setEnabled(false);
        }
        titleET.setText(client.getInvoice_title());
        String content = client.getInvoice_content();
        // When StringUtils.isEmpty reports the stored content empty, the field is filled with
        // R.string.shangpinmingxi_i11 instead.
        content = StringUtils.isEmpty(content) ? getString(R.string.shangpinmingxi_i11) : content;
        contentET.setText(content);
        openBankET.setText(client.getBank());
        accountET.setText(client.getBank_account());
        taxET.setText(client.getTaxpayer_number());
    }

    /**
     * Stores the item as a Serializable under "data", the key that onCreate reads.
     */
    public static InvoiceFragment newInstance(CheckResult.CheckItem item) {
        Bundle args = new Bundle();
        args.putSerializable("data", item);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Returns null when a required field of the selected invoice type is empty.
    public CheckResult.CheckItem collectInvoiceData() {
        CheckResult.CheckItem item = new CheckResult.CheckItem();
        item = this.checkItem;
        // Option 1 needs no fields and only sets the type to "F".
        if (check1.isSelected()) {
            item.getClient().setInvoice_type("F");
        } else if (check2.isSelected()) {
            if (!checkFieldFilled(titleTV, titleET)) {
                return null;
            }
            item.getClient().setInvoice_title(titleET.getText().toString());
            if (!checkFieldFilled(contentTV, contentET)) {
                return null;
            }
            item.getClient().setInvoice_content(contentET.getText().toString());
            item.getClient().setInvoice_type("P");
        } else {
            if (!checkFieldFilled(titleTV, titleET)) {
                return null;
            }
            item.getClient().setInvoice_title(titleET.getText().toString());
            if (!checkFieldFilled(contentTV, contentET)) {
                return null;
            }
            item.getClient().setInvoice_content(contentET.getText().toString());
            if (!checkFieldFilled(bankTV, openBankET)) {
                return null;
            }
            item.getClient().setBank(openBankET.getText().toString());
            if (!checkFieldFilled(accountTV, accountET)) {
                return null;
            }
            item.getClient().setBank_account(accountET.getText().toString());
            if (!checkFieldFilled(taxIDTV, taxET)) {
                return null;
            }
            item.getClient().setTaxpayer_number(taxET.getText().toString());
            item.getClient().setInvoice_type("Z");
        }
        return item;
    }

    /**
     * Reads the item before onCreateView runs, because setupViews depends on checkItem.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkItem = (CheckResult.CheckItem) bundle.getSerializable("data");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before setupViews, because setupViews uses the bound fields.
        rootView = inflater.inflate(R.layout.fgm_invoice, null);
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    /**
     * onPageEnd here and onPageStart in onResume are paired on TAG, so the analytics page span
     * matches the time the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * One listener class serves all three rows and switches on the clicked view's id. Each case
     * selects one check and clears the other two.
     */
    private class CheckClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.invoice_check_layout1:
                    check1.setSelected(true);
                    check2.setSelected(false);
                    check3.setSelected(false);
                    // Option 1 hides the title layout and the invoiceHit text.
                    invoiceLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
                case R.id.invoice_check_layout2:
                    check1.setSelected(false);
                    check2.setSelected(true);
                    check3.setSelected(false);
                    // Option 2 shows the title layout but hides the bank, account and tax rows,
                    // which matches the two fields collectInvoiceData requires for it.
                    invoiceLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.GONE);
                    accountLayout.setVisibility(View.GONE);
                    taxLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
                case R.id.invoice_check_layout3:
                    check1.setSelected(false);
                    check2.setSelected(false);
                    check3.setSelected(true);
                    // Option 3 shows every row plus invoiceHit, which matches the five fields it
                    // requires.
                    invoiceLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.VISIBLE);
                    accountLayout.setVisibility(View.VISIBLE);
                    taxLayout.setVisibility(View.VISIBLE);
                    invoiceHit.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
