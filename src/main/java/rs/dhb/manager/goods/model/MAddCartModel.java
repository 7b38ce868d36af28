/*
 * Wraps a BaseResult reply whose data field carries the cart listing as MCartGoodsListData. That
 * field may be null.
 */
package rs.dhb.manager.goods.model;

import rs.dhb.manager.basemodel.BaseResult;

public class MAddCartModel extends BaseResult {
    private MCartGoodsListData data;

    public MCartGoodsListData getData() {
        return data;
    }

    public void setData(MCartGoodsListData data) {
        this.data = data;
    }
}
