package com.rs.dhb.base.adapter.cart;

/**
 * 可被选中的item
 *
 */
public interface Selectable {
    /**
     * 返回item是否可以被选
     * @return 是否可以被选
     */
    boolean isSelectable();
}
