/*
 * Drives the about and update screen. Creating the view binds the views, registers a receiver for
 * download-progress broadcasts and posts an about-info request, whose reply fills in the QR code,
 * the website link and the version hint. Tapping the check row posts an upgrade request. Its reply
 * either toasts that the build is current or opens an update dialog, whose callback starts the
 * download dialog; progress broadcasts then move the bar and, on completion, install the cached
 * package. Every network reply comes back through networkSuccess and is routed by the integer code
 * given when posting, and receiverRegistered is shared by the receiver and onDestroy so the
 * receiver is unregistered at most once.
 */
package rs.dhb.manager.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.PrivacyAgreementUtils;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.UpdateDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * Implements RequestCallback to receive the posted replies, and acts as the single click listener
 * for every row wired up in initView.
 */
public class MAboutFragment extends DHBFragment implements RequestCallback, View.OnClickListener {

    /**
     * Key passed to the analytics page start and end calls in onResume and onPause.
     */
    private static final String PAGE_NAME = "MAccountInfoFragment";
    /**
     * These fields are package-visible so that MAboutFragment_ViewBinding can assign them when
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.id_phont_tv)
    TextView id_phont_tv;
    @BindView(R.id.id_phont_rl)
    RelativeLayout id_phont_rl;
    @BindView(R.id.lay_check)
    RelativeLayout layCheck;
    @BindView(R.id.lay_share)
    RelativeLayout layShare;
    @BindView(R.id.lay_show_official)
    RelativeLayout layShowOfficial;
    @BindView(R.id.lay_pb_progressbar)
    ProgressBar progressBar;
    /**
     * Shows the version hint first, then a status string and download percentages once an update
     * is started.
     */
    @BindView(R.id.lay_level)
    TextView updateHitV;
    @BindView(R.id.about_qr_code)
    SimpleDraweeView qrCodeV;
    @BindView(R.id.layoutPrivacyPolicy)
    View layoutPrivacyPolicy;
    @BindView(R.id.layoutUserAgreement)
    View layoutUserAgreement;

    private String phone;
    /**
     * Default address, replaced by the server's mobile website address in bindAboutData and opened
     * by the official-site row.
     */
    private String officialUrl = "https://www.vendor.example/m/";
    /**
     * Replaced by the package address from the upgrade reply before the update dialog appears, so
     * downloadCallback always downloads the package that the dialog describes.
     */
    private String apkUrl = "https://cdn.vendor.example/app/client.apk";//版本更新下载链接
    private AboutDHBResult.AboutDHBData aboutData;//关于页面详情
    private UpdateDHBResult.UpdateDHBData updateData;//更新检查详情
    /**
     * Filled from the share-content reply and sent whole as an intent extra; the Serializable cast
     * works because HashMap implements it.
     */
    private Map<String, String> shareParams = new HashMap<>();//分享参数
    /**
     * Set when the progress receiver is registered and cleared when it is unregistered, either at
     * download completion or in onDestroy.
     */
    private boolean receiverRegistered;

    public static MAboutFragment newInstance() {
        return new MAboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_about_dhb, null);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because it touches the bound views.
        initView();
        // 请求服务器消息
        requestAboutInfo();
        view.findViewById(R.id.id_about_code_ll).setVisibility(View.GONE);
        view.findViewById(R.id.id_bottom_logo_iv).setVisibility(View.GONE);
        layShare.setVisibility(View.GONE);
        ((MMeActivity)getHostActivity()).titleV.setText(getResources().getString(R.string.me_update_title));
        id_phont_rl.setVisibility(View.GONE);
        IntentFilter filter = new IntentFilter("dhb.broadcast.action");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        getHostActivity().registerReceiver(progressReceiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;
        return view;
    }

