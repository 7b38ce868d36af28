/*
 * Builds and validates the invoice choice for an order: no invoice, plain invoice, or VAT invoice
 * with bank and tax details. newInstance packs the check data and any earlier choice into the
 * arguments, and onCreateView reads them back before calling setupViews. setupViews wires the
 * three choice rows, preselects one from the settings, prefills fields from the client and then
 * lets fillFromParams restore a saved choice on top. The click listener keeps exactly one of
 * check1 to check3 selected and shows the matching fields. collectParams reads that selection back
 * into a string map whose keys fillFromParams accepts again.
 */
package rs.dhb.manager.veltevel.activity;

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
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.veltevel.model.MCheckResult;

public class MInvoiceEditFragment extends DHBFragment {
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String pageName = "InvoiceFragment";
    public static final int invoiceRequestCode = 900;

    @BindView(R.id.invoice_check1)
    TextView check1;//不开发票
    @BindView(R.id.invoice_check2)
    TextView check2;//普通发票
    @BindView(R.id.invoice_check3)
    TextView check3;//增值税发票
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

    /**
     * Read from the "data" argument in onCreateView; when null, setupViews skips every
     * preselection and prefill step.
     */
    private MCheckResult.MCheckData checkData;

    /**
     * Choice collected earlier, read from the "param" argument; when present it overrides the
     * client prefill.
     */
    private Map<String, String> params;

