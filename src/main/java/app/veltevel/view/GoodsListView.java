/*
 * The other direction of PlaceOrderContract: callbacks through which a presenter pushes results
 * back to the list screen. These include refresh completion, item and cart-count updates, stock
 * maps, loaded goods, empty state, dialogs, loading and footer state.
 */
package app.veltevel.view;

import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.List;
import java.util.Map;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

/** The valet goods list as PlaceOrderPresenter drives it. */
public interface GoodsListView {
    boolean hasPermission();

    void onRefreshComplete(int type);

    void onItemUpdated(int action, int pos, String id);

    void onItemAction(String action, String param);

    void updateStock(int page, Map<String, Map<String, String>> stock);

    void updateCartNum(String goodsId, String num);

    void onGoodsLoaded(List<BaseGoods> goodsList, List<BaseGoodsPrice> prices);

    void showEmptyView(boolean isEmpty);

    void showTipDialog(Map<String, String> values);

    void showMeldaNia(NOptionsResult.NOptionsData result, ResponseCallback callback);

    void showLoading();

    void updateFooter(boolean enable);
}
