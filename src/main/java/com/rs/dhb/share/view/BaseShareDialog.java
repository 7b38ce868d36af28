/*
 * Shows a share sheet whose grid of targets and click handling are supplied by subclasses through
 * buildShareItems and bindItemClicks. onCreate inflates the layout, finds the grid and calls
 * initGrid, which fills the adapter and then asks the subclass to bind clicks. The shared title,
 * content, link and thumbnail start from defaults and can be replaced by a map passed to the
 * four-argument constructor. Each share goes through shareTo, which builds a Umeng web card and
 * reports the outcome through one toast-showing listener.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Map;

import rs.dhb.manager.me.activity.MShareActivity;

public abstract class BaseShareDialog extends Dialog {

	protected Activity activity;
	protected GridView gridView;
	/**
	 * Default title and content are read from app-wide resources when the dialog is built, and are
	 * used only when no non-empty share map is given.
	 */
	private String shareTitle = AppUtils.appContext.getString(R.string.dinghuobao_xgu);
	private String shareContent = AppUtils.appContext.getString(R.string.zhunintuo_n16);
	/**
	 * Package-visible fallback link and thumbnail address, used together with the default title
	 * and content.
	 */
	String shareUrl = "http://www.shop.example";
	String shareImg = "http://www.shop.example/template/images/logo.jpg";
	/**
	 * One listener is passed to every ShareAction. It toasts on the host activity for success, for
	 * failure (with the throwable's message) and for cancel, and does nothing on start.
	 */
	private UMShareListener shareListener = new UMShareListener() {

		/**
		 * @descrption 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show();
		}

		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
		}

		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();

		}
	};

	public BaseShareDialog(Context context) {
		super(context);
		// The host is stored only when the context is itself an Activity; otherwise activity stays
		// null, and dismiss skips its finish step.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	public BaseShareDialog(Context context, int themeResId, Activity activity, Map<String, String> shareData) {
		super(context, themeResId);
		this.activity = activity;
		// A non-empty map replaces all four values at once, and a missing key becomes null; for
		// example, a map holding only "share_url" also sets the title, content and image to null.
		// A null or empty map keeps the defaults.
		if (shareData != null && shareData.size() > 0) {
			shareTitle = shareData.get("share_title");
			shareContent = shareData.get("share_content");
			shareUrl = shareData.get("share_url");
			shareImg = shareData.get("share_img");
		}
	}

	private void prepareLayout() {

	}

	/**
	 * Runs from onCreate once gridView is found. The adapter binds "ItemImage" to grid_img and
	 * "ItemText" to grid_text, so subclass maps must use exactly these keys, and list order
	 * becomes the grid positions that bindItemClicks switches on.
	 */
	private void initGrid() {
		List<Map<String, Object>> data_list = buildShareItems();
		SimpleAdapter sim_adapter = new SimpleAdapter(activity, data_list, R.layout.share_grid_layout,
				new String[] { "ItemImage", "ItemText" }, new int[] { R.id.grid_img, R.id.grid_text });
		gridView.setAdapter(sim_adapter);
		bindItemClicks();
	}

	/**
	 * Returns the grid entries in display order; each entry is one map holding the two adapter
	 * keys.
	 */
	abstract List<Map<String, Object>> buildShareItems();

	/**
	 * Called right after the adapter is set, so gridView is non-null and its positions match
	 * buildShareItems.
	 */
	abstract void bindItemClicks();

	private void shareBySms() {
		String smsBody = shareContent + shareUrl;
		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("sms_body", smsBody);
			sendIntent.setType("vnd.android-dir/mms-sms");
			activity.startActivity(sendIntent);

		} catch (Exception e) {
			Toast.makeText(activity, AppUtils.appContext.getString(R.string.meiyouzhao_i0l), Toast.LENGTH_SHORT).show();
		}
	}

	public void setWindowAnimation(int style) {
		Window window = getWindow();
		// Moves the window to the bottom-left corner, sets the given animation style, and writes
		// the attributes back to the window.
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);// 显示在左下角
		window.setWindowAnimations(style); // 添加动画
		window.setAttributes(lp);
	}

	@Override
	public void dismiss() {
		if (activity != null) {

			// When the host is MShareActivity, closing the dialog also finishes that activity, so
			// the cancel button and any other dismiss leave that screen too.
			if (activity instanceof MShareActivity) {
				activity.finish();
			}

		}

		super.dismiss();
	}

	protected void shareToQq() {
		// Each helper passes the platform field of its enum constant's SnsPlatform on to shareTo.
		shareTo(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
	}

	protected void shareToQzone() {
		shareTo(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
	}

	protected void shareToWeixinCircle() {
		shareTo(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
	}

	protected void shareToWeixin() {
		shareTo(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
	}

	public void shareTo(SHARE_MEDIA platform) {
		// Builds a web card from the link, title, thumbnail and description; the outcome goes to
		// shareListener.
		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(shareTitle);// 标题
		web.setThumb(new UMImage(activity, shareImg));// 缩略图
		web.setDescription(shareContent);// 描述
		new ShareAction(activity).
				withMedia(web).
				setPlatform(platform).
				setCallback(shareListener).
				share();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepareLayout();
		// The content view must be set before the findViewById calls, and the grid must be found
		// before initGrid uses it.
		setContentView(R.layout.share_dialog_layout);
		Window window = getWindow();
		// Full screen width, with the height wrapping the content.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		gridView = findViewById(R.id.share_g);
		// ColorDrawable(0) is fully transparent, so a pressed grid item shows no selector
		// highlight.
		gridView.setSelector(new ColorDrawable(0));
		Button cancleBtn = findViewById(R.id.share_cancel);
		setCanceledOnTouchOutside(true);
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		initGrid();
	}

}
