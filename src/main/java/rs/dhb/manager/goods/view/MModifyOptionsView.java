/*
 * Screen callbacks for editing options: show loaded data, report a save, show loading.
 */
package rs.dhb.manager.goods.view;

import rs.dhb.manager.goods.model.MModifyOptionsResult;

public interface MModifyOptionsView {
    void showData(MModifyOptionsResult.MModifyOptionsData data);

    void modifySuccess();

    void showLoding();
}
