/*
 * Writes edits of a cart row's quantity back to the adapter through setOptionNumber, using the
 * position in the quantity view's tag, then validates the row's option against the typed text.
 */
package rs.dhb.manager.adapter;

import android.text.Editable;

import com.zenvidex.dhbplugin.text.StringUtils;

import rs.dhb.manager.veltevel.model.MCartResult;

class QuantityWatcher extends MCartSubAdapter2.BaseTextWatcher {
    final MCartSubAdapter2 adapter;
    final MCartSubAdapter2.CartItemHolder cartHolder;

    QuantityWatcher(MCartSubAdapter2 base, MCartSubAdapter2.CartItemHolder holder, MCartSubAdapter2.CartItemHolder holder2) {
        base.super(holder);
        this.adapter = base;
        this.cartHolder = holder2;
    }

    @Override
    public void onInputChanged(Editable s, MCartSubAdapter2.CartItemHolder holder) {
        if (StringUtils.isNotEmpty(s.toString())) {
            double t = Double.valueOf(s.toString());
            int pos = (int) holder.inputV.getTag();
            String tosave = s.toString();

            // Zero or negative quantities are stored as null and the input is cleared.
            if (t <= 0) {
                cartHolder.inputV.setNum(null);
                tosave = null;
            }
            adapter.setOptionNumber(tosave, pos);
        } else {
            int pos = (int) holder.inputV.getTag();
            adapter.setOptionNumber(null, pos);
        }

        // The option comes from odUnitV's tag, set in getView, not from the options list.
        MCartResult.MCartoption drag = (MCartResult.MCartoption) cartHolder.odUnitV.getTag();
        adapter.validateQuantity(s.toString(), drag, cartHolder);
    }
}
