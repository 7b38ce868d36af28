/*
 * Shows a list of goods entries in a dialog and reports user actions to a ResponseCallback: code 3
 * when a row is tapped and code 1 when a row's quantity changes. When stock checking is available,
 * a quantity change is first converted to base units and compared with the stock held in
 * MOrderValetActivity.scannedBarcodes. An entry over its stock is flagged out of stock instead of
 * being reported. The caller passes the list in the constructor, sets the callback and an optional
 * height before showing, and can push cart changes back through updateGoodsCart. onStart then
 * limits the list to two thirds of the screen height.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MMultipleAdapter;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

public class MutipleGoodsDialog extends Dialog {

    @BindView(R.id.rvGoods)
    RecyclerView mRvGoods;
    @BindView(R.id.layout)
    RelativeLayout mLayout;

    /**
     * Shared with the adapter; the update methods change items in place and then notify it.
     */
    private List<MPLGoodsListResult.MPLGoodsList> goodsList;
    private ResponseCallback callback;

    private int listHeight;
    private String pageTitle;
    private String clientId;
    private MMultipleAdapter adapter;

    public MutipleGoodsDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor supplies goodsList, which initList, both listeners, updateGoodsCart
     * and updateStockState all read.
     */
    public MutipleGoodsDialog(@NonNull Context context, @StyleRes int themeResId, List<MPLGoodsListResult.MPLGoodsList> goodsList) {
        super(context, themeResId);
        this.goodsList = goodsList;
    }

    public MutipleGoodsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MutipleGoodsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initList() {
        mRvGoods.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        adapter = new MMultipleAdapter(R.layout.list_multiple_layout, goodsList);
        adapter.setEnableLoadMore(false);
        adapter.setAdapterListener(new AdapterListener() {
            @Override
            public void adapterViewClicked(int position, View view, Object params) {
                if (MutipleGoodsDialog.this.callback != null) {
                    // The tapped entry goes to the caller with code 3; the dialog stays open only
                    // when that entry's multi_id is "0".
                    MutipleGoodsDialog.this.callback.callBack(3, goodsList.get(position));
                    if (!"0".equals(goodsList.get(position).getMulti_id()))
                        dismiss();
                }
            }

            @Override
            public void valueChange(int position, Object value) {
                // Null values and a missing callback are ignored, so nothing is reported.
                if (value != null && MutipleGoodsDialog.this.callback != null) {
                    if (MOrderValetActivity.isStockCheckAvailable(getContext())) {
                        MPLGoodsListResult.MPLGoodsList goodsItem = (MPLGoodsListResult.MPLGoodsList) value;
                        // Stock is looked up by price_id; a missing or non-numeric value takes the
                        // no-limit branch below.
                        String stock = MOrderValetActivity.scannedBarcodes.get(goodsItem.getPrice_id());
                        double cartNum;
                        // A non-numeric cart quantity counts as 0, which never exceeds the stock.
                        if (StringUtils.isNumeric(goodsItem.getCart_num())) {
                            cartNum = Double.valueOf(goodsItem.getCart_num());
                        } else {
                            cartNum = 0;
                        }
                        // 当购物车规格单位不是最小单位时，计算换算为最小单位的数量
                        if ("container_units".equals(goodsItem.getCart_units())) {
                            cartNum *= Double.valueOf(goodsItem.getConversion_number());
                        } else if ("middle_units".equals(goodsItem.getCart_units())) {
                            cartNum *= Double.valueOf(goodsItem.getBase2middle_unit_rate());
                        }
                        if (StringUtils.isNumeric(stock)) {
                            // With inventory control on, the limit is 99,999,999, so almost any
                            // quantity passes. Otherwise the limit is the stock: stock "10"
                            // against 24 base units flags the row with visibility 0 (View.VISIBLE)
                            // and skips the callback, unless translation parses to 2.
                            double maxStock = ConfigHelper.mInventoryControl() ? 9.9999999E07 : Double.valueOf(stock);
                            if (cartNum > maxStock && NumberUtils.parseDouble(goodsItem.getTranslation()) != 2) {
                                // 有库存限制，但已超出，显示 "库存不足"
                                updateStockState(0, position, stock);
                            } else {
                                // 库存充足，清除 "库存不足" 标识
                                updateStockState(View.GONE, position, stock);
                                // 更新购物车数量
                                MutipleGoodsDialog.this.callback.callBack(1, value);
                            }
                        } else {
                            // 库存无限制，更新购物车数量
                            MutipleGoodsDialog.this.callback.callBack(1, value);
                            // Clears any earlier out-of-stock flag and stores the stock value,
                            // which may be null.
                            updateStockState(View.GONE, position, stock);
                        }
                    } else {
                        // 不需要检查库存，直接更新数量
                        MutipleGoodsDialog.this.callback.callBack(1, value);
                    }
                }
            }
        });
        mRvGoods.setAdapter(adapter);
        // A listHeight of 0 keeps the layout's height; adjustListHeight, run from onStart, later
        // overwrites whatever height is set here.
        if (listHeight != 0) {
            ViewGroup.LayoutParams layoutParams = mRvGoods.getLayoutParams();
            layoutParams.height = listHeight;
            mRvGoods.setLayoutParams(layoutParams);
        }
    }

    /**
     * 请求当前商品最新库存
     *
     * @param clientId 客户ID
     * @param goodsId  商品ID
     */
    private void requestGoodsStock(String clientId, String goodsId, RequestCallback requestCallback) {
        String baseUrl = C.BaseUrl;
        LoadingDialog.show(getContext(), "加载中...");
        Map<String, String> innerMap = new HashMap<>();
        innerMap.put("skey", AppUtils.skey);
        innerMap.put("client_id", clientId);
        innerMap.put("goods_id", goodsId);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("c", "SynManager");
        paramMap.put("a", "getGoodsListStock");
        paramMap.put("val", JsonUtils.mapToJsonObjectString(innerMap));
        // The reply goes to the given callback under request code 2007, not to this dialog.
        ZenviDexNet.doPost(getContext(), requestCallback, baseUrl, 2007, paramMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mtp_layout);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the height is worked out again each time the dialog is shown.
        adjustListHeight();
    }

    /**
     * 调整 RecyclerView 的高度
     */
    private void adjustListHeight() {
        // If the window is null, the metrics stay zero and maxHeight becomes 0.
        DisplayMetrics dm = new DisplayMetrics();
        if (getWindow() != null) {
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        final int maxHeight = (int) (dm.heightPixels * 0.67);
        final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.rvGoods);
        // Posted so the list is measured after it is attached and filled. On a 1920-pixel screen
        // the cap is 1286, so a list measuring 1500 gets 1286 and a shorter one wraps its content.
        viewGroup.post(() -> {
                    viewGroup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int height = viewGroup.getMeasuredHeight() > maxHeight ? maxHeight :
                            ViewGroup.LayoutParams.WRAP_CONTENT;
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    layoutParams.height = height;
                    viewGroup.setLayoutParams(layoutParams);
                }
        );
    }

    public void updateGoodsCart(String goodsId, String unit, double price, String num) {
        if (adapter != null) {
            // Only the first entry with a matching goods_id is updated; no match changes nothing
            // but still refreshes the list. Before onCreate the adapter is null and the call does
            // nothing.
            for (MPLGoodsListResult.MPLGoodsList item : goodsList) {
                if (goodsId.equals(item.getGoods_id())) {
                    item.setCart_units(unit);
                    // A price of -1 leaves the cart price as it was.
                    if (price != -1) {
                        item.setCart_price(String.valueOf(price));
                    }
                    item.setCart_num(num);
                    break;
                }
            }
            // The refresh is skipped during a layout pass, so the list shows the change only on
            // its next refresh.
            if (!mRvGoods.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setListHeight(int listHeight) {
        this.listHeight = listHeight;
    }

    /**
     * 更新库存状态
     *
     * @param visibility 可见性
     * @param index      在 List 中的位置
     * @param stock      库存值
     */
    public void updateStockState(int visibility, int index, String stock) {
        // index must be within goodsList; View.VISIBLE marks the entry "T", and any other
        // visibility marks it "F".
        if (adapter != null && goodsList.get(index) != null) {
            if (visibility == View.VISIBLE) {
                goodsList.get(index).setIs_out_of_stock("T");
            } else {
                goodsList.get(index).setIs_out_of_stock("F");
            }
            goodsList.get(index).setStock(stock);
            adapter.notifyItemChanged(index);
        }
    }

    @OnClick(R.id.layout)
    public void onClick(View view) {
        // The outer layout acts as a backdrop, so tapping it closes the dialog.
        switch (view.getId()) {
            case R.id.layout:
                dismiss();
                break;
        }
    }


}
