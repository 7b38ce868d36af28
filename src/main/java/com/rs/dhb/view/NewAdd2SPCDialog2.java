/*
 * Shows a bottom dialog where the user enters quantities for each product option and adds them to
 * the cart. The constructor caches the options data and builds the preview picture array. onCreate
 * binds the views, injects the presenter and fills the list from the "-2" or "-1" option group, or
 * from the group of whatever first-level option the presenter reports. A promotion request with
 * code 466 copies per-option settings into the shared secondOptions map off the main thread, then
 * refreshes the adapter and tags. Confirm validates totals across all groups, sends a CartRequest
 * for each option that has a number, and closes once the EventBus result arrives.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.ExtraInfoAdapter;
import com.rs.dhb.base.adapter.NewAdd2SPCAdapter;
import com.rs.dhb.base.adapter.PromotionTagFlowAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.ExtraInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.OrgPromotionBean;
import com.rs.dhb.goods.model.PromotionInfo;
import com.rs.dhb.goods.present.OptionShowCallback;
import com.rs.dhb.dialog.dagger.DaggerSpcDialogComponent;
import com.rs.dhb.goods.listener.FirstOptionListener;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.widget.snackbar.SnackbarHelper;
import com.rs.dhb.utils.AppConfigHelper;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.RxDataHelper;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.cart.CartManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import ui.list.divider.line.builder.ListDivider;

/**
 * 添加到购物车弹框
 */
public class NewAdd2SPCDialog2 extends Dialog {

    @BindView(R.id.close)
    View closeBtn;
    @BindView(R.id.order_num_unit)
    TextView goodsStartNumUnitV;
    @BindView(R.id.dialogRootView)
    RelativeLayout dialogRootView;

    @BindView(R.id.goodsBatchView)
    GoodsBatchView goodsBatchView;
    @BindView(R.id.layout1)
    FrameLayout layout1;

    @BindView(R.id.list_sub_v)
    ListView listView;
    @BindView(R.id.tag_layout)
    protected TagFlowLayout tagLayout;
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImgV;
    @BindView(R.id.goods_name)
    protected TextView goodsNameV;
    @BindView(R.id.totalCountTv)
    TextView totalCountTv;
    @BindView(com.rs.hongfubaicao.com.R.id.keyBoardView)
    DHBKeyBoardView keyBoardView;
    @BindView(R.id.prom_layout)
    LinearLayout promLayout;
    @BindView(R.id.topMaskView)
     View topMaskView;
    @BindView(R.id.dialog_new_goods_tip_layout)
    RelativeLayout tip_layout;
    @BindView(R.id.info_lv)
    RealHeightListView infoLv;

    @BindView(R.id.dialog_new_goods_add_confirm_btn)
    protected SkinTextView confirmBtn;

    @BindView(com.rs.hongfubaicao.com.R.id.id_dialog_goods_model_ll)
    View id_dialog_goods_model_ll;
    @BindView(com.rs.hongfubaicao.com.R.id.id_dialog_goods_model_tv)
    TextView id_dialog_goods_model_tv;

    /**
     * Replaced by createAdapter on every first-option selection; it reads currentOptions, so
     * refilling that list changes what the adapter shows.
     */
    protected NewAdd2SPCAdapter adapter;

    /**
     * Index into picturePaths, where 0 is the main goods picture and option pictures start at 1;
     * it is set to pos + 1 when an option picture is tapped.
     */
    private int currentPicIndex;
    private String[] picturePaths;
    /**
     * Built lazily by the first scheduleRefresh; its emitter is kept in refreshEmitter so later
     * calls feed the same debounced stream.
     */
    private Observable refreshSubscription;
    private ObservableEmitter<String> refreshEmitter;
    /**
     * The same list instance is always kept: loadOptionsById clears and refills it instead of
     * replacing it.
     */
    protected List<NOptions> currentOptions = new ArrayList();

    private List<NGoodsDetailResult.Promotion> promotions = new ArrayList<>();
    /**
     * Rebuilt on every confirm, and also handed to selectCallback after a successful add.
     */
    private List<CartRequest> cartRequests = new ArrayList<>();

