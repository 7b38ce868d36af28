/*
 * Delivers a menu item click to the menu's listener, passing the item view and its child index.
 */
package com.rs.dhb.view;

class DelayedItemClickRunnable implements Runnable {
    final MenuItemClickListener listener;

    DelayedItemClickRunnable(MenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.menu.menuListener.onItemClick(listener.itemView, listener.index);
    }
}
