/*
 * Looks up the goods for one scanned barcode and shows the result inside the hosting screen.
 * Creating the view registers for events, builds the options dialog presenter and posts the
 * barcode search. The reply returns through networkSuccess with type 400 and is routed by how many
 * goods came back: several goods fill a vertical list and start a promotion lookup, a single goods
 * opens the options dialog, and no match sends a message to the host. The host hears about each
 * outcome through ScanGoodsListCallback. Closing the dialog or a network failure hands control
 * back to the host unless a list is on screen.
 */
package com.rs.dhb.goods.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.model.AbsGoodsOptionModel;
import com.rs.dhb.goods.model.BarcodeQuickSearchResult;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.OrgPromotionBean;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.EventBusUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import app.cart.CartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ScanGoodsListFragment extends Fragment implements RequestCallback, GoodsListBigImgAdapter.ItemActionListener {

    /**
     * Every call on the host is null-checked, so without a callback the fragment still loads
     * results but nothing reaches the host.
     */
    protected ScanGoodsListCallback callback;

    @BindView(R.id.id_scan_goods_list_rv)
    protected RecyclerView goodsRV;

    private Context context;

    /**
     * Holds the list shown in multi-goods mode. Positions from the adapter index into it, and
     * promotions are applied to it in place.
     */
    private List<GoodsItem> goodsItems;
    private CartManager cartHelper = new CartManager();
    private GoodsListSmImgAdapter smImgAdapter;
    /**
     * Created in initData before the search is posted, so it already exists when a single-goods
     * reply opens the options dialog.
     */
    private MeldaNiaPresenter dialog;

    protected String barcode;

    /**
     * Set from each search reply. When true, dismissing the dialog does not tell the host, because
     * the list stays on screen.
     */
    private boolean multiGoods;

    /**
     * Opens the detail screen for the tapped row. The row's goods id and out-of-stock flag are
     * read from goodsItems at that position.
     */
    private void openGoodsDetail(int position, Object item, View view) {
        AbsGoodsOptionModel model = goodsItems.get(position);
        Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
        if(item instanceof String) {
            intent.putExtra("name", (String)item);
        }

        // When the tapped view is an image, its drawing cache bitmap is placed in
        // AppUtils.sharedBitmap so the detail screen can reuse the picture.
        if(view instanceof ImageView){
            final ImageView imageView = (ImageView)view;
            imageView.setDrawingCacheEnabled(true);
            AppUtils.sharedBitmap = imageView.getDrawingCache();
        }
        intent.putExtra("goodsItemId", model.getGoods_id());
        intent.putExtra("isNoGoods", model.getIs_out_of_stock());
        // Request code 100 identifies this detail screen's result when it is returned to the
        // activity.
        AppUtils.startActivityForResultWithAnim(intent,getActivity(),100);

    }

    /**
     * Builds a comma-separated id string for the promotion request. For example, ids 11 and 12
     * give "11,12". A null or empty list sends no request.
     */
    private void loadPromotions(List<GoodsItem> models) {
        if(!ListUtils.isNullOrEmpty(models)) {
            StringBuilder goodsIds = new StringBuilder();
            for(GoodsItem item : models) {
                goodsIds.append(item.getGoods_id());
                goodsIds.append(",");
            }
            // Drops the trailing comma. The non-empty check above guarantees there is at least one
            // comma to remove.
            goodsIds.deleteCharAt(goodsIds.length()-1);
            new GoodsListModel().loadPromotion(getActivity(), goodsIds.toString(), this);
        }
    }

    private ResponseCallback resultListener = new ResponseCallback() {
        @Override
        public void callBack(int type, Object msg)
        {
            if(type == 9999 && smImgAdapter != null) {
                smImgAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Sets up the list view fresh on each call. It uses a white background, a vertical layout, no
     * footer, and this fragment as the listener for row actions.
     */
    private void showGoodsList(List<GoodsItem> models) {
        this.goodsItems = models;
        goodsRV.setBackgroundColor(Color.WHITE);
        goodsRV.setLayoutManager(new DHBLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        smImgAdapter = new GoodsListSmImgAdapter(models);
        smImgAdapter.setFooterEnabled(false);
        smImgAdapter.setItemClickListener(this);
        goodsRV.setAdapter(smImgAdapter);
    }

    /**
     * Loads the options for one goods id, with null as the second argument. The dismiss listener
     * sends control back through onScanDismissed.
     */
    private void showMessageDialog(String goodsId) {
        dialog.loadOptions(goodsId, null);
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onScanDismissed();
            }
        });
    }

    /**
     * Maps promotions onto the shown goods by goods id. Goods with no entry keep whatever
     * promotion they already had, and the list is redrawn once after all updates.
     */
    private void applyPromotions(Map<String, GoodsItem.GoodsPromotion> model) {
        if(!ListUtils.isNullOrEmpty(goodsItems) && model != null) {

            for(GoodsItem item : goodsItems) {
                GoodsItem.GoodsPromotion p = model.get(item.getGoods_id());
                if(p != null) {
                    item.setGoodsPromotion(p);
                }
            }
            if(smImgAdapter != null) {
                smImgAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Parses the barcode search reply. A null reply, missing data or a count that is not above
     * zero is reported to the host as no match.
     */
    private void handleSearchResult(Object request) {

        BarcodeQuickSearchResult r = JsonUtils.fromJsonSafe(request.toString(), BarcodeQuickSearchResult.class);

        if(r != null && r.data != null && NumberUtils.parseDouble(r.data.count) > 0) {

            List<GoodsItem> items = r.data.list;
            NOptionsResult.NOptionsData nOptionsData = r.data.multi;
            // Only a list with two or more entries counts as multiple goods. A null list or a
            // single entry leads to the dialog branches below.
            multiGoods = isMultiGoods(items);

            // For example, count "3" with three items shows the list. Count "1" with multi options
            // data opens the dialog for the goods in that data. Count "1" with one item and no
            // multi data opens the dialog for that item.
            if(multiGoods) {
                if(callback!=null) {
                    callback.onShowFatherView();
                }
                showGoodsList(items);
                loadPromotions(items);
            } else if (nOptionsData != null) {
                showMessageDialog(nOptionsData.getGoods_order().getGoods_id());
            } else if(items != null && items.size() == 1) {
                showMessageDialog(items.get(0).getGoods_id());
            } else {
                if(callback!=null) {
                    callback.onMessage(getString(R.string.wugaishang_gaz));
                }
            }

        } else {
            if(callback!=null) {
                callback.onMessage(getString(R.string.wugaishang_gaz));
            }
        }
    }

    /**
     * Returns true only for a non-null list with more than one element.
     */
    private boolean isMultiGoods(List<GoodsItem> models) {
        if(models != null && models.size() > 1) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Runs on the main thread whenever a cart-add event is posted, so the shown rows can refresh
     * their cart state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCart(EventAddCartNew event) {
        GoodsViewUtil.notifyRecyclerAdapter(smImgAdapter);
    }

    /**
     * Sends control back to the host after the dialog closes or the request fails. When a goods
     * list is on screen, the host is not told.
     */
    protected void onScanDismissed() {
        if(multiGoods) {
            return;
        }
        if(callback!=null) {
            callback.onDismissed();
        }
    }

    /**
     * Shows a loading dialog and posts the search with request type 400. The barcode and session
     * key are nested as a JSON string under "val", next to the controller and action values.
     */
    protected void requestBarcodeSearch() {
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        Map<String,String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("barcode", barcode);
        Map<String,String> values = new HashMap<>();
        values.put("c", "DingHuo");
        values.put("a", "barcodeQuickSearch");
        values.put("val", JsonUtils.mapToJsonObjectString(params));
        // This fragment acts as both the request callback and the first argument, so the reply
        // arrives in networkSuccess or networkFailure.
        ZenviDexNet.doPostWithHandleError(this, this, url, 400, values);
    }

    /**
     * Must be called before the view is created, because onCreateView posts the search right away
     * using this value.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCallback(ScanGoodsListCallback callback) {
        this.callback = callback;
    }

    /**
     * Handles row actions from the list adapter. Action 200 adds one cart request quietly, 300
     * opens the goods detail, and 201 or 100 opens the options dialog. Any other action is
     * ignored.
     */
    @Override
    public void onItemAction(int action, int position, Object item, View view)
    {
        if(action == 200) {
            if (item instanceof CartRequest) {
                CartRequest cq = (CartRequest) item;
                List<CartRequest> list = new ArrayList<>();
                list.add(cq);
                cartHelper.addCartQuiet(context, list);
            }
        } else if (action == 300) {
            openGoodsDetail(position, item, view);
        } else if (action == 201 || action == 100) {
            // Uses the goods id when the item is a GoodsItem. For any other item it falls back to
            // the item's string form.
            showMessageDialog(item instanceof GoodsItem ? ((GoodsItem)item).getGoods_id() : item.toString());
        }

    }

    /**
     * Builds the dialog presenter on the hosting activity. It must run before any reply can reach
     * showMessageDialog.
     */
    protected void initData() {
        dialog = new MeldaNiaPresenter(getActivity());
    }

    /**
     * On a failed request the host is told to carry on, unless a list is already showing.
     */
    @Override
    public void networkFailure(int type, Object msg)
    {
        onScanDismissed();
    }

    /**
     * Routes replies by request type: 466 carries promotion data for the shown list, and 400
     * carries the barcode search result. Other types are ignored.
     */
    @Override
    public void networkSuccess(int type, Object msg)
    {
        if (type == 466) {
            if(msg!=null) {
                OrgPromotionBean bean = JsonUtils.fromJson(msg.toString(), OrgPromotionBean.class);
                if(bean!=null && bean.getData() != null) {
                    applyPromotions(bean.getData());
                }
            }
        } else if (type == 400) {
            handleSearchResult(msg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scan_goods_list, null);
        ButterKnife.bind(this, v);

        // The context is stored before requestBarcodeSearch, because the loading dialog is shown
        // with it.
        context = getActivity();
        // Registration here pairs with unregistering in onDestroy, so events such as cart
        // additions reach onEventAddCart while the fragment exists.
        EventBusUtils.register(this);
        initData();

        requestBarcodeSearch();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void permissionDenied(JSONObject data, int requestCode, String permissionType, String step) {
        PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, permissionType, step);
    }

    public interface ScanGoodsListCallback {
        void onMessage(String msg);
        void onDismissed();
        void onShowFatherView();
        void onRemoveFragment();
    }
}
