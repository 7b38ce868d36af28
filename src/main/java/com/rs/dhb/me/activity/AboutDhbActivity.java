/*
 * Shows an about screen that loads app information from the server, reports whether a newer
 * version exists, and lets the user check for an upgrade, open the mobile site, the agreements and
 * help, or wipe the cached skin. Three POST requests share one endpoint. They are told apart by
 * request codes 608 (about info), 609 (share content) and 612 (upgrade info), and networkSuccess
 * routes each reply by that code into aboutData, shareParams or updateData. An upgrade runs from
 * the check row through requestUpgradeInfo, showUpdateDialog and updateCallback to a download
 * dialog. Download progress then arrives as broadcasts handled by downloadReceiver, which is
 * registered in onCreate and removed when the download completes or the activity is destroyed.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.login.activity.RegistH5Activity;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.rs.dhb.share.view.ShareDHBDialog;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.PrivacyAgreementUtils;
import com.rs.dhb.utils.SkinManager;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.UpdateDialog;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutDhbActivity extends DHBActivity implements View.OnClickListener, RequestCallback {
    private static final String TAG = "AboutDhbActivity";
    @BindView(R.id.lay_check)
    RelativeLayout layCheck;
    @BindView(R.id.lay_share)
    RelativeLayout layShare;
    @BindView(R.id.shareLineView)
    View shareLineView;
    @BindView(R.id.lay_show_official)
    RelativeLayout layShowOfficial;
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.lay_pb_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.lay_level)
    TextView updateHitV;
    @BindView(R.id.company_info_title)
    TextView titleV;
    @BindView(R.id.about_qr_code)
    SimpleDraweeView qrCodeV;
    @BindView(R.id.userPocolRl)
    View userPocolRl;
    @BindView(R.id.privateRl)
    View privateRl;
    @BindView(R.id.helpRl)
    View helpRl;

    /**
     * Default target of the official-site row; refreshAboutView replaces it with the address from
     * the about-info reply.
     */
    private String websiteUrl = "https://www.shop-portal.example/m/";
    /**
     * Default download address for the download dialog; it is replaced with the upgrade reply's
     * package URL before the update dialog can appear.
     */
    private String apkUrl = "https://mobile.shop-portal.example/app/client.apk";
    /**
     * The 609 reply fills this with share_title, share_content, share_url and share_img, and it is
     * handed to the share dialog; it stays empty until that reply arrives.
     */
    private Map<String, String> shareParams = new HashMap<>();
    private long lastClickTime;//上次点击二维码的时间
    private int clickCount = 5;//剩余的快速点击次数，减到0后再快速点击则清除皮肤
    /**
     * Tracks registration because the receiver can be unregistered both when the download
     * completes and in onDestroy, and unregistering a receiver twice throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered;

    /**
     * Last parsed about-info and upgrade-info payloads; each stays null until its reply parses
     * with non-null data.
     */
    private AboutDHBResult.AboutDHBData aboutData;
    private UpdateDHBResult.UpdateDHBData updateData;

    /**
     * Passed to UpdateDialog; when it fires, it starts downloading apkUrl in a DHBDownloadDialog
     * and switches the status text to the in-progress message.
     */
    private ResponseCallback updateCallback = new ResponseCallback() {
        @Override
        public void callBack(int requestCode, Object resultStr) {
            new DHBDownloadDialog(AboutDhbActivity.this, apkUrl, R.style.Translucent_NoTitle).show();
            updateHitV.setText(getString(R.string.zhengzaigeng_ct6));
        }
    };
    /**
     * Type 0 carries the total size and becomes the bar's max, and type 1 carries the amount
     * downloaded so far; a missing type shows the failure toast, and any other type is ignored.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", -1);
            int size = intent.getIntExtra("size", 0);
            if (type != -1) {
                switch (type) {
                    case 0:
                        progressBar.setMax(size);
                        break;
                    case 1:
                        progressBar.setProgress(size);
                        // Float division before scaling avoids integer truncation to 0; for
                        // example, max 2000 and progress 500 give 0.25 × 100 = 25, shown as 25%.
                        int progree = (int) ((float) progressBar.getProgress()/(float) progressBar.getMax() * 100);
                        updateHitV.setText(progree+"%");
                        // Once the bar is full, the receiver unregisters itself and clears the
                        // flag so onDestroy skips it, then opens the APK from the download
                        // dialog's cache path.
                        if (progressBar.getProgress() == progressBar.getMax()) {
                            IntentUtils.showToast(getApplicationContext(), getString(R.string.xiazaichenggong_frq));
                            unregisterReceiver(downloadReceiver);
                            receiverRegistered = false;
                            FileHelper.openFile(DHBDownloadDialog.apkCacheDir + DHBDownloadDialog.apkFileName, AboutDhbActivity.this);
                        }
                        break;
                }
            } else {
                IntentUtils.showToast(getApplicationContext(), getString(R.string.xiazaishibai_tz9));
            }
        }
    };

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_dhb);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();
        // About info is fetched once per creation; until it arrives, the check row stays disabled
        // by initView.
        requestAboutInfo();
        findViewById(R.id.id_about_code_ll).setVisibility(View.GONE);// 二维码隐藏
        findViewById(R.id.id_bottom_logo_iv).setVisibility(View.GONE);// logo隐藏
        layShare.setVisibility(View.GONE);
        shareLineView.setVisibility(View.GONE);
        IntentFilter intentFilter = new IntentFilter("dhb.broadcast.action");
        // The registerReceiver overload that takes a flag exists from API 33;
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, intentFilter);
        }
        receiverRegistered = true;
    }


    /**
     * 清除本地皮肤的缓存
     */
    private void clearCache() {
        com.rs.dhb.utils.AppEnv.logE("clear cache");
        // Resetting the counter here means a full new run of quick clicks is needed before the
        // next clear.
        clickCount = 5;
        SkinManager.clearSkinCache();
        IntentUtils.showToastMessage("皮肤已清除");

    }

    private void refreshAboutView() {

        if (this.aboutData != null) {
            if (!StringUtils.isEmpty(aboutData.getQr_code_url())) {
                qrCodeV.setImageURI(Uri.parse(aboutData.getQr_code_url()));
            }
            // Overwritten from the reply every time, so the official-site row opens the server's
            // address rather than the default.
            websiteUrl = aboutData.getMobile_website_url();
            // Versions are compared as strings against the local version tag. An empty or
            // identical new_version marks the app as current and disables the check row; any other
            // value is shown and enables the check.
            if (StringUtils.isEmpty(aboutData.getNew_version()) || aboutData.getNew_version().equals(AppUtils.getAppVersionTag())) {
                updateHitV.setText(AppUtils.getAppVersionTag() + getString(R.string.yishi_ur0));
                layCheck.setEnabled(false);
            } else {
                updateHitV.setText(getString(R.string.youxinban_s0u) + aboutData.getNew_version() + ")");
                layCheck.setEnabled(true);
            }
        } else {
            layCheck.setEnabled(false);
            layShare.setEnabled(false);
            updateHitV.setText(AppUtils.getAppVersionTag());
        }

    }

    /**
     * The three request methods post to the same base URL with controller DingHuo and an action
     * name, packing their own parameters as a JSON string under val. The request code passed last
     * decides which branch of networkSuccess handles the reply.
     */
    private void requestAboutInfo() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("skey", AppUtils.skey);
        paramMap.put("device_type", C.getDeviceType());
        paramMap.put("current_version", AppUtils.getAppVersionTag());
        paramMap.put("app_type", C.getAppType());
        // Only the about request sends the numeric build number alongside the version tag.
        paramMap.put("version_code", AppUtils.getBuildNumber() + "");

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "aboutInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(paramMap));
        ZenviDexNet.doPostWithHandleError(this, url, 608, params);
    }

    private void requestShareContent() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "shareContent");
        params.put("val", JsonUtils.mapToJsonObjectString(paramMap));
        ZenviDexNet.doPostWithHandleError(this, url, 609, params);
    }

    private void requestUpgradeInfo() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("skey", AppUtils.skey);
        paramMap.put("device_type", C.getDeviceType());
        paramMap.put("current_version", AppUtils.getAppVersionTag());
        paramMap.put("app_type", C.getAppType());

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "getUpgradeInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(paramMap));
        ZenviDexNet.doPostWithHandleError(this, url, 612, params);
    }

    /**
     * 显示更新的Dialog
     */
    private void showUpdateDialog() {
        // The numeric build number, not the version name, decides whether an update is offered.
        // For example, build 120 with server version_code "121" opens the dialog, while "120" or
        // lower only shows the up-to-date toast.
        if (AppUtils.getBuildNumber() >= NumberUtils.parseDouble(updateData.getVersion_code())) {
            IntentUtils.showToastMessage("当前版本已是最新版本");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("version", updateData.getVersion());
        map.put("size", updateData.getPackage_size());
        map.put("content", updateData.getUpdate_content());
        // The force flag is passed through as the server's string, and UpdateDialog interprets it.
        map.put("force", updateData.getIs_force_update());
        UpdateDialog updateDialog = new UpdateDialog(this, R.style.Translucent_NoTitle, updateCallback, map);
        updateDialog.setWindowAnimation(R.style.dialog_up_anim);
        updateDialog.show();
    }

    private void initView() {
        // Stays disabled until refreshAboutView learns that a newer version exists, so the check
        // cannot run before about info loads.
        layCheck.setEnabled(false);
        layCheck.setOnClickListener(this);
        layShare.setOnClickListener(this);
        layShowOfficial.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        qrCodeV.setOnClickListener(this);
        userPocolRl.setOnClickListener(this);
        privateRl.setOnClickListener(this);
        helpRl.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 291 reopens the downloaded APK from the cache path when the launched
        // activity returns.
        if (requestCode == 291) {
            FileHelper.openFile(DHBDownloadDialog.apkCacheDir + DHBDownloadDialog.apkFileName, this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.about_qr_code: // 连续快速点击二维码后，清除皮肤缓存
                long currentTimeMillis = System.currentTimeMillis();
                // The 300 ms window is measured from the previous click, not the first. After a
                // slow click resets the counter to 5, five quick clicks bring it to 0 and a sixth
                // quick click clears the skin, seven clicks in all.
                if (currentTimeMillis - lastClickTime < 300) {
                    if (clickCount > 0) {
                        com.rs.dhb.utils.AppEnv.logE("clear cache --");
                        clickCount--;
                    } else if (clickCount == 0) {
                        clearCache();
                    }
                    lastClickTime = currentTimeMillis;
                } else {
                    com.rs.dhb.utils.AppEnv.logE("clear cache reset");
                    lastClickTime = currentTimeMillis;

                    clickCount = 5;
                }
                break;
            case R.id.lay_check:
                requestUpgradeInfo();
                break;
            case R.id.lay_share:
                ShareDHBDialog shareDHBDialog = new ShareDHBDialog(this, R.style.Translucent_NoTitle, this, shareParams);
                shareDHBDialog.setWindowAnimation(R.anim.abc_slide_in_bottom);
                shareDHBDialog.show();
                break;
            case R.id.lay_show_official:
                // Uses whatever websiteUrl holds at this moment: the default before the about
                // reply, the server's address afterwards.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
                startActivity(intent);
                break;
            case R.id.userPocolRl: // 用户协议
                PrivacyAgreementUtils.INSTANCE.openPrivacyAgreement(this,  "agreement");
                break;
            case R.id.privateRl: // 隐私政策
                PrivacyAgreementUtils.INSTANCE.openPrivacyAgreement(this,  "privacy");
                break;
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                finish();
                break;
            case R.id.helpRl:
                intent = new Intent(this, RegistH5Activity.class);
                intent.putExtra("action", "help");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object resultStr) {
        switch (requestCode) {
            case 608: {
                // A null result or null data leaves the screen exactly as initView and onCreate
                // set it up.
                AboutDHBResult aboutDHBResult = JsonUtils.fromJsonSafe(resultStr.toString(), AboutDHBResult.class);
                if (aboutDHBResult != null && aboutDHBResult.getData() != null) {
                    this.aboutData = aboutDHBResult.getData();
                    refreshAboutView();
                }
                break;
            }
            case 609: {
                try {
                    // A missing key throws JSONException, which is only logged, and keys read
                    // before the failing one stay in shareParams. The share_picture field is
                    // stored under share_img.
                    JSONObject jsonObject = new JSONObject(resultStr.toString()).getJSONObject("data");
                    shareParams.put("share_title", jsonObject.getString("share_title"));
                    shareParams.put("share_content", jsonObject.getString("share_content"));
                    shareParams.put("share_url", jsonObject.getString("share_url"));
                    shareParams.put("share_img", jsonObject.getString("share_picture"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 612: {
                UpdateDHBResult updateDHBResult = JsonUtils.fromJson(resultStr.toString(), UpdateDHBResult.class);
                if (updateDHBResult != null && updateDHBResult.getData() != null) {
                    this.updateData = updateDHBResult.getData();
                    // apkUrl must be replaced before showUpdateDialog runs, because updateCallback
                    // later downloads from it.
                    apkUrl = updateData.getPackage_url();
                    showUpdateDialog();
                }
                break;
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object errorStr) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering when the receiver has already removed itself after a finished
        // download.
        if (receiverRegistered) {
            unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        // Asks DownloadService to stop whenever this screen is destroyed.
        Intent intent = new Intent(this, DownloadService.class);
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking pairs onPageEnd here with onPageStart in onResume, so the two
        // page-name strings must match.
        MobclickAgent.onPageEnd("AboutDhbActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutDhbActivity");
        MobclickAgent.onResume(this);
    }
}
