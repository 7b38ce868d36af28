/*
 * Shows a full-screen dialog with a store's logo, title and a QR code taken from the share data,
 * and lets the user save that card as a JPEG in the app's picture folder. onCreate sets the
 * layout, binds the views with ButterKnife, and only then wires the clicks and fills in the
 * content, because both of those steps read the bound fields. Tapping the save button goes through
 * PermissionHelper.requestStorage when there is a current activity. ShareStorePermissionCallback
 * then calls saveStoreImage, which snapshots the inner layout, writes and media-scans the file,
 * and dismisses the dialog. Tapping the outer layout just dismisses.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.home.model.ShareDataInfo;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.HtmlUtil;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.scan.QrCodeUtils;

import q.rorbin.badgeview.DisplayUtil;

import java.io.File;

public class ShareStoreDialog extends Dialog {
    /**
     * May be null, and then bindContent leaves every view, including the QR image, unfilled.
     */
    private ShareDataInfo shareData;

    @BindView(R.id.layout)
    RelativeLayout layoutV;

    @BindView(R.id.layout2)
    ConstraintLayout bgLayout;

    @BindView(R.id.logo)
    SimpleDraweeView logoV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.qrImg)
    ImageView qrImgV;

    @BindView(R.id.save)
    SkinTextView saveBtn;


    public ShareStoreDialog(Context context, ShareDataInfo shareData) {
        super(context, R.style.Dialog_Fullscreen);
        this.shareData = shareData;
    }

    private void bindContent() {
        if (shareData == null) return;

        if (shareData.picture != null) {
            // The logo's pixel size is only known once Fresco has loaded it, so the view is
            // resized in this callback rather than up front.
            BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // Shrink the logo to fit within 80x40 dp, keeping its aspect ratio
                    ViewGroup.LayoutParams params = logoV.getLayoutParams();
                    float width = imageInfo.getWidth();
                    float height = imageInfo.getHeight();
                    float maxWidth = DisplayUtil.dp2px(getContext(), 80);
                    float maxHeight = DisplayUtil.dp2px(getContext(), 40);
                    // Example with 1 dp = 2 px: a 400x100 px image gives maxWidth 160 and
                    // maxHeight 80, so the width scale is 0.4 and the height scale is 0.8. The
                    // minimum, 0.4, yields 160x40 px. An image already within both limits keeps
                    // scale 1 and is never enlarged.
                    float scale = 1;
                    if (width > maxWidth) {
                        scale = maxWidth / width;
                    }
                    if (height > maxHeight) {
                        scale = Math.min(scale, maxHeight / height);
                    }

                    params.width = (int) (width * scale);
                    params.height = (int) (height * scale);
                    logoV.setLayoutParams(params);
                }
            };

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(listener)
                    .setUri(Uri.parse(shareData.picture))
                    .build();

            logoV.setController(controller);
        }
        // The title is set even when there is no picture.
        nameV.setText(shareData.share_title);

        // Encodes qrLink into a square bitmap 130 dp on each side, so it keeps the same physical
        // size on any screen density.
        Bitmap bitmap = QrCodeUtils.encodeQrBitmap(shareData.qrLink, DisplayUtil.dp2px(getContext(), 130),
                DisplayUtil.dp2px(getContext(), 130));

        qrImgV.setImageBitmap(bitmap);
    }


    private void setClickListeners() {
        layoutV.setOnClickListener(v -> dismiss());
        saveBtn.setOnClickListener(v -> {
            // With no current activity, no permission is asked for and the image is saved at once.
            Activity activity = DhbApplication.instance.getCurrentActivity();
            if (activity != null) {
                // The callback saves the image regardless of the granted flag it receives.
                PermissionHelper.requestStorage(activity, "软件需要使用内存读取权限，以便进行系统日志存储，商品图片缓存和文件下载，如果拒绝会导致这些功能异常，是否同意?", new ShareStorePermissionCallback(this));
            } else {
                saveStoreImage();
            }
        });
    }

    /**
     * Package-private so that ShareStorePermissionCallback can call it. It captures bgLayout
     * rather than the outer layoutV, and it dismisses the dialog whether or not the write
     * succeeded.
     */
    final void saveStoreImage() {

        Bitmap bitmap = CommonUtil.getViewBitmap(bgLayout);
        saveBitmapToGallery(bitmap);
        dismiss();
    }

    private void saveBitmapToGallery(Bitmap bitmap) {
        // A full path in the app's picture folder, which the scan below needs too. The name uses
        // whole seconds, so two saves within the same second produce the same name.
        String fileName = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() / 1000 + ".jpg").getPath();
        // Only a successful write leads to the media scan and the toast. A failed write shows
        // nothing to the user.
        if (HtmlUtil.saveBitmapToFile(bitmap, fileName, Bitmap.CompressFormat.JPEG)) {
            // Scanning registers the new file with the media store so that gallery apps can find
            // it. The completion callback is null, so nothing waits for the scan.
            MediaScannerConnection.scanFile(getContext(), new String[]{fileName}, new String[]{"image/jpeg"}, null);
            IntentUtils.showToast(getContext(), "保存成功");
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Anchors the window at the bottom-left and applies the given animation style. The attributes
     * read first are written back with no other change.
     */
    public void setWindowAnimation(@StyleRes int animStyle) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        window.setWindowAnimations(animStyle);
        window.setAttributes(layoutParams);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_layout3);
        ButterKnife.bind(this);

        Window window = getWindow();
        // Applied after setContentView so the full-screen size holds for the window that actually
        // shows the layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setClickListeners();
        bindContent();
    }

}
