/*
 * Carries the inputs for a goods option request in one object: a Context, a show-loading flag, a
 * cart-add flag, a GoodsOptionCache.OptionCallback and a list of AbsGoodsOptionModel items. It
 * only stores and returns them with no checks, so callers fill it through the setters before
 * handing it on, and each field stays null or false until set.
 */
package rs.dhb.manager.goods.model;

import android.content.Context;

import com.rs.dhb.goods.model.AbsGoodsOptionModel;

import java.util.ArrayList;

import rs.dhb.manager.Utils.GoodsOptionCache;

public class MGoodsRequest {
    private Context context;

    private boolean showLoading;
    /**
     * Read through isCartAdd() and written through setCartAdd(), following the boolean getter
     * naming rather than the field name.
     */
    private boolean isCartAdd;

    private GoodsOptionCache.OptionCallback listener;

    private ArrayList<AbsGoodsOptionModel> goodsItems;

    public Context getContext() {
        return context;
    }

    public ArrayList<AbsGoodsOptionModel> getGoodsItems() {
        return goodsItems;
    }

    public GoodsOptionCache.OptionCallback getListener() {
        return listener;
    }

    public boolean isCartAdd() {
        return isCartAdd;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setCartAdd(boolean cartAdd) {
        isCartAdd = cartAdd;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGoodsItems(ArrayList<AbsGoodsOptionModel> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public void setListener(GoodsOptionCache.OptionCallback listener) {
        this.listener = listener;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
