/*
 * Loads one goods item by id through a presenter, shows its pictures, names, tags, shelf state,
 * barcode, transfer options, units and prices for editing, and sends the edited values back as a
 * modify request. newInstance puts the id in the arguments, and onCreateView reads it, binds
 * views, sets price input filters from the system price accuracy and starts the load. The
 * presenter answers through showData, which caches the item in modifyData and picks the price list
 * adapter from is_multi and goods_price_type; submitModify later reads both the views and that
 * cache. The host activity is cast to IndexedCallback and MGoodsModifyActivity, so it must be
 * both.
 */
package rs.dhb.manager.goods.activity;

import android.content.Context;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.GoodsBigImgAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.goods.activity.HwScanQRCodeActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.FullPicPopupWindow;
import com.rs.dhb.view.TextBgHintView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MDetailModifyOptionsAdapter;
import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.adapter.StagePriceAdapter;
import rs.dhb.manager.goods.model.MModifyGoodsDetail;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.present.MModifyGoodsPresent;
import rs.dhb.manager.goods.view.MModifyGoodsView;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Edit screen for a single goods item; a single ClickHandler type serves every clickable view and
 * switches on its id.
 */
public class MModifyFragment extends DHBFragment implements MModifyGoodsView {
    /**
     * Same key passed to MobclickAgent page start in onResume and page end in onPause, so the two
     * calls pair up.
     */
    private static final String PAGE_NAME = "MModifyFragment";
    /**
     * Passed when the scanner is started and matched again in onActivityResult.
     */
    private static final int REQUEST_SCAN_CODE = 100;
    /**
     * Read from the arguments in onCreateView and sent with the load, the modify request and the
     * picture navigation event.
     */
    private String goodsId;
    /**
     * Created lazily in loadGoodsDetail; submitModify uses it, which works because onCreateView
     * always calls loadGoodsDetail first.
     */
    private MModifyGoodsPresent presenter;
    /**
     * Set by showData and read later by submitModify and by the auto-calculate branch of
     * ClickHandler.
     */
    private MModifyResult.MModifyData modifyData;
    /**
     * Assigned only in the non-multi branches of showData, as a StagePriceAdapter or an
     * MModifyLevelAdapter; submitModify checks its type to choose where the price map comes from.
     */
    private BaseAdapter listAdapter;
    /**
     * Host activity cast in onAttach; receives the REQUEST_OPTIONS and REQUEST_PICTURE events.
     */
    private IndexedCallback modifyNavigator;
    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.root)
    ScrollView scrollView;
    @BindView(R.id.goods_detail_indicate_view)
    RollPagerView imgV;
    @BindView(R.id.name_d)
    TextView nameV;
    @BindView(R.id.cat_d)
    TextView categV;
    @BindView(R.id.pp_d)
    TextView brandV;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.tag4)
    TextView tag4;
    @BindView(R.id.sj_d)
    TextView putawayV;
    @BindView(R.id.code_d)
    EditText codeV;
    @BindView(R.id.code_sch_scan)
    ImageView scanBtn;
    @BindView(R.id.limit1)
    TextView trans1V;
    @BindView(R.id.limit2)
    TextView trans2V;
    @BindView(R.id.limit3)
    TextView trans3V;
    @BindView(R.id.units_d)
    TextView convertUnitsV;
    @BindView(R.id.units_d2)
    TextView unitsV;
    @BindView(R.id.desc_line)
    RelativeLayout lineV;
    @BindView(R.id.op_set)
    TextView setTextV;
    @BindView(R.id.options_layout2)
    LinearLayout stageLayout;
    @BindView(R.id.desc2)
    TextView singleInfo;
    @BindView(R.id.options_d)
    TextView setAllBtn;
    @BindView(R.id.options_lv)
    RealHeightListView listV;
    @BindView(R.id.stage_price_layout)
    LinearLayout levelLayout;
    @BindView(R.id.lev_price_layout)
    LinearLayout levLayout;
    @BindView(R.id.btn_ok)
    Button saveBtn;
    @BindView(R.id.modify_btn)
    ImageView modifyBtn;
    @BindView(R.id.options)
    TextView optionsV;
    @BindView(R.id.od_price_d)
    EditText wholePriceV;
    @BindView(R.id.mk_price_d)
    EditText sellingPriceV;
    @BindView(R.id.in_price_d)
    EditText purchasePriceV;
    //轮播图片弹窗
    private FullPicPopupWindow imagePopup;
    //数据修改回调
    private AdapterListener optionsListener = new AdapterListener() {
        // Forwards the clicked option's toString to the host, so the adapter must pass a non-null
        // object.
        @Override
        public void adapterViewClicked(int position, View view, Object o) {
            dispatchOptionSelected(o.toString());
        }

        // Value changes from the options adapter are ignored here.
        @Override
        public void valueChange(int flag, Object o) {
        }
    };

    /**
     * Stores the id under "goods_id", the key onCreateView reads back.
     */
    public static MModifyFragment newInstance(String goodsId) {
        MModifyFragment fragment = new MModifyFragment();
        Bundle args = new Bundle();
        args.putString("goods_id", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The hint view is added only while a context is attached; the pager always gets an adapter
     * over the given urls.
     */
    private void initImages(final String... urls) {
        if (getContext() != null) {
            TextBgHintView viewIndicator = new TextBgHintView(getContext(), CommonUtil.getDimens(R.dimen.dimen_29_dip));
            imgV.setHintView(viewIndicator);
        }

        imgV.setAdapter(new GoodsBigImgAdapter(urls, false));
        imgV.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // With no pictures a tap shows a toast instead of opening the preview.
                if (urls == null || urls.length == 0) {
                    IntentUtils.showToast(getContext(), getString(R.string.meiyoutu_j0i));
                    return;
                }
                showImagePreview(position, urls);
            }
        });
    }

    /**
     * 显示图片的预览窗
     */
    private void showImagePreview(int pos, String... urls) {
        // The popup is built once with the urls of the first preview and reused afterwards, until
        // onDestroy drops the reference.
        if (imagePopup == null) {
            imagePopup = new FullPicPopupWindow(this.getHostActivity(), urls);
        }
        // Anchored to the host's navLayout, so the host must be an MGoodsModifyActivity.
        imagePopup.toggle(((MGoodsModifyActivity) this.getHostActivity()).navLayout, pos);
    }

    /**
     * 提交修改
     */
    private void submitModify() {
        // An empty order price stops the submit with a toast before anything is collected.
        String wholePrice = wholePriceV.getText().toString();
        if (StringUtils.isEmpty(wholePrice)) {
            IntentUtils.showToast(getContext(), getString(R.string.dinghuojia_ge3));
            return;
        }
        //1.收集所有选中的标签
        TextView[] tags = new TextView[]{tag1, tag2, tag3, tag4};
        List<String> selTagsId = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            // Each tag's tag object is the tags_id stored by bindTags, so the ids of the selected
            // tags are sent.
            if (tags[i].isSelected()) selTagsId.add(tags[i].getTag().toString());
        }
        //2.收集选中的转货方式
        TextView[] trans = new TextView[]{trans1V, trans2V, trans3V};
        // Stays null when no transfer option is selected; the click handler keeps at most one
        // selected, so the first match is the only one.
        String selTrans = null;
        for (int i = 0; i < trans.length; i++) {
            if (trans[i].isSelected()) {
                selTrans = trans[i].getTag().toString();
                break;
            }
        }
        //3.生成商品价格json
        String jsonPrice = null;
        // The price detail JSON is built only for "F"; for "T" or any other value price_detail is
        // sent as null.
        if ("F".equals(modifyData.getIs_multi())) {
            Map<String, String> datas = new HashMap<>();
            // instanceof is false for null, and a StagePriceAdapter exists only in the non-multi
            // number_price case; the level price case falls to the else branch and reads
            // modifyData, which the auto-calculate button writes into.
            if (listAdapter != null && listAdapter instanceof StagePriceAdapter) {
                datas = ((StagePriceAdapter) listAdapter).buildPriceMap();
            } else {
                //默认不修改价格
                List<MModifyResult.MPriceData> priceDatas = modifyData.getPrice().getData();
                for (MModifyResult.MPriceData pd : priceDatas) {
                    // Rows are keyed by quantity for number_price and by type id otherwise; on a
                    // duplicate key the later row wins, e.g. two rows with type_id "3" keep only
                    // the last whole price.
                    if ("number_price".equals(modifyData.getGoods_price_type())) {
                        datas.put(pd.getNum(), pd.getWhole_price());
                    } else {
                        datas.put(pd.getType_id(), pd.getWhole_price());
                    }
                }
            }
            jsonPrice = JsonUtils.mapToJsonObjectString(datas);
        }
        MModifyGoodsDetail reqData = new MModifyGoodsDetail();
        reqData.setGoods_id(goodsId);
        // price_id is taken from the loaded data, so a load must have completed before saving.
        reqData.setPrice_id(modifyData.getPrice().getPrice_id());
        reqData.setTags_id(selTagsId);
        reqData.setTranslation(selTrans);
        reqData.setSelling_price(sellingPriceV.getText().toString());
        reqData.setWhole_price(wholePrice);
        reqData.setPurchase_price(purchasePriceV.getText().toString());
        // Shelf state is sent as "T" when the view is selected, else "F".
        reqData.setPutaway(putawayV.isSelected() ? "T" : "F");
        reqData.setBase_barcode(codeV.getText().toString());
        reqData.setPrice_detail(jsonPrice);
        // On success the presenter calls back modifySuccess.
        presenter.modify(this, reqData);
    }

    /**
     * 派发选择修改选项事件
     */
    private void dispatchOptionSelected(String choosed) {
        //选择修改选项
        modifyNavigator.onValueSet(MGoodsModifyActivity.REQUEST_OPTIONS, 0, choosed);
    }

    /**
     * Fills at most the four tag views in order; a list longer than four overruns the array, and
     * views past the list keep their old text and get no listener.
     */
    private void bindTags(List<MModifyResult.MTags> tags) {
        TextView[] tagViews = new TextView[]{tag1, tag2, tag3, tag4};
        for (int i = 0; i < tags.size(); i++) {
            MModifyResult.MTags t = tags.get(i);
            tagViews[i].setText(t.getTags_name());
            tagViews[i].setTag(t.getTags_id());
            // Flag "1" marks a tag as already applied to the item; any other value clears it.
            if (t.getFlag().equals("1")) {
                tagViews[i].setSelected(true);
            } else {
                tagViews[i].setSelected(false);
            }
            tagViews[i].setOnClickListener(new ClickHandler());
        }
    }

    /**
     * Same binding as bindTags for the three transfer-option views; the tag object holds the
     * translation value that submitModify sends.
     */
    private void bindTransTypes(List<MModifyResult.MTransType> types) {
        TextView[] tags = new TextView[]{trans1V, trans2V, trans3V};
        for (int i = 0; i < types.size(); i++) {
            MModifyResult.MTransType t = types.get(i);
            tags[i].setText(t.getTranslation_name());
            tags[i].setTag(t.getTranslation());
            if (t.getFlag().equals("1")) {
                tags[i].setSelected(true);
            } else {
                tags[i].setSelected(false);
            }
            tags[i].setOnClickListener(new ClickHandler());
        }
    }

    /**
     * Lets the next preview build a new popup.
     */
    private void releaseImagePopup() {
        imagePopup = null;
    }

    /**
     * Shows the loading dialog, then asks the presenter for the item; the data arrives through
     * showData.
     */
    public void loadGoodsDetail() {
        if (presenter == null) {
            presenter = new MModifyGoodsPresent(MModifyFragment.this);
        }
        presenter.showLoding();
        presenter.loadData(this, goodsId);
    }

    /**
     * After the toast the host refreshes its top fragment so other screens reflect the change.
     */
    @Override
    public void modifySuccess() {
        IntentUtils.showToast(getContext(), getString(R.string.xiugaichenggong_cgx));
        ((MGoodsModifyActivity) this.getHostActivity()).refreshTopFragment();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        switch (reqCode) {
            case REQUEST_SCAN_CODE:
                // The scanner result is nested as a bundle "ewm" holding the string "erweima"; any
                // missing level ends handling quietly.
                if (data == null || data.getExtras() == null || data.getExtras().getBundle("ewm") == null) {
                    return;
                }
                String c = data.getExtras().getBundle("ewm").getString("erweima");
                // With a colon, the text after the first colon is kept, e.g. "a:123:x" gives
                // "123". Without one, the first 7 characters are dropped, and a result shorter than
                // 7 characters is kept whole.
                if (c.contains(":")) {
                    // The limit of -1 keeps trailing empty parts, so "abc:" yields "" rather than
                    // throwing.
                    c = c.split(":", -1)[1];
                } else if (c.length() >= 7) {
                    // A string of exactly 7 characters becomes "".
                    c = c.substring(7, c.length());
                }
                // The parsed code only fills the barcode field; it is sent on the next save.
                codeV.setText(c);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement IndexedCallback.
        modifyNavigator = (IndexedCallback) getHostActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance; creating the fragment any other way leaves
        // them null.
        goodsId = this.getArguments().getString("goods_id");
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fgm_m_modify, null);
        ButterKnife.bind(this, view);
        int accuracy = 0;
        if (MHomeActivity.systemInfo!=null&&MHomeActivity.systemInfo.getGoods_set()!=null&&!StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())){
            // price_accuracy is the number of decimal places, e.g. "2" gives
            // DecimalInputFilter(2); a non-numeric value makes parseInt throw.
            accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
       // With no decimals the three price fields accept digits only, at most 7 of them, so the
       // largest entry is 9999999; otherwise only the decimal filter is set and the layout's input
       // type stays.
       if(accuracy == 0){
           wholePriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
           wholePriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
           sellingPriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
           sellingPriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
           purchasePriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
           purchasePriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
       }else {
           wholePriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
           sellingPriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
           purchasePriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
       }
        loadGoodsDetail();
        // The save button gets a listener here and again in showData after each load.
        saveBtn.setOnClickListener(new ClickHandler());
        modifyBtn.setOnClickListener(new ClickHandler());
        return view;
    }

    @Override
    public void onDestroy() {
        // Dropping the reference lets the popup and its urls be collected with the fragment.
        releaseImagePopup();
        super.onDestroy();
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

    @Override
    public void showData(MModifyResult.MModifyData data) {
        // Cached before binding so later clicks and submitModify see the same object this screen
        // shows.
        this.modifyData = data;
        //1.图片
        initImages(data.getPicture().toArray(new String[0]));
        //2.基本信息
        nameV.setText(data.getGoods_name());
        categV.setText(data.getCategory_name());
        brandV.setText(data.getBrand_name());
        //3.标签
        bindTags(data.getTags());
        // Only "T" selects the shelf view; any other value leaves it unselected.
        if ("T".equals(data.getPutaway())) {
            putawayV.setSelected(true);
        } else {
            putawayV.setSelected(false);
        }
        putawayV.setOnClickListener(new ClickHandler());
        //4.基本信息-2
        codeV.setText(data.getBase_barcode());
        scanBtn.setOnClickListener(new ClickHandler());
        //5.转货方式
        bindTransTypes(data.getTranslation_type());
        //6。单位
        convertUnitsV.setText(data.getBase_multi_name());
        unitsV.setText(data.getBase_units());
        //7.进价等信息
        wholePriceV.setText(data.getWhole_price());
        sellingPriceV.setText(data.getSelling_price());
        purchasePriceV.setText(data.getPurchase_price());
        setAllBtn.setOnClickListener(new ClickHandler());
        //8.阶梯价或者等级价
        if ("T".equals(data.getIs_multi())) {
            lineV.setVisibility(View.VISIBLE);
            singleInfo.setVisibility(View.GONE);
            stageLayout.setVisibility(View.VISIBLE);
            levelLayout.setVisibility(View.GONE);
            levLayout.setVisibility(View.GONE);
            setAllBtn.setVisibility(View.VISIBLE);
            // The header text tells quantity-tier prices from level prices.
            if ("number_price".equals(data.getGoods_price_type())) {
                setTextV.setText(getString(R.string.jietijia_dbw));
            } else {
                setTextV.setText(getString(R.string.dengjijia_br9));
            }
            MDetailModifyOptionsAdapter adapter = new MDetailModifyOptionsAdapter(data.getPrice().getData());
            adapter.setListener(optionsListener);
            listV.setAdapter(adapter);
        } else {
            stageLayout.setVisibility(View.GONE);
            if ("number_price".equals(data.getGoods_price_type())) {
                lineV.setVisibility(View.GONE);
                singleInfo.setVisibility(View.VISIBLE);
                setAllBtn.setVisibility(View.GONE);
                levLayout.setVisibility(View.GONE);
                levelLayout.setVisibility(View.VISIBLE);
                optionsV.setText(getString(R.string.jietijia_dbw));
                int length = data.getPrice().getData().size();
                // Pads the list to at least three rows for entering tiers, e.g. one row gets two
                // empty rows added and four rows get none; this changes modifyData's own list.
                for (int i = 0; i < 3 - length; i++) {
                    MModifyResult.MPriceData priceData = new MModifyResult.MPriceData();
                    data.getPrice().getData().add(priceData);
                }
                listAdapter = new StagePriceAdapter(data.getPrice().getData());
                listV.setAdapter(listAdapter);
            } else {
                lineV.setVisibility(View.VISIBLE);
                singleInfo.setVisibility(View.GONE);
                setAllBtn.setVisibility(View.VISIBLE);
                levelLayout.setVisibility(View.GONE);
                levLayout.setVisibility(View.VISIBLE);
                // The click handler compares the set-all button's text with this string to choose
                // auto-calculate over option selection.
                setAllBtn.setText(getString(R.string.zidongjisuan_lpj));
                optionsV.setText(getString(R.string.dengjijia_br9));
                listAdapter = new MModifyLevelAdapter(data.getPrice().getData());
                listV.setAdapter(listAdapter);
            }
        }
        saveBtn.setOnClickListener(new ClickHandler());
        //页面向上
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void showLoding() {
        // Blocking dialog shown with the loading text while the presenter fetches the item.
        LoadingDialog.show(this.getHostActivity(), getString(R.string.jiazaizhong_kh6));
    }

    /**
     * Stateless, so each view gets its own instance; behaviour depends only on the clicked view's
     * id.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.modify_btn: {
                    //商品修改
                    modifyNavigator.onValueSet(MGoodsModifyActivity.REQUEST_PICTURE, 0, goodsId);
                    break;
                }
                case R.id.btn_ok: {
                    //提交修改
                    submitModify();
                    break;
                }
                case R.id.code_sch_scan: {
                    //扫描
                    requestCameraPermission(result -> {
                        Intent intent = new Intent(MModifyFragment.this.getHostActivity(), HwScanQRCodeActivity.class);
                        AppUtils.startFragmentForResultWithAnim(intent, MModifyFragment.this, REQUEST_SCAN_CODE);
                    });
                    break;
                }
                // The set-all button; both of its modes need an order price first.
                case R.id.options_d: {
                    TextView tv = (TextView) view;
                    String wholePrice = wholePriceV.getText().toString();
                    if (StringUtils.isEmpty(wholePrice)) {
                        IntentUtils.showToast(getContext(), getString(R.string.dinghuojia_ge3));
                        return;
                    }
                    // The button text set in showData chooses the mode, so changing that string or
                    // its text changes the behaviour.
                    if (getString(R.string.zidongjisuan_lpj).equals(tv.getText())) {
                        //自动计算
                        List<MModifyResult.MPriceData> data = modifyData.getPrice().getData();
                        for (int i = 0; i < data.size(); i++) {
                            MModifyResult.MPriceData pd = data.get(i);
                            // Rows whose percentage is not numeric are left unchanged.
                            if (StringUtils.isNumeric(pd.getType_percent())) {
                                double p = Double.parseDouble(pd.getType_percent()) / 100;
                                // Each level price is the percentage of the order price, e.g.
                                // percent "90" and price "100" give 0.9 × 100 = 90.0, stored as
                                // "90.0".
                                double v = p * Double.parseDouble(wholePrice);
                                modifyData.getPrice().getData().get(i).setWhole_price(String.valueOf(v));
                            }
                        }
                        // Redraws the list so the computed prices show; the same values then reach
                        // submitModify through modifyData.
                        if (listAdapter != null) listAdapter.notifyDataSetChanged();
                        return;
                    }
                    //默认为选择修改选项
                    dispatchOptionSelected(null);
                    break;
                }
                case R.id.tag1: {
                    // Tags toggle independently, so any number can be selected.
                    tag1.setSelected(!tag1.isSelected());
                    break;
                }
                case R.id.tag2: {
                    tag2.setSelected(!tag2.isSelected());
                    break;
                }
                case R.id.tag3: {
                    tag3.setSelected(!tag3.isSelected());
                    break;
                }
                case R.id.tag4: {
                    tag4.setSelected(!tag4.isSelected());
                    break;
                }
                case R.id.sj_d: {
                    // Toggles the shelf state sent as putaway.
                    putawayV.setSelected(!putawayV.isSelected());
                    break;
                }
                // The three transfer options act as one group: clicking one clears the others, and
                // clicking the selected one clears it, so none may be selected and translation is
                // then sent as null.
                case R.id.limit1: {
                    trans2V.setSelected(false);
                    trans3V.setSelected(false);
                    trans1V.setSelected(!trans1V.isSelected());
                    break;
                }
                case R.id.limit2: {
                    trans1V.setSelected(false);
                    trans3V.setSelected(false);
                    trans2V.setSelected(!trans2V.isSelected());
                    break;
                }
                case R.id.limit3: {
                    trans1V.setSelected(false);
                    trans2V.setSelected(false);
                    trans3V.setSelected(!trans3V.isSelected());
                    break;
                }
            }
        }
    }
}
