/*
 * Contract for a row that switches between an editing and a normal look, each with its own layout,
 * and can be reset or refreshed.
 */
package com.rs.dhb.base.adapter.cart;

import androidx.annotation.LayoutRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 可编辑item
 */
public interface ItemEditor {

    /**
     * Mode values 0, 1 and 2; the source-retained ModeDef marker holds no values and checks
     * nothing.
     */
    int MODE_NORMAL = 0;
    int MODE_EDIT = 1;
    int MODE_SELECT = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface ModeDef {}

    /**
     * 设置编辑样式layout，相当于编辑和保存中使用不同的layout
     */
    void setLayoutRes(@LayoutRes int layoutRes);

    /**
     * 重设初始状态
     */
    void reset();

    /**
     * 切换编辑状态
     * @param isEnable 是否启用编辑模式
     */
    void setEditing(boolean isEnable);

    /**
     * 判断当前是否为编辑状态
     * @return 当前是否为编辑状态
     */
    boolean isEditing();

    void refresh();


}
