/*
 * Web screen for a questionnaire page at a fixed address that notes when the current account has
 * filled it in. Its web client filter watches page requests, and the first user-initiated POST
 * stores "true" under the account id in the "questionnaire" preferences. Every request then
 * continues to the default handling.
 */
package rs.dhb.manager.home.activity;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.MiddlewareWebClientBase;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.BaseWebActivity;

/**
 * 问卷的网页，需要记录是否填写过
 */
public class QuestionnaireActivity extends BaseWebActivity {
    @NonNull
    @Override
    protected MiddlewareWebClientBase getWebClientFilter() {
        return new MiddlewareWebClientBase() {
            // One flag per client instance, so at most one write happens per screen.
            private boolean recorded = false;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                // shouldInterceptRequest runs off the main thread and can run for several requests
                // at once, so the check and set share a lock.
                synchronized (this) {
                    // Android5.0以上才有hasGesture()接口
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !recorded && request.hasGesture() &&
                            "POST".equals(request.getMethod())) {
                        // Set before writing so later POSTs skip the write.
                        recorded = true;
                        getSharedPreferences("questionnaire", MODE_PRIVATE)
                                .edit()
                                .putString(MHomeActivity.systemInfo.getAccounts_id(), "true")
                                .apply();
                    }
                }
                // No response is ever replaced; the filter only observes.
                return super.shouldInterceptRequest(webView, request);
            }
        };
    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.questionnaire_with_gift);
    }

    @Nullable
    @Override
    protected String getPageUrl() {
        return "https://www.wenjuan.com/s/uA3ENrU/";
    }
}
