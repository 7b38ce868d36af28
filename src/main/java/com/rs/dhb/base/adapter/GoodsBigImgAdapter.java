/*
 * Supplies the image pages of a rolling view pager, one page per image URL. With an empty URL
 * array it shows one local placeholder picture instead. In detail mode each URL is first resized
 * for the screen width. Otherwise the URL goes as it is to the image helper, along with the
 * placeholder drawable.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.image.util.ImageHelper;
import com.rs.dhb.utils.ImageUrlUtils;

public class GoodsBigImgAdapter extends DynamicPagerAdapter {
    private String[] imageUrls;

    private boolean detailMode;

    private boolean empty;

    private int[] placeholderIds = {R.drawable.invaild_good_detail};

    public GoodsBigImgAdapter(String[] urls, boolean detailMode) {
        this.detailMode = detailMode;
        this.imageUrls = urls;
        // urls must be non-null. The empty flag is fixed here, so the page count cannot move
        // between the URL and placeholder modes later.
        if (urls.length == 0) {
            empty = true;
        }
    }

    @Override
    public View getView(ViewGroup viewGroup, int position) {
        // When empty, getCount returns placeholderIds.length, which is 1, so position is 0 here.
        if (empty) {
            ImageView imageView = new ImageView(viewGroup.getContext());
            imageView.setImageResource(placeholderIds[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }
        if (detailMode) {
            // The URL is resized to AppUtils.screenWidth before the view is made.
            String url = ImageUrlUtils.resizeImageUrl(imageUrls[position], AppUtils.screenWidth, "商品详情");
            return ImageHelper.createSizedImageView(url, viewGroup.getContext(), viewGroup, 0, -1);
        } else {
            return ImageHelper.createSizedImageView(imageUrls[position], viewGroup.getContext(),
                    viewGroup, 1, R.drawable.invaild_good_detail);
        }
    }

    @Override
    public int getCount() {
        if (empty) {
            // The placeholder array has one entry, so an empty adapter still shows one page.
            return placeholderIds.length;
        }
        return imageUrls.length;
    }
}
