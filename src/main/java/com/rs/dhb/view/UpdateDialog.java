/*
 * Shows an update prompt whose version, size, notes and force flag come from a map read in the
 * constructor. onCreate inflates and binds the layout, fills the views, wires both buttons to a
 * shared listener, then hides cancel when force is "T". Both closing paths store the version under
 * "newversion" when hosted by HomeActivity. OK also calls the callback, after an
 * install-permission check on Android 8.0 and later.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.home.activity.HomeActivity;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.util.Map;

public class UpdateDialog extends Dialog {

    /**
     * Views are null until ButterKnife.bind runs in onCreate, so no method touching them may run
     * earlier.
     */
    @BindView(R.id.update_version)
    TextView versionV;
    @BindView(R.id.update_pkg_size)
    TextView sizeV;
    @BindView(R.id.update_content)
    TextView contentV;
    @BindView(R.id.update_btn_cancel)
    Button cancelV;
    @BindView(R.id.update_btn_ok)
    SkinTextView okV;
    private Context context;
    private ResponseCallback callback;
    /**
     * Values copied from the params map; a missing key leaves null, and content becomes an empty
     * string before display.
     */
    private String version;
    private String size;
    private String content;
    private String force;


    public UpdateDialog(Context context, ResponseCallback callback,Map<String, String> params) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.version = params.get("version");
        this.size = params.get("size");
        this.content = params.get("content");
        this.force = params.get("force");
    }

    public UpdateDialog(Context context, int themeResId, ResponseCallback callback, Map<String, String> params) {
        super(context, themeResId);
        this.callback = callback;
        this.context = context;
        this.version = params.get("version");
        this.size = params.get("size");
        this.content = params.get("content");
        this.force = params.get("force");
    }

    /**
     * Called only when force is "T"; disables the cancel button and takes it out of the layout.
     */
    private void updateCancelButton(boolean isForce) {
        cancelV.setEnabled(!isForce);
        cancelV.setVisibility(View.GONE);
    }

    private void showUpdateInfo() {
        // Missing content shows as no text; the rest is filled in and the buttons respond as for
        // any other update.
        if (StringUtils.isEmpty(content)) content = "";
        versionV.setText(version);
        sizeV.setText(size);
        contentV.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Each "|" becomes a line break, so "Fix A|Fix B" shows as two lines; the scrolling
        // movement method lets long notes scroll inside the view.
        contentV.setText(content.replace("|", "\n"));
        // An empty version or one equal to "F" hides cancel and leaves the OK button at its layout
        // default; any other version shows both buttons.
        if (StringUtils.isEmpty(version) || "F".equals(version)) {
            cancelV.setVisibility(View.GONE);
        } else {
            cancelV.setVisibility(View.VISIBLE);
            okV.setVisibility(View.VISIBLE);
        }
        cancelV.setOnClickListener(new UpdateClickListener());
        okV.setOnClickListener(new UpdateClickListener());
    }

    public void setWindowAnimation(int animation) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(animation);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // button handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_update);

        ButterKnife.bind(this);

        showUpdateInfo();
        // Force values other than "T", including empty or null, keep the buttons as showUpdateInfo
        // set them.
        if (StringUtils.isEmpty(force)) return;
        if ("T".equals(force)) {
            updateCancelButton(true);
        }

    }

    private class UpdateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.update_btn_cancel:
                    if(context instanceof HomeActivity) {
                        PrefsStore.putString(context, "newversion", version);
                    }
                    dismiss();
                    break;
                case R.id.update_btn_ok:
                    handleOkClick();
                    break;
            }
        }

        private void handleOkClick(){
            // From Android 8.0 the user must allow this app to install packages; without that the
            // dialog stays open and the settings screen opens, so OK must be tapped again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = context.getPackageManager().canRequestPackageInstalls();
                if (b) {
                    // The callback gets code 0 and no data before the version is stored and the
                    // dialog closes.
                    callback.callBack(0, null);
                    if(context instanceof HomeActivity) {
                        PrefsStore.putString(context, "newversion", version);
                    }
                    dismiss();
                }else{
                    openInstallSettings();
                }
            }else {
                callback.callBack(0, null);
                if (context instanceof HomeActivity) {
                    PrefsStore.putString(context, "newversion", version);
                }
                dismiss();
            }
        }

        // Opens the system screen where the user can allow installs from this app.
        private void openInstallSettings(){
                // The package URI limits the settings screen to this app; an Activity host gets
                // the outcome back with request code 291.
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                if(context instanceof Activity) {
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).startActivityForResult(intent, 291);
                }else{
                    context.startActivity(intent);
                }
        }

    }
}
