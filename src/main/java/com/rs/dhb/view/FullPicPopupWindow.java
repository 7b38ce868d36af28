/*
 * Full-screen popup that pages through images in a ViewPager of zoomable photo views and can save
 * the current one. The constructor rewrites the URLs through ImageUrlUtils, sizes the window to
 * the screen and binds the pager, page counter and download button. The photo views are built only
 * in toggle, and dismiss clears them, so each showing gets a fresh set. The page counter keeps the
 * image count in its tag, which the page listener reads to render "n/total".
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.BigImgPagerAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.utils.DownloadMediaCallback;
import com.rs.dhb.utils.ImageUrlUtils;
import com.rs.dhb.view.viewpager.CatchViewPager;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 全图查看
 */
public class FullPicPopupWindow extends PopupWindow {
	/**
	 * Same array as the constructor's urls, with its entries already rewritten in place by
	 * decodeUrls.
	 */
	private String[] imageUrls;
	
	/**
	 * Filled by setupPhotos and emptied by dismiss; its size becomes the page counter's total.
	 */
	private List<PhotoView> photoViews = new ArrayList();
	private CatchViewPager viewPager;
	private Context context;
	TextView pageIndicator ;
	View downloadLayout;//下载布局
	ImageView downloadButton;//下载按钮
	
	public FullPicPopupWindow(Context context,String...urls) {
		// Runs before the array is stored, so imageUrls and the download handler both use the
		// rewritten URLs.
		decodeUrls(urls);
		this.context = context;
		this.imageUrls = urls;
		
		View contentView = LayoutInflater.from(context).inflate(R.layout.full_pic_pop_layout, null );
		int height = AppUtils.screenHeight;
		int width = AppUtils.screenWidth;
		
		this.setContentView(contentView);
		this.setWidth(width);
		this.setHeight(height);
		this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.text_black)));
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.setAnimationStyle(R.anim.slide_in_from_bottom);

		
		bindViews(contentView,urls);
	}

	/**
	 * 处理图片地址
	 */
	private void decodeUrls(String[] urls) {
		// If one entry fails, the loop stops there: earlier entries stay rewritten, later ones
		// stay as given, and the exception is only printed.
		try {
			for (int i = 0; i < urls.length; i++) {
				String url = urls[i];
				url = ImageUrlUtils.resizeImageUrl(url, 0,"查看大图");
				urls[i]= url;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void bindViews(View contentView,final String...urls) {
		this.viewPager = (CatchViewPager) contentView.findViewById(R.id.pager);
		pageIndicator = (TextView) contentView.findViewById(R.id.pagev);
		downloadButton =  (ImageView) contentView.findViewById(R.id.iv_download);
		downloadLayout =  contentView.findViewById(R.id.llDownload);
		
		// Keeps up to three pages on each side of the current one attached instead of recreating
		// them while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The tag holds the page total set in setupPhotos; for example, position 1 with a
				// tag of 5 shows "2/5".
				pageIndicator.setText((position+1) +"/" + pageIndicator.getTag().toString());
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { }
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		
		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no URLs there is nothing to save, so the download area is hidden instead.
				if(urls.length<=0){
					downloadLayout.setVisibility(View.GONE);
					return ;
				}
				// The cast throws when context is not a DHBActivity; the catch then downloads
				// straight away without a permission request.
				try {
					((DHBActivity)context).requestStorageReadPermission(granted -> downloadImage());
				} catch (Exception e) {
					e.printStackTrace();
					downloadImage();
				}
			}

			private void downloadImage() {
				// The pager position can index the URL array directly because setupPhotos creates
				// one page per URL, in the same order.
				String url = urls[viewPager.getCurrentItem()];
				OkHttpUtils.get().url(url).build()
				.execute(new DownloadMediaCallback(System.currentTimeMillis()+".jpeg") {

					@Override
					public void onResponse(Uri response, int id) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.xiazaichenggong_frq));
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.xiazaishibai_tz9));
					}
				});
			}
		});
	}
	
	/**
	 * 加载图片
	 */
	private void setupPhotos() {
		// One PhotoView per URL, each dismissing the popup when tapped.
		if(imageUrls.length>0){
			for (int i = 0; i < imageUrls.length; i++) {
				PhotoView photoView = new PhotoView(context);
				photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
					
					@Override
					public void onViewTap(View view, float x, float y) {
						dismiss();
					}
				});
				// Empty URLs get the placeholder image directly rather than a Glide request.
				if(!StringUtils.isEmpty(imageUrls[i])){
					RequestOptions options = new RequestOptions().placeholder(R.drawable.big_bmp);
					Glide.with(context).load(imageUrls[i]).apply(options).into(photoView);
				}else{
					photoView.setImageResource(R.drawable.big_bmp);
				}
				photoViews.add(photoView);
			}
		}
			
		// Must be set before the pager is shown, since onPageSelected reads this tag.
		pageIndicator.setTag(photoViews.size());
		BigImgPagerAdapter pagerAdapter = new BigImgPagerAdapter(photoViews);
		
		this.viewPager.setAdapter(pagerAdapter);
	}
	@Override
	public void dismiss() {
		// Emptying photoViews here stops the next setupPhotos from appending a second copy of
		// every page.
		this.viewPager.removeAllViews();
		this.photoViews.removeAll(photoViews);
		super.dismiss();
	}
	
	/**
	 * 切换状态
	 */
	public void toggle(View view,int position) {
		// setupPhotos has to fill the adapter before setCurrentItem. The counter text is set by
		// hand because selecting the page that is already current does not fire onPageSelected.
		if(!this.isShowing()){
			setupPhotos();
			this.showAtLocation(view, Gravity.CENTER, 0, 0);
			this.viewPager.setCurrentItem(position);
			pageIndicator.setText((position+1) +"/" + photoViews.size());
		}else{
			this.dismiss();
		}
	}
	

}
