/*
 * Asks the user for a reason, shows the budget amount and passes the trimmed reason to a
 * ResponseCallback when confirmed. onCreate builds the views and wires up the buttons and text
 * watcher; showAtCenter only sets gravity and animation. A separate request listener closes the
 * dialog with a success toast when request 1013 succeeds.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import org.json.JSONObject;

import rs.dhb.manager.order.model.MBudgeResult;

public class ReturnReasonDialog extends Dialog {

    Button confirmButton;
    EditText reasonEdit;
    private Context context;
    private ResponseCallback resultCallback;
    private MBudgeResult.MBudgeData budget;
    /**
     * Codes passed as the first callback argument; confirming sends ACTION_CONFIRM with the reason
     * text.
     */
    public static final int ACTION_CANCEL = 2;
    private static final int ACTION_CONFIRM = 1;

    /**
     * Success of any request code other than 1013 does nothing, failures are ignored, and
     * permission denials are handed to PermissionHelper2.
     */
    private RequestCallback networkListener = new RequestCallback() {
        @Override
        public void networkSuccess(int requestCode, Object model) {
            if (requestCode == 1013) {
                IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.shenqingchenggong_ts8));
                dismiss();
            }
        }

        @Override
        public void networkFailure(int requestCode, Object model) {
        }

        @Override
        public void permissionDenied(JSONObject data, int requestCode, String reqType, String msg) {
            PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, reqType, msg);
        }
    };

    public ReturnReasonDialog(Context context, int theme, MBudgeResult.MBudgeData budget, ResponseCallback resp) {
        super(context, theme);
        resultCallback = resp;
        this.context = context;
        this.budget = budget;
    }

    /**
     * Only configures the window, centering it and setting its animation; it does not show the
     * dialog.
     */
    public void showAtCenter(int animId) {
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(animId);
        window.setAttributes(attributes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the findViewById calls below, which look up views in this
        // layout.
        this.setContentView(R.layout.dialog_offine_detail_return);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        Button alertBtnCancel = findViewById(R.id.alert_btn_cancel);
        confirmButton = findViewById(R.id.alert_btn_ok);
        reasonEdit = findViewById(R.id.edt_reason);
        TextView moneyTv = findViewById(R.id.tv_money);
        // budget must be non-null here; its amount is appended unchanged after the yen sign.
        String money = "¥"+budget.getAmount();
        moneyTv.setText(money);

        alertBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gotText = reasonEdit.getText().toString().trim();
                // Input that is empty or only whitespace keeps the dialog open and shows a prompt
                // toast.
                if(gotText.isEmpty()){
                    IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.qingshuru_kz9));
                }else{
                    // The dialog closes before the callback runs, so the caller receives the
                    // reason after the dialog has gone.
                    dismiss();
                    resultCallback.callBack(ACTION_CONFIRM, gotText);
                }
            }
        });

        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Turns the confirm button blue with white text once any text is present; clearing
                // the field leaves that style in place.
                if(editable.toString().length() > 0){
                    confirmButton.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
                    confirmButton.setTextColor(context.getResources().getColor(R.color.bg_white));
                }
            }
        });
    }
}
