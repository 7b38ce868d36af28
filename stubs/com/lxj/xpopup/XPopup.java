// Stand-in for XPopup (not served by any registry): Builder that configures and shows popup views.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {
    private static int primaryColor = Color.parseColor("#121212");
    private static int animationDuration = 300;
    private static int shadowBgColor = Color.parseColor("#7F000000");

    private XPopup() { }

    public static void setPrimaryColor(int color) { primaryColor = color; }

    public static int getPrimaryColor() { return primaryColor; }

    public static void setAnimationDuration(int duration) { if (duration >= 0) animationDuration = duration; }

    public static int getAnimationDuration() { return animationDuration; }

    public static void setShadowBgColor(int color) { shadowBgColor = color; }

    public static int getShadowBgColor() { return shadowBgColor; }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder hasShadowBg(Boolean hasShadowBg) { popupInfo.hasShadowBg = hasShadowBg; return this; }
        public Builder hasBlurBg(boolean hasBlurBg) { popupInfo.hasBlurBg = hasBlurBg; return this; }
        public Builder atView(View atView) { popupInfo.atView = atView; return this; }
        public Builder popupPosition(PopupPosition popupPosition) { popupInfo.popupPosition = popupPosition; return this; }
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) { popupInfo.hasStatusBarShadow = hasStatusBarShadow; return this; }
        public Builder hasStatusBar(boolean hasStatusBar) { popupInfo.hasStatusBar = hasStatusBar; return this; }
        public Builder isLightStatusBar(boolean isLightStatusBar) { popupInfo.isLightStatusBar = isLightStatusBar; return this; }
        public Builder hasNavigationBar(boolean hasNavigationBar) { popupInfo.hasNavigationBar = hasNavigationBar; return this; }
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) { popupInfo.isDestroyOnDismiss = isDestroyOnDismiss; return this; }
        public Builder dismissOnBackPressed(Boolean isDismissOnBackPressed) { popupInfo.isDismissOnBackPressed = isDismissOnBackPressed; return this; }
        public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) { popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside; return this; }
        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) { popupInfo.autoOpenSoftInput = autoOpenSoftInput; return this; }
        public Builder autoFocusEditText(boolean autoFocusEditText) { popupInfo.autoFocusEditText = autoFocusEditText; return this; }
        public Builder moveUpToKeyboard(Boolean isMoveUpToKeyboard) { popupInfo.isMoveUpToKeyboard = isMoveUpToKeyboard; return this; }
        public Builder maxWidth(int maxWidth) { popupInfo.maxWidth = maxWidth; return this; }
        public Builder maxHeight(int maxHeight) { popupInfo.maxHeight = maxHeight; return this; }
        public Builder popupWidth(int popupWidth) { popupInfo.popupWidth = popupWidth; return this; }
        public Builder popupHeight(int popupHeight) { popupInfo.popupHeight = popupHeight; return this; }
        public Builder offsetX(int offsetX) { popupInfo.offsetX = offsetX; return this; }
        public Builder offsetY(int offsetY) { popupInfo.offsetY = offsetY; return this; }
        public Builder enableDrag(boolean enableDrag) { popupInfo.enableDrag = enableDrag; return this; }
        public Builder isViewMode(boolean viewMode) { popupInfo.isViewMode = viewMode; return this; }
        public Builder isRequestFocus(boolean isRequestFocus) { popupInfo.isRequestFocus = isRequestFocus; return this; }
        public Builder isClickThrough(boolean isClickThrough) { popupInfo.isClickThrough = isClickThrough; return this; }
        public Builder isCenterHorizontal(boolean isCenterHorizontal) { popupInfo.isCenterHorizontal = isCenterHorizontal; return this; }
        public Builder borderRadius(float borderRadius) { popupInfo.borderRadius = borderRadius; return this; }
        public Builder setPopupCallback(XPopupCallback xPopupCallback) { popupInfo.xPopupCallback = xPopupCallback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, boolean isInfinite, int placeholderColor,
                                                  int placeholderStroke, int placeholderRadius, boolean isShowSaveBtn, int bgColor,
                                                  XPopupImageLoader imageLoader, OnImageViewerLongPressListener longPressListener) {
            // This stub drops isInfinite, placeholderColor, placeholderStroke, placeholderRadius
            // and isShowSaveBtn, unlike XPopup, which passes them on to the image viewer. Looping,
            // placeholder styling and the save button therefore can't be switched on through this
            // call.
            ImageViewerPopupView popupView = new ImageViewerPopupView(context)
                    .setSingleSrcView(srcView, url)
                    .setBgColor(bgColor)
                    .setXPopupImageLoader(imageLoader)
                    .setLongPressListener(longPressListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            return asImageViewer(srcView, url, false, -1, -1, -1, true, Color.BLACK, imageLoader, null);
        }
    }
}
