/*
 * Chrome client for the SDK's WebView that sends JavaScript console errors to SdkLogger and
 * records page completion. When progress reaches 100, a single-thread scheduler is given one
 * delayed log task, and any earlier pending task is cancelled first. As a result, completions that
 * arrive within a second of each other produce only one log line.
 */
package com.tencent.msepay.sdk.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ChromeClient extends WebChromeClient {

    private static final String TAG = ChromeClient.class.getSimpleName();

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private ScheduledFuture<?> pendingTask = null;

    public ChromeClient() {

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        super.onConsoleMessage(consoleMessage);
        // Only ERROR-level console messages are logged; every other level is ignored here.
        switch (consoleMessage.messageLevel()) {
            case ERROR: {
                //打印到日志
                SdkLogger.error(TAG, "lineNumber: " + consoleMessage.lineNumber(),
                        ",  message: " + consoleMessage.message(), ",  sourceId: " + consoleMessage.sourceId());
            }
            break;
        }
        // Returning false leaves the message to WebView's default console handling.
        return false;
    }

    @Override
    public void onProgressChanged(final WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            // Cancelling the earlier task keeps at most one pending log task, so repeated
            // completions inside the one-second window log once.
            if (pendingTask != null) {
                pendingTask.cancel(true);
                pendingTask = null;
            }

            view.getUrl();
            //页面加载完成一秒后记录日志
            pendingTask = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    SdkLogger.info(TAG, "onProgressChanged, newProgress = 100");
                }
            }, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
