/*
 * Callback fired when the icon is tapped rather than dragged.
 */
package com.pelnedex.library.drag;

public interface OnDragClickListener {
    void onDragClick();
}
