/*
 * Fills a share card from the ShareDataInfo extra and lets the user save it. Text, picture and a
 * QR code for qrLink are drawn into the layout, and the save button captures the card view to a
 * JPEG file.
 */
package com.rs.dhb.share.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.home.model.ShareDataInfo;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.HtmlUtil;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BitmapHelper;

/** A share card for the ShareDataInfo passed as "data": picture, name, price and a QR code of its link; it can be saved as a picture. */
public class QRCodeShareActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_share);
        ShareDataInfo info = (ShareDataInfo) getIntent().getSerializableExtra("data");
        // A missing extra gives an empty info, so every optional field below is skipped and the
        // texts show as empty.
        if (info == null) {
            info = new ShareDataInfo();
        }
        ((TextView) findViewById(R.id.qr_title)).setText(info.share_title);
        ((TextView) findViewById(R.id.qr_name)).setText(StringUtils.isEmpty(info.promotionName) ? info.orgTitle : info.promotionName);
        // The price shows with the yen sign and an optional unit, e.g. price 12.5 and unit box
        // give ¥12.5/box.
        if (!StringUtils.isEmpty(info.price)) {
            ((TextView) findViewById(R.id.qr_price)).setText("¥" + info.price + (StringUtils.isEmpty(info.unit) ? "" : "/" + info.unit));
        }
        if (!StringUtils.isEmpty(info.picture)) {
            Glide.with(this).load(info.picture).into((ImageView) findViewById(R.id.qr_picture));
        }
        if (!StringUtils.isEmpty(info.qrLink)) {
            // Square QR code sized from one dimension resource, with the launcher icon passed in
            // as a bitmap.
            int size = CommonUtil.getDimens(R.dimen.dimen_400_dip);
            ((ImageView) findViewById(R.id.qr_code)).setImageBitmap(BitmapHelper.createQrCode(info.qrLink, size, size,
                    BitmapHelper.drawableToBitmap(CommonUtil.getDrawable(R.drawable.ic_launcher))));
        }
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.qr_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the card as it is currently drawn; the timestamped name keeps each save
                // from overwriting the last one.
                Bitmap card = BitmapHelper.captureView(findViewById(R.id.qr_card));
                boolean saved = HtmlUtil.saveBitmapToFile(card, "share_" + System.currentTimeMillis() + ".jpg", Bitmap.CompressFormat.JPEG);
                // The toast reports whether saveBitmapToFile succeeded.
                Toast.makeText(QRCodeShareActivity.this, getString(saved ? R.string.picture_save_to : R.string.picture_save_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
