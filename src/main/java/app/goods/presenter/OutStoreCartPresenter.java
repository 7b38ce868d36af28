/*
 * Drives a shipping or stock-out cart for one order. loadData asks the cart model for data; the
 * 1034 reply caches stock names, the inventory-control flag and the goods per stock, then shows
 * the stock list. The view then calls selectGroup with a stock key, which stores selectedKey and
 * shows that stock's goods. confirmOperation collects the selected stock's option rows, asks for
 * text in a dialog and sends them; the 1035 reply's status goes to onOutStoreDone. shipMode is
 * fixed at construction and sent with both requests.
 */
package app.goods.presenter;

import android.content.Context;

import app.distribution.view.OutStoreCartView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.view.InputDialog;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.order.model.MOutStoreCartModel;
import rs.dhb.manager.order.model.MOutStoreCartResult;

public class OutStoreCartPresenter implements OutStoreCartContract {
    private OutStoreCartView view;

    /**
     * Goods per stock id from the last 1034 reply; null until then, and selectGroup reads it
     * without a check, so it must be called only after the stock list is shown.
     */
    private Map<String, List<MOutStoreCartResult.DataBean.ShipGoodsBean>> shipGoodsMap;
    private Context context;
    //是否开启库存控制
    private boolean inventoryControlled;
    /**
     * Entries are only added or overwritten, so names from an earlier load stay if a later list
     * omits them.
     */
    private Map<String, String> stockNames = new HashMap<>();
    private MOutStoreCartModel cartModel;
    private final boolean shipMode;

    public OutStoreCartPresenter(Context context, OutStoreCartView view, boolean mode) {
        this.view = view;
        this.context = context;
        shipMode = mode;
        cartModel = new MOutStoreCartModel(context);
    }

    private RequestCallback requestCallback = new RequestCallback() {
        // Failures are ignored here, so the view gets no callback when a load or confirm request
        // fails.
        @Override
        public void networkFailure(int requestCode, Object response) {
        }

        @Override
        public void networkSuccess(int requestCode, Object response) {
            switch (requestCode) {
                case 1034://请求成功购物车信息
                    MOutStoreCartResult cartResult = JsonUtils.fromJsonSafe(response.toString(), MOutStoreCartResult.class);
                    // A null result or null data leaves every cached value and the view unchanged.
                    if (cartResult != null && cartResult.getData() != null) {
                        if (StringUtils.isEmpty(cartResult.getData().getError_message())) {
                            //有数据
                            if (cartResult.getData().getStock_list() != null && cartResult.getData().getStock_list().size() > 0) {
                                //设置默认第一项选中
                                cartResult.getData().getStock_list().get(0).setSelected(true);
                                //缓存库存名称
                                for (MOutStoreCartResult.DataBean.StockListBean bean : cartResult.getData().getStock_list()) {
                                    stockNames.put(bean.getStock_id(), bean.getStock_name());
                                }
                                // Only the exact value "T" turns inventory control on; anything
                                // else, null included, turns it off.
                                inventoryControlled = "T".equals(cartResult.getData().getInventory_control());
                                //缓存各仓库发货商品
                                shipGoodsMap = cartResult.getData().getShip_goods_list();
                                view.showStockList(cartResult.getData().getStock_list());
                            } else {
                                //无数据
                                view.showNoData();
                            }

                        } else {
                            view.showNoData();
                        }
                    }
                    break;
                case 1035://处理订单
                    // status is null if data.status is missing from the response.
                    Object statusValue = JsonUtils.getJsonValue(response.toString(), "data", "status");
                    String status = statusValue == null ? null : statusValue.toString();
                    view.onOutStoreDone(status);
                    break;
            }

        }

        @Override
        public void permissionDenied(JSONObject requestParams, int requestCode, String api, String permissionName) {
            PermissionHelper2.showPermissionDeniedTip(this, requestParams, requestCode, api, permissionName);
        }
    };

    /**
     * Flattens every option of every goods item under selectedKey into request rows, e.g. two
     * items with 2 and 1 options give three maps; an unknown key or an empty goods list gives an
     * empty list.
     */
    private List<Map<String, String>> collectOptions() {
        List<MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean> options = new ArrayList<>();
        List<MOutStoreCartResult.DataBean.ShipGoodsBean> goodsBeans = shipGoodsMap.get(selectedKey);
        if (!ListUtils.isNullOrEmpty(goodsBeans)) {
            for (MOutStoreCartResult.DataBean.ShipGoodsBean goodsBean : goodsBeans) {
                options.addAll(goodsBean.getOptions_data());
            }
        }
        //格式说明，orders_List_id为订单选项id,number为发货数量,stock_id为库存id
        List<Map<String, String>> list = new ArrayList<>();
        for (MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean option : options) {
            Map<String, String> singleData = new HashMap<>();
            singleData.put("orders_list_id", option.getOrders_list_id());
            singleData.put("number", option.getCart_number());
            singleData.put("stock_id", option.getStock_id());
            list.add(singleData);
        }
        return list;
    }

    @Override
    public void confirmOperation(final String orderId, final int operationTag) {
        // The order of checks matters: shipGoodsMap and selectedKey are tested before
        // collectOptions, which reads both, and an empty result means the selected stock has
        // nothing to send.
        if (null == shipGoodsMap || null == selectedKey || ListUtils.isNullOrEmpty(collectOptions())) { //必须选择选中商品进行操作
            IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.no_stock_permission_or_no_data));//当没有可选的库存时已经算做了没有操作权限
            return;
        }
        // The title is ship for tag 0 and stock-out for any other tag; the tag and shipMode are
        // both forwarded with the request.
        final InputDialog dialog = new InputDialog(context,
                R.style.MyDialog,
                operationTag == 0 ? AppUtils.appContext.getString(R.string.querenfahuo_gp4) : AppUtils.appContext.getString(R.string.querenchuku_w4o),
                AppUtils.appContext.getString(R.string.qingtianxie_vjb),
                new ResponseCallback() {
                    @Override
                    public void callBack(int code, Object data) {
                        // Options are collected again when the dialog answers, so the rows reflect
                        // the data at confirmation time; the entered text is sent as a string, or
                        // null if none came back.
                        cartModel.confirmShip(AppUtils.mskey, orderId, shipMode, operationTag, collectOptions(), data != null ? data.toString() : null, requestCallback);
                    }
                }, 0, true);
        dialog.setValidate(false);
        dialog.show();

    }

    @Override
    public void selectGroup(String key) {
        // confirmOperation and collectOptions read this key later.
        selectedKey = key;
        view.showShipGoods(shipGoodsMap.get(key), inventoryControlled);
        view.showStockName(stockNames.get(key));
    }

    /**
     * Null until the first selectGroup; confirmOperation refuses to run while it is null.
     */
    private String selectedKey;

    @Override
    public void loadData(String orderId) {
        cartModel.loadData(AppUtils.mskey, orderId, shipMode, requestCallback);
    }
}
