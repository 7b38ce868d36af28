/*
 * Supplies layout IDs for the general, goods and unavailable-goods empty views.
 */
package com.rs.dhb.base.adapter.cart;

import androidx.annotation.LayoutRes;

public interface EmptyLayoutProvider {
    @LayoutRes
    int getEmptyLayoutRes();

    @LayoutRes
    int getEmptyGoodsLayoutRes();

    @LayoutRes
    int getUnableEmptyLayoutRes();
}
