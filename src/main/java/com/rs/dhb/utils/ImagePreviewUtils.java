package com.rs.dhb.utils;

import android.graphics.Color;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.c.e_2;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.g_2;
import com.rs.ipc.R;

public class ImagePreviewUtils {
    /**
     * Only the view's context, the url and the fixed colors are passed in; the position callback
     * does nothing.
     */
    public static void showImagePreview(ImageView imageView,String url){
        new XPopup.Builder(imageView.getContext())
                .Z(true)
                .v(imageView,url,true,Color.parseColor("#f1f1f1"),
                        -1,0,false,Color.BLACK,
                        new g_2(R.drawable.invalid), new e_2() {
                    @Override
                    public void a(BasePopupView popupView, int position) {

                    }
                })
                .S();
    }
}
