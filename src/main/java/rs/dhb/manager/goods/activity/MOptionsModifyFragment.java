/*
 * Lets a manager edit one goods option: its barcode, order, selling and purchase prices, and
 * either stage prices keyed by quantity or level prices keyed by type. onCreateView binds the
 * views, reads goods_id and price_id from the arguments, limits the price fields by the system
 * price accuracy and asks MModifyOptionsPresent to load. The loaded data comes back through
 * showData, which fills the form, picks the list adapter and installs the button listeners. Saving
 * builds an MModifyGoodsDetail in submitModify for the presenter, and modifySuccess refreshes the
 * host MGoodsModifyActivity. The scan icon opens HwScanQRCodeActivity, and onActivityResult writes
 * the code it reads into the barcode field.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.activity.HwScanQRCodeActivity;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.adapter.StagePriceAdapter;
import rs.dhb.manager.goods.model.MModifyGoodsDetail;
import rs.dhb.manager.goods.model.MModifyOptionsResult;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.present.MModifyOptionsPresent;
import rs.dhb.manager.goods.view.MModifyOptionsView;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MOptionsModifyFragment extends DHBFragment implements MModifyOptionsView{

    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "MOptionsModifyFragment";
    @BindView(R.id.name_d)
    TextView nameV;
    @BindView(R.id.cat_d)
    TextView optionsV;
    @BindView(R.id.num_d)
    TextView numV;
    @BindView(R.id.num_layout)
    RelativeLayout numLayout;
    @BindView(R.id.num_line)
    TextView numLine;
    @BindView(R.id.code_d)
    EditText codeV;
    @BindView(R.id.code_sch_scan)
    ImageView scanBtn;
    @BindView(R.id.code_line)
    TextView codeLine;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.od_price_d)
    EditText wholePriceV;
    @BindView(R.id.mk_price_d)
    EditText sellingPriceV;
    @BindView(R.id.in_price_d)
    EditText inPriceV;
    @BindView(R.id.desc2)
    TextView tipsV;
    /**
     * Acts as the apply-to-all-rows button, although it is bound as a TextView; showData hides it
     * in stage price mode.
     */
    @BindView(R.id.price_d)
    TextView setAllBtn;
    @BindView(R.id.stage_price_layout)
    LinearLayout levelLayout;
    @BindView(R.id.lev_price_layout)
    LinearLayout levLayout;
    @BindView(R.id.options_lv)
    RealHeightListView listV;
    @BindView(R.id.btn_ok)
    Button saveBtn;
    @BindView(R.id.price)
    TextView setTextV;
    private MModifyOptionsPresent presenter;
    private String goodsId,priceId;
    /**
     * Set in showData. submitModify and the set-all button read it, so neither may run before the
     * data has arrived.
     */
    private MModifyOptionsResult.MModifyOptionsData optionsData;
    /**
     * Holds either a StagePriceAdapter or an MModifyLevelAdapter; submitModify checks its class to
     * decide how it builds the price map.
     */
    private BaseAdapter adapter;
    /**
     * Request code passed when the scanner starts and matched in onActivityResult.
     */
    private static final int REQUEST_SCAN_CODE = 100;

    /**
     * Stores both ids as arguments so they survive fragment recreation. An empty or null priceId
     * makes showData hide the number, barcode and price sections.
     */
    public static MOptionsModifyFragment newInstance(String goodsId, String priceId) {
        MOptionsModifyFragment fragment = new MOptionsModifyFragment();
        Bundle args = new Bundle();
        args.putString("goods_id", goodsId);
        args.putString("price_id", priceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the presenter only once, so repeated calls reuse it; the loading dialog is shown
     * before the request starts.
     */
    private void initData() {
        if(presenter==null){
            presenter = new MModifyOptionsPresent(this);
        }
        presenter.showLoding();
        presenter.loadData(this,goodsId,priceId);
    }

    private void submitModify() {
        String wholePrice = wholePriceV.getText().toString();
        // The order price is required only when a price id exists. With a null priceId an empty
        // order price is allowed and sent as null.
        if(StringUtils.isEmpty(wholePrice)&&priceId!=null){
            IntentUtils.showToast(this.getContext(),this.getString(R.string.dinghuojia_ge3));
            return;
        }

        Map<String, String> priceMap = new HashMap<String, String>();
        // In stage mode the adapter builds the map from its own rows. Otherwise each row maps a
        // key to its whole price, using num as the key for number_price and type_id in all other
        // cases. A HashMap keeps one value per key, so rows with type_id 3 at 10 and then 3 at 12
        // give {3: 12}.
        if (adapter != null && adapter instanceof StagePriceAdapter) {
            priceMap = ((StagePriceAdapter) adapter).buildPriceMap();
        } else {//等级价
            for (MModifyResult.MPriceData data : optionsData.getPrice().getData()) {
                if ("number_price".equals(optionsData.getGoods_price_type())) {
                    priceMap.put(data.getNum(), data.getWhole_price());
                } else {
                    priceMap.put(data.getType_id(), data.getWhole_price());
                }
            }
        }
        // The whole map is sent as one JSON object string in price_detail.
        String priceDetail = JsonUtils.mapToJsonObjectString(priceMap);
        MModifyGoodsDetail goodsModify = new MModifyGoodsDetail();
        goodsModify.setGoods_id(goodsId);
        goodsModify.setPrice_id(priceId);
        // An empty field becomes null rather than an empty string; the three setters below follow
        // the same rule.
        goodsModify.setSelling_price(StringUtils.isEmpty(sellingPriceV.getText().toString())
                ?null:sellingPriceV.getText().toString());
        goodsModify.setWhole_price(StringUtils.isEmpty(wholePrice)
                ?null:wholePrice);
        goodsModify.setPurchase_price(StringUtils.isEmpty(inPriceV.getText().toString())
                ?null:inPriceV.getText().toString());
        goodsModify.setBase_barcode(StringUtils.isEmpty(codeV.getText().toString())
                ?null:codeV.getText().toString());
        goodsModify.setPrice_detail(priceDetail);
        presenter.modify(this,goodsModify);
    }

    @Override
    public void modifySuccess() {
        IntentUtils.showToast(this.getContext(),this.getString(R.string.xiugaichenggong_cgx));
        ((MGoodsModifyActivity)getHostActivity()).refreshTopFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every level of the result chain may be absent, so the 'erweima' string is read only
        // after the 'ewm' bundle is found.
        if (requestCode == REQUEST_SCAN_CODE && data != null && data.getExtras() != null && data.getExtras().getBundle("ewm") != null) {
            String erweima = data.getExtras().getBundle("ewm").getString("erweima");
            // A code with a colon keeps only the part between the first and second colon, so
            // 'x:12345:y' gives '12345'. Without a colon the first 7 characters are dropped, so
            // 'ABCDEFG9876' gives '9876', and a code shorter than 7 stays as it is.
            if (erweima.contains(":")) {
                erweima = erweima.split(":", -1)[1];
            } else if (erweima.length() >= 7) {
                erweima = erweima.substring(7, erweima.length());
            }
            codeV.setText(erweima);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the container.
        View root = inflater.inflate(R.layout.fgm_m_options_mdf, null);
        ButterKnife.bind(this, root);
        priceId = getArguments().getString("price_id");
        goodsId = getArguments().getString("goods_id");
        // Number of decimal places allowed in prices. It stays 0 when the system info or its
        // setting is missing, and Integer.parseInt throws if the setting is not an integer.
        int accuracy = 0;
        if (MHomeActivity.systemInfo != null
                && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        // With no decimals allowed, the three price fields accept only digits, up to 7 characters
        // (for example 9999999).
        if (accuracy == 0) {
            wholePriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            wholePriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            sellingPriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            sellingPriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            inPriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            inPriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            // Otherwise the input type from the layout is kept, and each field's filters are
            // replaced by a single DecimalInputFilter built from accuracy.
            wholePriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            sellingPriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            inPriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
        }
        // Loading starts only after the views are bound and both ids are read, because the request
        // and showData use them.
        initData();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the tracked page time covers the period the page
        // is visible.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void showData(MModifyOptionsResult.MModifyOptionsData opData) {
        optionsData = opData;
        // Without a price id, the number, barcode and base price sections are hidden, together
        // with their divider lines.
        if(StringUtils.isEmpty(priceId)){
            numLayout.setVisibility(View.GONE);
            numLine.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
            codeLine.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
        }

        nameV.setText(opData.getGoods_name());
        optionsV.setText(opData.getOption_name());
        numV.setText(opData.getOptions_goods_num());

        codeV.setText(opData.getOptions_barcode());

        // The scanner is started from the permission callback, and its result arrives in
        // onActivityResult under REQUEST_SCAN_CODE.
        scanBtn.setOnClickListener(v -> requestCameraPermission(isGranted ->
                AppUtils.startFragmentForResultWithAnim(new Intent(getHostActivity(), HwScanQRCodeActivity.class), MOptionsModifyFragment.this, REQUEST_SCAN_CODE)));
        wholePriceV.setText(opData.getWhole_price());
        sellingPriceV.setText(opData.getSelling_price());
        inPriceV.setText(opData.getPurchase_price());

        // In stage pricing the set-all button and the level section are hidden.
        if("number_price".equals(opData.getGoods_price_type())){//阶梯价
            setTextV.setText(getString(R.string.jietijia_dbw));
            setAllBtn.setVisibility(View.GONE);
            levelLayout.setVisibility(View.VISIBLE);
            levLayout.setVisibility(View.GONE);

            // Pads the price list to at least three rows with empty entries: one loaded row gets
            // two blanks, and a list of three or more is left alone. The padding changes the list
            // inside optionsData itself, which the adapter shows and submitModify later reads.
            int szie = opData.getPrice().getData().size();
            for (int i=0;i<3-szie;i++){
                MModifyResult.MPriceData data = new MModifyResult.MPriceData();
                opData.getPrice().getData().add(data);
            }
            // Assigning adapter here is what sends submitModify down its StagePriceAdapter branch.
            listV.setAdapter(adapter = new StagePriceAdapter(opData.getPrice().getData()));
        }else{
            tipsV.setText(getString(R.string.butongke_iac));
            setTextV.setText(getString(R.string.dengjijia_br9));
            levelLayout.setVisibility(View.GONE);
            levLayout.setVisibility(View.VISIBLE);
            // The adapter shows the same list that the set-all button edits in place.
            listV.setAdapter(adapter = new MModifyLevelAdapter(opData.getPrice().getData()));
        }
        // Sets each row's whole price to type_percent percent of the whole price now in the edit
        // field. For example, 80 and 50.0 give 40.0.
        setAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wholePrice = wholePriceV.getText().toString();
                if (StringUtils.isEmpty(wholePrice)) {
                    IntentUtils.showToast(getContext(), getString(R.string.dinghuojia_ge3));
                    return;
                }
                double whole = Double.parseDouble(wholePrice);
                for (MModifyResult.MPriceData data : optionsData.getPrice().getData()) {
                    if (StringUtils.isNumeric(data.getType_percent())) {
                        // Rows whose percent is not numeric are left as they are.
                        data.setWhole_price(String.valueOf(Double.parseDouble(data.getType_percent()) / 100 * whole));
                    }
                }
                // The rows were changed in place, so the list is redrawn through the adapter that
                // shares them.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitModify();
            }
        });
    }

    @Override
    public void showLoding() {
        LoadingDialog.show(this.getHostActivity(),this.getString(R.string.jiazaizhong_kh6));
    }
}
