/*
 * Shows a full-screen promotion poster that can be saved to the gallery as an image. The
 * constructor copies a ShareDataInfo into fields and, when dialogType is 1, normalizes the picture
 * list to the sizes the two-column grid uses. onCreate binds the views with ButterKnife, wires the
 * listeners and sets visibility, then fills the texts, pictures and a QR code for qrLink. Saving
 * renders the poster layout to a bitmap, writes it as a JPEG under the app's picture folder, has
 * the media scanner index it and closes the dialog, asking for storage permission first when there
 * is a current activity.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.PackageShareImgAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.home.model.ShareDataInfo;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.HtmlUtil;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.view.other.GridItemDecoration3;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.scan.QrCodeUtils;
import com.zenvidex.dhbplugin.util.DensityUtil;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class SharePromotionDialog extends Dialog {
    /**
     * These views are assigned by ButterKnife.bind in onCreate; they are null before that and
     * after unbind.
     */
    @BindView(R.id.layout)
    RelativeLayout layoutV;
    @BindView(R.id.layout2)
    ConstraintLayout bgLayout;
    @BindView(R.id.title)
    AppCompatTextView titleV;
    @BindView(R.id.imgV)
    SimpleDraweeView singImgV;
    @BindView(R.id.img_lv)
    RecyclerView imgRv;
    @BindView(R.id.price)
    TextView priceV;
    @BindView(R.id.unit)
    TextView unitV;
    @BindView(R.id.s_layout)
    LinearLayout sLayout;
    @BindView(R.id.save_price)
    TextView savePriceV;
    @BindView(R.id.goods_count)
    TextView goodsCountV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.startTime)
    TextView startTimeV;
    @BindView(R.id.endTime)
    TextView endTimeV;
    @BindView(R.id.qrImg)
    ImageView qrImgV;
    @BindView(R.id.save)
    SkinTextView saveBtn;

    /**
     * Kept only when shareDataInfo is null; otherwise the value from shareDataInfo replaces it,
     * even when that value is null.
     */
    private String title = AppUtils.appContext.getString(R.string.dinghuobao_xgu);
    private List<String> pictures;
    private String price;
    private String unit;
    private String count;
    private String promotion;
    private String promotionName;
    private String qrLink;
    /**
     * A value of 1 selects the multi-picture layout with price, unit and count; any other value
     * shows the single image.
     */
    private int dialogType;
    private int pictureRes;
    private String picture;
    private String startTimeText;
    private String endTimeText;

    public SharePromotionDialog(Context context, ShareDataInfo shareDataInfo) {
        super(context, R.style.Dialog_Fullscreen);
        if (shareDataInfo != null) {
            title = shareDataInfo.share_title;
            pictures = shareDataInfo.pictures;
            price = shareDataInfo.price;
            unit = shareDataInfo.unit;
            count = shareDataInfo.count;
            promotion = shareDataInfo.promotion;
            promotionName = shareDataInfo.promotionName;
            qrLink = shareDataInfo.qrLink;
            dialogType = shareDataInfo.dialogType;
            pictureRes = shareDataInfo.pictureRes;
            picture = shareDataInfo.picture;
            startTimeText = shareDataInfo.startTime;
            endTimeText = shareDataInfo.endTime;
            // Both times must be non-null here, since contains is called on them. When a time
            // contains 年, its first five characters are dropped.
            if (startTimeText.contains("年")) {
                startTimeText = startTimeText.substring(5);
            }
            if (endTimeText.contains("年")) {
                endTimeText = endTimeText.substring(5);
            }

            if (dialogType == 1) {
                if (pictures == null) {
                    pictures = new ArrayList<>();
                }
                // count goes through NumberUtils.parseDouble and is truncated, so "3" gives 3.
                int c = NumberUtils.parseDouble(count).intValue();
                // Worked cases: an empty list with count 3 is padded to three blanks and then cut
                // to two; a single picture gets one blank, making two; five or more pictures are
                // cut to four.
                if (pictures.size()==0){
                    fillPictures(c);
                }else if (pictures.size()==1){
                    pictures.add("");
                }
                if (pictures.size() == 3) {
                    pictures = pictures.subList(0, 2);
                } else if (pictures.size() > 4) {
                    pictures = pictures.subList(0, 4);
                }
            }
        }
    }

    /**
     * Must run after ButterKnife.bind. A non-null picture list feeds a two-column grid. Otherwise
     * a non-zero pictureRes becomes a FIT_CENTER placeholder, with the picture URL loaded over it
     * when one is set.
     */
    private void populateViews() {
        fitTitleText(title);
        titleV.setText(title);
        if (pictures != null) { //上传图片
            imgRv.setLayoutManager(new DHBGridLayoutManager(getContext(),2));
            // The check stops a second spacing decoration being stacked if this runs again on the
            // same RecyclerView.
            if (imgRv.getItemDecorationCount() <= 0) {
                imgRv.addItemDecoration(new GridItemDecoration3(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_15_dip)));
            }
            PackageShareImgAdapter adapter = new PackageShareImgAdapter(pictures);
            imgRv.setAdapter(adapter);
        } else if (pictureRes != 0) { //固定图片
            GenericDraweeHierarchy hierarchy = singImgV.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            hierarchy.setPlaceholderImage(pictureRes);
            singImgV.setHierarchy(hierarchy);
            if (!StringUtils.isEmpty(picture)) {
                singImgV.setImageURI(Uri.parse(picture));
            }
        }
        priceV.setText(price);
        // Unit, saved amount and goods count are written only when count is non-empty; the price
        // is always set.
        if (!StringUtils.isEmpty(count)) {
            unitV.setText("/"+unit);
            savePriceV.setText("¥" + promotion);
            goodsCountV.setText("共" + count + "种商品");
        }
        nameV.setText(promotionName);
        startTimeV.setText("开始：" + startTimeText);
        endTimeV.setText("结束：" + endTimeText);
        // The QR bitmap is 75 by 75 dp.
        Bitmap bitmap =QrCodeUtils.encodeQrBitmap(qrLink,DisplayUtil.dp2px(getContext(),75), DisplayUtil.dp2px(getContext(),75));
        qrImgV.setImageBitmap(bitmap);


    }

    /**
     * Tapping the outer layout closes the dialog. Save asks for storage permission through the
     * current activity, with a callback that holds this dialog, and saves at once when there is no
     * current activity. pictures.size() is only reached when dialogType is 1, and the constructor
     * then always leaves pictures non-null.
     */
    private void bindListeners() {
        layoutV.setOnClickListener(v -> dismiss());
        saveBtn.setOnClickListener(v -> {
            Activity context = DhbApplication.instance.getCurrentActivity();
            if (context != null) {
                PermissionHelper.requestStorage(context, "软件需要使用内存读取权限，以便进行系统日志存储，商品图片缓存和文件下载，如果拒绝会导致这些功能异常，是否同意?", new SharePromotionPermissionCallback(this));
            } else {
                saveLayoutAsImage();
            }
        });
        updateVisibility(dialogType == 1);
        updateBackground(dialogType == 1 && pictures.size() > 2);
    }


    /**
     * Not private, so code in this package can trigger the save. It renders bgLayout, saves the
     * bitmap, and dismisses whether or not the save succeeded.
     */
    final void saveLayoutAsImage() {
        Bitmap bitmap = CommonUtil.getViewBitmap(bgLayout);
        saveBitmapToGallery(bitmap);
        dismiss();
    }

    private void saveBitmapToGallery(Bitmap bitmap) {
        // A full path in the app's picture folder, which the scan below needs too. The name is the
        // Unix time in seconds, so two saves within the same second share a name.
        String fileName = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), (System.currentTimeMillis() / 1000) + ".jpg").getPath();
        // The scan and the toast happen only after a successful write; a failed write shows
        // nothing.
        if (HtmlUtil.saveBitmapToFile(bitmap, fileName, Bitmap.CompressFormat.JPEG)) {
            MediaScannerConnection.scanFile(getContext(), new String[]{fileName}, new String[]{"image/jpeg"}, null);
            IntentUtils.showToast(getContext(), "保存成功");
        }
    }

    private void updateBackground(boolean showShadow) {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.hb_d);
        // After the constructor's trimming, more than two pictures can only mean four, which
        // selects hb_c; every other case gets hb_d.
        if (showShadow) {
            drawable = getContext().getResources().getDrawable(R.drawable.hb_c);
        }
        bgLayout.setBackground(drawable);
    }

    private void updateVisibility(boolean visible) {
        // true shows the grid, price, unit, savings row and count and hides the single image;
        // false does the reverse.
        imgRv.setVisibility(visible ? View.VISIBLE : View.GONE);
        priceV.setVisibility(visible ? View.VISIBLE : View.GONE);
        unitV.setVisibility(visible ? View.VISIBLE : View.GONE);
        sLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        goodsCountV.setVisibility(visible ? View.VISIBLE : View.GONE);
        singImgV.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void fillPictures(int goodsCount) {
        // Counts above four leave the list as is, so the caller keeps the empty list.
        if (goodsCount>4){
            return;
        }
        // Pads with blank entries until the list holds goodsCount items; for example, 2 on an
        // empty list adds two blanks. A count of zero or less adds nothing.
        int c = goodsCount;
        c -= pictures.size();
        while (c>0){
            pictures.add("");
            c--;
        }
    }
    private void fitTitleText(String title){
        // An empty title leaves the text size unchanged.
        if (StringUtils.isEmpty(title)){
            return;
        }
        // 截断过长标题，并缩小字号直到宽度不超过240dp
        if (title.length()>31){
            title = title.substring(0,31);
        }
        // Lowers the text size by 2 px per pass until the measured width of the title, cut to 31
        // characters, fits within 240 dp converted to pixels.
        while (titleV.getPaint().measureText(title)>DensityUtil.dpToPx(getContext(),240)){
            titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleV.getTextSize()-2f);
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setWindowAnimation(int style) {
        // Places the window at the bottom-left corner with the given animation style and writes
        // the attributes back.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);// 显示在左下角
        window.setWindowAnimations(style); // 添加动画
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound after setContentView, and bindListeners sets visibility
        // before populateViews fills the content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_layout2);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindListeners();
        populateViews();
    }
}
