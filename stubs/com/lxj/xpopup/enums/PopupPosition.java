// Stand-in for XPopup (not served by any registry): side or direction a popup opens to.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
