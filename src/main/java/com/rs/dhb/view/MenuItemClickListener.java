/*
 * Handles a click on one arc item: it plays the select animation, flips the menu status and
 * schedules the listener callback one animation duration later.
 */
package com.rs.dhb.view;

import android.view.View;

/**
 * Menu ItemView的点击事件监听器
 */
class MenuItemClickListener implements View.OnClickListener {
    /**
     * 当前View的index
     */
    final int index;
    final ArcMenu menu;
    final View itemView;

    MenuItemClickListener(ArcMenu menu, View view, int i) {
        this.menu = menu;
        this.itemView = view;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        if (menu.menuListener != null) {
            /**
             * 延迟一个动画时长后再调用onItemClick()
             */
            menu.postDelayed(new DelayedItemClickRunnable(this), menu.animationDuration);
        }
        // index is the child index, so index - 1 is the item's position on the arc.
        menu.animateItemsOnSelect(index - 1);
        menu.toggleStatus();
    }
}
