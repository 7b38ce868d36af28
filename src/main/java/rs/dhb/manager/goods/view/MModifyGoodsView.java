/*
 * Screen callbacks for editing goods: show loaded data, report a save, show loading.
 */
package rs.dhb.manager.goods.view;

import rs.dhb.manager.goods.model.MModifyResult;

public interface MModifyGoodsView {
    void showData(MModifyResult.MModifyData data);

    void modifySuccess();

    void showLoding();
}
