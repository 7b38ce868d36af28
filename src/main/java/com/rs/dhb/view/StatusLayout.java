/*
 * A FrameLayout that overlays an inflated status panel with an icon, a hint text and a retry
 * button. The panel is inflated lazily by the first show(), so hint and icon setters called before
 * that do nothing, and the retry-listener setter only stores the listener. show() and hide()
 * toggle the panel's visibility rather than adding or removing it. The retry button's visibility
 * follows whether a listener is set.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.rs.ipc.R;

/**
 *    desc   : 异常提示布局
 */
public final class StatusLayout extends FrameLayout{

    private ImageView iconView;
    private TextView hintView;
    private TextView retryView;
    private ViewGroup container;

    public StatusLayout(@NonNull Context context) {
        this(context,null);
    }

    private void initView(){
        // Inflated with attachToRoot false and then added, so the panel becomes this layout's last
        // child and draws above any earlier children.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout,this,false);
        iconView = container.findViewById(R.id.iv_status_icon);
        hintView = container.findViewById(R.id.iv_status_text);
        retryView = container.findViewById(R.id.iv_status_retry);
        // When the layout gives the panel no background, it borrows the theme's window background
        // and becomes clickable, so taps on the panel are consumed instead of reaching views under
        // it.
        if(container.getBackground() == null){
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{
                    android.R.attr.windowBackground});
            container.setBackground(typedArray.getDrawable(0));
            container.setClickable(true);
            typedArray.recycle();
        }
        retryView.setOnClickListener(retryClickListener);
        addView(container);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    /**
     * 是否显示重试控件
     */
    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
        // While hidden the visibility is left alone; show() sets it from the listener at display
        // time.
        if (isShowing()) {
            retryView.setVisibility(retryListener == null ? INVISIBLE : VISIBLE);
        }
    }

    public void setHint(@StringRes int id) {
        setHint(getResources().getString(id));
    }

    public void setHint(CharSequence text) {
        // Before the first show() the hint view doesn't exist, so the text is dropped, not stored;
        // call after show() to keep it.
        if (hintView == null) return;
        if (text == null) {
            text = "";
        }
        hintView.setText(text);
    }

    public void setIcon(@DrawableRes int id) {
        setIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public void setIcon(Drawable drawable) {
        // Same as setHint: ignored until show() has inflated the panel.
        if (iconView == null) return;
        iconView.setImageDrawable(drawable);
    }

    /**
     * 显示状态
     */
    public void show() {
        if (container == null) {
            initView();
        }

        if (isShowing()) {
            return;
        }

        // INVISIBLE rather than GONE keeps the retry button's space in the panel layout.
        retryView.setVisibility(retryListener == null ? INVISIBLE : VISIBLE);
        container.setVisibility(VISIBLE);
    }

    /**
     * 隐藏状态
     */
    public void hide() {
        if (container == null || !isShowing()) return;
        // The panel stays attached, so a later show() reuses it without inflating again.
        container.setVisibility(INVISIBLE);
    }

    /**
     * 当前是否显示
     */
    public boolean isShowing() {
        return container != null && container.getVisibility() == VISIBLE;
    }

    /**
     * 重试监听
     */
    private OnRetryListener retryListener;
    /**
     * Reads retryListener at click time, so a listener set or cleared after the panel is built
     * takes effect without reattaching.
     */
    private final OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (retryListener == null) {
                return;
            }
            retryListener.onRetry(StatusLayout.this);
        }
    };

    public interface OnRetryListener {

        void onRetry(StatusLayout layout);
    }
}
