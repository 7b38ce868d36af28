package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;

import rs.dhb.manager.Utils.DataResetUtil;

/**
 * Lets the user pick a partial sync (mode 1, recently updated base data) or a full sync (mode 2,
 * all local base data) before starting. Each mode button rewrites the tip text and which button is
 * selected. Cancel dismisses the dialog and reports code 0. Confirm clears the stored sync data
 * for a full sync, opens a SynchronizedDialog, dismisses this dialog and reports code 1. onCreate
 * finds the views before binding listeners and sets mode 1, so the dialog always opens in partial
 * mode.
 */
public class SyncPreviewrDialog  extends Dialog {

    public SyncPreviewrDialog(Context context) {
        super(context);
    }

    public SyncPreviewrDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SyncPreviewrDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TextView partialButton;
    private TextView syncButton;
    private TextView tipsView;
    private ResponseCallback callback;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Chosen sync mode: 1 for partial, 2 for full. Confirm reads it.
     */
    private int mode = 1;

    private void updateMode(int mode) {
        this.mode= mode;
        // Only modes 1 and 2 are ever passed, so the tip text is always set.
        String tips = null;
        if (mode == 1) {
            tips="为保持本地数据为最新数据，仅对最近有更新的基础资料进行数据同步，更新时间短";
        } else if (mode == 2) {
            tips="将更新所有本地基础资料，更新时间较长，请耐心等待";
        }
        tipsView.setText(tips);
        // Exactly one of the two buttons is selected, matching the current mode.
        partialButton.setSelected(mode == 1);
        syncButton.setSelected(mode == 2);
    }

    private void bindListeners() {
        partialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMode(1);
            }
        });
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMode(2);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports 0 so the caller knows no sync was started.
                dismiss();
                if (callback != null) {
                    callback.callBack(0, null);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 2) {
                    // A full sync first clears the stored sync data, so the next sync updates all
                    // local base data.
                    DataResetUtil.clearSyncData(getContext(), false);
                }
                // Built from this dialog's context and shown before this dialog closes, so the
                // sync progress replaces the preview.
                SynchronizedDialog dia = new SynchronizedDialog(
                        getContext(),
                        R.style.MyDialog,
                        null,
                        "数据同步",
                        getContext().getResources().getDrawable(R.drawable.update)
                );
                dia.show();

                dismiss();
                if (callback != null) {
                    // Code 1 tells the caller that a sync was started.
                    callback.callBack(1, null);
                }
            }
        });
    }

    /**
     * Optional. With no callback set, cancel and confirm only close the dialog.
     */
    public void setCallBack(ResponseCallback callBack){
        callback = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_synchronized_preview);
        partialButton = findViewById(R.id.pt_btn);
        syncButton = findViewById(R.id.sd_btn);
        tipsView = findViewById(R.id.tips);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
        // The listeners and updateMode use the views found just above, so they must run after
        // those lookups.
        bindListeners();
        updateMode(1);
    }
}
