/*
 * Static helpers for an Android app: resource lookup through the application context, time and
 * duration text, view tweaks, session cleanup, number formatting, and spannable text with tag
 * labels placed before the content. The formatting and input-limit helpers share one rule for
 * choosing decimal places. They read the goods settings on DhbApplication.appConfigData or
 * MHomeActivity.systemInfo, and keep a default (2 for rounding, 0 for input limits) when neither
 * is loaded or a read throws. The tag builders turn comma-separated codes and a stage name into
 * GoodsNewType objects. One of two private setSpan routines then inserts each object at the front
 * of the text, so later labels show first.
 */
package com.rs.dhb.utils;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsItem.GoodsNewType;
import com.rs.dhb.notify.PushHelper;
import com.rs.dhb.view.CenteredImageSpan2;
import com.rs.dhb.view.FilledTagSpan;
import com.rs.dhb.view.OutlinedTagSpan;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rs.dhb.manager.home.activity.MHomeActivity;

public class CommonUtil {

	/**
	 * The Disposable returned by subscribe is not kept, so the caller cannot cancel this
	 * subscription.
	 */
	public static void clickWithTrigger(View v, Consumer<Object> consumer) {
		// Clicks within 300 ms of each other are collapsed, and the consumer runs on the scheduler
		// of the main thread.
		com.jakewharton.rxbinding2.view.RxView.clicks(v).throttleFirst(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
	}



	/**
	 * 将时间转换为时间戳
	 */
	public static String date2TimeStamp(String date_str, String format) {
		// Date.getTime is in milliseconds, and dividing by 1000 truncates to whole seconds. A
		// parse failure or a null date string ends in the catch, and the method then returns an
		// empty string instead of a number.
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
			return String.valueOf(simpleDateFormat.parse(date_str).getTime() / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void dimBackground(final Context context, final float from, final float to) {
		// The context must be an Activity, or this cast throws ClassCastException.
		final Window window = ((Activity) context).getWindow();
		final View decor = window.getDecorView();
		// Animates the alpha of the whole decor view, not a separate dim layer, from `from` to
		// `to` over 200 ms. With from=1 and to=0.5, the window content fades to half opacity.
		ValueAnimator ani = ValueAnimator.ofFloat(from, to);
		ani.setDuration(200);
		ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator) {
				decor.setAlpha(((Float) paramAnonymousValueAnimator.getAnimatedValue()).floatValue());
			}
		});
		ani.start();
	}

	public static String formatDuring(Date paramDate1, Date paramDate2) {
		// The result is negative when the first date is later than the second.
		return formatDuring(paramDate2.getTime() - paramDate1.getTime());
	}

	/**
	 * 获得时
	 * 
	 * @param paramLong
	 * @return String
	 */
	public static String formatDuringHour(long paramLong) {
		// The input is taken as seconds, and hours are not wrapped at 24. For example, 7384 gives
		// 7384/3600 = 2.
		return paramLong / 3600L + "";
	}

	/**
	 * 获得分
	 * 
	 * @param paramLong
	 * @return String
	 */
	public static String formatDuringMinutes(long paramLong) {
		// Gives the minutes part of a seconds count, wrapped at 60. For example, 7384/60 = 123,
		// and 123 % 60 = 3.
		return paramLong / 60L % 60L + "";
	}
	
	/**
	 * 将时间戳转换为时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long time,String format) {
	    //time为秒级时间戳
	    //format时间格式
	    Date date = new Date(time * 1000);
	    // Builds a new SimpleDateFormat on each call, so nothing is shared between threads. It
	    // uses the default locale and time zone.
	    SimpleDateFormat sdf = new SimpleDateFormat(format);

	    return sdf.format(date);
	}

	public static int getColor(int id) {
		// These resource getters use the application context, so values come from the app-level
		// configuration and not from any activity theme.
		return DhbApplication.getAppContext().getResources().getColor(id);
	}

	public static int getDimens(int id) {
		return DhbApplication.getAppContext().getResources().getDimensionPixelSize(id);
	}

	public static Drawable getDrawable(int resId) {
		return DhbApplication.getAppContext().getResources().getDrawable(resId);
	}

	/**
	 * 获取当前进程名
	 */
	@SuppressLint("NewApi")
	public static String getCurProcessName(Context context) {
		// Finds this process by matching its pid among the running app processes. It returns null
		// when no entry matches.
		int pid = Process.myPid();
		ActivityManager processManager =
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for(ActivityManager.RunningAppProcessInfo process : processManager.getRunningAppProcesses()) {
			if(process.pid == pid) {
				return process.processName;
			}
		}
		return null;
	}

