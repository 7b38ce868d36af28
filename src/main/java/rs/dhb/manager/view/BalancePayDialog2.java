/*
 * Shows a balance-payment confirmation built from a string map. The map must hold the balance and
 * the current price under KEY_BALANCE and KEY_CRT_PRICE. onCreate puts both values into two labels
 * after a currency sign. Cancel dismisses the dialog. Confirm passes the price string to the
 * caller's callback with code 999 and leaves the dialog open. A separate RequestCallback shows a
 * toast and dismisses the dialog on a success reply tagged 1091.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.order.model.MOrderDetailResult;

public class BalancePayDialog2 extends Dialog {

    public static final int CODE_CANCEL = 1;
    public static final int CODE_CONFIRM = 2;


    /**
     * Keys the caller must put into the params map. Their values are shown exactly as given, with
     * no parsing or formatting.
     */
    public static final String KEY_CRT_PRICE = "crt_price";
    public static final String KEY_BALANCE = "balance";

    private MOrderDetailResult.MOrderDetailData orderDetail;

    private Map<String, String> params;

    private ResponseCallback callback;

    private Context context;


    public BalancePayDialog2(Context context, int theme, Map<String, String> params, ResponseCallback callback) {
        super(context, theme);
        this.callback = callback;
        this.params = params;
    }

    public void applyWindowAnimation(int animationId) {

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(animationId);

        mWindow.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_m_balance_pay);
        // Unlike the no-money alert, this dialog closes on a back press or a touch outside it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        Button cancelBtn = (Button) findViewById(R.id.alert_btn_cancel);
        Button okBtn = (Button) findViewById(R.id.alert_btn_ok);

        TextView tvAllMoney = (TextView) findViewById(R.id.tv_all_money);
        TextView tvCurMoney = (TextView) findViewById(R.id.tv_cur_money);

        // String concatenation turns a missing key into the text "null" after the sign.
        tvAllMoney.setText("￥" + params.get(KEY_BALANCE));
        tvCurMoney.setText("￥" + params.get(KEY_CRT_PRICE));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price goes back as the raw string from params, unchecked. The dialog stays
                // open, so closing it is left to the callback's owner.
                callback.callBack(999,  params.get(KEY_CRT_PRICE));

            }
        });

    }


    private RequestCallback networkCallback = new RequestCallback() {

        @Override
        public void networkSuccess(int tag, Object iResult) {
            // Only tag 1091 is acted on. Success replies with any other tag are ignored, and the
            // failure handler below does nothing.
            if (tag == 1091) {
                IntentUtils.showToast(context,
                        AppUtils.appContext.getString(R.string.shenqingchenggong_ts8));
                dismiss();

            }
        }

        @Override
        public void networkFailure(int tag, Object e) {

        }

        // Passes the denial details on to PermissionHelper2, with this callback object as the
        // first argument.
        @Override
        public void permissionDenied(JSONObject json, int tag, String key,
                                     String value) {
            PermissionHelper2.showPermissionDeniedTip(this, json, tag, key, value);
        }
    };
}
