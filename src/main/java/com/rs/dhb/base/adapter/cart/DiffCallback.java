/*
 * Comparison rules for list items: subclasses decide item identity and content equality, and the
 * change payload defaults to null, meaning none.
 */
package com.rs.dhb.base.adapter.cart;

public abstract class DiffCallback<T>  {

    /**
     * 判断两个对象是否代表同一个item
     * 用于区分是否是新增/删除/替换的item
     */
    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    /**
     * 判断两个item的内容是否相同
     * 用于判断内容是否发生变化
     */
    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * 返回变化载荷（可选）
     * 用于实现局部刷新
     */
    public Object getChangePayload(T oldItem, T newItem) {
        return null;
    }

}
