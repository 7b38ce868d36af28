/*
 * Shows a full-screen image for three seconds, then forwards to home or login, whichever comes
 * first of the timeout or a tap on the image. Both triggers meet in goOn, which cancels the
 * pending timer so the next screen starts only once, and onDestroy cancels it as well so leaving
 * early starts nothing.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

/**
 * Splash ad shown after the launch screen; a tap skips it. Then goes on like the launch screen:
 * home with a stored key, otherwise login with the deep-link param.
 */
public class AdActivity extends DHBActivity {

    /**
     * Bound to the main looper, so the delayed run executes on the UI thread, where goOn may start
     * activities.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            goOn();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView adView = new ImageView(this);
        adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setImageResource(R.drawable.launcher);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
        setContentView(adView);
        // 3000 ms is the three-second display time; goOn cancels this post if a tap comes first.
        handler.postDelayed(next, 3000);
    }

    private void goOn() {
        handler.removeCallbacks(next);
        // A second tap that arrives after the first has already called finish stops here instead
        // of starting another screen.
        if (isFinishing()) {
            return;
        }
        Intent intent;
        if (!StringUtils.isEmpty(PrefsStore.getStringMultiProcess(getApplicationContext(), "p_skey"))) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("msg.launch.appCtx", getIntent().getStringExtra(LaunchActivity.EXTRA_PARAM));
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
