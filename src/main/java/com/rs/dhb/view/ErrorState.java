/*
 * An error page for the multi-state container, built in code as a centred column with a grey
 * message and a padded retry label under it. onCreateMultiStateView builds the view and tags the
 * retry label. onMultiStateViewCreate then finds that label by its tag and wires its click to the
 * RetryListener set at the moment of the click.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

/**
 * The page shown when loading failed: a message and a retry button that calls the RetryListener.
 */
public class ErrorState extends MultiState {

    public interface RetryListener {
        void onRetry();
    }

    /**
     * Read at click time, so it can be set before or after the view exists; null makes a retry tap
     * do nothing.
     */
    private RetryListener retryListener;

    @Override
    public View onCreateMultiStateView(Context context, LayoutInflater inflater, MultiStateContainer container) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView messageView = new TextView(context);
        messageView.setText("网络异常，请检查网络后重试");
        messageView.setTextColor(Color.parseColor("#999999"));
        // The one-argument setTextSize is in sp.
        messageView.setTextSize(14);
        layout.addView(messageView);
        TextView retry = new TextView(context);
        // onMultiStateViewCreate finds this view again by this tag, so both places must use the
        // same value.
        retry.setTag("retry");
        retry.setText("重新加载");
        retry.setTextColor(Color.parseColor("#333333"));
        retry.setTextSize(14);
        // 20dp at the sides and 6dp top and bottom, converted with the density; a 16dp gap sits
        // above the label.
        int h = (int) (20 * density), v = (int) (6 * density);
        retry.setPadding(h, v, h, v);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (16 * density);
        layout.addView(retry, lp);
        return layout;
    }

    @Override
    public void onMultiStateViewCreate(View view) {
        view.findViewWithTag("retry").setOnClickListener(v -> {
            if (retryListener != null) retryListener.onRetry();
        });
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }
}
