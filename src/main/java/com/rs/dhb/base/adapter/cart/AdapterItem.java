/*
 * Contract for one cart row: it binds itself to a holder and reports its layout, grid span and
 * checked state.
 */
package com.rs.dhb.base.adapter.cart;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public interface AdapterItem {

    void convert(BaseCartViewHolder holder);

    @IdRes
    int getCheckableViewId();

    boolean isChecked();

    void setChecked(boolean isChecked);

    int getSpanSize();

    @LayoutRes int getLayoutRes();
}
