package com.rs.dhb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.c0;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.bumptech.glide.request.RequestOptions;
import com.rs.ipc.R;

public class ImageLoadUtils {

    public static void loadRoundedImage(Context context, ImageView imageView,String url){
        // 图片圆角
        int radius = (int) context.getResources().getDimension(R.dimen.common_bg_radius);
        // Both placeholder calls use the same drawable, and the two transforms are applied in the
        // order given.
        RequestOptions options = new RequestOptions()
                .x0(R.drawable.invalid)
                .y(R.drawable.invalid)
                .transform(new l_2(),new c0( radius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same as the rounded version but with the goods-detail placeholder and without the radius
     * transform.
     */
    public static void loadImage(Context context, ImageView imageView,String url){
        RequestOptions options = new RequestOptions()
                .x0(R.drawable.invaild_good_detail)
                .y(R.drawable.invaild_good_detail)
                .transform(new l_2());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