    /**
     * Every choice row gets its own instance, and each branch sets all three selected flags so the
     * choice stays exclusive; an id outside the three cases changes nothing.
     */
    private class CheckLayoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.invoice_check_layout1:
                    check1.setSelected(true);
                    check2.setSelected(false);
                    check3.setSelected(false);
                    // With no invoice, the whole title block is hidden, so the bank, account and
                    // tax rows need no separate change.
                    invoiceLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
                case R.id.invoice_check_layout2:
                    check1.setSelected(false);
                    check2.setSelected(true);
                    check3.setSelected(false);
                    invoiceLayout.setVisibility(View.VISIBLE);
                    // A plain invoice needs only title and content, so the VAT-only rows are
                    // hidden.
                    bankLayout.setVisibility(View.GONE);
                    accountLayout.setVisibility(View.GONE);
                    taxLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
                case R.id.invoice_check_layout3:
                    check1.setSelected(false);
                    check2.setSelected(false);
                    check3.setSelected(true);
                    invoiceLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.VISIBLE);
                    accountLayout.setVisibility(View.VISIBLE);
                    taxLayout.setVisibility(View.VISIBLE);
                    invoiceHit.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The keys "data" and "param" must match those read in onCreateView; params must really be
     * Serializable (the HashMap from collectParams is), or the cast throws ClassCastException.
     */
    public static MInvoiceEditFragment newInstance(MCheckResult.MCheckData checkData, Map<String, String> params){
        MInvoiceEditFragment inst = new MInvoiceEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", checkData);
        args.putSerializable("param", (Serializable) params);
        inst.setArguments(args);
        return inst;
    }

    private void setupViews(){
        // Listeners are attached before the null check so the rows still respond when no check
        // data was passed.
        check1Layout.setOnClickListener(new CheckLayoutClickListener());
        check2Layout.setOnClickListener(new CheckLayoutClickListener());
        check3Layout.setOnClickListener(new CheckLayoutClickListener());

        if (checkData == null){
            return;
        }
        // Preselects the first allowed type: none if both are "F", else plain before VAT when both
        // are "T". If neither matches, nothing is selected and collectParams returns null until
        // the user chooses.
        if ("F".equals(checkData.getCommon_set().getPlain_invoice()) && "F".equals(checkData.getCommon_set().getAdded_tax_invoice())){
            check1Layout.performClick();
        }else if ("T".equals(checkData.getCommon_set().getPlain_invoice())){
            check2Layout.performClick();
        }else if ("T".equals(checkData.getCommon_set().getAdded_tax_invoice())){
            check3Layout.performClick();
        }

        // Runs after the preselection above and hides a row when its flag is null, "F" or empty.
        if (checkData.getCommon_set().getPlain_invoice() == null || checkData.getCommon_set().getPlain_invoice().equals("F") || checkData.getCommon_set().getPlain_invoice().equals("")){
            check2Layout.setVisibility(View.GONE);
        }
        if (checkData.getCommon_set().getAdded_tax_invoice() == null || checkData.getCommon_set().getAdded_tax_invoice().equals("F") || checkData.getCommon_set().getAdded_tax_invoice().equals("")){
            check3Layout.setVisibility(View.GONE);
        }

        MCheckResult.MCheckClient client = checkData.getClient();
        MCheckResult.MCheckCommonSet commonSet = checkData.getCommon_set();
        // Without a client record, both invoice types that need details are disabled and no fields
        // are prefilled.
        if (client == null){
            check2.setEnabled(false);
            check3.setEnabled(false);
        }else {
            // Label is a string resource, the point value and a second resource joined, e.g. point
            // "3" gives prefix + "3" + suffix.
            check2TV.setText(getString(R.string.putongfa_e3o) + commonSet.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
            check3TV.setText(getString(R.string.zengzhishui_mht) + commonSet.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));

            // Only null or "F" disables the option; an empty flag hides the row but leaves it
            // enabled.
            if (commonSet.getPlain_invoice() == null || commonSet.getPlain_invoice().equals("F")){
                check2.setEnabled(false);
            }
            if (commonSet.getAdded_tax_invoice() == null || commonSet.getAdded_tax_invoice().equals("F")){
                check3.setEnabled(false);
            }

            titleET.setText(client.getInvoice_title());
            // content stays null here, so the content field always starts with the string resource
            // text.
            String content = null;
            if (StringUtils.isEmpty(content)){
                content = getString(R.string.shangpinmingxi_i11);
            }
            contentET.setText(content);
            openBankET.setText(client.getBank());
            accountET.setText(client.getBank_account());
            taxET.setText(client.getTaxpayer_number());
        }

        // Runs last so saved values overwrite the client prefill and its click replaces the
        // preselection.
        if (params != null){
            fillFromParams();
        }
    }

    /**
     * Reads the keys that collectParams writes, so a returned map can be passed back in; a missing
     * or unknown type leaves the fields and selection as setupViews left them. "P" restores only
     * title and content, so the bank fields keep their client values.
     */
    private void fillFromParams(){
        if (params == null) return;
        String type = params.get("invoicetype");
        if (type == null) return;
        switch (type){
            case "P":
                titleET.setText(params.get("invoice_title"));
                contentET.setText(params.get("invoicecontent"));
                check2Layout.performClick();
                break;
            case "Z":
                titleET.setText(params.get("invoice_title"));
                contentET.setText(params.get("invoicecontent"));
                openBankET.setText(params.get("bank"));
                accountET.setText(params.get("bank_account"));
                taxET.setText(params.get("taxpayer_number"));
                check3Layout.performClick();
                break;
            case "F":
                check1Layout.performClick();
                break;
        }
    }

    /**
     * Returns false for empty text and marks the field with an orange label and the btn_rect_logo
     * background; otherwise resets the label to dark grey and the gray background, so a field
     * fixed since the last attempt loses its mark.
     */
    private boolean checkFieldFilled(TextView TV, ClearEditText ET) {
        if (ET.getText() == null || ET.getText().toString().equals("")){
            TV.setTextColor(Color.parseColor("#fe4600"));
            ET.setBackgroundResource(R.drawable.btn_rect_logo);
            return false;
        }
        TV.setTextColor(Color.parseColor("#333333"));
        ET.setBackgroundResource(R.drawable.btn_rect_gray);
        return true;
    }

    /**
     * Returns null at the first empty required field, leaving that field highlighted; later fields
     * are not checked. Returns null as well when no invoice type is selected.
     */
    public Map<String, String> collectParams(){
        // Local map that hides the params field; the field itself is never changed here.
        Map<String, String> params = new HashMap<>();
        if (check1.isSelected()){
            params.put("invoicetype", "F");
        }
        else if (check2.isSelected()){
            if (checkFieldFilled(titleTV,titleET)){
                params.put("invoice_title", titleET.getText().toString());
            }else{
                return null;
            }
            if (checkFieldFilled(contentTV,contentET)){
                params.put("invoicecontent",contentET.getText().toString());
            }else{
                return null;
            }
            // The type key is written only after every required field passed, e.g. title "A",
            // content "B" gives {invoice_title=A, invoicecontent=B, invoicetype=P}.
            params.put("invoicetype", "P");
        }
        else if (check3.isSelected()){
            if (checkFieldFilled(titleTV,titleET)){
                params.put("invoice_title", titleET.getText().toString());
            }else{
                return null;
            }
            if (checkFieldFilled(contentTV,contentET)){
                params.put("invoicecontent",contentET.getText().toString());
            }else{
                return null;
            }
            if (checkFieldFilled(bankTV,openBankET)){
                params.put("bank",openBankET.getText().toString());
            }else{
                return null;
            }
            if (checkFieldFilled(accountTV,accountET)){
                params.put("bank_account",accountET.getText().toString());
            }else{
                return null;
            }
            if (checkFieldFilled(taxIDTV,taxET)){
                params.put("taxpayer_number",taxET.getText().toString());
            }else{
                return null;
            }
            // VAT adds bank, bank_account and taxpayer_number to the two plain-invoice keys before
            // the type "Z".
            params.put("invoicetype", "Z");
        }
        else{
            return null;
        }
        return params;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before anything below touches the annotated fields.
        View view = inflater.inflate(R.layout.fgm_m_invoice, null);
        ButterKnife.bind(this, view);

        // getArguments() is non-null only when the fragment was built through newInstance.
        checkData = (MCheckResult.MCheckData) getArguments().getSerializable("data");
        params = (Map<String, String>) getArguments().getSerializable("param");

        // Must follow binding and the argument reads, since it uses both the views and checkData
        // and params.
        setupViews();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page span that onResume started under the same name.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
}
