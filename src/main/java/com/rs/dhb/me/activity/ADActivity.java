/*
 * Shows a web page in an embedded web view. The page comes from the "adUrl" intent extra, or from
 * a fixed partner login page when "isOpenShansu" is set. setupWebView wires a JavaScript bridge
 * named "backapp", a client that sends app schemes to other apps and reloads web links with a
 * Referer header, and a chrome client that opens the picture choice dialog for file inputs. That
 * dialog starts a camera or gallery picker. The chosen file's Uri, or null on cancel or failure,
 * goes back to the page through onFileChosen. A non-cancelable error dialog appears on load errors
 * or lost network, and its confirm button finishes the activity.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.storage.FileHelper2;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.DhbLog;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.CropConfig;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.picture.permission.PictureSelectionPermissionExt;

public class ADActivity extends DHBActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.ll_main)
    RelativeLayout ll_main;
    @BindView(R.id.xiaodian_loading)
    RelativeLayout loadingBackground;

    /**
     * Pending answer for the older single-file chooser; onFileChosen answers it and clears it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending answer for onShowFileChooser; it holds an array and is also cleared after one
     * answer.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private String pendingUrl = "";

    /**
     * Handler() binds to the creating thread's looper, so JsBridge posts its work here to run
     * finish(), setResult and dialog calls on the activity's main thread.
     */
    private Handler mainHandler = new Handler();
    String currentUrl;
    private Uri imageUri;
    private String adUrl;
    private AlertDialog errorDialog;
    private PictureChoiseDialog choiceDialog;

    public static final String TAG = "ADActivity";
    private final int modeCamera = 1;
    private final int modeGallery = 2;
    private final int modeCrop = 3;

    /**
     * Answers whichever chooser callback is pending and nulls it, so each is answered once. A null
     * uri reaches the array callback as null rather than an empty array, which the page reads as
     * no file chosen.
     */
    private void onFileChosen(Uri uri) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }

    private void setupWebView() {
        // Remote debugging is on only when the AppEnv.debug flag is set.
        if (AppEnv.debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // File access and both caches are off, so each load comes from the network and pages
        // cannot read local files.
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode: https pages may show http images, but no http scripts run.
            ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(false);
        ws.setAppCacheEnabled(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Pages reach the bridge as the JavaScript object "backapp", with back() and
        // finishReg(String).
        mWebView.addJavascriptInterface(new JsBridge(), "backapp");

        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("webViewLog", "onPageFinished: ");
                // The network is checked again when a page finishes, so a page that ends offline
                // shows the error dialog.
                if (!ZenviDexNet.checkNetworkState(ADActivity.this)) {
                    errorDialog.show();
                    return;
                }
                // The loading cover stays in place behind a showing error dialog and is hidden
                // only after a clean finish.
                if (!errorDialog.isShowing()) {
                    loadingBackground.setVisibility(View.GONE);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("webViewLog", "onPageStarted: ");
            }

            // App schemes go to external apps; web links load here with the referer header
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // A null URL is left to the web view's default handling.
                if (s == null) return false;
                try {
                    if (s.startsWith("weixin://")
                            || s.startsWith("alipays://") || s.startsWith("mailto:")
                            || s.startsWith("tel:")
                            || s.startsWith("dianping://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        ADActivity.this.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // Any scheme other than http or https that is not in the list above is dropped.
                if (!isWebUrl(s)) {
                    return true;
                }
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", C.WeChatPayUrl);
                // Loading here and returning true keeps the web view from loading the URL a second
                // time without the Referer header.
                webView.loadUrl(s, extraHeaders);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The older callback shows the dialog for every error it reports.
                errorDialog.show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the dialog, so a failed image or script does not
                // close the page.
                if (request != null && request.isForMainFrame()) {
                    errorDialog.show();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // The accept type is passed along but not used; every chooser opens the same image
                // dialog.
                openFileChooserWithType(valueCallback, acceptType);
            }

            public void openFileChooserDefault(ValueCallback<Uri> valueCallback) {
                openFileChooserWithType(valueCallback, "");
            }

            public void openFileChooserWithType(ValueCallback<Uri> valueCallback, String acceptType) {
                fileCallback = valueCallback;
                choiceDialog.show();
            }

            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                try {
                    // Release a still pending chooser before taking the new one
                    if (ADActivity.this.filePathCallback != null) {
                        ADActivity.this.filePathCallback.onReceiveValue(null);
                    }
                    ADActivity.this.filePathCallback = filePathCallback;
                    choiceDialog.show();
                } catch (Exception e) {
                }
                return true;
            }
        });
    }

    private class JsBridge {
        @JavascriptInterface
        public void back() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ZenviDexNet.checkNetworkState(ADActivity.this)) {
                        finish();
                    } else {
                        errorDialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void finishReg(final String regResult) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("finishReg", regResult);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    private void launchPicker(boolean useCamera) {
        // One listener serves both camera and gallery. It dismisses the choice dialog first, then
        // turns the first picked item into a path.
        OnResultCallbackListener<LocalMedia> resultListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                choiceDialog.dismiss();
                String path = "";
                if (result.size() > 0) {
                    path = MediaPathResolver.getPath(result.get(0));
                }
                try {
                    // uploadFile answers the chooser only for an existing, non-empty file.
                    uploadFile(path);
                } catch (Exception e) {
                    DhbLog.warn(TAG, "postFile error", e);
                    // A failure while turning the path into a Uri answers the page with null, so
                    // its file input is not left waiting.
                    onFileChosen(null);
                }
            }

            @Override
            public void onCancel() {
                choiceDialog.dismiss();
                onFileChosen(null);
            }
        };

        // Both branches crop to a fixed 160 by 160 area with rotation allowed and free-style
        // cropping off.
        if (useCamera) {
            CropConfig cropCfg = new CropConfig()
                    .setFreeStyleCrop(false)
                    .setRotateEnabled(true)
                    .setCropSize(160.0F, 160.0F);
            PictureSelectionCameraModel cameraSpec = PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCropEngine(cropCfg);
            // The permission policy is applied to the picker spec before the picker is launched.
            PictureSelectionPermissionExt.applyPermissionPolicyToCamera(cameraSpec).forResult(resultListener);
        } else {
            CropConfig cropCfg = new CropConfig()
                    .setFreeStyleCrop(false)
                    .setRotateEnabled(true)
                    .setCropSize(160.0F, 160.0F);
            PictureSelectionModel gallerySpec = PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineProvider.getImageEngine())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCropEngine(cropCfg)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isOpenClickSound(false);
            // The gallery allows a single image with preview, and excludes GIFs.
            PictureSelectionPermissionExt.applyPermissionPolicy(gallerySpec).forResult(resultListener);
        }
    }

    private void loadAdUrl() {
        // Without a session key or an adUrl extra, nothing loads and only a toast is shown.
        if (AppUtils.skey == null || adUrl == null) {
            IntentUtils.showToast(this, getString(R.string.jiazaishibai_gds));
            return;
        }
        // The "isOpenShansu" flag replaces adUrl with a fixed partner login page.
        if (this.getIntent().getBooleanExtra("isOpenShansu", false)) {
            mWebView.loadUrl(AppEnv.webUrl("https://api.partner-loans.example/appweb/html/login.html?channelId=28&noneApp=1&login=1"));
        } else {
            // The extra goes through AppEnv.webUrl before the scheme check, and only http or https results
            // are loaded.
            String url = AppEnv.webUrl(this.adUrl);
            if (url == null || !isWebUrl(url)) {
                IntentUtils.showToast(this, getString(R.string.jiazaishibai_gds));
                return;
            }
            mWebView.loadUrl(url);
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void initView() {
        // Keeps the loading cover above the web view until onPageFinished hides it.
        loadingBackground.bringToFront();

        choiceDialog = new PictureChoiseDialog(this, R.style.Translucent_NoTitle, new ResponseCallback() {
            @Override
            public void callBack(int takePhoneType, Object obj) {
                // A picker starts only from inside the storage-permission callback. Button ids
                // other than the two below do nothing.
                requestStorageReadPermission(granted -> {
                    switch (takePhoneType) {
                        case R.id.pic_choise_btn_tk:
                            launchPicker(false);
                            break;
                        case R.id.pic_choise_btn_xj:
                            launchPicker(true);
                            break;
                    }
                });
            }
        });

        // Back or outside taps cannot dismiss the dialog. The cancel listener still answers the
        // pending chooser with null if the dialog is cancelled.
        choiceDialog.setCancelable(false);
        choiceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onFileChosen(null);
            }
        });

        // The web view is configured before loadAdUrl, so the first page already has the settings,
        // bridge and clients.
        setupWebView();

        loadAdUrl();

        // The error dialog is built after loading starts. Every client and bridge callback that
        // shows it needs this assignment in place first.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LinearLayout dialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_load_error, null);
        TextView confirm = dialogView.findViewById(R.id.loadError_confirm_tv);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.setView(dialogView);
        errorDialog = builder.create();
        errorDialog.setCancelable(false);
    }

    protected void pickImageFromGallery() {
        // Starts the system image picker with modeGallery (2) as the request code.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, modeGallery);
    }

    public void uploadFile(String path) throws Exception {
        // Despite the name, nothing is sent. The file becomes a Uri through FileHelper2 and is
        // handed to the page, and a missing or empty file is ignored.
        File f = new File(path);
        if (f.exists() && f.length() > 0) {
            Uri uri = FileHelper2.getUriForFile(this, f);
            onFileChosen(uri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_san_su_dai);
        ButterKnife.bind(this);
        // adUrl must be read before initView, because loadAdUrl uses it.
        adUrl = getIntent().getStringExtra("adUrl");
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history; only with no history left does the key reach default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page end here pairs with onPageStart in onResume under the same TAG.
        MobclickAgent.onPageEnd(ADActivity.TAG);
        MobclickAgent.onPause(ADActivity.this);
        // Pause the web view through reflection
        try {
            mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            // Each reflection failure is only printed, so the activity still pauses if the web
            // view has no public onPause().
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ADActivity.TAG);
        MobclickAgent.onResume(ADActivity.this);
        // Resume the web view through reflection
        try {
            mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
