/*
 * Stores text typed into a row's receipt EditText in OrderGoodsAdapter.receiptNumbers under the
 * position this watcher was made for, skipping the write when the EditText's tag now names another
 * position.
 */
package com.rs.dhb.base.adapter;

class ReceiptWatcher extends OrderGoodsAdapter.HolderTextWatcher {
    final OrderGoodsAdapter outerAdapter;
    final int position;

    ReceiptWatcher(OrderGoodsAdapter outerAdapter, OrderGoodsAdapter.Holder holder, int position) {
        // HolderTextWatcher is an inner class, so its constructor needs the enclosing adapter
        // given explicitly.
        outerAdapter.super(holder);
        this.outerAdapter = outerAdapter;
        this.position = position;
    }

    @Override
    public void onHolderChanged(OrderGoodsAdapter.Holder holder) {
        if (Integer.valueOf(holder.input_receipt_num.getTag()
                .toString()) == position) {
            outerAdapter.receiptNumbers.put(position, holder.input_receipt_num
                    .getText().toString());

        }
    }
}
