// Stand-in for XPopup (not served by any registry): popup whose content fills the height at the left or right edge (popupPosition).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) { super(context); }

    @Override
    protected LayoutParams getContentLayoutParams() {
        boolean right = popupInfo != null && popupInfo.popupPosition == PopupPosition.Right;
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, right ? Gravity.END : Gravity.START);
    }
}
