// Stand-in for XPopup (not served by any registry): full-screen viewer of one image, loaded through an XPopupImageLoader.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {
    protected ImageView srcView;
    protected Object url;
    protected int bgColor;
    protected XPopupImageLoader imageLoader;
    protected OnImageViewerLongPressListener longPressListener;
    protected ImageView imageView;

    public ImageViewerPopupView(Context context) { super(context); }

    /**
     * The one image is shown without any opening or closing transition from srcView. XPopup's
     * viewer animates the image out of srcView and back into it.
     */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setBgColor(int bgColor) { this.bgColor = bgColor; return this; }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) { this.imageLoader = imageLoader; return this; }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) { this.longPressListener = listener; return this; }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void addInnerContent() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        contentContainer.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentContainer.setBackgroundColor(bgColor);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { dismiss(); }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longPressListener != null) longPressListener.onLongPressed(ImageViewerPopupView.this, 0);
                return longPressListener != null;
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (imageLoader != null && url != null) imageLoader.loadImage(0, url, imageView);
        else if (srcView != null) imageView.setImageDrawable(srcView.getDrawable());
    }
}
