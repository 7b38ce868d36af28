/*
 * Callbacks for an outbound-stock cart screen. They cover loading and message states, the lists of
 * shipped goods and stock, the chosen stock's name, and completion with a status string.
 */
package app.distribution.view;

import java.util.List;

import rs.dhb.manager.order.model.MOutStoreCartResult;

public interface OutStoreCartView {

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    void showError(String msg);

    void showShipGoods(List<MOutStoreCartResult.DataBean.ShipGoodsBean> goods ,boolean showPromotion);

    void showStockList(List<MOutStoreCartResult.DataBean.StockListBean> stocks);

    void showNoData();

    void showStockName(String stockName);

    void onOutStoreDone(String status);
}
