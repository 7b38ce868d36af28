// Stand-in for XPopup (not served by any registry): popup that drops down full-width under its atView, shading only the area below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    private final View shadow;

    public PartShadowPopupView(Context context) {
        super(context);
        shadow = new View(context);
        addView(shadow, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int anchorBottom() {
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView == null) return 0;
        int[] anchor = new int[2];
        atView.getLocationInWindow(anchor);
        return anchor[1] + atView.getHeight() + popupInfo.offsetY;
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        // The content always drops below atView. XPopup's part-shadow popup opens above atView
        // when atView sits in the lower half of the screen.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = anchorBottom();
        return params;
    }

    @Override
    public BasePopupView show() {
        super.show();
        int top = anchorBottom();
        LayoutParams params = (LayoutParams) contentContainer.getLayoutParams();
        params.topMargin = top;
        contentContainer.setLayoutParams(params);
        LayoutParams shadowParams = (LayoutParams) shadow.getLayoutParams();
        shadowParams.topMargin = top;
        shadow.setLayoutParams(shadowParams);
        shadow.setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? XPopup.getShadowBgColor() : 0);
        setBackground(null);
        return this;
    }
}
