/*
 * Loads a URL into an ImageView with Glide and center-crops it, showing a fixed drawable while
 * loading and on failure; one method also rounds the corners.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rs.ipc.R;

public class ImageLoadUtils {

    public static void loadRoundedImage(Context context, ImageView imageView,String url){
        // 图片圆角
        int radius = (int) context.getResources().getDimension(R.dimen.common_bg_radius);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.invalid)
                .error(R.drawable.invalid)
                .transform(new CenterCrop(),new RoundedCorners( radius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView,String url){
        // This method uses a different fallback drawable and does not round the corners.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.invaild_good_detail)
                .error(R.drawable.invaild_good_detail)
                .transform(new CenterCrop());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
