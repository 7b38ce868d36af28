/*
 * Watches a row's quantity editor for MeldaNiaAdapter. After each edit it saves the quantity on
 * the option at the editor's tagged position, then has the adapter validate it and notify its
 * listener.
 */
package com.rs.dhb.base.adapter;

import android.text.Editable;

import com.rs.dhb.goods.model.NOptions;
import com.zenvidex.dhbplugin.text.StringUtils;

final class QuantityWatcher
        extends MeldaNiaAdapter.BaseTextWatcher {

    final MeldaNiaAdapter adapter;

    final MeldaNiaAdapter.OptionViewHolder holder;

    QuantityWatcher(
            MeldaNiaAdapter adapter,
            MeldaNiaAdapter.OptionViewHolder watchedHolder,
            MeldaNiaAdapter.OptionViewHolder holder) {
        // BaseTextWatcher is an inner class of MeldaNiaAdapter, so its constructor needs the
        // enclosing adapter, supplied through the qualified super call.
        adapter.super(watchedHolder);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void handleText(Editable s,
                           MeldaNiaAdapter.OptionViewHolder optionViewHolder) {
        if (StringUtils.isNumeric(s.toString())) {
            double quantity = Double.valueOf(s.toString()).doubleValue();
            int position = ((Integer) optionViewHolder.numEdit.getTag())
                    .intValue();
            // Zero or negative input clears the editor and stores a null quantity, e.g. "0" leaves
            // the option with no quantity.
            if (quantity <= 0.0d) {
                holder.numEdit.setNum(null);
                adapter.updateCarNum(null, position);
            } else {
                adapter.updateCarNum(s.toString(), position);
            }
        } else {
            int position = ((Integer) optionViewHolder.numEdit
                    .getTag()).intValue();
            adapter.updateCarNum(null, position);
        }
        // Validation always follows, using the option stored in the unit button's tag, so it
        // checks whichever option the row currently shows.
        adapter.validateQuantity(
                s.toString(),
                (NOptions) holder.unitButton.getTag(), holder);
    }

}
