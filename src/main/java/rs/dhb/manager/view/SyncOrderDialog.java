/*
 * Modal dialog for order synchronization that shows a changing message beside a spinning image.
 * onCreate sets the layout, sizes the window to five sixths of the screen width, finds both views
 * and starts the rotation. setMessage may be called only after the dialog has been shown, because
 * the message view is assigned in onCreate.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;

public class SyncOrderDialog extends Dialog {
    public SyncOrderDialog(Context context) {
        super(context);
    }

    public SyncOrderDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SyncOrderDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    ImageView syncImage;
    TextView messageView;

    /**
     * Needs onCreate to have run, since messageView is null until then.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_synchronized_orders);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Divides first and then multiplies, both in integers. A 1080-pixel-wide display gives 180
        // * 5 = 900 pixels.
        p.width = (int) (d.getWidth() / 6) * 5; //宽度设置为屏幕的5/6
        getWindow().setAttributes(p);
        messageView = (TextView) findViewById(R.id.tv_process);
        syncImage = (ImageView) findViewById(R.id.img);
        Animation rotateAnimation = AnimationUtils2.rotateAnimation(0.0F, 360.0F, 700L, Integer.MAX_VALUE);
        syncImage.setAnimation(rotateAnimation);
    }
}
