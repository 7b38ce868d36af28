/*
 * Shows a modal alert that cannot be closed by the back key or by a touch outside it. The
 * constructors only store values, and the layout is inflated and the button labels filled in
 * onCreate. Because of that, views such as messageView exist only after the dialog has first been
 * shown. The cancel button closes the dialog through dismiss and does not go through the stored
 * callback.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;

public class AlertNoMoneyDialog extends Dialog {


    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    private String titleText;


    private String messageText;

    TextView messageView;


    private Drawable icon;
    Button okButton;

    private String okText;

    private String cancelText;


    private ResponseCallback callback;


    public AlertNoMoneyDialog(Context context, int theme, ResponseCallback callback) {
        super(context, theme);
        this.callback = callback;
    }


    /**
     * Centres the window and sets its enter and exit animation from a style resource id. The
     * attributes fetched first are written back as they were.
     */
    public void applyWindowAnimation(int animation) {

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(animation);

        mWindow.setAttributes(lp);
    }


    public AlertNoMoneyDialog(Context context, int theme, ResponseCallback callback, String titleText, String messageText, Drawable icon) {
        super(context, theme);
        this.callback = callback;
        this.titleText = titleText;
        this.messageText = messageText;
        this.icon = icon;
    }

    public AlertNoMoneyDialog(Context context, int theme, ResponseCallback callback, String titleText, String messageText, Drawable icon, String okText, String cancelText) {
        super(context, theme);
        this.callback = callback;
        this.titleText = titleText;
        this.messageText = messageText;
        this.icon = icon;
        this.okText = okText;
        this.cancelText = cancelText;
    }


    /**
     * Sets only the message view's text. messageView is assigned in onCreate, so this must run
     * after the dialog has been shown once, or the field is still null.
     */
    public void updateMessage(String title, String msg, Drawable icon) {
        messageView.setText(msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and touches outside are both ignored, so a button is the only way to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.alert_dialog_no_money);
        TextView titleView = (TextView) findViewById(R.id.alert_title);
        messageView = (TextView) findViewById(R.id.alert_msg);


        okButton = (Button) findViewById(R.id.alert_btn_ok);


        Button cancelButton = (Button) findViewById(R.id.alert_btn_ok);

        // A null label, as left by the shorter constructors, keeps the text defined in the layout.
        if (okText != null) {
            okButton.setText(okText);
        }

        // Same rule as above: the layout's text stays unless a cancel label was passed in.
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }


        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();

                    }
                }
        );
    }
}
