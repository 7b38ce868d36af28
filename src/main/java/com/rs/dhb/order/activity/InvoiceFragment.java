/*
 * Read-only page that shows an order's invoice details. newInstance stores the invoice in the
 * arguments Bundle, and onCreateView reads it back, binds the views with ButterKnife and fills
 * them in. The invoice type decides the navigation title and which bank and registration rows are
 * hidden. onResume and onPause mark the page start and end for Umeng analytics under TAG.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.order.model.OrderDetailResult;
import com.umeng.analytics.MobclickAgent;

@SuppressLint({"NewApi", "ValidFragment"})
public class InvoiceFragment extends DHBFragment {

    // Serves both as the Bundle key for the invoice and as the analytics page name.
    private static final String TAG = "InvoiceFragment";
    @BindView(R.id.od_in_title_name)
    TextView titleV;
    @BindView(R.id.od_in_content_name)
    TextView detailV;
    @BindView(R.id.od_in_bank_name)
    TextView bankV;
    @BindView(R.id.od_in_bank_account_name)
    TextView accountV;
    @BindView(R.id.od_in_tax_name)
    TextView taxIdV;
    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;
    @BindView(R.id.bank_layout2)
    LinearLayout accountLayout;
    @BindView(R.id.bank_layout3)
    LinearLayout taxIdLayout;
    View rootView;
    @BindView(R.id.reg_addr)
    TextView regAddrTv;
    @BindView(R.id.reg_phone)
    TextView regPhoneTv;
    @BindView(R.id.reg_addr_layout)
    LinearLayout regAddrLayout;
    @BindView(R.id.reg_phone_layout)
    LinearLayout regPhoneLayout;
    @BindView(R.id.tvMailAddress)
    TextView tvMailAddress;
    // Filled only by initData; stays null if no arguments were set.
    private OrderDetailResult.OrderInvoice invoice;
    public InvoiceFragment() {
    }

    // Going through arguments lets the invoice be read back from the Bundle when onCreateView
    // runs.
    public static InvoiceFragment newInstance(OrderDetailResult.OrderInvoice invoice) {
        Bundle args = new Bundle();
        args.putSerializable(TAG, invoice);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // No null check follows, and onCreateView dereferences invoice right away, so the fragment
        // must be created with an invoice in its arguments.
        invoice = (OrderDetailResult.OrderInvoice) bundle.getSerializable(TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_od_invoice, null);
        // Binding must precede the setText calls below, which need the bound views.
        ButterKnife.bind(this, rootView);
        initData();
        String title;
        // "P" selects putongfapiao_wqj, "Z" selects zengzhishui_oai, and any other value selects
        // buxuyao_m25.
        if (invoice.getInvoice_type().equals("P")) {
            title = getString(R.string.putongfapiao_wqj);
        } else if (invoice.getInvoice_type().equals("Z")) {
            title = getString(R.string.zengzhishui_oai);
        } else {
            title = getString(R.string.buxuyao_m25);
        }
        if (invoice.getInvoice_type().equals("P")){
            // For "P" the bank, account, registered-address and registered-phone rows are hidden,
            // while the taxpayer-number row stays visible.
            bankLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            regAddrLayout.setVisibility(View.GONE);
            regPhoneLayout.setVisibility(View.GONE);
        }
        // The tax figure is wrapped after an opening parenthesis: a tax of 6 gives title + "(6" +
        // the shuidian_aiq string.
        title = title + "(" + invoice.getInvoice_tax() + getString(R.string.shuidian_aiq);
        ((OrderDetailActivity) getHostActivity()).setNavTitle(title);
        // Hidden rows are still filled, so their values are present if the layout is shown.
        titleV.setText(invoice.getInvoice_title());
        detailV.setText(invoice.getInvoice_content());
        bankV.setText(invoice.getBank());
        accountV.setText(invoice.getBank_account());
        taxIdV.setText(invoice.getTaxpayer_number());
        regAddrTv.setText(invoice.getRegister_address());
        regPhoneTv.setText(invoice.getRegister_tel());
        tvMailAddress.setText(invoice.getInvoice_email());
        return rootView;

    }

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
}