    protected AdapterListener optionClickListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int pos, View v, Object data) {
            // A position of -1 means a quantity changed, so totals are refreshed; any other
            // position carries the option's picture path in data.
            if (pos == -1) {
                scheduleRefresh();
            } else {
                String preViewPath = "";
                if (data != null) {
                    preViewPath = data.toString();
                }
                // An empty path leaves both the image and currentPicIndex as they were; e.g. pos 2
                // with a path shows it and sets the index to 3.
                if (!StringUtils.isEmpty(preViewPath)) {
                    showGoodsImage(preViewPath);
                    currentPicIndex = pos + 1;
                }
            }
        }

        @Override
        public void valueChange(int pos, Object data) {

        }
    };

    protected void showGoodsImage(String preViewPath) {
        // Null or empty paths fall back to the placeholder drawable.
        if (StringUtils.isEmpty(preViewPath)) {
            goodsImgV.setImageResource(R.drawable.invalid2);//默认图片
        } else {
            goodsImgV.setImageURI(Uri.parse(preViewPath));
        }
    }

    protected void showErrorSnackbar(String errorMsg) {
        // Built on the tip layout with orange colors, then anchored to the confirm button so it
        // sits above it.
        Snackbar snackbar = SnackbarHelper.createSnackbar(tip_layout, errorMsg
                , getContext().getResources().getColor(R.color.orange1), getContext().getResources().getColor(R.color.orange4));
        snackbar = SnackbarHelper.anchorSnackbar(confirmBtn, 0, 0, 0, snackbar);
        snackbar.show();
    }

    private RequestCallback netCallback = new RequestCallback() {
        @Override
        public void networkSuccess(int requestCode, Object result) {
            // Only the promotion request sent by fetchGoodsPromotion uses code 466; other codes
            // and null results are ignored.
            if (requestCode != 466 || result == null) {
                return;
            }
            OrgPromotionBean bean = JsonUtils.fromJson(result.toString(), OrgPromotionBean.class);
            if (bean != null && bean.getData() != null) {
                applyPromotionBean(bean);
            }
        }

        protected void applyPromotionBean(OrgPromotionBean bean) {
            // Looked up by goods id in the response map; a missing entry gives null, which is
            // passed on unchanged.
            GoodsItem.GoodsPromotion promotion = bean.getData().get(goodsOrder.getGoods_id());
            // Option mutation runs on the computation scheduler, and adapter and tag updates
            // follow on the main thread once the single value is emitted.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                    applyPromotionToOptions(promotion);
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String value) throws Exception {
                    notifyAdapterChanged();
                    List<PromotionInfo> promotionList = PromotionInfo.getPromotions(null,
                            goodsOrder.getGoods_type(), goodsOrder.getGoods_new_type(), promotion);
                    // An empty promotion list hides the tag row entirely.
                    if (!ListUtils.isNullOrEmpty(promotionList)) {
                        tagLayout.setVisibility(View.VISIBLE);
                        tagLayout.setAdapter(new PromotionTagFlowAdapter(promotionList));
                    } else {
                        tagLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void networkFailure(int requestCode, Object result) {
        }

        @Override
        public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
            PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
        }
    };

    private NOptionsResult.NOptionsData optionsData;
    protected GoodsOrder goodsOrder;
    private List<NOptionsResult.FirstOption> firstOptions;
    protected Map<String, List<NOptions>> secondOptions;
    protected ResponseCallback selectCallback;
    private Activity activity;
    private CartManager cartManager = new CartManager();

    /**
     * Cancelable both by back and by outside touch; buildPictureArray runs here so the preview
     * array exists before onCreate.
     */
    public NewAdd2SPCDialog2(NOptionsResult.NOptionsData optionsData, ResponseCallback selectCallback, Activity activity, int themeResId) {
        super(activity, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.optionsData = optionsData;
        this.goodsOrder = optionsData.getGoods_order();
        this.firstOptions = optionsData.getFirst_option();
        this.secondOptions = optionsData.getSecond_option();
        // Promotions come from the goods order, replacing the empty list the field starts with.
        this.promotions = optionsData.getGoods_order().getPromotion_list();
        this.selectCallback = selectCallback;
        this.activity = activity;
        buildPictureArray();
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener class serves every clickable view and dispatches on view id; ids not
            // listed do nothing.
            switch (v.getId()) {
                case R.id.layout1:
                    openGoodsDetail();
                    break;
                case R.id.close:
                case R.id.topMaskView:
                    dismiss();
                    break;
                case R.id.dialog_new_goods_add_confirm_btn:
                    validateAndSubmit();
                    break;
            }
        }
    }

    private void setupListDivider() {
        // Draws a 2 px gray divider for the option list together with the batch view.
        ListDivider divider = new ListDivider((ListView) listView, goodsBatchView);
        divider.setSize(2);
        divider.setColor(Color.parseColor("#D0D0D0"));
        divider.apply();
    }

    private void bindAdapter() {
        // createAdapter must have run first, because the adapter is used here as is.
        listView.setAdapter(adapter);
        adapter.setKeyBoardView(keyBoardView);
    }

    private void refreshBatchView() {
        // The batch view gets the same keyboard and adapter as the list, so batch edits and row
        // edits share one adapter.
        goodsBatchView.bindData(keyBoardView, adapter.getOptions(), goodsOrder, adapter);
        setupListDivider();
    }

    /**
     * The id must be a key of secondOptions. Steps run as: new adapter, refill the shared list,
     * bind, then refresh the batch view.
     */
    private void loadOptionsById(String optionsId) {
        createAdapter();
        currentOptions.clear();
        currentOptions.addAll(secondOptions.get(optionsId));
        bindAdapter();
        refreshBatchView();
    }

    /**
     * 遍历选中的商品构造请求参数列表
     */
    private void buildCartRequests() {
        // Walks every group in secondOptions, not just the visible one, so quantities entered
        // under other first-level options are also sent.
        cartRequests.clear();
        for (String optionsId : secondOptions.keySet()) {
            for (NOptions options : secondOptions.get(optionsId)) {
                String unitType = options.getUnits();
                String num = options.getNumber();
                // Options with no number entered are skipped; e.g. two options with "3" and null
                // produce one request.
                if (num != null) {
                    CartRequest request = CartRequest.getRequestInstance(goodsOrder.getGoods_id(),
                            options.getPrice_id(),
                            num,
                            unitType, options.getGoodsPromotion());
                    cartRequests.add(request);
                }
            }
        }
    }

    /**
     * 设置选项的优惠对象
     */
    private void applyPromotion(GoodsItem.GoodsPromotion promotionBean, NOptions option) {
        // Defaults to id "0" and an empty type when the option has no default promotion.
        String promotion_id = "0";
        String promotion_type = "";
        if (option.getDefault_promotion() != null) {
            promotion_id = option.getDefault_promotion().getPromotion_id();
            promotion_type = option.getDefault_promotion().getPromotion_type();
        }
        // A JSON round trip gives each option its own copy of the promotion before its default
        // promotion is set on it.
        GoodsItem.GoodsPromotion promotion = JsonUtils.fromJsonSafe(JSON.toJSONString(promotionBean),
                GoodsItem.GoodsPromotion.class);
        GoodsItem.DefaultPromotion defaultPromotion = GoodsItem.DefaultPromotion.getInstance
                (promotion_id, promotion_type);
        if (promotion != null) {
            promotion.setDefault_promotion(defaultPromotion);
        }
        // If the copy comes back null, the option's promotion is set to null.
        option.setGoodsPromotion(promotion);
    }

    private void updateTotalCount() {
        // The tip text is computed from optionsData by RxDataHelper and written when the value
        // arrives.
        RxDataHelper.loadTotalCountTips(optionsData).subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) throws Exception {
                totalCountTv.setText(value);
            }
        });
    }

    private FullPicPopupWindow previewPopup;

    // 展示预览图片
    private void showPreviewPopup(int index) {
        // Created once and reused; onDetachedFromWindow clears it so a new one is built next time.
        if (previewPopup == null) {
            previewPopup = new FullPicPopupWindow(getContext(), picturePaths);
            previewPopup.setAnimationStyle(R.style.DialogAnim);
        }
        previewPopup.toggle(dialogRootView, index);
    }

    /**
     * 验证起订、中包装、箱包装
     */
    private void validateAndSubmit() {
        // Sums base-unit counts over all options in all groups; e.g. options of 2 and 3 base units
        // give 5 for the goods-level check.
        double totalUnit = 0;
        boolean isAfterValidate;
        for (String optionsId : secondOptions.keySet()) {
            for (NOptions options : secondOptions.get(optionsId)) {
                isAfterValidate = !TextUtils.isEmpty(options.getOptionErrorMsg());
                // Options already carrying an error message get their number adjusted before
                // counting.
                if (isAfterValidate) {
                    options.adjustOptionNumber();
                }
                double baseNumber = isAfterValidate ? options.getBaseUnitNum() : options.getBaseUnitNum();
                totalUnit += baseNumber;
            }
        }

        // Refreshed before any early return so adjusted numbers and error states become visible.
        notifyAdapterChanged();
        // A goods-level message on the total shows a snackbar and stops; option-level errors stop
        // without a message.
        String msg = goodsOrder.getErrorMsg(totalUnit);
        if (!TextUtils.isEmpty(msg)) {
            showErrorSnackbar(msg);
            return;
        }
        if (optionsData.isExistErrorItem()) {
            return;
        }
        confirmAndSubmit();
    }

    private void submitCart() {
        // With nothing to send the dialog just closes; otherwise it stays open until
        // onAddCartResult.
        if (cartRequests == null || cartRequests.isEmpty()) {
            dismiss();
            return;
        }
        cartManager.addCartWithProgress(getContext(), cartRequests);
    }

    /**
     * 显示买赠优惠文案
     */
    private void addPromotionViews() {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return;
        }
        for (NGoodsDetailResult.Promotion psm : promotions) {
            // Only "buy_present" promotions get a row, and the layout becomes visible once at
            // least one row is added.
            if (psm.getPromotion_type().equals("buy_present")) {
                RelativeLayout tagV = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_promot_layout, null);
                TextView tagNameV = (TextView) tagV.findViewById(R.id.tag);
                TextView tagContentV = (TextView) tagV.findViewById(R.id.promt_name);
                tagNameV.setText(AppUtils.appContext.getString(R.string.maizeng_z2u));
                tagContentV.setText(psm.getPromotion_name());
                promLayout.addView(tagV);
                promLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void scheduleRefresh() {
        try {
            // The first call emits at once and keeps the emitter; later calls push through it.
            if (refreshSubscription == null) {
                (refreshSubscription = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        emitter.onNext("");
                        refreshEmitter = emitter;
                    }
                }).debounce(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) {
                        updateTotalCount();
                        loadData();
                    }
                });
            } else {
                refreshEmitter.onNext("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs only the Dialog setup: options data, goods order and activity stay unset.
     */
    public NewAdd2SPCDialog2(Context context) {
        super(context);
    }

    private void animateWindowAlpha(float from, float to) {
        long duration = 200;
        // Animates the host activity's window alpha rather than the dialog's, over 200 ms.
        Window window = activity.getWindow();

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                float f = (Float) animation.getAnimatedValue();              //0.0-1.0
                layoutParams.alpha = f;
                window.setAttributes(layoutParams);
            }
        });
        valueAnimator.start();
    }

    private void buildPictureArray() {
        // Slot 0 always holds the main goods picture. Without first-level options, the "-1"
        // group's pictures fill the rest; otherwise the first-level options' pictures do.
        boolean hasCate = !ListUtils.isNullOrEmpty(firstOptions);
        NOptions options;
        if (!hasCate) {
            List<NOptions> optionsList = secondOptions.get("-1");
            // A missing or empty "-1" group leaves picturePaths null.
            if (!ListUtils.isNullOrEmpty(optionsList)) {
                picturePaths = new String[optionsList.size() + 1];
                picturePaths[0] = goodsOrder.getGoods_picture();
                for (int i = 0; i < optionsList.size(); i++) {
                    options = optionsList.get(i);
                    picturePaths[i + 1] = options.getGoods_picture();
                }
            }
        } else {
            // E.g. three first-level options give an array of length four.
            picturePaths = new String[firstOptions.size() + 1];
            picturePaths[0] = goodsOrder.getGoods_picture();
            NOptionsResult.FirstOption firstOption;
            for (int i = 0; i < firstOptions.size(); i++) {
                firstOption = firstOptions.get(i);
                picturePaths[i + 1] = firstOption.getGoods_picture();
            }
        }
    }

    private void loadData() {
        // Each debounced refresh ends in the presenter's onCancel.
        presenter.onCancel();
    }

    protected void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismiss() {
        // Unregistering first stops cart results from reaching a closing dialog, and the activity
        // alpha goes back from 0.4 to 1.
        EventBusUtils.unregister(this);
        animateWindowAlpha(0.4f, 1f);
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartResult(EventAddCartNew event) {
        // A null event or an empty error message counts as success: close, then report code 9999
        // with the sent requests.
        if (event == null || TextUtils.isEmpty(event.error_message)) {
            dismiss();
            if (this.selectCallback != null) {
                this.selectCallback.callBack(9999, cartRequests);
            }
        } else {
            // On error the dialog stays open so the user can correct quantities.
            showErrorSnackbar(event.error_message);
        }
        // The adapter is notified in both the success and the error case.
        GoodsViewUtil.notifyListAdapter(adapter);
    }

    protected void bindGoodsName() {
        goodsNameV.setText(goodsOrder.getGoods_name());
    }

    protected boolean isAllOutOfStock() {
        for (String optionsId : secondOptions.keySet()) {
            for (NOptions option : secondOptions.get(optionsId)) {
                // Returns false at the first option flagged "F"; an empty map counts as all out of
                // stock.
                if (option.getIs_out_of_stock().equals("F")) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.dialog_new_goods_add);
        // Views must be bound before injection and initViews, which use them at once.
        ButterKnife.bind(this);
        // The presenter field is null until this injection runs.
        DaggerSpcDialogComponent.create().inject(this);

        initViews();

        fetchGoodsPromotion(goodsOrder.getGoods_id());
        presenter.showOptions(dialogRootView, optionsData, new FirstOptionListener() {
            @Override
            public void onFirstOptionSelected(@NotNull NOptionsResult.FirstOption firstOption) {
                // Stored before loadOptionsById because createAdapter reads selectedFirstOption.
                selectedFirstOption = firstOption;
                loadOptionsById(firstOption.getOptions_id());
                showGoodsImage(firstOption.getGoods_picture());
            }

        });

        // Runs the first refresh so the total tip is filled when the dialog opens.
        scheduleRefresh();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.previewPopup = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back goes through the overridden dismiss so alpha and EventBus cleanup run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void applyPromotionToOptions(GoodsItem.GoodsPromotion promotionBean) {
        try {
            // Any exception is printed and stops the loop, leaving later options untouched.
            for (String optionsId : secondOptions.keySet()) {
                List<NOptions> optionsList = secondOptions.get(optionsId);
                for (NOptions option : optionsList) {
                    applyPromotion(promotionBean, option);
                    // Goods-level inventory, double-sell and unit settings are copied into each
                    // option.
                    option.setInventory_control(goodsOrder.getInventory_control());
                    option.setIs_double_sell(goodsOrder.getIs_double_sell());
                    option.setBase_units(goodsOrder.getBase_units());
                    option.setMiddle_units(goodsOrder.getMiddle_units());
                    option.setContainer_units(goodsOrder.getContainer_units());

                    // Restores the units and number cached from the cart; an empty cached number
                    // becomes null, so buildCartRequests skips that option.
                    option.setUnits(option.getCacheCartUnits());
                    String cacheCartNumber = option.getCacheCartNumber();
                    option.setNumber(TextUtils.isEmpty(cacheCartNumber) ? null : cacheCartNumber);
                    option.setMulti_id(goodsOrder.getMulti_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void createAdapter() {
        // Captures currentOptions and the first-level option selected at call time.
        adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder, selectedFirstOption, optionClickListener);
    }

    /**
     * 选中的一级规格
     */
    protected NOptionsResult.FirstOption selectedFirstOption;

    @Override
    public void show() {
        // Dims the activity after showing, then registers for cart results.
        super.show();
        animateWindowAlpha(1f, 0.4f);
        EventBusUtils.register(this);
    }


    protected void hideKeyboard() {
        keyBoardView.hide();
    }

    @SuppressLint("SetTextI18n")
    protected void initViews() {
        keyBoardView.bindRootView(findViewById(R.id.id_kb_root));
        dialogRootView.setOnClickListener(new ButtonClickListener());
        layout1.setOnClickListener(new ButtonClickListener());
        closeBtn.setOnClickListener(new ButtonClickListener());
        topMaskView.setOnClickListener(new ButtonClickListener());
        confirmBtn.setOnClickListener(new ButtonClickListener());
        confirmBtn.bringToFront();

        goodsImgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview on the picture matching the currently shown image.
                showPreviewPopup(currentPicIndex);//由于包含默认主图，所以索引+1
            }
        });

        showGoodsImage(goodsOrder.getGoods_picture());

        bindGoodsName();
        String goodsModel = goodsOrder.getGoods_model();
        if (!TextUtils.isEmpty(goodsModel)) {
            id_dialog_goods_model_ll.setVisibility(View.VISIBLE);
            id_dialog_goods_model_tv.setText(goodsModel);
        } else {
            id_dialog_goods_model_ll.setVisibility(View.GONE);
        }
        // Start-quantity tips show when minimum order is allowed or the goods has no differing
        // prices.
        if (AppConfigHelper.isMinOrderAllowed() || "F".equals(goodsOrder.getIs_diff_price())) {
            goodsStartNumUnitV.setText(goodsOrder.getOrderTips());
        }

        // The "-2" group wins. "-1" is used only without first-level options; otherwise the list
        // stays empty until a first-level option is picked.
        if (secondOptions.get("-2") != null) {
            currentOptions.addAll(secondOptions.get("-2"));
            createAdapter();
            bindAdapter();
            refreshBatchView();
        } else {
            if (firstOptions == null || firstOptions.size() == 0) {
                currentOptions.addAll(secondOptions.get("-1"));
                createAdapter();
                bindAdapter();
                refreshBatchView();
            }
        }

        confirmBtn.setOnClickListener(new ButtonClickListener());
        // All options out of stock disables confirm and grays it out.
        if (isAllOutOfStock()) {
            confirmBtn.setEnabled(false);
            confirmBtn.setBackgroundResource(R.drawable.bg_m_common_btn_gray);
        }

        addPromotionViews();

        // The extra-info list is shown only when the goods order yields entries.
        List<ExtraInfo> infoList = ExtraInfo.getList(goodsOrder);
        if (!ListUtils.isNullOrEmpty(infoList)) {
            infoLv.setAdapter(new ExtraInfoAdapter(infoList));
            infoLv.setVisibility(View.VISIBLE);
        } else {
            infoLv.setVisibility(View.GONE);
        }

    }

    protected void openGoodsDetail() {
        // Opens the detail screen; the dialog itself stays open.
        NewGoodsDetailActivity.launch(activity, goodsOrder.getGoods_id());
    }


    //获取商品优惠数据
    public void fetchGoodsPromotion(String goodsId) {
        String url = C.BaseUrl;

        Map<String, String> map = new HashMap<>();
        // skey and goods id go as a JSON string in "val", alongside the controller and action
        // names.
        map.put("skey", AppUtils.skey);
        map.put("goods_id", goodsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "Promotion");
        params.put("a", "goodsPromotion");
        params.put("val", JsonUtils.mapToJsonObjectString(map));
        // Request code 466 is the one netCallback filters on.
        ZenviDexNet.doPost(getContext(), netCallback, url, 466, params);
    }

    protected void confirmAndSubmit() {
        // Requests are rebuilt right before sending so they reflect the adjusted numbers.
        buildCartRequests();
        submitCart();
    }

    @Inject
    OptionShowCallback presenter;
}
