/*
 * Loading, stock selection and confirmation calls the cart screen makes.
 */
package app.goods.presenter;

/**
 * 出库/发货购物车操作
 */

public interface OutStoreCartContract {

    void confirmOperation(String orderId,int operationTag);

    void selectGroup(String key);

    void loadData(String orderId);
}
