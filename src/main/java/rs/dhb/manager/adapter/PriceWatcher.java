/*
 * Writes edits of a cart row's price field back to the adapter through setOptionPrice, using the
 * position stored in the price field's tag, then passes the options to the adapter callback.
 */
package rs.dhb.manager.adapter;

import android.text.Editable;

import com.zenvidex.dhbplugin.text.StringUtils;

class PriceWatcher extends MCartSubAdapter2.BaseTextWatcher {
    final MCartSubAdapter2 adapter;
    final MCartSubAdapter2.CartItemHolder cartHolder;

    PriceWatcher(MCartSubAdapter2 base, MCartSubAdapter2.CartItemHolder holder, MCartSubAdapter2.CartItemHolder holder2) {
        // The qualified super call is needed because BaseTextWatcher is an inner class of the
        // adapter.
        base.super(holder);
        this.adapter = base;
        this.cartHolder = holder2;
    }

    @Override
    public void onInputChanged(Editable s, MCartSubAdapter2.CartItemHolder holder) {
        if (StringUtils.isNotEmpty(s.toString())) {
            double t = Double.valueOf(s.toString());
            int pos = (int) holder.priceV.getTag();
            String tosave = s.toString();

            // Zero or negative input clears the field and stores null, so "0" saves no price.
            if (t <= 0) {
                cartHolder.priceV.setText(null);
                tosave = null;
            }

            adapter.setOptionPrice(tosave, pos);
        } else {
            int pos = (int) holder.priceV.getTag();
            adapter.setOptionPrice(null, pos);
        }
        adapter.callback.valueChange(0, adapter.options);
    }
}
