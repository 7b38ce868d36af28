/*
 * Declares, without behaviour, what the valet goods list calls on its presenter. It covers loading
 * and paging goods by search filters, building list rows from stored goods and prices, merging
 * cart data, resetting, and toggling loading.
 */
package app.veltevel.presenter;

import java.util.List;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import rs.dhb.manager.adapter.MVelteVelAdapter;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

/** What the valet goods list asks of its presenter. */
public interface PlaceOrderContract {
    MVelteVelAdapter.OnCartActionListener getAdapterListener();

    boolean applyCartInfo(List<MPLGoodsListResult.MPLGoodsList> list);

    void reset();

    void loadGoods(String goodsId, String name, String code, String categoryId, String brandId);

    void setLoading(boolean enable);

    List<MPLGoodsListResult.MPLGoodsList> buildGoodsList(List<BaseGoods> goodsList, List<BaseGoodsPrice> goodsPriceList);

    void loadNextPage(int type, String searchName, String code);

    void loadSavedDetail(String itemName);
}