    // 版本更新下载进度条
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        // The "type" extra selects the step: 0 sets the bar maximum to "size", 1 sets the current
        // progress to "size", and -1 shows a failure toast.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 下载状态
            int code = intent.getIntExtra("type", -1);
            int size = intent.getIntExtra("size", 0);
            switch (code) {
                case 0:
                    progressBar.setMax(size);
                    break;
                case 1:
                    progressBar.setProgress(size);

                    // The float cast avoids integer division; for example, progress 500 with max
                    // 2000 gives 0.25 * 100 = 25.0, which is shown as "25%".
                    float result = (float) progressBar.getProgress() / progressBar.getMax() * 100;
                    int pro = (int) result;
                    updateHitV.setText(pro + "%");
                    // On completion the receiver unregisters itself and clears the flag, so
                    // onDestroy will not unregister it a second time. The package is then
                    // installed from the same cache path that onActivityResult uses.
                    if (progressBar.getProgress() == progressBar.getMax()) {
                        IntentUtils.showToast(getHostActivity(), getString(R.string.xiazaichenggong_frq));
                        getHostActivity().unregisterReceiver(progressReceiver);
                        receiverRegistered = false;
                        // 打开apk安装文件
                        FileHelper.installApk(DHBDownloadDialog.apkCacheDir + DHBDownloadDialog.apkFileName, getHostActivity());
                    }
                    break;
                case -1:
                    IntentUtils.showToast(getHostActivity(), getString(R.string.xiazaishibai_tz9));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Compares the server's new_version with the current version tag by string equality. An equal
     * or empty value shows the "already latest" hint and disables the check row; any other value
     * shows the new version and enables the row. A null aboutData disables both the check and
     * share rows and shows only the version tag.
     */
    private void bindAboutData() {
        if (aboutData != null) {
            if (!StringUtils.isEmpty(aboutData.getQr_code_url())) {
                qrCodeV.setImageURI(Uri.parse(aboutData.getQr_code_url()));
            }
            // The website link is replaced with the server value whenever about data arrives.
            officialUrl = aboutData.getMobile_website_url();

            // 新版本号为当前版本时视为已是最新版本
            if (!StringUtils.isEmpty(aboutData.getNew_version())) {
                if (aboutData.getNew_version().equals(AppUtils.getAppVersionTag())) {
                    updateHitV.setText(AppUtils.getAppVersionTag() + getString(R.string.yishi_ur0));
                    layCheck.setEnabled(false);
                } else {
                    updateHitV.setText(getString(R.string.youxinban_s0u) + aboutData.getNew_version() + ")");
                    layCheck.setEnabled(true);
                }
            } else {
                updateHitV.setText(AppUtils.getAppVersionTag() + getString(R.string.yishi_ur0));
                layCheck.setEnabled(false);
            }
        } else {
            layCheck.setEnabled(false);
            layShare.setEnabled(false);
            updateHitV.setText(AppUtils.getAppVersionTag());
        }
    }

    /**
     * Shows a loading dialog and posts a "val" JSON containing the session key, device type,
     * version tag, build number (as a string) and app type to action "aboutInfo". Request code 608
     * routes the reply to bindAboutData.
     */
    private void requestAboutInfo() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, Object> parantswj = new HashMap<>();
        parantswj.put("skey", AppUtils.skey);
        parantswj.put("device_type", C.getDeviceType());
        parantswj.put("current_version", AppUtils.getAppVersionTag());
        parantswj.put("version_code", AppUtils.getBuildNumber() + "");
        parantswj.put("app_type", C.getAppType());
        Map<String, String> nvps = new HashMap<String, String>();
        nvps.put("c", "DingHuo");
        nvps.put("a", "aboutInfo");
        nvps.put("val", JsonUtils.toJsonText(parantswj));
        ZenviDexNet.doPostWithHandleError(this, url, 608, nvps);
    }

