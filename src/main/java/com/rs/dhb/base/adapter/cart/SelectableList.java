/*
 * Contract for a list that exposes its items, turns multi-select on or off and selects or clears
 * every item at once.
 */
package com.rs.dhb.base.adapter.cart;

import java.util.List;

public interface SelectableList {
    /*╒═══════════════╕
     │ 返回可被选中的元素 │
    └───────────────╛*/
    List<AdapterItem> getItems();
    /*╒════════════╕
     │ 启用多选设置 │
    └────────────╛*/

    /**
     * 设置多选模式
     */
    void setCheckable(boolean isEditable);
    /*╒══════════════╕
     │ 设置是否全部选中 │
    └──────────────╛*/
    void setAllSelected(boolean isAllSelected);

}
