/*
 * Shows a zoomable PhotoView image that Glide loads from a URL with a placeholder, and reports
 * single taps on it to an optional ResponseCallback. Both constructors install the tap listener,
 * so the callback can be attached or replaced at any time through setCallBack.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageTouchView extends PhotoView {


    public ImageTouchView(Context context) {
        super(context);
        setupTapListener();
    }
    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context,attrs);
        setupTapListener();
    }
    /**
     * Null until setCallBack is called; taps are ignored while it is null, and each tap passes
     * code 0 together with the tapped view.
     */
    private ResponseCallback callback;

    /**
     * 点击图片时回调
     */
    private void setupTapListener(){
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                    if(callback!=null)
                        callback.callBack(0,view);
            }
        });
    }

    /**
     * 获取options
     */
    private RequestOptions getOptions(){
        RequestOptions options = new RequestOptions();
        return options.placeholder(R.drawable.invaild_good_detail);
    }

    /**
     * 加载图片
     */
    public void loadImage(String url, Fragment fragment){
        // Binding the request to the fragment lets Glide pause or cancel it with the fragment's
        // lifecycle; the placeholder is shown until the image arrives.
        Glide.with(fragment).
                load(url).
                apply(getOptions()).
                into(this);
    }

    /**
     * 设置点击事件
     */
    public void setCallBack(ResponseCallback callback){
        this.callback = callback;
    }

}
