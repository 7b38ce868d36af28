/*
 * Interface between the order-placing logic and its screen. The screen shows the address, the
 * goods and the submit state. It also turns goods and prices into order rows and validates them,
 * and it updates a row's valid and invalid amounts by index.
 */
package app.veltevel.presenter;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

import java.util.List;

import rs.dhb.manager.adapter.MVelteVelAdapter;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

public interface PlaceOrderView {

    void setAddressInfo(String addressId, String addressName, String location, String name, String phone);

    void clearGoods();

    void setSubmitEnabled(boolean b);

    MVelteVelAdapter.OnCartActionListener getAdapterListener();

    void showErrorMessage(String message);

    boolean validateGoods(List<MPLGoodsListResult.MPLGoodsList> data);

    List<MPLGoodsListResult.MPLGoodsList> buildGoodsList(List<BaseGoods> goods, List<BaseGoodsPrice> price);

    void updateGoodsPrice(int index, String validNum, String invalidNum);
}
