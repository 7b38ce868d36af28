/*
 * Shows a dialog that cannot be cancelled, downloads an APK from a URL into a cache folder while
 * showing percent progress, then installs it. onCreate sets the layout and calls checkAndDownload,
 * which finds the progress views, checks that the URL is a web URL and that external storage is
 * mounted, then calls startDownload. The download callbacks update the bar and text. On success or
 * failure they show a toast and close the dialog, and success also installs the file.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 下载安装包并显示进度的对话框，下载完成后进行安装
 */
public class DHBDownloadDialog extends Dialog {
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_COMPACT = 2;
    private Context context;
    private String url;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * The same name is used to write the file and later to install it, so both steps point at dir
     * + apkFileName.
     */
    public static String apkFileName = "dhb_tmp.apk";
    // Without external storage getExternalCacheDir() is null: the folder is then named without it,
    // so the class still loads and checkAndDownload's mount check tells the user.
    public static final String apkCacheDir = new File(DhbApplication.getAppContext().getExternalCacheDir(), "DHBApkCache").getAbsolutePath() + "/";

    /**
     * Leaves context and url unset, so the download flow needs the three-argument constructor.
     */
    public DHBDownloadDialog(Context context) {
        super(context);
    }

    /**
     * The style value is passed to Dialog as its theme resource id.
     */
    public DHBDownloadDialog(Context context, String url, int style) {
        super(context, style);
        this.context = context;
        this.url = url;
    }

    private void startDownload( String url, final String dir) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(dir, apkFileName) {

                    @Override
                    public void inProgress(float progress, long total, int id) {

                        // progress arrives as a fraction, so 0.375 becomes 37 on the bar and "37%"
                        // in the text.
                        progressBar.setMax(100);
                        progressBar.setProgress((int) (100 * progress));
                        progressText.setText(((int) (progress * 100)) + "%");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows a failure toast and closes the dialog without installing anything.
                        IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.xiazaishibai_tz9));
                        dismiss();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.xiazaichenggong_frq));
                        dismiss();
                        //安装应用
                        FileHelper.installApk(dir + apkFileName, context);
                    }
                });
    }

    private void checkAndDownload() {
        // The views only exist after setContentView, which is why onCreate calls this method last.
        progressText = (TextView) findViewById(R.id.progress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Pattern p = Patterns.WEB_URL;
        // matches() requires the whole string to be a web URL, not just part of it.
        if (!p.matcher(url).matches()) {
            IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.buhefa_neg));
            // This runs in onCreate, inside show() and before the box is showing, where dismiss()
            // does nothing; the box closes once it is up.
            getWindow().getDecorView().post(this::dismiss);
            return;
        }
        String storageState = Environment.getExternalStorageState();
        // Any state other than MEDIA_MOUNTED, including read-only, cancels the download.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            startDownload(url, apkCacheDir);
        } else {
            IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.neicunqia_neg));
            getWindow().getDecorView().post(this::dismiss);
        }

    }

    /**
     * Centres the window and sets its animation, then writes back the window's own layout
     * attributes.
     */
    public void setWindowAnimation(int resId) {

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(resId);
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps are ignored, so the dialog closes only from the validation checks
        // or the download callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.alert_download_dialog);
        checkAndDownload();

    }

}
