/*
 * Builds a message dialog on top of CommonDialog.Builder by placing a message layout into the
 * shared container and routing the cancel and confirm clicks to an optional ButtonListener. create
 * refuses to build while the message text is empty, so setMessageText or setMessageId must be
 * called first.
 */
package rs.dhb.manager.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.rs.ipc.R;

public final class MessageDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        /**
         * 显示消息
         */
        private final TextView messageView;

        /**
         * 按钮回调
         */
        @Nullable
        private ButtonListener listener;

        public Builder(Context context) {
            super(context);

            setCustomView(R.layout.message_dialog);

            messageView = findViewById(R.id.tv_message_message);
        }

        @Override
        public BaseDialog create() {
            // Only empty text is rejected here; a message made only of spaces passes.
            if ("".equals(messageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMessageId(@StringRes int id) {
            return setMessageText(getString(id));
        }

        public Builder setMessageText(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            // Each button first closes the dialog when auto-dismiss is on, then notifies the
            // listener if one is set, passing the dialog itself.
            if (id == R.id.tv_ui_confirm) {
                dismissIfNeeded();
                if (listener == null) {
                    return;
                }
                listener.onConfirm(getDialog());
            } else if (id == R.id.tv_ui_cancel) {
                dismissIfNeeded();
                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }
        }
    }

    /**
     * 按钮回调
     */
    public interface ButtonListener {
        /**
         * Called with the dialog after a cancel click, and the dialog may already be dismissed by
         * then.
         */
        void onCancel(BaseDialog dialog);

        void onConfirm(BaseDialog dialog);
    }
}
