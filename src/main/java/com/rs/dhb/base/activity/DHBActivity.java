/*
 * Base activity for app screens. onCreate restores stored configuration, picks a theme, records
 * whether the network was down, sets up the status bar and portrait orientation, and pushes the
 * activity onto ActivityStack. onDestroy undoes that push and cancels the activity's tagged HTTP
 * calls. The other lifecycle callbacks feed launch tracing, per-page analytics keyed by the
 * subclass name, and the shared CartManager.cartId. Subclasses adjust behaviour by overriding
 * protected hooks such as getStatusBarColorRes, isFullscreenMode, shouldSkipStatusBarColor and
 * isStatisticsEnabled, and they inherit logout and the permission requests, which wrap
 * PermissionHelper with a prompt text for each permission.
 */
package com.rs.dhb.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.efs.sdk.launch.LaunchManager;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.framework.PageHost;
import com.rs.dhb.framework.PageHostHelper;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.notify.PushHelper;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.ConfigRecoverUtils;
import com.rs.dhb.utils.DhbLog;
import com.rs.dhb.utils.StatusBarUtils;
import com.rs.dhb.widget.keyboard.InputMethodHelper;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import app.cart.CartManager;
import app.cart.StatisticsUploader;

@SuppressLint("Registered")
public class DHBActivity extends AppCompatActivity implements PageHost {
	/**
	 * Set to this activity in onCreate, so it is null until then; onStop passes it to the
	 * statistics upload.
	 */
	protected Context context;
	/**
	 * Set true only in onCreate when the network check fails; nothing here resets it, so it
	 * reflects the state at creation time.
	 */
	protected boolean noNetwork = false;
	/**
	 * Replaced in onCreate by the concrete subclass's simple name, e.g. a subclass FooActivity
	 * reports "FooActivity"; onResume and onPause pass this same string so the analytics page
	 * start and end pair up.
	 */
	private String pageName = "DHBActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores stored configuration first, ahead of every other setup step in this method.
		ConfigRecoverUtils.checkAndRestoreConfig(this);
		LaunchManager.onTracePage(this,"page_onCreate",true);
		context = this;
		// 主题选择
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
			setTheme(R.style.ThemeOrangeEight);
		} else {
			setTheme(R.style.ThemeOrange);
		}
		pageName = this.getClass().getSimpleName();
		if (!ZenviDexNet.checkNetworkState(this)) {
			noNetwork = true;
		}
		// Skipped below KitKat and on the one device model named by the string; everywhere else
		// the status bar is made translucent first.
		if (AppUtils.isKitKatOrLater() && !"EVA-AL10".equals(Build.MODEL)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Colour is applied only when all three checks are false; e.g. a subclass returning
			// true from isFullscreenMode goes to the else branch and gets the dark status bar
			// instead. On API 19 to 22 with all three false, the bar stays translucent because the
			// colour step needs API 23.
			if (!shouldSkipStatusBarColor() && !isMainProcess() && !isFullscreenMode()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// The translucent flags must be cleared, because a window with
					// FLAG_TRANSLUCENT_STATUS set ignores setStatusBarColor.
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
							| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
					applyStatusBarColor(getStatusBarColorRes());
				}
			} else {
				StatusBarUtils.applyDarkStatusBar(this);
			}
		}
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Pairs with ActivityStack.remove in onDestroy; dropping either one leaves the stack out
		// of step with the live activities.
		ActivityStack.push(this);
		DhbLog.error("DHBActivity", "this is " + pageName + "\n===============================================================");
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	@NonNull
	public AppCompatDelegate getDelegate() {
		// Routes every AppCompat call that goes through the delegate, such as setContentView, to
		// the delegate that SkinAppCompatDelegateImpl.get returns for this activity.
		return SkinAppCompatDelegateImpl.get(this, this);
	}

	@Override
	public Activity getHostActivity() {
		return PageHostHelper.resolveActivity(this);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void jumpTo(Class<? extends Activity> targetClazz) {
		PageHostHelper.jumpTo(this,targetClazz);

	}

	/**
	 * 是否全屏沉浸模式。
	 * 返回 true 时不设置状态栏颜色，改用 applyDarkStatusBar。
	 */
	protected boolean isFullscreenMode() {
		return false;
	}

	/**
	 * 获取状态栏颜色资源ID，子类可重写
	 */
	protected int getStatusBarColorRes() {
		return R.color.bg_m_home_bg1;
	}

	/**
	 * 应用状态栏颜色
	 * @param colorRes 颜色资源ID
	 */
	public void applyStatusBarColor(int colorRes) {
		// Does nothing below API 23; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window
		// to draw the given colour behind the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(colorRes));
		}
	}

	//判断当前是否运行在主进程
	protected boolean isMainProcess(){
		// True only when the current process name equals the fixed string; any other name,
		// including null, gives false.
		String processName = CommonUtil.getCurrentProcessName();
		if("com.rs.hongfubaicao.com".equals(processName)){
			return true;
		}
		return false;
	}

	/**
	 * 供子类重写的空钩子
	 */
	protected void extensionHook() {
	}

	/** Fills the title bar once the layout is bound; screens call it themselves after binding their views. */
	protected void onLayoutReady() {
	}

	public void back(View v){
		finish();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();  
        // Cancels any OkHttpUtils requests that were tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
		ActivityStack.remove(this);
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		// Uses the same pageName as onPageStart in onResume, closing the page record opened there.
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
    
    @Override
	protected void onRestart() {
		super.onRestart();
		LaunchManager.onTracePage(this,"page_onReStart",true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		// Shared static written by activities and fragments alike, so the value names whichever
		// screen wrote it last.
		CartManager.cartId = this.getClass().getSimpleName();
		LaunchManager.onTracePage(this,"page_onResume",false);
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		LaunchManager.onTracePage(this,"page_onStart",true);

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LaunchManager.onTracePage(this,"page_onStop",true);
		// Every stop starts a fresh upload; a subclass returns false from isStatisticsEnabled to
		// skip it.
		if(isStatisticsEnabled()){
			new StatisticsUploader().upload(context);
		}
	}

	protected boolean isStatisticsEnabled(){
		return true;
	}

	@Override
	public void finish() {
		super.finish();
		// Hides the soft keyboard after the finish request, so an open input method does not stay
		// up as the screen goes away.
		InputMethodHelper.hideSoftInput(this);
	}
	
	public void logout() { 
		// Clears the cart and push caches, blanks the stored filter and session preference keys
		// and drops the static login and account caches before LoginActivity opens, so the next
		// screen starts without the old account's state; this activity then finishes itself.
		CartManager.clearCache();
		PushHelper.clearRemoteCache();
		PrefsStore.putString(this, "budgetFilter", null); 
		PrefsStore.putString(this, "order_screening", null);
		PrefsStore.putString(this, "paymentrecordFilter", null);
		PrefsStore.putString(this, "newversion", null);
		PrefsStore.putString(this, "p_skey", null);
		AppUtils.loginCache = null;
		AppUtils.accountCache = null;
		AppUtils.startActivityWithAnim(new Intent(this, LoginActivity.class), this);
		this.finish();
	}
	
	/**
	 * 可选，是否跳过状态栏颜色设置
	 * 默认返回false，如某些界面需要特殊状态栏，可重写并返回true
     * false → 设置状态栏颜色
     * true → 跳过，改用 applyDarkStatusBar
	 */
	public boolean shouldSkipStatusBarColor() {
		return false;
	}

	/**
	 * 请求蓝牙连接权限
	 * Android 12+优先使用BLUETOOTH_CONNECT，低版本使用定位权限
	 * @param callback 权限回调
	 */
	public void requestBluetoothConnectPermission(PermissionHelper.PermissionCallback callback) {
		// API 31 and later ask for Bluetooth connect; older levels fall back to the location
		// request with the printing prompt.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PermissionHelper.requestBluetoothConnect(this, 
					"该功能需要使用蓝牙权限，如果拒绝会导致软件蓝牙连接失败，是否允许?",
					true, callback);
		} else {
			PermissionHelper.requestBluetoothLocation(this, 
					"蓝牙打印需要使用定位功能，如果拒绝可能会导致搜索不到蓝牙设备，是否同意?",
					true, callback);
		}
	}

	/**
	 * 请求蓝牙定位权限（低版本）
	 * @param callback 权限回调
	 */
	public void requestBluetoothLocationPermission(PermissionHelper.PermissionCallback callback) {
		PermissionHelper.requestBluetoothLocation(this, 
				"蓝牙打印需要使用定位功能，如果拒绝可能会导致搜索不到蓝牙设备，是否同意?",
				true, callback);
	}

	/**
	 * 请求定位权限
	 * @param callback 权限回调
	 */
	public void requestLocationPermission(PermissionHelper.PermissionCallback callback) {
		PermissionHelper.requestBluetoothLocation(this, 
				"该功能需要使用定位功能，如果拒绝会导致软件定位失败，是否同意?",
				true, callback);
	}

	/**
	 * 请求定位权限（支持后台定位）
	 * @param callback 权限回调
	 * @param needBackground 是否需要后台定位权限
	 */
	public void requestLocationPermissionWithFlag(PermissionHelper.PermissionCallback callback, boolean needBackground) {
		// Unlike the other location requests, this uses the settings variant, passes
		// needBackground through and has no boolean true argument.
		PermissionHelper.requestBluetoothLocationSettings(this, 
				"该功能需要使用定位功能，如果拒绝会导致软件定位失败，是否同意?",
				callback, needBackground);
	}

	/**
	 * 请求相机权限
	 * @param callback 权限回调
	 */
	public void requestCameraPermission(PermissionHelper.PermissionCallback callback) {
		PermissionHelper.requestCamera(this, 
				"该功能需要使用相机权限，如果不同意会导致软件无法进行扫码，拍摄商品图片，支付凭证等，是否同意?",
				callback);
	}

	/**
	 * 请求存储权限（IM功能用）
	 * @param callback 权限回调
	 */
	public void requestStoragePermission(PermissionHelper.PermissionCallback callback) {
		PermissionHelper.requestStorage(this,
				"IM功能需要使用存储，拍照和录音权限，以便发送图片和语音消息，如果拒绝则该功能不能正常使用，是否同意?",
				callback);
	}

	/**
	 * 请求通知权限
	 * @param callback 权限回调
	 */
	public void requestNotificationPermission(PermissionHelper.PermissionCallback callback) {
		PermissionHelper.requestNotification(this,
				"软件需要使用通知权限，以便即时收到系统通知，如果拒绝会导致这些功能异常，是否同意?",
				callback);
	}

	/**
	 * 请求存储读取权限
	 * @param callback 权限回调
	 */
	public void requestStorageReadPermission(PermissionHelper.PermissionCallback callback) {
		PermissionHelper.requestStorage(this,
				"软件需要使用内存读取权限，以便进行系统日志存储，商品图片缓存和文件下载，如果拒绝会导致这些功能异常，是否同意?",
				callback);
	}

	/**
	 * 请求电话状态权限
	 * @param callback 权限回调
	 */
	public void requestPhoneStatePermission(PermissionHelper.PermissionCallback callback) {
		PermissionHelper.requestPhoneStatus(this,
				"软件需要使用手机状态权限，以便对PDA设备的有效性进行识别，如果拒绝可能导致PDA使用异常，是否同意?",
				callback);
	}
}
