// Stand-in for XPopup (not served by any registry): options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public View atView;
    public PopupPosition popupPosition;
    public Boolean hasStatusBarShadow = false;
    public boolean hasStatusBar = true, hasNavigationBar = true;
    public boolean isLightStatusBar = false;
    public Boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean isMoveUpToKeyboard = true;
    public int maxWidth, maxHeight, popupWidth, popupHeight, offsetX, offsetY;
    public boolean enableDrag = true, isViewMode, isRequestFocus = true, isClickThrough, isCenterHorizontal, isDestroyOnDismiss;
    public float borderRadius = 15;
    public XPopupCallback xPopupCallback;

    public View getAtView() { return atView; }
}
