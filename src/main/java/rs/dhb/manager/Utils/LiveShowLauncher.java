/*
 * Opens another app through a deep link carrying the stored login name and the session key. When
 * no installed activity handles that link, it asks the user instead whether to download the app.
 */
package rs.dhb.manager.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.view.DHBDownloadDialog;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.util.List;

import rs.dhb.manager.view.DHBDialog;

/**
 * 直播应用跳转：已安装则直接打开，否则提示下载安装。
 */
public class LiveShowLauncher {

    private static final String ACTION_LIVE_SHOW = "dhb_live_show";
    private static final String DEEP_LINK_FORMAT = "dhb://live_show/launch?user_name=%s&skey=%s";
    private static final String DOWNLOAD_URL = "https://downloads.example/app/live_show.apk";

    public static void launchLiveShow(Context context) {

        String login_name = PrefsStore.getString(context, "login_name");
        // A missing login name becomes the literal text "null" inside the link.
        Intent intent = new Intent(ACTION_LIVE_SHOW,
                Uri.parse(String.format(DEEP_LINK_FORMAT, login_name, AppUtils.skey)));

        List<ResolveInfo> packageList = context.getPackageManager()
                .queryIntentActivities(intent, 0);

        // With flags 0, queryIntentActivities lists activities matching the action and data. An
        // empty list means nothing can open the link, and starting it anyway would throw
        // ActivityNotFoundException.
        if (packageList.isEmpty()) {
            DHBDialog dhbDialog = DialogUtils.createButtonsDialog(context, new DHBDialog.ButtonClickListener() {
                @Override
                public void onNegativeClick(DHBDialog dhbDialog, View view, Object tag) {
                    dhbDialog.dismiss();
                }

                @Override
                public void onPositiveClick(DHBDialog dhbDialog, View view, Object tag) {
                    // Confirming opens the download dialog for the fixed installer address before
                    // this prompt is dismissed.
                    new DHBDownloadDialog(context, DOWNLOAD_URL, R.style.Translucent_NoTitle).show();
                    dhbDialog.dismiss();
                }
            }, "您还没有安装【云购秀】APP，是否安装？", "安装", "取消");
            dhbDialog.show();
        } else {
            context.startActivity(intent);
        }
    }
}
