/*
 * Shows a two-button confirmation dialog in one of two layouts: a plain message layout, or a
 * payment layout that splits a total into pay and fee amounts. A constructor stores the texts,
 * amounts and callback. onCreate picks the layout, looks up the views and reads the process name.
 * It then fills the views in refreshContent and sizes the window in initWindow. Button taps are
 * routed by view id in onClick to the ConfirmCallback, which gets the dialog and decides whether
 * to close it.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.number.NumberUtils;

public class DHBConfirmDialog extends Dialog implements android.view.View.OnClickListener {
    TextView messageView;
    TextView firstButton;
    SkinTextView secondButton;
    private LinearLayout textLayout;
    private TextView divider;
    private Context context;
    private String firstText;
    private String secondText;
    private ConfirmCallback callback;
    private String processName;
    /**
     * Applied to the message text only in refreshContent, so setGravity has effect only if called
     * before the dialog is first created.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Only TYPE_SIMPLE changes anything. In that mode refreshContent widens the text margins,
     * hides the divider and restyles the second button. The default 0 keeps the layout as
     * inflated.
     */
    private int layoutMode;//UI的模式
    public static final int TYPE_SIMPLE = 1;
    /**
     * Reused in initWindow as the window animation style; only the first two constructors set it,
     * the others leave it at 0.
     */
    private int themeRes;
    private String title;
    private String subtitle;
    private TextView titleView;

    /**
     * When both payAmount and feeAmount are non-zero, the payment layout is used; payAmount is
     * then the total and the amount before fee is payAmount minus feeAmount.
     */
    private double payAmount;
    private double feeAmount;
    private TextView feeTipView;
    private TextView payMoneyView;
    private TextView feeMoneyView;
    private TextView totalMoneyView;

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Works only after onCreate has looked up the buttons; before that both fields are null.
     */
    public void setButtonTextSize(int size) {
        firstButton.setTextSize(size);
        secondButton.setTextSize(size);
    }

    /**
     * Called from onClick with this dialog; a button tap never dismisses the dialog by itself, so
     * implementations close it when needed.
     */
    public interface ConfirmCallback {
        void onFirstClick(Dialog dialog);

        void onSecondClick(Dialog dialog);
    }

    /** ConfirmCallback under cancel/confirm names: the first button cancels, the second confirms. */
    public interface ConfirmListener extends ConfirmCallback {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);

        @Override
        default void onFirstClick(Dialog dialog) {
            onCancel(dialog);
        }

        @Override
        default void onSecondClick(Dialog dialog) {
            onConfirm(dialog);
        }
    }

    public DHBConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DHBConfirmDialog(Context context, int resId, String title, String firstText,
                            String secondText, ConfirmCallback callback) {
        super(context, resId);
        themeRes = resId;
        this.context = context;
        this.title = title;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
    }

    public DHBConfirmDialog(Context context, int resId, String subtitle, String title, String firstText,
                            String secondText, ConfirmCallback callback) {
        super(context, resId);
        themeRes = resId;
        this.context = context;
        this.subtitle=subtitle;
        this.title = title;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
    }

    public DHBConfirmDialog(Context context, int resId, String title,
                            String firstText, String secondText, ConfirmCallback callback, int layoutMode) {
        super(context, resId);
        this.context = context;
        this.title = title;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
        this.layoutMode = layoutMode;
    }

    /**
     * Stores no title, so refreshContent sets the message text to null; the subtitle goes into the
     * payment layout's title view.
     */
    public DHBConfirmDialog(Context context, int resId, String subtitle, double payAmount, double feeAmount,
                            String firstText, String secondText, ConfirmCallback callback, int layoutMode) {
        super(context, resId);
        this.context = context;
        this.payAmount = payAmount;
        this.feeAmount = feeAmount;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
        this.layoutMode = layoutMode;
        this.subtitle = subtitle;
    }

    /**
     * Runs last in onCreate. The width is five parts in 6.5 of the display width: a 1080-pixel
     * display gives 1080 / 6.5 * 5 ≈ 830.8, truncated to 830.
     */
    private void initWindow(Context context) {
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int) ((display.getWidth() / 6.5) * 5);
        this.getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(themeRes);
        // A first back press (repeat count 0) dismisses the dialog; returning false still lets the
        // key reach the dialog's own back handling.
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Needs the views found in onCreate. firstText and secondText must be non-null, and an empty
     * string hides the matching button.
     */
    private void refreshContent() {
        if (layoutMode == TYPE_SIMPLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
            layoutParams.bottomMargin = CommonUtil.getDimens(R.dimen.dimen_35_dip);
            layoutParams.rightMargin = CommonUtil.getDimens(R.dimen.dimen_30_dip);
            layoutParams.leftMargin = CommonUtil.getDimens(R.dimen.dimen_30_dip);
            textLayout.setLayoutParams(layoutParams);
            divider.setVisibility(View.INVISIBLE);
            secondButton.setBackgroundResource(R.drawable.shape_dialog_confirm_button1);
        }
        // In a process whose name contains "manager" the second button gets its own background,
        // replacing the TYPE_SIMPLE one set above.
        if (processName != null && processName.contains("manager"))
            secondButton.setBackgroundResource(R.drawable.shape_dialog_confirm_button1_manager);
        messageView.setText(title);
        messageView.setGravity(gravity);
        if (firstText.equals("")) {
            firstButton.setVisibility(View.GONE);
        } else {
            firstButton.setText(firstText);
        }
        if (secondText.equals("")) {
            secondButton.setVisibility(View.GONE);
        } else {
            secondButton.setText(secondText);
        }

        // This is the same test as in onCreate, so these views exist whenever this branch runs.
        // Example: payAmount 100 and feeAmount 2 put 98 in the pay field, 2 in the fee field and
        // 100 in the total. Each amount is passed to NumberUtils.formatFixed with 2 and prefixed
        // with ¥.
        if(feeAmount!=0&&payAmount!=0){
            payMoneyView.setText("¥" + NumberUtils.formatFixed(payAmount-feeAmount, 2));
            feeMoneyView.setText("¥" + NumberUtils.formatFixed(feeAmount, 2));
            feeTipView.setText(AppUtils.appContext.getString(R.string.meibishou_d51));
            totalMoneyView.setText("¥" + NumberUtils.formatFixed(payAmount, 2));
            titleView.setText(subtitle);
        }else {
            // In the plain layout the title view is made visible only for a non-empty subtitle.
            if(subtitle!=null&&!subtitle.equals("")){
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(subtitle);
            }
        }


    }

    @Override
    public void onBackPressed() {
        dismiss();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // callback must be non-null by the time a button is tapped; the one-argument constructor
        // never sets it.
        switch (v.getId()) {
            case R.id.dialog_textViewID:

                callback.onFirstClick(this);

                break;

            case R.id.dialog_textViewID1:

                callback.onSecondClick(this);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero in either amount falls back to the plain layout; both layouts must contain the
        // shared ids looked up below.
        if(feeAmount!=0&&payAmount!=0) {
            setContentView(R.layout.dialog_pay_service);
            feeTipView = (TextView) findViewById(R.id.tv_pay_fee_tip);
            totalMoneyView = (TextView) findViewById(R.id.tv_pay_money_total);
            feeMoneyView = (TextView) findViewById(R.id.tv_pay_money_fee);
            payMoneyView = (TextView) findViewById(R.id.tv_pay_money);
            titleView = (TextView) findViewById(R.id.tv_title);
        }else {
            setContentView(R.layout.dialog);
        }
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_restinfo_pop_tel_content);
        secondButton = (SkinTextView) findViewById(R.id.dialog_textViewID1);
        firstButton = findViewById(R.id.dialog_textViewID);
        textLayout = findViewById(R.id.ll_text);
        divider = findViewById(R.id.line);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        // Read before refreshContent, which uses it to choose the second button's background.
        processName = CommonUtil.getCurProcessName(context);
        refreshContent();
        initWindow(context);
    }

}
