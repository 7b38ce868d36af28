/*
 * Handles a tap on a cart row's delete button by opening a confirmation dialog. It keeps the
 * adapter and the goods so that DeleteConfirmListener can remove that row when the user confirms.
 */
package rs.dhb.manager.adapter;

import android.view.View;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.view.DHBConfirmDialog;

import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;

class DeleteClickListener implements View.OnClickListener {
    final MCartOfflineGoodsModel goods;
    final MCartAdapter adapter;

    DeleteClickListener(MCartAdapter adapter,final MCartOfflineGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // The callback gets this listener so it can reach both the adapter and the goods being
        // deleted.
        new DHBConfirmDialog(adapter.context, R.style.MyDialog, AppUtils.appContext.getString(R.string.yaoshanchu_eab), AppUtils.appContext.getString(R.string.quxiao_yiv), AppUtils.appContext.getString(R.string.shanchu_dkc), new DeleteConfirmListener(this))
                .show();
    }
}
