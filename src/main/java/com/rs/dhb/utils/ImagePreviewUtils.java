/*
 * Opens an XPopup image viewer for a single URL, starting from the tapped ImageView and loading
 * through SmartGlideImageLoader with a fallback drawable.
 */
package com.rs.dhb.utils;

import android.graphics.Color;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.rs.ipc.R;

public class ImagePreviewUtils {
    public static void showImagePreview(ImageView imageView,String url){
        new XPopup.Builder(imageView.getContext())
                .isDestroyOnDismiss(true)
                .asImageViewer(imageView,url,true,Color.parseColor("#f1f1f1"),
                        -1,0,false,Color.BLACK,
                        new SmartGlideImageLoader(R.drawable.invalid), new OnImageViewerLongPressListener() {
                    @Override
                    public void onLongPressed(BasePopupView popupView, int position) {

                    }
                })
                .show();
    }
}
