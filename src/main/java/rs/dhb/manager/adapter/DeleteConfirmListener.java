/*
 * Handles the two buttons of the delete confirmation. The first only closes the dialog. The second
 * removes the goods from the adapter, then reports the change to the adapter's listener.
 */
package rs.dhb.manager.adapter;

import android.app.Dialog;

import com.rs.dhb.view.DHBConfirmDialog;

class DeleteConfirmListener implements DHBConfirmDialog.ConfirmCallback {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onFirstClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSecondClick(Dialog dialog) {
        clickListener.adapter.removeGoods(clickListener.goods.goods_id);
        if(clickListener.goods.isGift) {
            // Gift rows use the base id plus "_GIFT", so "123_GIFT" is reported as "123", with a
            // four-element array ending in "0".
            String id = clickListener.goods.goods_id.replace("_GIFT", "");
            clickListener.adapter.listener.valueChange(0, new String[]{id, null, null,"0"});
        } else {
            // Regular goods are reported with their own id and "0" in the second slot.
            clickListener.adapter.listener.valueChange(0, new String[]{clickListener.goods.goods_id, "0", null});
        }
        dialog.dismiss();
    }
}
