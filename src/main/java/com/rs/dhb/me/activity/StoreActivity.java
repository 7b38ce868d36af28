/*
 * Hosts a web page in a WebView and exposes a JavaScript bridge through which the page can close
 * the screen, return a result, save or share remote images, and drive Bluetooth printer scanning,
 * connection and printing. onCreate creates the printer manager, then initView builds the
 * picture-choice dialog, configures the WebView and its clients, loads the URL passed in the
 * intent, and builds the load-error dialog last. A file request from the page stores its callback
 * in a field and opens the choice dialog; the picture selector and a sandbox copy follow, and
 * deliverFileResult answers and clears that callback. Bluetooth broadcasts received after a scan
 * are passed to the page as JavaScript calls, and onDestroy unregisters the receiver and releases
 * the printer manager.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.coupon.BluetoothPrinter;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.JsCommands;
import com.rs.dhb.utils.DhbLog;
import com.rs.dhb.utils.HtmlUtil;
import com.rs.dhb.utils.ShareUtils;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.rs.dhb.storage.FileHelper2;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.picture.permission.PictureSelectionPermissionExt;

import okhttp3.Call;

public class StoreActivity extends DHBActivity {
    public static final String TAG = "StoreActivity";
    private final int cameraRequestCode = 1;//照相的RequestCode
    private final int imagePickRequestCode = 2;//图库选取的RequestCode

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.ll_main)
    RelativeLayout ll_main;
    @BindView(R.id.xiaodian_loading)
    RelativeLayout loadingBackground;
    /**
     * Single-URI upload callback stored by openChooser; deliverFileResult answers it once and then
     * sets it back to null.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Array upload callback stored by onShowFileChooser; a new request first answers the old one
     * with null, so the page never keeps two requests waiting.
     */
    private ValueCallback<Uri[]> filePathCallbackArray;
    /**
     * Built at the end of initView and made non-cancelable, so its confirm text, which finishes
     * the activity, is the only way out of it.
     */
    private AlertDialog loadErrorDialog;
    private PictureChoiseDialog pictureChoiseDialog;

    private BluetoothPrinter printerManager;

    private String pendingText = "";
    String pendingValue;
    /**
     * Set only when a scan registers bluetoothReceiver; onDestroy checks it because unregistering
     * a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    /**
     * Created with the activity on the main thread; JavaScript bridge methods run on a WebView
     * background thread, so back and finishReg post their UI work through this handler.
     */
    private Handler handler = new Handler();

    // 打印机连接状态通知网页
    BluetoothPrinter.DiscoveryCallback printerCallback =
            new BluetoothPrinter.DiscoveryCallback() {
                // Each callback builds a JavaScript call string with JsCommands and loads it as a
                // URL, so the named page function runs inside mWebView.
                @Override
                public void onSuccess() {
                    String jsCall = JsCommands.buildJsCall("handlePrinterDisconnectedNotification");
                    mWebView.loadUrl(jsCall);
                }

                @Override
                public void onFailure() {
                    String jsCall = JsCommands.buildJsCall("handlePrinterConnectedNotification");

                    mWebView.loadUrl(jsCall);
                }
            };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_san_su_dai);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // layout inflated there.
        ButterKnife.bind(this);

        // The callback is empty, so the permission outcome does not change what onCreate does
        // next.
        requestBluetoothConnectPermission(
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionBack(boolean assign) {
                    }
                }
        );
        // Read before initView because loadAdUrl needs it; a missing extra leaves it null and
        // loadAdUrl then only shows a failure toast.
        adUrl = getIntent().getStringExtra("adUrl");
        // The loading overlay stays visible until onPageFinished hides it, which it does only when
        // the network is up and the error dialog is not showing.
        loadingBackground.setVisibility(View.VISIBLE);


        // 初始化打印机管理器
        printerManager = new BluetoothPrinter(this, printerCallback);

        initView();
    }

    private class WebAppBridge {
        @JavascriptInterface
        public void back() {
            // When the network is reachable the screen closes; otherwise the load-error dialog
            // appears, and its confirm text closes the screen instead.
            handler.post(new Runnable() {
                public void run() {
                    if (ZenviDexNet.checkNetworkState(StoreActivity.this)) {
                        finish();
                    } else {
                        loadErrorDialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void finishReg(final String s) {
            handler.post(new Runnable() {
                public void run() {
                    // The string from the page is returned to the caller under the "finishReg"
                    // extra with RESULT_OK before the activity closes.
                    Intent intent = new Intent();
                    intent.putExtra("finishReg", s);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        // web端z展开按钮

        @JavascriptInterface
        public void getExpandAndroid(String url) {
            // The one-argument form saves under the default base name "xd_img", so the file
            // becomes "xd_img.jpg".
            getExpandAndroid(url, "xd_img");
        }

        @JavascriptInterface
        public void getExpandAndroid(String url, String imgName) {
            // getName keeps only the last path segment, so a page passing "a/b/poster" saves
            // "poster.jpg" and cannot place the file in another directory.
            final String fileNamePrefix = imgName == null ? null : new File(imgName).getName();
            ZenviDexNet.DownLoadImg(url, new BitmapCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(StoreActivity.this, getString(R.string.picture_save_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Bitmap bitmap, int id) {
                    // For example, a prefix of "poster" gives "poster.jpg", which saveBitmap
                    // writes as JPEG.
                    String fileName = fileNamePrefix + ".jpg";
                    saveBitmap(bitmap, fileName);
                }
            });
        }

        // 分享图片到微信
        @JavascriptInterface
        public void shareImageAndroid(String url, String type) {
            final String shareType = type;
            ZenviDexNet.DownLoadImg(url, new BitmapCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(StoreActivity.this, getString(R.string.picture_save_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Bitmap arg0, int arg1) {
                    // Only the types "weixin" and "weixin_circle" lead to a share; for any other
                    // type the image is downloaded and then nothing further happens.
                    if ("weixin".equals(shareType)) {
                        ShareUtils.getInstance().shareToWeChat(StoreActivity.this, arg0);
                    } else if ("weixin_circle".equals(shareType)) {
                        ShareUtils.getInstance().shareToWeChatCircle(StoreActivity.this, arg0);
                    }
                }
            });
        }


        // 开始扫描蓝牙打印机
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @JavascriptInterface
        public void scanBlueToothPrinters() {
            // Discovery starts first, and the receiver is registered after it; the receiver passes
            // found devices to the page and resumes discovery when the adapter turns on.
            printerManager.discover();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(bluetoothReceiver, filter);
            receiverRegistered = true;
        }

        // 连接蓝牙打印机
        @JavascriptInterface
        public void connectBlueToothPrinters(String printerAddress) {
            // The page supplies the address it received earlier through setBlueToothPrinter.
            printerManager.connectDevice(printerAddress);
        }

        //停止扫描蓝牙打印机
        @JavascriptInterface
        public void stopScanBlueToothPrinters() {
            printerManager.stopSearch();
        }

        @JavascriptInterface
        public void print(String base64bitmap, String printerAddress) {
            // The image comes from the page as a Base64 string and goes with the target address
            // straight to the printer manager.
            printerManager.print(base64bitmap, printerAddress);
        }

    }

    private BroadcastReceiver bluetoothReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Broadcasts with no action are ignored, which also keeps the switch below
                    // from receiving null.
                    if (action == null) {
                        return;
                    }

                    switch (action) {
                        case BluetoothDevice.ACTION_FOUND:
                            BluetoothDevice bluetoothDevice =
                                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                            // The device name and hardware address are passed to the page function
                            // setBlueToothPrinter, so the page can list the printer and later pass
                            // the address back to connectBlueToothPrinters.
                            String jsCall =
                                    JsCommands.buildJsCall(
                                            "setBlueToothPrinter",
                                            bluetoothDevice.getName(),
                                            bluetoothDevice.getAddress());

                            mWebView.loadUrl(jsCall);
                            break;
                        case BluetoothAdapter.ACTION_STATE_CHANGED:
                            // A missing extra reads as 0; only STATE_ON has a case, so the scan
                            // restarts after Bluetooth is switched back on, and every other state
                            // is ignored.
                            int state =
                                    intent.getIntExtra(
                                            BluetoothAdapter.EXTRA_STATE, 0);
                            switch (state) {
                                case BluetoothAdapter.STATE_ON:
                                    printerManager.resumeDiscovery();
                                    break;
                            }
                            break;
                    }
                }
            };

    /**
     * 将图片保存到本地。
     */
    private void saveBitmap(Bitmap bmp, String fileName) {
        // A toast appears only when the save succeeds; when it fails, nothing is shown.
        boolean saved = HtmlUtil.saveBitmapToFile(bmp, fileName, Bitmap.CompressFormat.JPEG);
        if (saved) {
            String msg = getString(R.string.picture_save_to);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Answers whichever upload callback is pending and clears it, because each callback takes
     * exactly one value; a null uri reaches the array callback as null, which tells the page no
     * file was chosen.
     */
    private void deliverFileResult(Uri uri) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        }
        if (filePathCallbackArray != null) {
            filePathCallbackArray.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallbackArray = null;
        }
    }

    /**
     * 设置js和app能够互相调用的桥梁
     */
    private void initWebView() {
        // Remote debugging of page content is turned on only in debug builds on KitKat or later.
        if (com.rs.dhb.utils.AppEnv.debug) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); //开启js
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP
            // resources, such as images.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);// 开启 DomStorage 缓存
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        // App cache and HTTP cache are both turned off, so each load fetches the page from the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存

        mWebView.addJavascriptInterface(new WebAppBridge(), "backapp");


        mWebView.setWebViewClient(
                new WebViewClient() {
                    //重写此方法才能够处理在浏览器中的按行跳转
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false for a null URL lets the WebView handle it itself.
                        if (url == null) {
                            return false;
                        }
                        // 处理特殊协议
                        try {
                            // These schemes are handed to an external app; if launching fails, for
                            // example with no app to handle it, the catch still returns true so
                            // the WebView never tries to load the scheme itself.
                            if (url.startsWith("weixin://")
                                    || url.startsWith("alipays://")
                                    || url.startsWith("mailto:")
                                    || url.startsWith("tel:")
                                    || url.startsWith("dianping://")
                            ) {
                                //start an Activity intent
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                                return true;
                            }
                        } catch (Exception e) {
                            return true;
                        }
                        // Every other URL is loaded again by this WebView itself, with a Referer
                        // header taken from C.WeChatPayUrl.
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", C.WeChatPayUrl);
                        view.loadUrl(url,extraHeaders);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.e("webViewLog", "onPageStarted: ");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.e("webViewLog", "onPageFinished: ");
                        // The overlay is hidden only when the network is up and the error dialog
                        // is closed; with no network the error dialog is shown.
                        if(ZenviDexNet.checkNetworkState(StoreActivity.this)) {
                            if(!loadErrorDialog.isShowing())
                                loadingBackground.setVisibility(View.GONE);
                        }else {
                            loadErrorDialog.show();
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // The request-based overload shows the dialog only for main-frame
                        // failures, so a failed image or script does not block the page.
                        if (request != null && request.isForMainFrame()) {
                            loadErrorDialog.show();
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int i, String s, String s1) {
                        super.onReceivedError(view, i, s, s1);
                        // The older overload has no request to inspect, so it shows the dialog for
                        // every error it receives.
                        loadErrorDialog.show();
                    }
                }
        );

        mWebView.setWebChromeClient(
                new WebChromeClient() {

                    @SuppressWarnings("unused")
                    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                        // This plain method serves older WebViews that call it by name; it passes
                        // an empty accept type on to openChooser.
                        openChooser(uploadMsg, "");
                    }

                    @SuppressWarnings("unused")
                    public void openChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                        filePathCallback = uploadMsg;
                        pictureChoiseDialog.show();
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public boolean onShowFileChooser(
                            WebView webView,
                            ValueCallback<Uri[]> filePathCallbackNew,
                            FileChooserParams fileChooserParams) {
                        try {
                            // The previous array callback is answered with null before it is
                            // replaced, so the page does not wait on it forever.
                            if (filePathCallbackArray != null) {
                                filePathCallbackArray.onReceiveValue(null);
                            }
                            filePathCallbackArray = filePathCallbackNew;
                            pictureChoiseDialog.show();

                        } catch (Exception e) {
                        }
                        // Returning true tells the WebView that the app now owns the callback,
                        // which deliverFileResult must answer later.
                        return true;
                    }

                    @Override
                    public void openFileChooser(
                            ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                        openChooser(uploadMsg, acceptType);
                    }
                });
    }

    private void openPictureSelector(boolean isOpenCamera) {
                    OnResultCallbackListener<LocalMedia> onResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first selected item is used; an empty result leaves the
                            // path as "", which uploadFile treats as a missing file and answers
                            // with null.
                            pictureChoiseDialog.dismiss();
                            String picturePath = "";
                            if (result.size() > 0) {
                                picturePath = MediaPathResolver.getPath(result.get(0));
                            }
                            try {
                                uploadFile(picturePath);
                            } catch (Exception e) {
                                DhbLog.warn(TAG, "postFile error", e);
                                // Any failure while copying still answers the page, with null, so
                                // its file input is not left waiting.
                                deliverFileResult(null);
                            }
                        }

                        @Override
                        public void onCancel() {
                            pictureChoiseDialog.dismiss();
                            deliverFileResult(null);
                        }
                    };
                    if (isOpenCamera) {
                        // The camera path sets the sandbox and compress engines and applies the
                        // camera permission policy before it returns through the same listener.
                        PictureSelectionCameraModel pictureSelector = PictureSelector.create(this)
                                .openCamera(SelectMimeType.ofImage())
                                .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                                .setCompressEngine(CompressEngineProvider.getCompressEngine());
                        PictureSelectionPermissionExt.applyPermissionPolicyToCamera(pictureSelector)
                                .forResult(onResultCallbackListener);
                    } else {
                        // The gallery path allows a single image with preview, excludes GIFs and
                        // turns off the click sound, then returns through the same listener.
                        PictureSelectionModel pictureSelector = PictureSelector.create(this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(ImageEngineProvider.getImageEngine())
                                .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                                .setCompressEngine(CompressEngineProvider.getCompressEngine())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isPreviewImage(true)
                                .isGif(false)
                                .isOpenClickSound(false);
                        PictureSelectionPermissionExt.applyPermissionPolicy(pictureSelector)
                                .forResult(onResultCallbackListener);
                    }

    }

    protected void openImagePicker() {
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK, null);
        pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickImageIntent, imagePickRequestCode);
    }

    /**
     * A missing or zero-length file is answered with null; otherwise the file is copied into the
     * app sandbox, and that copy's URI is passed to the page.
     */
    public void uploadFile(String path) throws Exception {
        File sourceFile = new File(path);
        if (!sourceFile.exists() || sourceFile.length() <= 0) {
            deliverFileResult(null);
            return;
        }
        Uri uri = FileHelper2.copyToSandbox(this, sourceFile);
        deliverFileResult(uri);
    }


    private String adUrl;

    private void loadAdUrl() {
        // Loading needs both the session key and the URL from the intent; AppEnv.webUrl turns
        // adUrl into the address that is loaded.
        if (AppUtils.skey != null && adUrl != null) {
            mWebView.loadUrl(com.rs.dhb.utils.AppEnv.webUrl(adUrl));
        } else {
            IntentUtils.showToast(StoreActivity.this, "加载失败");
        }
    }

    private void initView() {
        // Brings the loading overlay above the WebView so the page stays hidden while it loads.
        loadingBackground.bringToFront();
        pictureChoiseDialog = new PictureChoiseDialog(StoreActivity.this, R.style.Translucent_NoTitle, new ResponseCallback() {
            @Override
            public void callBack(int buttonId, Object data) {
                // The button id from the dialog chooses between camera and gallery once the
                // storage permission request returns.
                requestStorageReadPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionBack(boolean assign) {
                        switch (buttonId) {
                            case R.id.pic_choise_btn_xj:
                                //拍摄
                                openPictureSelector(true);
                                break;
                            case R.id.pic_choise_btn_tk:
                                //图库
                                openPictureSelector(false);
                                break;
                        }
                    }
                });
            }
        });

        pictureChoiseDialog.setCancelable(false);

        // The cancel listener answers any pending upload callback with null, which ends the page's
        // file request.
        pictureChoiseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                deliverFileResult(null);
            }
        });
        //初始化webview对象
        initWebView();

        // The page starts loading here, before loadErrorDialog is built just below.
        loadAdUrl();
        //初始化加载网页错误弹框
        AlertDialog.Builder loadErrorDialogBuilder = new AlertDialog.Builder(this);
        LinearLayout dialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_load_error, null);
        TextView loadErrorConfirmText = (TextView) dialogView.findViewById(R.id.loadError_confirm_tv);
        loadErrorDialogBuilder.setView(dialogView);
        loadErrorConfirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadErrorDialog = loadErrorDialogBuilder.create();
        // Back and outside taps do not close the error dialog; only its confirm text does, by
        // finishing the activity.
        loadErrorDialog.setCancelable(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only when the page starts a scan, so this guard skips the
        // unregister if no scan ever ran.
        if (receiverRegistered) {
            unregisterReceiver(bluetoothReceiver);
        }
        if (printerManager != null) {
            // Releases the printer manager built in onCreate; the null check covers the case where
            // onCreate never reached that line.
            printerManager.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    /*
 * 对应webview的onPause，webview需要暂停，相应的H5页面也需要同步暂停，如音乐等
 */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // The WebView's public onPause is found and called by reflection; if the lookup or the
            // call fails, the exception is only printed and the pause goes on.
            Method m = mWebView.getClass().getMethod("onPause");
            m.invoke(mWebView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }catch(InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
    /*
     * 对应webview的onResume，webview重新载入，相应的H5页面也需要同步恢复，
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume is called by reflection in the same way as onPause, and any failure is only
            // printed.
            Method m1 = mWebView.getClass().getMethod("onResume");
            m1.invoke(mWebView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }catch(InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }


}
