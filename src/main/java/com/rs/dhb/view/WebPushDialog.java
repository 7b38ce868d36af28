/*
 * Full-screen push dialog that shows a pager of banner images. Each page opens the in-app screen
 * or external link that its banner names. onCreate binds the views and calls loadBannerImages,
 * which asks Glide for each banner bitmap, scales it to fit the screen limits, and caches it under
 * its URL. When the last banner's request finishes, setupPager creates the pager and indicator,
 * and the countdown starts. Bitmaps that arrive later refresh the adapter, which rebuilds its
 * pages from the cache. With a single banner, the dialog closes itself after a five-second
 * countdown. Detaching from the window cancels any pending tick.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.model.WebPushBean;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.zenvidex.dhbplugin.util.DensityUtil;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class WebPushDialog extends Dialog {

    @BindView(R.id.fgm_goods_act)
    ViewPager paggerV;
    @BindView(R.id.indicator_banner)
    MagicIndicator indicatorV;
    @BindView(R.id.close_btn)
    ImageView close_btn;
    @BindView(R.id.countTime)
    TextView countTime;
    private Context context;

    private ResponseCallback callback;
    private List<HomeTopBean.HomeTopData.BannerBean> banners;
    /**
     * Keyed by the image URL after its query string is removed. instantiateItem looks pages up
     * with the same stripped URL, because loadBannerImages writes it back into the bean.
     */
    private Map<String, WebPushBean> webPushCache = new HashMap<>();
    private int maxImageWidth;
    private int maxImageHeight;
    /**
     * Seconds shown on the countdown. Only startCountdown changes it.
     */
    private int countdown = 5;
    private Handler countdownHandler;
    private Runnable countdownRunnable;

    public WebPushDialog(Context context, ResponseCallback callback, List<HomeTopBean.HomeTopData.BannerBean> pushs) {
        super(context, R.style.Dialog_Fullscreen_NoTrans);
        this.context = context;
        this.callback = callback;
        this.banners = pushs;
        // The limits leave 100dp of width and 200dp of height free around the image.
        maxImageWidth = AppUtils.screenWidth - DensityUtil.dpToPx(context, 100.0F);
        maxImageHeight = AppUtils.screenHeight - DensityUtil.dpToPx(context, 200.0F);
    }

    private void startCountdown() {
        // A countdown runs only when there is exactly one banner.
        if (banners.size() != 1) return;
        countdownHandler = new Handler();
        // The runnable reposts itself every second. It shows 5 down to 1, and on the sixth run,
        // when countdown is 0, it dismisses the dialog, so the dialog closes about five seconds
        // after setup.
        countdownRunnable = () -> {
            if (countdown > 0) {
                countTime.setText("剩余" + countdown + "秒");
                countdown--;
                countdownHandler.postDelayed(countdownRunnable, 1000);
            } else {
                dismiss();
            }
        };
        countdownHandler.post(countdownRunnable);
    }

    private void openBannerLink(HomeTopBean.HomeTopData.BannerBean bannerBean) {
        // Nothing happens unless both the link type and the item are non-empty. A link type not
        // listed below is ignored.
        if (!StringUtils.isEmpty(bannerBean.getLink()) && !StringUtils.isEmpty(bannerBean.getItem())) {
            switch (bannerBean.getLink()) {
                case "goods":
                    Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                    intent.putExtra("goodsItemId", bannerBean.getItem());
                    context.startActivity(intent);
                    break;
                case "promotion":
                    intent = new Intent(context, SaleDetailActivity.class);
                    intent.putExtra("promotion_id", bannerBean.getItem());
                    context.startActivity(intent);
                    break;
                case "package":
                    intent = new Intent(context, ComboDetailActivity.class);
                    intent.putExtra("package_id", bannerBean.getItem());
                    context.startActivity(intent);
                    break;
                case "fullgift":
                    intent = new Intent(context, GoodsListActivity.class);
                    intent.putExtra("full_gift_id", bannerBean.getItem());
                    context.startActivity(intent);
                    break;
                case "notice":
                    intent = new Intent(context, DetailSingleMessageActivity.class);
                    intent.putExtra("detailItem", bannerBean.getItem());
                    intent.putExtra("type", "custom");
                    context.startActivity(intent);
                    break;
                // The item is treated as a URI and handed to whatever app handles ACTION_VIEW. An
                // exception from parsing or starting the activity is caught.
                case "chain":
                    //跳转外部链接
                    try {
                        Uri uri = Uri.parse(bannerBean.getItem());
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent1);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }

    private void loadBannerImages() {
        for (int i = 0; i < banners.size(); i++) {

            HomeTopBean.HomeTopData.BannerBean bannerBean = banners.get(i);
            // Pager setup is tied to the last banner, so it happens once, on whichever path that
            // banner takes.
            boolean isLast = i == banners.size() - 1;
            // Only images whose URL contains this processing parameter go through Glide. Every
            // other banner falls back to the placeholder image.
            if (!StringUtils.isEmpty(bannerBean.getImg()) && bannerBean.getImg().contains("x-oss-process")) {
                // Cuts the URL at the first question mark and stores the result back in the bean.
                // That stripped form is both the request URL and the cache key.
                bannerBean.setImg(bannerBean.getImg().substring(0, bannerBean.getImg().indexOf("?")));
                String imgUrl = bannerBean.getImg();
                Glide.with(getContext())
                        .asBitmap()
                        .load(bannerBean.getImg())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                int bitmapWidth = bitmap.getWidth();
                                int bitmapHeight = bitmap.getHeight();

                                // The image is scaled to the width limit first and then, if still
                                // too tall, to the height limit, keeping the aspect ratio.
                                // Example: with limits 980x1800, a 1960x1000 bitmap gives a ratio
                                // of 0.5 and becomes 980x500, and the height check does nothing.
                                if (bitmapWidth > maxImageWidth) {
                                    float scaleRatio = (float) maxImageWidth / bitmapWidth;
                                    bitmapWidth = (int) (bitmapWidth * scaleRatio);
                                    bitmapHeight = (int) (bitmapHeight * scaleRatio);
                                }
                                if (bitmapHeight > maxImageHeight) {
                                    float scaleRatio = (float) maxImageHeight / bitmapHeight;
                                    bitmapWidth = (int) (bitmapWidth * scaleRatio);
                                    bitmapHeight = (int) (bitmapHeight * scaleRatio);
                                }
                                WebPushBean pushBean = new WebPushBean(bitmap, bitmapWidth, bitmapHeight);
                                webPushCache.put(imgUrl, pushBean);
                                // The pager and countdown are started by the last banner's
                                // callback, not by all callbacks together. Any page whose bitmap
                                // has not arrived yet shows the fallback image until it does.
                                if (isLast) {
                                    setupPager();
                                    startCountdown();
                                } else if (paggerV.getAdapter() != null) {
                                    paggerV.getAdapter().notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load for the last banner still sets up the pager, so
                                // the dialog is not left empty. Its page shows the placeholder.
                                if (isLast) {
                                    setupPager();
                                    startCountdown();
                                }
                            }
                        });
            } else if (isLast) {
                setupPager();
                startCountdown();
            }
        }
    }

    private void setupPager() {
        paggerV.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                String imgUrl = banners.get(position).getImg();
                WebPushBean webPushBean = webPushCache.get(imgUrl);
                FrameLayout itemV = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_web_push, container, false);
                ImageView bannerImg = itemV.findViewById(R.id.web_push_img);
                // The click uses the banner at this page's position, so each page opens its own
                // link.
                bannerImg.setOnClickListener(v -> openBannerLink(banners.get(position)));

                bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // A cached bitmap is shown at its scaled size. Without one, the page shows the
                // placeholder image.
                if (webPushBean != null) {
                    ViewGroup.LayoutParams layoutParams = bannerImg.getLayoutParams();

                    layoutParams.width = webPushBean.width;
                    layoutParams.height = webPushBean.height;
                    bannerImg.setLayoutParams(layoutParams);
                    bannerImg.setImageBitmap(webPushBean.bitmap);

                } else {
                    bannerImg.setImageResource(R.drawable.invalid2);
                }
                container.addView(itemV);
                return itemV;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which
                // lets newly cached bitmaps appear.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });

        setupIndicator();
    }

    private void setupIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(context);
        // One circle per banner. Binding it to the pager keeps the highlighted circle in step with
        // the current page.
        circleNavigator.setCircleCount(banners.size());
        circleNavigator.setCircleColor(Color.parseColor("#fe4600"));
        indicatorV.setNavigator(circleNavigator);
        ViewPagerHelper.bind(indicatorV, paggerV);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Centres the window at its content size and applies the given animation style.
     */
    public void setWindowAnimation(int s) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setWindowAnimations(s);
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches are ignored. Only the close button or the countdown dismisses
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_web_push);
        // Binding must come before loadBannerImages, because its callbacks and setupPager use the
        // bound pager, indicator and countdown text.
        ButterKnife.bind(this);

        close_btn.setOnClickListener(v -> dismiss());
        loadBannerImages();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears pending countdown ticks so the runnable does not keep running after the dialog
        // leaves the window.
        if (this.countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }
}