    /**
     * 请求分享内容
     */
    private void requestShareContent() {
        LoadingDialog.show(getHostActivity(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> parantswj = new HashMap();
        parantswj.put("skey", AppUtils.skey);
        Map<String, String> nvps = new HashMap<String, String>();
        nvps.put("c", "MyManager");
        nvps.put("a", "shareContent");
        nvps.put("val", JsonUtils.toJsonText(parantswj));
        ZenviDexNet.doPostWithHandleError(this, url, 609, nvps);
    }

    /**
     * 请求升级接口
     */
    private void requestUpgradeInfo() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> parantswj = new HashMap<>();
        parantswj.put("skey", AppUtils.skey);
        parantswj.put("device_type", C.getDeviceType());
        parantswj.put("current_version", AppUtils.getAppVersionTag());
        parantswj.put("app_type", C.getAppType());
        Map<String, String> nvps = new HashMap();
        nvps.put("c", "DingHuo");
        nvps.put("a", "getUpgradeInfo");
        nvps.put("val", JsonUtils.toJsonText(parantswj));
        ZenviDexNet.doPostWithHandleError(this, url, 612, nvps);
    }


    /**
     * 版本更新提示弹窗
     */
    private void showUpdateDialog() {
        // Compares the numeric build number with the server version_code parsed as a double. For
        // example, build 120 against "121" gives 120 >= 121, which is false, so the dialog opens.
        // Reached only after networkSuccess has checked that updateData is non-null.
        if (AppUtils.getBuildNumber() >= NumberUtils.parseDouble(updateData.getVersion_code())) {
            IntentUtils.showToastMessage("当前版本已是最新版本");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("version", updateData.getVersion());
            params.put("size", updateData.getPackage_size());
            params.put("content", updateData.getUpdate_content());
            params.put("force", updateData.getIs_force_update());
            // The params map carries the version, size, release notes and force flag to the
            // dialog, which reports the user's choice through downloadCallback.
            UpdateDialog updateDialog = new UpdateDialog(getHostActivity(), R.style.Translucent_NoTitle, downloadCallback, params);
            updateDialog.setWindowAnimation(R.style.dialog_up_anim);
            updateDialog.show();
        }
    }


    private void initView() {
        // The check row stays disabled until bindAboutData finds a version different from the
        // current one, so no upgrade request can be posted before then.
        layCheck.setEnabled(false);
        layCheck.setOnClickListener(this);
        layShare.setOnClickListener(this);
        layShowOfficial.setOnClickListener(this);
        id_phont_rl.setOnClickListener(this);
        layoutPrivacyPolicy.setOnClickListener(this);
        layoutUserAgreement.setOnClickListener(this);
    }

    @Override
    public void networkSuccess(int code, Object result) {
        switch (code) {
            case 608://关于信息
                // Uses fromJsonSafe here but plain fromJson for the upgrade reply; both branches
                // act only on a non-null result that has data.
                AboutDHBResult aboutResult = JsonUtils.fromJsonSafe(result.toString(), AboutDHBResult.class);
                if (aboutResult != null && aboutResult.getData() != null) {
                    aboutData = aboutResult.getData();
                    bindAboutData();
                }
                break;
            case 609://分享内容
                // The puts run in order, so a JSONException on a later key leaves the earlier keys
                // already stored; share_picture is stored under the key share_img.
                try {
                    JSONObject jsonObject = new JSONObject(result.toString()).getJSONObject("data");
                    shareParams.put("share_title", jsonObject.getString("share_title"));
                    shareParams.put("share_content", jsonObject.getString("share_content"));
                    shareParams.put("share_url", jsonObject.getString("share_url"));
                    shareParams.put("share_img", jsonObject.getString("share_picture"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 612://获取更新信息（升级）
                UpdateDHBResult updateResult = JsonUtils.fromJson(result.toString(), UpdateDHBResult.class);
                if (updateResult != null && updateResult.getData() != null) {
                    updateData = updateResult.getData();
                    // apkUrl is set before showUpdateDialog, so the download that starts from the
                    // dialog uses this package address.
                    apkUrl = updateResult.getData().getPackage_url();
                    showUpdateDialog();
                }
                break;
        }
    }

    @Override
    public void permissionDenied(JSONObject jsonObject, int requestCode, String permission, String content) {
        PermissionHelper2.showPermissionDeniedTip(this, jsonObject, requestCode, permission, content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 291:
                // 打开apk安装文件
                FileHelper.installApk(DHBDownloadDialog.apkCacheDir + DHBDownloadDialog.apkFileName, getHostActivity());
                break;
        }
    }

    /**
     * Ignores both type and result: it opens the download dialog for apkUrl and sets a status
     * hint, which the progress broadcasts then overwrite with percentages.
     */
    private ResponseCallback downloadCallback = new ResponseCallback() {

        @Override
        public void callBack(int type, Object result) {
            new DHBDownloadDialog(getHostActivity(), apkUrl, R.style.Translucent_NoTitle).show();
            updateHitV.setText(getString(R.string.zhengzaigeng_ct6));
        }
    };

    @Override
    public void networkFailure(int code, Object result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_check://点击检查更新
                requestUpgradeInfo();
                break;
            case R.id.lay_share://点击分享
                // Implicit intent with action "com.dhb.share" that carries the whole share map as
                // a single extra.
                Intent share = new Intent("com.dhb.share");
                share.putExtra("share_map", (Serializable) shareParams);
                startActivity(share);
                break;
            case R.id.lay_show_official://点击查看官网
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(officialUrl)));
                break;
            case R.id.id_phont_rl://拨打电话
                // Confirmation dialog; the positive button dismisses it and dials the number taken
                // from a string resource.
                DialogUtils.createButtonsDialog(getContext(), new DHBDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(DHBDialog dialog, View v, Object tag) {
                        dialog.dismiss();
                        DeviceUtils.dialNumber(getContext(), getResources().getString(R.string.string_shdh));
                    }

                    @Override
                    public void onNegativeClick(DHBDialog dialog, View v, Object tag) {
                        dialog.dismiss();
                    }
                }, phone, getString(R.string.string_bddh),
                        getString(R.string.string_bdhh_qx)).show();
                break;
            case R.id.layoutPrivacyPolicy:
                // Both agreement rows go to the same helper and differ only in the key passed,
                // "privacy" or "agreement".
                PrivacyAgreementUtils.INSTANCE.openPrivacyAgreement(getHostActivity(), "privacy");
                break;
            case R.id.layoutUserAgreement:
                PrivacyAgreementUtils.INSTANCE.openPrivacyAgreement(getHostActivity(), "agreement");
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 下载完成时已注销过广播
        if (receiverRegistered) {
            getHostActivity().unregisterReceiver(progressReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so the analytics timing covers only the period when
        // the page is visible.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

}
