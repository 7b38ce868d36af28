// Stand-in for the AndroidProject base module (not served by any registry): AppCompat dialog built by a Builder that holds its content view, gravity, size and animation.
package com.hjq.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.hjq.base.action.AnimAction;
import com.hjq.base.action.KeyboardAction;

public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) { this(context, 0); }

    public BaseDialog(Context context, int themeResId) { super(context, themeResId); }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener, KeyboardAction {
        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private int mThemeId = 0;
        private int mAnimStyle = AnimAction.ANIM_DEFAULT;
        private int mGravity = Gravity.NO_GRAVITY;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true, mCanceledOnTouchOutside = true, mBackgroundDimEnabled = true;
        private float mBackgroundDimAmount = 0.5f;

        public Builder(Context context) { mContext = context; }

        public Context getContext() { return mContext; }

        public String getString(int id) { return mContext.getString(id); }

        public B setThemeStyle(int id) { mThemeId = id; return (B) this; }

        public B setContentView(int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (isCreated()) {
                mDialog.setContentView(view);
                return (B) this;
            }
            ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
            if (layoutParams != null && mWidth == ViewGroup.LayoutParams.WRAP_CONTENT && mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setWidth(layoutParams.width);
                setHeight(layoutParams.height);
            }
            if (mGravity == Gravity.NO_GRAVITY && layoutParams instanceof FrameLayout.LayoutParams) {
                int gravity = ((FrameLayout.LayoutParams) layoutParams).gravity;
                if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) setGravity(gravity);
            }
            return (B) this;
        }

        public View getContentView() { return mContentView; }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (isCreated()) mDialog.getWindow().setGravity(gravity);
            return (B) this;
        }

        public B setWidth(int width) { mWidth = width; if (isCreated()) applyWindow(); return (B) this; }

        public B setHeight(int height) { mHeight = height; if (isCreated()) applyWindow(); return (B) this; }

        public B setAnimStyle(int id) { mAnimStyle = id; if (isCreated()) applyWindow(); return (B) this; }

        public B setCancelable(boolean cancelable) { mCancelable = cancelable; if (isCreated()) mDialog.setCancelable(cancelable); return (B) this; }

        public B setCanceledOnTouchOutside(boolean cancel) { mCanceledOnTouchOutside = cancel; if (isCreated()) mDialog.setCanceledOnTouchOutside(cancel); return (B) this; }

        public B setBackgroundDimEnabled(boolean enabled) { mBackgroundDimEnabled = enabled; if (isCreated()) applyWindow(); return (B) this; }

        public B setBackgroundDimAmount(float amount) { mBackgroundDimAmount = amount; if (isCreated()) applyWindow(); return (B) this; }

        public B setOnClickListener(View... views) {
            for (View view : views) if (view != null) view.setOnClickListener(this);
            return (B) this;
        }

        public B setOnClickListener(int... ids) {
            for (int id : ids) setOnClickListener(findViewById(id));
            return (B) this;
        }

        @Override
        public void onClick(View view) { }

        public <V extends View> V findViewById(int id) {
            if (mContentView == null) throw new IllegalStateException("are you ok?");
            return mContentView.findViewById(id);
        }

        protected BaseDialog createDialog(Context context, int themeId) { return new BaseDialog(context, themeId); }

        private void applyWindow() {
            Window window = mDialog.getWindow();
            if (window == null) return;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            // When no animation style is set, the window keeps the theme's default animation,
            // whereas the AndroidProject builder picks one from the gravity in create, such as a
            // bottom slide for bottom gravity.
            if (mAnimStyle != AnimAction.ANIM_DEFAULT) params.windowAnimations = mAnimStyle;
            if (mBackgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.dimAmount = mBackgroundDimAmount;
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(params);
        }

        public BaseDialog create() {
            if (mContentView == null) throw new IllegalArgumentException("are you ok?");
            if (isShowing()) dismiss();
            if (mGravity == Gravity.NO_GRAVITY) mGravity = Gravity.CENTER;
            mDialog = createDialog(mContext, mThemeId);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            Window window = mDialog.getWindow();
            if (window != null) window.setBackgroundDrawable(new ColorDrawable(0));
            applyWindow();
            return mDialog;
        }

        public boolean isCreated() { return mDialog != null; }

        public boolean isShowing() { return isCreated() && mDialog.isShowing(); }

        public BaseDialog show() {
            if (!isCreated()) create();
            if (!isShowing()) mDialog.show();
            return mDialog;
        }

        public void dismiss() { if (mDialog != null) mDialog.dismiss(); }

        public BaseDialog getDialog() { return mDialog; }

        public void post(Runnable runnable) {
            if (isShowing()) mDialog.getWindow().getDecorView().post(runnable);
            else if (mContentView != null) mContentView.post(runnable);
        }
    }
}
