/*
 * Starting anchor of the drag icon: its side and vertical position.
 */
package com.pelnedex.library.drag;

public enum DragDirection {
    LEFT_TOP,
    LEFT_MIDDLE,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_MIDDLE,
    RIGHT_BOTTOM
}
