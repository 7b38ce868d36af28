/*
 * Callbacks for a goods list screen with selectable options. The caller checks whether the options
 * are ready and controls the refresh state. It then pushes the goods with their prices, a price
 * range, the selected option values, a table for each option, a SKU code with an image, and the
 * valid goods count.
 */
package app.meldania.view;

import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.goods.model.NOptionsResult;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

import java.util.List;
import java.util.Map;

public interface GoodsListView {

    boolean isOptionsReady();

    void setRefreshEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void updateOptionSelection(int optionIndex, int valueIndex, String selectedValue);

    void showGoodsList(List<BaseGoods> goods, List<BaseGoodsPrice> priceList);

    void showPriceRange(String minValidPrice, String maxValidPrice);

    void showSelectedOptions(Map<String, String> mSelectedOptions);

    void showOptionTable(int optionIndex, Map<String, Map<String, String>> mOptionTable);

    void showSkuCode(String predicatoId, String imgUrl);

    void showOptions(NOptionsResult.NOptionsData data, ResponseCallback callback);

    void showLoading();

    void setGoodsCount(int valid);
}
