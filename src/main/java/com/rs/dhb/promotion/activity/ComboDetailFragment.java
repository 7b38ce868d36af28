/*
 * Shows one combo package's details in a fragment: title, dates, status styling, the list of its
 * goods, the package price and a running savings figure. The package bean arrives in the arguments
 * bundle set by newInstance and is read in onCreateView before initView fills the views. Tapping a
 * goods row's RelativeLayout sends an options request with code 3001; the reply opens a
 * ComboOptionsDialog, whose callback records the choice in selectedOptions, recomputes that goods'
 * entry in goodsSavings and redraws the savings label and list. selectedGoodsId is shared state
 * that ties the request, the dialog and the callback to one goods.
 */
package com.rs.dhb.promotion.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ComboDetailAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.home.model.ShareDataInfo;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.promotion.model.ComboOptionsResult;
import com.rs.dhb.share.view.SharePromotionDialog;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.ComboOptionsDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 套餐
 */
public class ComboDetailFragment extends DHBFragment implements RequestCallback {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.title_layout)
    FrameLayout mTitleLayout;
    @BindView(R.id.combo_list)
    RecyclerView mComboList;
    @BindView(R.id.time_icon)
    ImageView mTimeIcon;
    @BindView(R.id.place_text)
    TextView mGG;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tc_sale_price)
    TextView mTcSalePrice;
    @BindView(R.id.tc_price)
    TextView mTcPrice;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which also nulls
     * every bound view field.
     */
    Unbinder unbinder;
    /**
     * The package shown, taken from the "data" argument; every method below reads its goods list,
     * so it must be set before initView runs.
     */
    private ComboDetailResult.DataBean.ListBean listBean;

    /**
     * Goods id mapped to its chosen option, with keys price_id, whole_price, goods_number and, for
     * choices made in the dialog, options_name. Keys are goods ids, so a second choice for the
     * same goods replaces the first.
     */
    private Map<String, Map<String, String>> selectedOptions = new HashMap<>();
    /**
     * Goods id mapped to (whole_price - package_price) * goods_number for that goods;
     * updateSalePrice sums these values.
     */
    private Map<String, Double> goodsSavings = new HashMap<>();
    /**
     * Goods whose options are being fetched or edited; set on click before the request so
     * networkSuccess and optionsCallback store results under the right key.
     */
    private String selectedGoodsId;
    private ComboDetailAdapter adapter;
    private ComboOptionsDialog optionsDialog;

    /**
     * Puts the bean in the bundle under "data", the key onCreateView reads it back from.
     */
    public static ComboDetailFragment newInstance(ComboDetailResult.DataBean.ListBean listBean) {
        ComboDetailFragment fragment = new ComboDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", listBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    private AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void valueChange(int id, Object bean) {

        }

        // obj is turned into a goods id with toString. A click delivered with a RelativeLayout
        // opens the options flow for that goods; any other view opens the goods detail screen.
        @Override
        public void adapterViewClicked(int id, View view, Object obj) {
            String goodsId = obj.toString();
            if (view instanceof RelativeLayout) {
                selectedGoodsId = goodsId;
                requestMeldaNia(goodsId);
            } else {
                Intent intent = new Intent(getContext(), NewGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", goodsId);
                AppUtils.startActivityWithAnim(intent, getHostActivity());
            }


        }
    };
    /**
     * Expects a String[] whose slots 0 to 3 are price_id, whole_price, options_name and
     * goods_number, in that order; any other object is ignored.
     */
    private ResponseCallback optionsCallback = new ResponseCallback() {
        @Override
        public void callBack(int type, Object obj) {
            if (obj != null && obj instanceof String[]) {
                String[] options = (String[]) obj;
                String priceId = options[0];
                String wholePrice = options[1];
                String optionsName = options[2];
                String goodsNumber = options[3];
                Map<String, String> option = new HashMap<>();
                option.put("price_id", priceId);
                option.put("whole_price", wholePrice);
                option.put("options_name", optionsName);
                option.put("goods_number", goodsNumber);
                // Replaces any earlier choice for this goods, then applySelectedOption copies it
                // into the goods bean and updates the savings.
                selectedOptions.put(selectedGoodsId, option);

                applySelectedOption();
            }
        }
    };


    /**
     * Posts controller PackageGroup, action getPackageGroupOptions, with a JSON val holding skey,
     * the package id and the goods id. Request code 3001 is the case networkSuccess handles.
     */
    private void requestMeldaNia(String goodItemId) {
        LoadingDialog.show(getHostActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> post = new HashMap<>();
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("package_id", listBean.getPackage_id());
        val.put("goods_id", goodItemId);
        post.put("c", "PackageGroup");
        post.put("a", "getPackageGroupOptions");
        post.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, this, url, 3001, post);
    }

    /**
     * Finds the goods bean whose id is selectedGoodsId, stores its new savings, copies price_id,
     * options_name and whole_price onto it, and refreshes the savings label. Example: whole_price
     * 12.5, package_price 10 and goods_number 3 give (12.5 - 10) * 3 = 7.5. The list is redrawn
     * even when no goods matches.
     */
    private void applySelectedOption() {
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goodsListBean : listBean.getGoods_list()) {
            if (!goodsListBean.getGoods_id().equals(selectedGoodsId)) {
                continue;
            }
            Map<String, String> option = selectedOptions.get(selectedGoodsId);
            //计算和修改相关
            double wp = NumberUtils.parseDouble(option.get("whole_price"));
            double pp = NumberUtils.parseDouble(goodsListBean.getPackage_price());
            double gn = NumberUtils.parseDouble(option.get("goods_number"));
            // Savings for one goods line can be negative here when the option price is below the
            // package price; only the total is clamped in updateSalePrice.
            double sv = (wp - pp) * gn;
            goodsSavings.put(selectedGoodsId, sv);

            goodsListBean.setPrice_id(option.get("price_id"));
            goodsListBean.setOptions_name(option.get("options_name"));
            goodsListBean.setWhole_price(option.get("whole_price"));
            updateSalePrice();
            break;
        }


        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the options matching the goods' current price_id as selected in the fetched data, so
     * the dialog opens with the present choice shown. Returns without marking anything when the
     * goods has no stored option or its price_id is empty.
     */
    private void selectCurrentOptions(ComboOptionsResult.DataBean data) {
        //进行初始化操作
        Map<String, String> option = selectedOptions.get(selectedGoodsId);
        String priceId = null;
        if (option != null) {
            priceId = option.get("price_id");
        }
        if (StringUtils.isEmpty(priceId)) {
            return;
        }
        // With "T" the price_id is matched directly against the first-level options.
        if ("T".equals(data.getSingle())) {
            //只有一级的规格
            List<ComboOptionsResult.DataBean.OptionsBean> options = data.getFirst_options();
            for (ComboOptionsResult.DataBean.OptionsBean optionsBean : options) {
                if (priceId.equals(optionsBean.getPrice_id())) {
                    optionsBean.setSelected(true);
                    return;
                }
            }
        } else {
            //有两级的规格
            String firstKey = null;
            String secondKey = null;
            // first_map maps a first-level option id to a map of second-level option ids, each
            // pointing to a map that holds price_id. The nested loops stop at the first pair whose
            // price_id matches.
            for (String fOpId : data.getFirst_map().keySet()) {
                if (firstKey != null) {
                    break;
                }
                for (String sOpId : (Set<String>) ((Map) data.getFirst_map().get(fOpId)).keySet()) {
                    if (((Map) data.getFirst_map().get(fOpId)).get(sOpId) instanceof Map && priceId.equals(((Map) ((Map) data.getFirst_map().get(fOpId)).get(sOpId)).get("price_id"))) {
                        firstKey = fOpId;
                        secondKey = sOpId;
                        break;
                    }
                }
            }
            // No pair carries the current price_id, so nothing is marked.
            if (firstKey == null) {
                return;
            }
            List<ComboOptionsResult.DataBean.OptionsBean> options1 = data.getFirst_options();
            for (ComboOptionsResult.DataBean.OptionsBean optionsBean : options1) {
                if (firstKey.equals(optionsBean.getOptions_id())) {
                    optionsBean.setSelected(true);
                    break;
                }
            }
            List<ComboOptionsResult.DataBean.OptionsBean> options2 = data.getSecond_options();
            for (ComboOptionsResult.DataBean.OptionsBean optionsBean : options2) {
                if (secondKey.equals(optionsBean.getOptions_id())) {
                    optionsBean.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * While the label is still empty it shows the package's own save_money. After that it shows
     * the sum of goodsSavings, clamped at 0, formatted with NumberUtils.formatFixed using the
     * configured price_accuracy (0 when the config is missing). Example: savings 7.5 and -10 sum
     * to -2.5 and display as 0. The tag holds the unformatted value.
     */
    private void updateSalePrice() {
        if (StringUtils.isEmpty(mTcSalePrice.getText().toString())) {
            mTcSalePrice.setText(getString(R.string.lisheng_r6f) + listBean.getSave_money());
            mTcSalePrice.setTag(listBean.getSave_money());

        } else {
            double sum = 0;
            for (String key : goodsSavings.keySet()
            ) {
                sum += goodsSavings.get(key);
            }
            sum = sum < 0 ? 0 : sum;
            int price_accuracy = 0;
            if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null && DhbApplication.appConfigData.getGoods_set().getPrice_accuracy() != null) {
                price_accuracy = NumberUtils.parseDouble(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy()).intValue();
            }
            String sti = NumberUtils.formatFixed(sum, price_accuracy);
            mTcSalePrice.setText(getString(R.string.lisheng_r6f) + sti);
            mTcSalePrice.setTag(sum);
        }
    }

    /**
     * Seeds selectedOptions for goods whose options flag is "F" from the goods' own price fields;
     * goods with other flags get an entry only after the user picks one in the dialog.
     */
    private void initSelectedOptionMap() {
        List<ComboDetailResult.DataBean.ListBean.GoodsListBean> goodsListBeans = listBean.getGoods_list();
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goodsListBean : goodsListBeans) {
            if ("F".equals(goodsListBean.getOptions())) {
                Map<String, String> bean = new HashMap<>();
                bean.put("price_id", goodsListBean.getPrice_id());
                bean.put("whole_price", goodsListBean.getWhole_price());
                bean.put("goods_number", goodsListBean.getGoods_number());
                selectedOptions.put(goodsListBean.getGoods_id(), bean);
            }
        }
    }

    /**
     * Uses the same savings formula as applySelectedOption for the same "F" goods, so the total
     * starts from their fixed prices.
     */
    private void initGoodsSavings() {
        List<ComboDetailResult.DataBean.ListBean.GoodsListBean> goodsListBeans = listBean.getGoods_list();
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goodsListBean : goodsListBeans) {
            if ("F".equals(goodsListBean.getOptions())) {
                //计算和修改相关
                double wp = NumberUtils.parseDouble(goodsListBean.getWhole_price());
                double pp = NumberUtils.parseDouble(goodsListBean.getPackage_price());
                double gn = NumberUtils.parseDouble(goodsListBean.getGoods_number());
                double sv = (wp - pp) * gn;
                goodsSavings.put(goodsListBean.getGoods_id(), sv);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fgm_combo_detail_layout, container, false);
        // Read before initView, which uses listBean throughout.
        listBean = (ComboDetailResult.DataBean.ListBean) getArguments().getSerializable("data");
        // Views must be bound before initView touches them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 调整标题高度
     */
    private void adjustTitleHeight() {
        // Only a title that fits on one line gets the fixed height dimen_133_dip; longer titles
        // keep the layout's own height.
        if (mTitle.getLineCount() < 2) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.dimen_133_dip);
            mTitleLayout.setLayoutParams(params);
        }
    }

    /**
     * Builds the share payload from the package: company name as title when configured, one
     * picture per goods, package amount, goods count, save_money, name, dates and share link,
     * shown with dialog type 1.
     */
    private void showShareDialog() {
        ShareDataInfo shareDataInfo = new ShareDataInfo();
        if (DhbApplication.appConfigData != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getCompany_name())) {
            shareDataInfo.share_title = DhbApplication.appConfigData.getCompany_name();
        }

        List<String> pictures = new ArrayList<>();
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goodsListBean : listBean.getGoods_list()) {
            pictures.add(goodsListBean.getGoods_picture());
        }
        shareDataInfo.pictures = pictures;
        shareDataInfo.price = listBean.getPackage_amount();
        shareDataInfo.unit = "套";
        shareDataInfo.count = listBean.getGoods_counts();
        shareDataInfo.promotion = listBean.getSave_money();
        shareDataInfo.promotionName = listBean.getPackage_name();
        shareDataInfo.startTime = listBean.getBegin_date();
        shareDataInfo.endTime = listBean.getEnd_date();
        shareDataInfo.qrLink = listBean.getShare_link();

        shareDataInfo.dialogType = 1;
        SharePromotionDialog promotionDialog = new SharePromotionDialog(getHostActivity(), shareDataInfo);
        promotionDialog.show();
    }

    private void initView() {
        shareBtn.setOnClickListener((View v) -> {
            showShareDialog();
        });
        // Pull-to-refresh only; load-more and overscroll are off.
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //重新加载
                if (getHostActivity() != null && getHostActivity() instanceof ComboDetailActivity) {
                    ((ComboDetailActivity) getHostActivity()).loadData();
                }

                // The refresh indicator is closed on a fixed timer rather than when loadData
                // finishes.
                finishRefreshDelayed();
            }
        });
        // Runs once, when the title has been laid out and its line count is known; the listener
        // removes itself, and returning false cancels that frame so the height change is drawn at
        // once.
        mTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                adjustTitleHeight();
                mTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        mTitle.setText(listBean.getPackage_name());
        mStartTime.setText(listBean.getBegin_date());
        mEndTime.setText(listBean.getEnd_date());
        mStatus.setText(listBean.getPackage_status());
        Drawable timeDrawable;
        Drawable timeBtnBg;
        int textColor;
        timeDrawable = getResources().getDrawable(R.drawable.tc_time);
        timeBtnBg = getResources().getDrawable(R.drawable.btn_rect_logo_bg);
        textColor = getResources().getColor(R.color.wwt_logo_text);
        // Status text is compared with two string resources to choose the icon, time background
        // and text colour; any other status keeps the defaults set just above.
        if (getString(R.string.weikaishi_ih9).equals(listBean.getPackage_status())) {
            timeDrawable = getResources().getDrawable(R.drawable.tc_time2);
            timeBtnBg = getResources().getDrawable(R.drawable.btn_rect_black_bg);
            textColor = getResources().getColor(R.color.gray_4c);
        } else if (getString(R.string.yijieshu_u04).equals(listBean.getPackage_status())) {
            timeDrawable = getResources().getDrawable(R.drawable.tc_time3);
            timeBtnBg = getResources().getDrawable(R.drawable.btn_rect_half_black_bg);
            textColor = getResources().getColor(R.color.gray_half_4c);
        }
        mTimeIcon.setImageDrawable(timeDrawable);
        mGG.setTextColor(textColor);
        mStatus.setTextColor(textColor);
        mStartTime.setBackgroundDrawable(timeBtnBg);
        mEndTime.setBackgroundDrawable(timeBtnBg);
        mComboList.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        mComboList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new ComboDetailAdapter(R.layout.item_combo_detail_layout, listBean.getGoods_list());
        adapter.setItemClickListener(adapterListener);
        mComboList.setAdapter(adapter);
        // Both maps are filled before updateSalePrice, and the label is still empty then, so the
        // first call shows save_money.
        initSelectedOptionMap();
        mTcPrice.setText(CommonUtil.getSpanPrice("￥" + listBean.getPackage_amount(), R.dimen.dimen_22_dip));
        initGoodsSavings();
        updateSalePrice();

    }

    /**
     * Calls finishRefreshing after 3000 ms. The null check covers a view destroyed within that
     * time, since unbind sets mRefreshLayout to null.
     */
    private void finishRefreshDelayed() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                }
            }
        };
        handler.postDelayed(runnable, 3000);//延迟3秒执行runnable中的run方法
    }

    /**
     * Returns null until selectedOptions has at least as many entries as the package has goods, so
     * callers see choices only when every goods can have one.
     */
    public Map<String, Map<String, String>> getSelectedOptions() {
        if (selectedOptions.size() < listBean.getGoods_list().size()) {
            return null;
        }
        return selectedOptions;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields; code that runs after this must not use them.
        unbinder.unbind();
    }

    @Override
    public void networkFailure(int requestCode, Object error) {

    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 3001:
                // Parses the reply and marks the current choice in it before the dialog is built;
                // the dialog also gets the stored option map for this goods, which is null if none
                // was chosen yet.
                ComboOptionsResult comboOptionsResult = JsonUtils.fromJson(result.toString(), ComboOptionsResult.class);
                if (comboOptionsResult != null && comboOptionsResult.getData() != null) {
                    selectCurrentOptions(comboOptionsResult.getData());
                    optionsDialog = new ComboOptionsDialog(getContext(), comboOptionsResult.getData(), selectedOptions.get(selectedGoodsId));
                    optionsDialog.setSelectCallback(optionsCallback);
                    optionsDialog.show();

                }
                break;
        }
    }

    @Override
    public void permissionDenied(JSONObject stateValue, int requestCode, String msg, String errorInfo) {
        PermissionHelper2.showPermissionDeniedTip(this, stateValue, requestCode, msg, errorInfo);
    }
}
