/*
 * Builds a centred dialog from a shared layout with a title, a content container and cancel and
 * confirm buttons, and opens it with an iOS-style animation. The constructor looks up the views
 * once, so the setters only change text, visibility or children. Subclasses pass their own type as
 * B so each setter returns that subclass for chaining. They also handle the two button clicks,
 * calling dismissIfNeeded to honour the auto-dismiss flag.
 */
package rs.dhb.manager.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.rs.ipc.R;

public final class CommonDialog {

    /**
     * B is the concrete builder type, and every setter casts this to B, which only holds when a
     * subclass declares itself as B, as MessageDialog.Builder does.
     */
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        /**
         * 标题
         */
        private final TextView titleView;
        /**
         * 显示内容
         */
        private final ViewGroup container;
        /**
         * 取消
         */
        private final TextView cancelView;

        /**
         * 分割线
         */
        private final View dividerView;

        /**
         * 确定
         */
        private final TextView confirmView;

        /**
         * Read only by dismissIfNeeded; it defaults to true, so button clicks close the dialog
         * unless it is turned off.
         */
        private boolean autoDismiss = true;

        public Builder(Context context) {
            super(context);

            // The layout must be set before the findViewById calls below, because they look up
            // views inside it.
            setContentView(R.layout.ui_dialog);
            setAnimStyle(AnimAction.ANIM_IOS);
            setGravity(Gravity.CENTER);

            container = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);
            dividerView = findViewById(R.id.v_ui_line);
            confirmView = findViewById(R.id.tv_ui_confirm);

            // 设置点击事件
            setOnClickListener(cancelView, confirmView);
        }

        @SuppressWarnings("unchecked")
        public B setAutoDismiss(boolean on) {
            autoDismiss = on;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        @SuppressWarnings("unchecked")
        public B setCancel(CharSequence text) {
            cancelView.setText(text);
            // The divider shows only when the cancel text is non-empty, so passing null or ""
            // hides the line while the cancel view stays in place.
            dividerView.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        @SuppressWarnings("unchecked")
        public B setConfirm(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        public B setCustomView(@LayoutRes int id) {
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, container, false));
        }

        @SuppressWarnings("unchecked")
        public B setCustomView(View view) {
            // The view is inserted at index 1, so the container must already hold at least one
            // child, and that first child stays ahead of the custom view.
            container.addView(view, 1);
            return (B) this;
        }

        public void dismissIfNeeded() {
            if (autoDismiss) {
                dismiss();
            }
        }

        @SuppressWarnings("unchecked")
        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        @SuppressWarnings("unchecked")
        public B setTitle(CharSequence text) {
            titleView.setText(text);
            return (B) this;
        }
    }
}
