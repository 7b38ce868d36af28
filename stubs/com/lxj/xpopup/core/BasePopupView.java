// Stand-in for XPopup (not served by any registry): full-screen FrameLayout that inflates getImplLayoutId() into a content box and shows itself on the activity's decor view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected final FrameLayout contentContainer;
    private boolean isCreated;
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()), limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
            }
        };
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo == null) return;
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(BasePopupView.this);
                if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
            }
        });
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) handleBack();
                return true;
            }
        });
    }

    private static int limit(int spec, int exact, int max) {
        if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
        if (max > 0 && (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max))
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return spec;
    }

    private void handleBack() {
        if (popupInfo == null || onBackPressed()) return;
        if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)
                && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed(this))) dismiss();
    }

    protected int getImplLayoutId() { return 0; }

    protected int getMaxWidth() { return popupInfo == null ? 0 : popupInfo.maxWidth; }

    protected int getMaxHeight() { return popupInfo == null ? 0 : popupInfo.maxHeight; }

    protected int getPopupWidth() { return popupInfo == null ? 0 : popupInfo.popupWidth; }

    protected int getPopupHeight() { return popupInfo == null ? 0 : popupInfo.popupHeight; }

    /** Places the content box inside this full-screen view; subclasses set gravity and size. */
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    protected void addInnerContent() {
        if (getImplLayoutId() != 0)
            contentContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, false));
    }

    protected void initPopupContent() {
        if (contentContainer.getChildCount() == 0) addInnerContent();
    }

    protected void onCreate() { }

    protected void beforeShow() { }

    protected void onShow() { }

    protected void beforeDismiss() { }

    protected void onDismiss() { }

    protected boolean onBackPressed() { return false; }

    public View getPopupContentView() { return contentContainer; }

    public Window getHostWindow() {
        Activity activity = findActivity(getContext());
        return activity == null ? null : activity.getWindow();
    }

    public View getPopupImplView() { return contentContainer.getChildAt(0); }

    public Activity getActivity() { return findActivity(getContext()); }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || popupStatus == PopupStatus.Showing || popupStatus == PopupStatus.Show) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!isCreated) {
            isCreated = true;
            contentContainer.setLayoutParams(getContentLayoutParams());
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) setBackgroundColor(XPopup.getShadowBgColor());
        else setBackground(null);
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        if (popupInfo.isRequestFocus) requestFocus();
        // Only one posted frame passes before onShow. XPopup waits for its show animation to
        // finish before it switches to Show and calls onShow.
        post(new Runnable() {
            @Override
            public void run() { doAfterShow(); }
        });
        return this;
    }

    protected void doAfterShow() {
        if (popupStatus != PopupStatus.Showing) return;
        popupStatus = PopupStatus.Show;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput) && popupInfo.autoFocusEditText) {
            EditText editText = findEditText(contentContainer);
            if (editText != null) KeyboardUtils.showSoftInput(editText);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismissing;
        beforeDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        KeyboardUtils.hideSoftInput(this);
        // The popup is removed at once and the dismissWith runnable runs in the same call. XPopup
        // first plays its dismiss animation and only calls doAfterDismiss when that animation
        // ends.
        doAfterDismiss();
    }

    protected void doAfterDismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = dismissWithRunnable;
        dismissWithRunnable = null;
        if (after != null) after.run();
    }

    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() { dismiss(); }
        }, Math.max(delay, 0));
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        dismissWithRunnable = runnable;
        delayDismiss(delay);
    }

    public void smartDismiss() { dismiss(); }

    public void toggle() {
        if (isShow()) dismiss(); else show();
    }

    public boolean isShow() { return popupStatus != PopupStatus.Dismiss; }

    public boolean isDismiss() { return popupStatus == PopupStatus.Dismiss; }
}
