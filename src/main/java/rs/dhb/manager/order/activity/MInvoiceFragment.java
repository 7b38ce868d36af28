/*
 * Shows one order's invoice details read from fragment arguments, created through newInstance with
 * an invoice object and an order status string. When its view is built it also hides the host
 * activity's btn2 unless the status equals a given string resource, so the host must be an
 * MOrderDetailActivity. An invoice with no type shows only the "none" text, while type "P" also
 * hides the bank, account, registered address and phone rows. Page start and end are reported to
 * Umeng analytics on resume and pause.
 */
package rs.dhb.manager.order.activity;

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
import com.umeng.analytics.MobclickAgent;

import rs.dhb.manager.order.model.MOrderDetailResult;

public class MInvoiceFragment extends DHBFragment {
    private final static String PAGE_NAME = "InvoiceFragment";
    @BindView(R.id.od_in_title_name)
    TextView titleV;
    @BindView(R.id.od_in_content_name)
    TextView detailV;
    @BindView(R.id.od_in_bank_name)
    TextView bankV;
    @BindView(R.id.od_in_bank_account_name)
    TextView accountV;
    @BindView(R.id.od_in_none)
    TextView onNeedV;
    @BindView(R.id.od_in_tax_name)
    TextView taxIdV;
    @BindView(R.id.reg_addr)
    TextView regAddr;
    @BindView(R.id.reg_phone)
    TextView regPhone;

    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;
    @BindView(R.id.bank_layout2)
    LinearLayout accountLayout;
    @BindView(R.id.bank_layout3)
    LinearLayout taxIdLayout;
    @BindView(R.id.reg_addr_layout)
    LinearLayout regAddLayout;
    @BindView(R.id.reg_phone_layout)
    LinearLayout regPhoneLayout;
    @BindView(R.id.od_invoice_info_layout)
    LinearLayout invoiceInfoLayout;
    @BindView(R.id.tvMailAddress)
    TextView tvMailAddress;

    public MInvoiceFragment(){}

    /**
     * Both values go into the argument bundle so they survive the fragment being recreated; status
     * is stored as a Serializable String and read back with getString in onCreateView.
     */
    public static MInvoiceFragment newInstance(MOrderDetailResult.MInvoiceInfo info,String status){
        MInvoiceFragment fragment = new MInvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("invoice", info);
        bundle.putSerializable("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then ButterKnife fills the @BindView fields from this view;
        // those fields are null until this bind call.
        View view = inflater.inflate(R.layout.fgm_od_invoice,null);
        ButterKnife.bind(this,view);
        MOrderDetailResult.MInvoiceInfo info = (MOrderDetailResult.MInvoiceInfo) getArguments().get("invoice");
        // The comparison is against a localized string resource, so btn2 stays visible only when
        // status matches that text in the current locale; a null status leaves btn2 untouched.
        if(getArguments().getString("status") != null && !(getArguments().getString("status").equals(getString(R.string.daishenhe_rjk)))) {
            ((MOrderDetailActivity)getHostActivity()).btn2.setVisibility(View.GONE);
        }
        String typeName = null;
        // A null invoice type is the no-invoice case: the info block is hidden and the onNeedV
        // text is shown instead.
        if(info.getInvoice_type() != null){
            onNeedV.setVisibility(View.GONE);
            invoiceInfoLayout.setVisibility(View.VISIBLE);
            switch(info.getInvoice_type()){
                case "P":
                    typeName = getString(R.string.putongfapiao_wqj);
                    break;
                case "Z":
                    typeName = getString(R.string.zengzhishui_oai);
                    break;
                default:
                    typeName = getString(R.string.buxuyao_m25);
                    break;
            }
            // Only "P" hides these four rows and the tax-id row stays visible; for "Z" or any
            // other type the rows keep the visibility the layout gives them.
            if(info.getInvoice_type().equals("P")){
                bankLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.GONE);
                regAddLayout.setVisibility(View.GONE);
                regPhoneLayout.setVisibility(View.GONE);
            }
        }else{
            onNeedV.setVisibility(View.VISIBLE);
            invoiceInfoLayout.setVisibility(View.GONE);
        }
        typeName = typeName + "(" + info.getInvoice_tax() + getString(R.string.shuidian_aiq);
        // Every field is set whatever the invoice type, including rows hidden above.
        titleV.setText(info.getInvoice_title());
        detailV.setText(info.getInvoice_content());
        bankV.setText(info.getBank());
        accountV.setText(info.getBank_account());
        taxIdV.setText(info.getTaxpayer_number());
        regAddr.setText(info.getRegister_address());
        regPhone.setText(info.getRegister_tel());
        tvMailAddress.setText(info.getInvoice_email());
        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }
}
