/*
 * Shows share-payment details in a full-screen translucent dialog: order number, amount, share
 * title, sharer and a QR code loaded from a URL. The button draws the content panel into a bitmap.
 * When AppConfigHelper.getAlwaysTrue() is true, the bitmap goes to ShareCallback with the name
 * "1"; otherwise storage permission is requested and the bitmap is saved to the gallery.
 * contentView is assigned in onCreate, so capturing works only after the dialog has been created
 * and laid out. Tapping the outer layout cancels the dialog.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.utils.AppConfigHelper;
import com.rs.dhb.utils.ImageSaver;
import com.zenvidex.dhbplugin.util.IntentUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zenvidex.dhbplugin.toast.ToastHelper;

import rs.dhb.manager.order.model.MSharePayContentBean;

public class SharePayDialog extends Dialog {
    private Activity activity;
    private View contentView;
    private MSharePayContentBean.DataBean data;
    private ShareCallback callback;
    public SharePayDialog(Activity activity,ShareCallback callback,MSharePayContentBean.DataBean data)
    {
        super(activity, R.style.Translucent_NoTitle);
        this.activity = activity;
        this.callback = callback;
        this.data = data;
    }
    /**
     * A missing callback ends the method early in both branches. The dialog is dismissed right
     * after the permission request starts, not after the save finishes. Any exception is printed
     * and leaves the dialog open.
     */
    private void saveImage(){
        try {
            Bitmap commentBitmap = captureView(contentView);
            if (commentBitmap == null || callback == null) {
                return;
            }
            // The same flag decides the button label in onCreate, so the label matches the action
            // taken here.
            if (!AppConfigHelper.getAlwaysTrue()) {
                requestSavePermission(commentBitmap);
            } else {
                callback.onResult("1", commentBitmap);
            }
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void requestSavePermission(Bitmap commentBitmap) {
        // The lambda receives whether the user agreed: agreement saves the captured bitmap, and
        // refusal shows a toast.
        PermissionHelper.requestStorage(activity,
                "软件需要使用内存读取权限，以便进行系统日志存储，商品图片缓存和文件下载，如果拒绝会导致这些功能异常，是否同意?", makeSure -> {
                    if (makeSure) {
                        saveToAlbum(commentBitmap);
                    } else {
                        IntentUtils.showToastMessage(getContext().getResources().getString(R.string.string_open_store_permission));
                    }
                });
    }

    private void saveToAlbum(final Bitmap bitmap) {
        // The source emits no items and only completes, so onNext is never called. An exception
        // thrown by saveBitmapToGallery inside create is routed to onError.
        Observable<Void> observable = Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Void> emitter) throws Exception {
                ImageSaver.saveBitmapToGallery(getContext(), bitmap);
                emitter.onComplete();
            }
        });
        observable.observeOn(Schedulers.io()).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull Void aVoid) {

            }

            // Save failure and success each show their own toast.
            @Override
            public void onError(@NonNull Throwable e) {
                ToastHelper.show(getContext().getString(R.string.string_save_img_fail));
            }

            @Override
            public void onComplete() {
                ToastHelper.show(getContext().getString(R.string.string_save_img_success));
            }
        });
    }
    /**
     * Fills the four text views and the QR image from data. Any exception, such as data being
     * null, is printed and leaves the remaining fields unfilled.
     */
    private void bindData(){
        try {
            TextView dbhTV = (TextView) findViewById(R.id.id_ddbh_tv);
            TextView dsjTV = (TextView) findViewById(R.id.id_dsje_tv);
            TextView ddlyTV = (TextView) findViewById(R.id.id_ddly_tv);
            TextView fxzTV = (TextView) findViewById(R.id.id_fxz_tv);
            dbhTV.setText(data.getPay_order());
            dsjTV.setText(data.getPay_amount());
            ddlyTV.setText(data.getShare_title());
            // The sharer's name is shown after a fixed label.
            fxzTV.setText("分享者：" + data.getShare_user());
            SimpleDraweeView qrCodeIV = (SimpleDraweeView) findViewById(R.id.id_qrcode_iv);
            Uri uri = Uri.parse(data.getShare_url_qrcode());
            qrCodeIV.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The bitmap matches the view's current size, so the view must already be laid out. A zero
     * width or height makes createBitmap throw, which saveImage catches. At ARGB_8888 (4 bytes per
     * pixel), a 1080 x 1500 view needs 6,480,000 bytes.
     */
    public Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp  = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }
    /**
     * show() sets MyDialog as the window animation after showing, so a value set here before
     * show() is replaced.
     */
    public void setWindowAnimation(int resourceId){
        getWindow().setWindowAnimations(resourceId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_m_sharepay);
        // Stretching the window to full screen lets the outer layout cover the screen, so a tap
        // anywhere on it cancels the dialog.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View vFather = findViewById(R.id.id_dialog_m_sharepay_father_rl);
        vFather.setOnClickListener(view -> cancel());
        contentView = findViewById(R.id.id_dialog_m_sharepay_ll);
        TextView sBtn = (TextView) findViewById(R.id.id_dialog_m_sharepay_btn);
        if (!AppConfigHelper.getAlwaysTrue()) {
            sBtn.setText(getContext().getResources().getString(R.string.string_save_image));
        }
        sBtn.setOnClickListener(view -> saveImage());
        bindData();
    }

    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.MyDialog);
        setCanceledOnTouchOutside(true);
    }
    /**
     * Plain key and value pair with getters and setters.
     */
    public static class ShareInfo{
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    /**
     * Receives a share name and the captured bitmap; this dialog always passes "1" as the name.
     */
    public interface ShareCallback{
        void onResult(String shareName,Bitmap commentBitmap);
    }
}