	/**
	 * 获取当前进程名
	 */
	public static String getCurrentProcessName() {
		int pid = Process.myPid();
		BufferedReader reader = null;
		try {
			// The first line of /proc/<pid>/cmdline holds the process name followed by NUL
			// separators.
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				// String.trim strips every character up to U+0020, which includes the trailing NUL
				// bytes read from cmdline.
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// The reader is closed in finally on both the success and the failure path. Any
			// failure while reading makes the method return null.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static int getScreenHeight(Context paramContext) {
		DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
		float density = localDisplayMetrics.density;
		// Returns the raw pixel height from the resources' display metrics.
		return localDisplayMetrics.heightPixels;
	}

	public static int getScreenWidth(Context paramContext) {
		DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
		float density = localDisplayMetrics.density;
		return localDisplayMetrics.widthPixels;
	}

	public static SpannableString getSpanOrderAmount(String orderAmount, int sizeId){
		if (orderAmount == null){
			return new SpannableString("");
		}
		SpannableString spannableString = new SpannableString(orderAmount);
		int startIndex;
		// The size span starts at the first '.', or else at the first '/'. For "128.50" it starts
		// at 3 and covers ".50". For "12/kg" it starts at 2 and covers "/kg". For "300" start
		// equals the length, so the range is empty and nothing is resized.
		if (orderAmount.contains(".")){
			startIndex = orderAmount.indexOf(".") ;
		}else if (orderAmount.contains("/")){
			startIndex = orderAmount.indexOf("/") ;
		}else {
			startIndex = orderAmount.length();
		}
		int endIndex = orderAmount.length();
		// sizeId is a dimension resource, turned into pixels for AbsoluteSizeSpan even though the
		// variable is named colorSpan. With SPAN_EXCLUSIVE_INCLUSIVE, text later appended at the
		// end takes the same size.
		int call=DhbApplication.getAppContext().getResources().getDimensionPixelSize(sizeId);
		AbsoluteSizeSpan colorSpan = new AbsoluteSizeSpan(call);
		spannableString.setSpan(colorSpan, startIndex, endIndex,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannableString;
	}




	public static SpannableString getSpanPrice(String orderAmount, int sizeId){
		if (orderAmount == null){
			return new SpannableString("");
		}
		// Only numeric input is first rounded with type 1, the price accuracy. Other strings, such
		// as "12/kg", keep their text and get only the size span.
		if (StringUtils.isNumeric(orderAmount)) {
			orderAmount = roundBySystemNoZeroEnd(orderAmount, 1);
		}
		SpannableString spannableString = new SpannableString(orderAmount);
		int startIndex;
		if (orderAmount.contains(".")){
			startIndex = orderAmount.indexOf(".") ;
		}else if (orderAmount.contains("/")){
			startIndex = orderAmount.indexOf("/") ;
		}else {
			startIndex = orderAmount.length();
		}
		int endIndex = orderAmount.length();
		int call=DhbApplication.getAppContext().getResources().getDimensionPixelSize(sizeId);
		AbsoluteSizeSpan colorSpan = new AbsoluteSizeSpan(call);
		spannableString.setSpan(colorSpan, startIndex, endIndex,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannableString;
	}
	public static String getString(int id) {
		return DhbApplication.getAppContext().getResources().getString(id);
	}

	public static String[] getStringArray(int id) {
		return DhbApplication.getAppContext().getResources().getStringArray(id);
	}

	public static List<GoodsNewType> getTagNames(String tag_name, String tag_id, List<GoodsNewType> tags) {

		// Returns null rather than an empty list when the id list, the tag list and the tag name
		// are all empty.
		if (StringUtils.isEmpty(tag_id) && ListUtils.isNullOrEmpty(tags) && StringUtils.isEmpty(tag_name))
			return null;
		List<GoodsItem.GoodsNewType> listsum = new ArrayList<>();
		if (tags != null && tags.size() > 0) {
			listsum.addAll(tags);
		}
		// The passed tags are copied, so the caller's list keeps its order. Only the copy is
		// reversed, and the tags built from the strings are appended after it.
		Collections.reverse(listsum);
		boolean istage=false;
		if (!StringUtils.isEmpty(tag_name) ) {
			istage=true;
		}
		if (!StringUtils.isEmpty(tag_id)) {
			// String.split drops trailing empty entries, so "1,2," gives two codes. An inner empty
			// entry such as "1,,2" yields a tag whose name is the empty string.
			int a = tag_id.split(",").length;
			int b=a+ (istage?1:0) ;
			String[] xs = new String[b];

			// The codes fill the array first, and tag_name takes the last slot. For tag_id
			// "1,buy_present" with tag_name "group_buy", xs becomes
			// ["1","buy_present","group_buy"] and b = 3.
			for (int i = 0; i < b - (istage?1:0); i++) {
				xs[i] = tag_id.split(",")[i];
			}
			if (istage)
				xs[ b - 1] = tag_name;

			for (int i = 0; i < b; i++) {

				// Any "special" entry is skipped before the switch, whether it came from tag_id or
				// from tag_name, so it never adds a tag here.
				if ("special".equals(xs[i])) {
					continue;
				}
				GoodsItem.GoodsNewType tag = new GoodsItem.GoodsNewType();
				switch (xs[i]) {
					case "1":
						tag.setTags_name(AppUtils.appContext.getString(R.string.xin_mwn));
						break;
					case "2":
						tag.setTags_name(AppUtils.appContext.getString(R.string.jian_ia8));
						break;
					case "3":
						tag.setTags_name(AppUtils.appContext.getString(R.string.re_hpx));
						break;
					case "100":
						tag.setTags_name(AppUtils.appContext.getString(R.string.cu_ia0));
						break;
					case "special":
						tag.setTags_name(AppUtils.appContext.getString(R.string.tejia_kpm));
						break;
					case "buy_present":
						tag.setTags_name(AppUtils.appContext.getString(R.string.maizeng_z2u));
						break;
					case "full_gift":
						tag.setTags_name(AppUtils.appContext.getString(R.string.manzeng_nt6));
						break;
					case "group_buy":
						tag.setTags_name(AppUtils.appContext.getString(R.string.tuangou_q1r));
						break;
					case "4":
						tag.setTags_name(AppUtils.appContext.getString(R.string.zeng_dsa));
						break;
					default:
						// Unknown codes are kept as the displayed name text unchanged.
						tag.setTags_name(xs[i]);
						break;
				}
				listsum.add(tag);

			}
		} else {
			// With no tag_id, a tag_name of "special" adds nothing, so the result can be an empty
			// list that is not null.
			if (!StringUtils.isEmpty(tag_name) && !"special".equals(tag_name)) {
				{

					GoodsItem.GoodsNewType tag = new GoodsItem.GoodsNewType();

					switch (tag_name) {
						case "special":
							tag.setTags_name(AppUtils.appContext.getString(R.string.tejia_kpm));
							break;
						case "buy_present":
							tag.setTags_name(AppUtils.appContext.getString(R.string.maizeng_z2u));
							break;
						case "full_gift":
							tag.setTags_name(AppUtils.appContext.getString(R.string.manzeng_nt6));
							break;
						case "group_buy":
							tag.setTags_name(AppUtils.appContext.getString(R.string.tuangou_q1r));
							break;
						default:
							tag.setTags_name(tag_name);
							break;
					}
					listsum.add(tag);
				}
			}

		}

		return listsum;
	}

	/**
	 * 将View绘制为Bitmap，View为空或尺寸为0时返回null
	 */
	public static Bitmap getViewBitmap(View view) {
		// A view that has not been laid out has width or height 0. Bitmap.createBitmap would
		// reject those sizes, so null is returned first.
		if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the view's current content into an ARGB_8888 bitmap of its exact size. The caller
		// owns the returned bitmap.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 判断当前代码是否在主线程中调用
	 */
	public static boolean isMainThread() {
		// A thread without a Looper has myLooper() null, so it reports false.
		return android.os.Looper.getMainLooper() == android.os.Looper.myLooper();
	}

	/**判断IM开关是否打开
	 */
	public static boolean isOpenIM(){
		// IM counts as open only when im_open is exactly "T". A missing config or IM block counts
		// as closed.
		if(DhbApplication.appConfigData != null
				&& DhbApplication.appConfigData.getIm_set() != null
				&& "T".equals(DhbApplication.appConfigData.getIm_set().getIm_open()))
			return true;
		else
			return false;
	}

	public static void outClearn(Context context, boolean isM) {

		if (context == null)
			return;
		// Uses the application context so that no Activity is held by the preference writes.
		context = context.getApplicationContext();
		PushHelper.clearRemoteCache();
		// These four preference keys are cleared in every case.
		PrefsStore.putStringMultiProcess(context, "budgetFilter", null);
		PrefsStore.putStringMultiProcess(context, "order_screening", null);
		PrefsStore.putStringMultiProcess(context, "paymentrecordFilter", null);
		PrefsStore.putStringMultiProcess(context, "newversion", null);
		// The isM flag picks which key pair is cleared. true clears "p_skey" and AppUtils.skey;
		// false clears "p_mskey" and AppUtils.mskey.
		if (isM) {
			PrefsStore.putStringMultiProcess(context, "p_skey", null);
			AppUtils.skey=null;
		} else {
			PrefsStore.putStringMultiProcess(context, "p_mskey", null);
			AppUtils.mskey=null;
		}
	}

	public static String removeMoreZero(String str) {
		// Zeros are trimmed only when a '.' appears after the first character, so "100" and ".50"
		// are returned unchanged. The reluctant pattern is anchored at the end, so all trailing
		// zeros go: "12.500" becomes "12.5", and "3.00" becomes "3." and then "3". A null string
		// throws NullPointerException.
		if (str.indexOf(".") > 0) {
			str = str.replaceAll("0+?$", "");//去掉多余的0
			str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return str;
	}

	public static void removeSelfFromParent(View child) {
		if (child == null)
			return;
		ViewParent parent = child.getParent();
		// Does nothing when the child is detached or its parent is not a ViewGroup.
		if (parent == null || !(parent instanceof ViewGroup))
			return;

		((ViewGroup) parent).removeView(child);
	}

	public static String roundBySystemNoZeroEnd(String str) {
		// Type 0 selects the quantity accuracy.
		return roundBySystemNoZeroEnd(str, 0);
	}

	public static String roundBySystemNoZeroEndWith2Point(double paramDouble) {
		// Always uses two decimal places, whatever the settings say. The last argument is true
		// only when ConfigHelper.isManngerLogin() is false.
		return NumberUtils.formatStringScaled(String.valueOf(paramDouble), 2, !ConfigHelper.isManngerLogin());
	}

	public static String roundOrderPriceBySystemNoZeroEnd(String str) {
		String value = str;
		// Empty input returns "0.00". Unlike the other rounding helpers, a non-numeric string is
		// not returned early and goes straight to formatStringScaled.
		if (StringUtils.isEmpty(str)) {
			return "0.00";
		}
			int xs = 2;
			try {
				if (DhbApplication.appConfigData != null) {
					try {
						// Scale comes from order_accuracy. A null goods_set or a bad parse is
						// caught, and xs stays 2.
						xs = NumberUtils.parseInt(DhbApplication.appConfigData.getGoods_set().getOrder_accuracy());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						xs = NumberUtils.parseInt(MHomeActivity.systemInfo.getGoods_set().getOrder_accuracy());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			value = NumberUtils.formatStringScaled(value, xs, !ConfigHelper.isManngerLogin());
		return value;
	}

	public static String roundPriceBySystem(double paramDouble) {
		// Converts the double to a string and then uses the string overload, which applies the
		// price accuracy.
		return roundPriceBySystem(NumberUtils.doubleToPlainString(paramDouble));
	}

	public static void setDrawableLeft(TextView paramTextView, Drawable paramDrawable) {
		// setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
		// size first. The top, right and bottom drawables are cleared to null.
		paramDrawable.setBounds(0, 0, paramDrawable.getMinimumWidth(), paramDrawable.getMinimumHeight());
		paramTextView.setCompoundDrawables(paramDrawable, null, null, null);
	}

	public static void setNumberDecimalLimit(final EditText goodsAmountEt) {
		int xs = 0;
		// systemInfo is checked second, so it overrides appConfigData when both carry a quantity
		// accuracy. Integer.parseInt is not guarded here, so a non-integer setting throws out of
		// the method.
		if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy()))
			xs = Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy());
		if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy()))
			xs = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());

		// Zero decimals means integer-only input of at most 6 characters. Otherwise the decimal
		// filter replaces every existing filter, including any length filter, and the input type
		// stays as it was.
		if (xs == 0) {
			goodsAmountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
			goodsAmountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		} else {
			goodsAmountEt.isTextSelectable();
			goodsAmountEt.setFilters(new InputFilter[]{new DecimalInputFilter(xs)});
		}

	}

	public static void setPriceDecimalLimit(EditText goodsAmountEt) {
		int xs = 0;
		// Same selection as the quantity case, but using price_accuracy. systemInfo wins when both
		// are set, and xs stays 0 when neither is.
		if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy()))
			xs = Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy());
		if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()))
			xs = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
		if (xs == 0) {
			goodsAmountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
			goodsAmountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		} else {
			goodsAmountEt.setFilters(new InputFilter[]{new DecimalInputFilter(xs)});
		}

	}

	/**
	 * 生成带圆角标签的文本
	 *
	 * @param content
	 * @param labelNames
	 * @param textColor
	 * @param backgroundColor
	 * @param id
	 */
	public static Spanned setSapnRect(String content, List<String> labelNames, int textColor,
			int backgroundColor,@DimenRes  int id) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);

		// The content is wrapped in a builder, and filled labels are inserted before it using the
		// private String-list setSpan.
		setSpan(builder, labelNames, textColor, backgroundColor,id);
		return builder;
	}


	private static void setSpan(SpannableStringBuilder builder, List<GoodsItem.GoodsNewType> tag) {
		// Calls the GoodsNewType overload with dimen id 0, which draws outlined labels.
		setSpan(builder,tag,0);
	}

	/**
	 * 给TextView部分字体大小颜色
	 *
	 * @param text
	 * @param start
	 * @param end
	 * @param colorId
	 * @param dpi
	 */
	public static SpannableString setSpanColorAndSize(String text, int start, int end, int colorId, int dpi) {
		SpannableString spannableString = new SpannableString(text);
		// dpi is a dimension resource id, not a raw size, and 0 skips the size span. A colorId of
		// 0 skips the color span. start and end must lie within the text, or setSpan throws
		// IndexOutOfBoundsException.
		if (dpi != 0){
			AbsoluteSizeSpan colorSpan = new AbsoluteSizeSpan(DhbApplication.getAppContext().getResources().getDimensionPixelSize(dpi));
			spannableString.setSpan(colorSpan, start, end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		if(colorId != 0){
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					DhbApplication.getAppContext().getResources().getColor(colorId));
			spannableString.setSpan(colorSpan, start, end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		return spannableString;
	}

	/**
	 * 添加提示标签
	 * 
	 * @param tvSap
	 * @param tagsStr
	 * @param tags
	 */
	public static SpannableStringBuilder setSuggestInfo(StringBuilder tvSap, String tagsStr,
			List<GoodsItem.GoodsNewType> tags) {
		if (tvSap == null) {
			tvSap = new StringBuilder("");
		}

		// A null StringBuilder becomes empty text. The tag list is copied in its given order and,
		// unlike the stage variants, is not reversed.
		SpannableStringBuilder builder = new SpannableStringBuilder(tvSap.toString());
		List<GoodsItem.GoodsNewType> listsum = new ArrayList<>();
		if (tags != null && tags.size() > 0) {
			listsum.addAll(tags);
		}
		// With no codes and no tags, the plain text is returned without any label.
		if (StringUtils.isEmpty(tagsStr) && listsum.size() == 0)
			return builder;
		if (!StringUtils.isEmpty(tagsStr)) {
			String[] tagArr = tagsStr.split(",");
			for (int i = 0; i < tagArr.length; i++) {
				GoodsItem.GoodsNewType tag = new GoodsItem.GoodsNewType();
				// Only codes 1, 2, 3 and 100 get a name and a color string. Any other code leaves
				// the tag unset but still adds it to the list. The outlined setSpan reads only
				// getTags_name.
				switch (tagArr[i]) {
					case "1":
						tag.setTags_name(AppUtils.appContext.getString(R.string.xin_mwn));
						tag.setTags_color("8cde56");
						break;
					case "2":
						tag.setTags_name(AppUtils.appContext.getString(R.string.jian_ia8));
						tag.setTags_color("81c9fe");
						break;
					case "3":
						tag.setTags_name(AppUtils.appContext.getString(R.string.re_hpx));
						tag.setTags_color("ff8e77");
						break;
					case "100":
						tag.setTags_name(AppUtils.appContext.getString(R.string.cu_ia0));
						tag.setTags_color("fcc727");
						break;
				}
				listsum.add(tag);

			}
		}
		setSpan(builder, listsum);
		return builder;
	}

	/**
	 * 添加提示标签
	 * 
	 * @param tvSap
	 * @param tagsStr
	 * @param tags
	 */
	public static SpannableStringBuilder setSuggestInfoByring(StringBuilder tvSap, String stage_name, String tagsStr,
			List<GoodsItem.GoodsNewType> tags) {
		// Uses dimen id 0 for the label height.
		return setSuggestInfoByring(tvSap, stage_name, tagsStr, tags,0);
	}



	public static void setTextImage(TextView tv, String text, int res) {
		// A null text or a res of -1 sets the text as-is, with no image.
		if (text == null || res == -1) {
			tv.setText(text);
			return;
		}
		// The leading space is a placeholder that the image span replaces at index 0..1.
		SpannableString spannableString = new SpannableString(" " + text);
		Drawable d = getDrawable(res);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		ImageSpan span = new CenteredImageSpan2(d);
		// The flag 1 is none of the Spanned.SPAN_* modes (SPAN_INCLUSIVE_EXCLUSIVE is 17).
		spannableString.setSpan(span, 0, 1, 1);
		tv.setText(spannableString);
	}

	public static void setViewVisible(int paramInt, View... paramVarArgs) {
		// Sets the same visibility on every view passed in. A null element throws
		// NullPointerException.
		for (int i = 0; ; i++) {
			if (i >= paramVarArgs.length) {
				return;
			}
			paramVarArgs[i].setVisibility(paramInt);
		}
	}

	/**
	 * 将毫秒数格式化为天、时、分、秒
	 * 
	 * @param paramLong
	 */
	private static String formatDuring(long paramLong) {
		// The input is in milliseconds. For 90061000, that is 1 day (86400000) and 3661000 left
		// over, giving "1 days 1 hours 1 minutes 1 seconds ". The unit words are fixed English.
		return paramLong / 86400000L + " days " + paramLong % 86400000L / 3600000L + " hours " + paramLong % 3600000L / 60000L + " minutes " + paramLong % 60000L / 1000L + " seconds ";

	}

	public static String roundBySystemNoZeroEnd(double paramDouble, int type) {
		// Double.toString gives exponent form for large or tiny values, such as "1.0E7", before
		// the numeric check in the string overload.
		return roundBySystemNoZeroEnd(String.valueOf(paramDouble), type);
	}

	public static String roundPriceBySystem(String value) {
		// Empty input returns "0.00", and a non-numeric string is returned unchanged. A null
		// goods_set or a bad setting is caught, and the scale stays 2.
		if (StringUtils.isEmpty(value)) {
			return "0.00";
		}
		if(!StringUtils.isNumeric(value))
			return value;
		int xs = 2;
		try {
			if (DhbApplication.appConfigData != null) {
				xs = NumberUtils.parseInt(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy());
			} else {
				xs = NumberUtils.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return NumberUtils.formatStringScaled(value, xs, !ConfigHelper.isManngerLogin());
	}

	/**
	 * 给TextView设置填充色圆角标签
	 *  @param builder
	 * @param labelNames
	 * @param textColor
	 * @param backgroundColor
	 * @param dimenId
	 */
	private static void setSpan(SpannableStringBuilder builder, List<String> labelNames, int textColor,
			int backgroundColor, @DimenRes  int dimenId) {
		// Each label is inserted at index 0, so the last name in the list ends up leftmost, and
		// spans already set shift right with their text.
		if (labelNames.size() > 0) {
			for (int i = 0; i < labelNames.size(); i++) {
				FilledTagSpan circleSpan = new FilledTagSpan(backgroundColor,textColor);
				builder.insert(0, " " + labelNames.get(i) + "  ");
				int start = 0;
				// The spans always cover the first three characters: the leading space and two
				// characters of the name. For " X1  " that is " X1", and a longer name extends
				// past the styled range.
				int length = 3;
				builder.setSpan(new RelativeSizeSpan(0.8f), start, start + length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				builder.setSpan(new ForegroundColorSpan(textColor), start, start + length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// If setHeightRes throws, the label keeps its size and color spans but gets no
				// filled background.
				try {
					circleSpan.setHeightRes(dimenId);
					builder.setSpan(circleSpan, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}catch (Exception ignored){
					ignored.printStackTrace();
				}

			}
		}
	}

	/**
	 * 添加提示标签
	 * 
	 * @param tvSap
	 * @param tagsStr
	 * @param tags
	 */
	public static SpannableStringBuilder setSuggestInfoByring(StringBuilder tvSap, String stage_name, String tagsStr,
			List<GoodsNewType> tags, @DimenRes int dimenId) {
		if (tvSap == null) {
			tvSap = new StringBuilder("");
		}
		// A null StringBuilder becomes empty text. The tags are copied and reversed so that front
		// insertion shows them in their original order.
		SpannableStringBuilder builder = new SpannableStringBuilder(tvSap.toString());
		List<GoodsItem.GoodsNewType> listsum = new ArrayList<>();
		if (tags != null && tags.size() > 0) {
			listsum.addAll(tags);
		}
		Collections.reverse(listsum);
		// Nothing is added when the codes, the tags and stage_name are all empty.
		if (StringUtils.isEmpty(tagsStr) && listsum.size() == 0 && StringUtils.isEmpty(stage_name))
			return builder;
		boolean istage=false;
		if (!StringUtils.isEmpty(stage_name) ) {
			istage=true;
		}
		if (!StringUtils.isEmpty(tagsStr)) {
			int a = tagsStr.split(",").length;
			int b=a+ (istage?1:0) ;
			// stage_name takes the last slot, so it is inserted last and shows as the leftmost
			// label. Unlike getTagNames, "special" is not skipped here and is mapped to its
			// string.
			String[] xs = new String[b];

			for (int i = 0; i < b - (istage?1:0); i++) {
				xs[i] = tagsStr.split(",")[i];
			}
			if (istage)
				xs[ b - 1] = stage_name;
			// Tracing tags [A,B], codes "1" and stage "S": the list becomes [B,A,new,S]. Front
			// insertion then displays "S new A B".
			for (int i = 0; i < b; i++) {

				GoodsItem.GoodsNewType tag = new GoodsItem.GoodsNewType();
				switch (xs[i]) {
					case "1":
						tag.setTags_name(AppUtils.appContext.getString(R.string.xin_mwn));
						break;
					case "2":
						tag.setTags_name(AppUtils.appContext.getString(R.string.jian_ia8));
						break;
					case "3":
						tag.setTags_name(AppUtils.appContext.getString(R.string.re_hpx));
						break;
					case "100":
						tag.setTags_name(AppUtils.appContext.getString(R.string.cu_ia0));
						break;
					case "special":
						tag.setTags_name(AppUtils.appContext.getString(R.string.tejia_kpm));
						break;
					case "buy_present":
						tag.setTags_name(AppUtils.appContext.getString(R.string.maizeng_z2u));
						break;
					case "full_gift":
						tag.setTags_name(AppUtils.appContext.getString(R.string.manzeng_nt6));
						break;
					case "group_buy":
						tag.setTags_name(AppUtils.appContext.getString(R.string.tuangou_q1r));
						break;
					default:
						tag.setTags_name(xs[i]);
						break;
				}
				listsum.add(tag);
			}
		} else {

			// With no codes, only stage_name is turned into a label, and the passed tags still
			// follow in their original order.
			if (!StringUtils.isEmpty(stage_name)) {

					GoodsItem.GoodsNewType tag = new GoodsItem.GoodsNewType();

					switch (stage_name) {
						case "special":
							tag.setTags_name(AppUtils.appContext.getString(R.string.tejia_kpm));
							break;
						case "buy_present":
							tag.setTags_name(AppUtils.appContext.getString(R.string.maizeng_z2u));
							break;
						case "full_gift":
							tag.setTags_name(AppUtils.appContext.getString(R.string.manzeng_nt6));
							break;
						case "group_buy":
							tag.setTags_name(AppUtils.appContext.getString(R.string.tuangou_q1r));
							break;
						default:
							tag.setTags_name(stage_name);
							break;
					}
					listsum.add(tag);
			}

		}
		setSpan(builder, listsum,dimenId);
		return builder;
	}

	public static String roundBySystemNoZeroEnd(String str, int type) {
		String value = str;
		// Empty input returns "0.00", and a non-numeric string is returned unchanged.
		if (StringUtils.isEmpty(str)) {
			return "0.00";
		}
		if(!StringUtils.isNumeric(str))
			return str;
			int xs = 2;
			try {
				if (DhbApplication.appConfigData != null) {
					try {
						// Type 0 reads quantitative_accuracy and type 1 reads price_accuracy. Any
						// other type keeps 2. For type 1 with price_accuracy "3", xs becomes 3.
						if (type == 0)
							xs = NumberUtils.parseInt(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy());
						else if (type == 1)
							xs = NumberUtils.parseInt(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						if (type == 0)
							xs = NumberUtils.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
						else if (type == 1)
							xs = NumberUtils.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The formatter gets value, scale xs and a flag that is true only when
			// ConfigHelper.isManngerLogin() is false.
			value = NumberUtils.formatStringScaled(value, xs,!ConfigHelper.isManngerLogin());
		return value;
	}

	/**
	 * 在文本前插入圆角标签
	 *  @param builder
	 * @param labelNames
	 * @param dimenId
	 */
	private static void setSpan(SpannableStringBuilder builder, List<GoodsNewType> labelNames,@DimenRes int dimenId) {
		// Each name is inserted at the front with one space on each side, so the last name in the
		// list shows first.
		if (labelNames.size() > 0) {
			for (int i = 0; i < labelNames.size(); i++) {
				OutlinedTagSpan circleSpan = new OutlinedTagSpan(Color.parseColor("#ff6645"),Color.parseColor("#ff6645"));

				//插入标签文字
				builder.insert(0, " " + labelNames.get(i).getTags_name() + " ");
				int start = 0;
				// The range covers the leading space and the name, but not the trailing space. For
				// "AB", " AB " is inserted and the first 3 characters are styled, so the unstyled
				// space keeps the labels apart.
				int length = labelNames.get(i).getTags_name().length()+1;
				//设置缩小尺寸
				builder.setSpan(new RelativeSizeSpan(0.9f), start, start + length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				builder.setSpan(new ForegroundColorSpan(Color.WHITE), start, start + length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// If setHeightRes throws, the label keeps its 0.9 size and white text but gets no
				// outline span.
				try {
					circleSpan.setHeightRes(dimenId);
					builder.setSpan(circleSpan, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}catch (Exception ignored){
					ignored.printStackTrace();
				}

			}
		}
	}
	public static String setNumberDecimalLimit(String value){
		int xs = 0;
		// Uses the same rule as the EditText overload, where systemInfo overrides appConfigData
		// and the default is 0 decimals. Integer.parseInt is not guarded, so a bad setting throws.
		if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy()))
			xs = Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy());
		if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy()))
			xs = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
		// Uses formatStringFixed with the chosen decimal count, not the scaled formatter used by
		// the rounding helpers.
		value= NumberUtils.formatStringFixed(value,xs);
		return value;
	}
}
