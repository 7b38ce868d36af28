// Stand-in for baselibrary dialog (not served by any registry): dialog built from a layout, with view lookup and click wiring by id.
package com.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class AlertDialog extends Dialog {
    private View contentView;

    public AlertDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return contentView == null ? null : (T) contentView.findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) view.setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            this.view = null;
            return this;
        }

        public Builder setContentView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            View content = view != null ? view : LayoutInflater.from(context).inflate(layoutId, null);
            dialog.contentView = content;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
