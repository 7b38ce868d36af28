/*
 * Default provider: the general and goods empty views share one layout, and unavailable goods get
 * a separate one.
 */
package com.rs.dhb.base.adapter.cart;

import com.rs.ipc.R;

// 默认实现
class DefaultEmptyLayoutProvider implements EmptyLayoutProvider {
    @Override
    public int getEmptyLayoutRes() {
        return R.layout.cart_no_goods_layout;
    }

    @Override
    public int getEmptyGoodsLayoutRes() {
      return R.layout.cart_no_goods_layout;
    }

    @Override
    public int getUnableEmptyLayoutRes() {

       return R.layout.cart_unable_no_goods_layout;
    }
}
