/*
 * Builds the same share grid as the plain variant, with a QR-code entry added as the last cell.
 * Tapping that cell opens QRCodeShareActivity with a ShareDataInfo built from the original share
 * map. The click handler checks ShareConfig.isShareQQAndQzone() again, because the QR cell's
 * position depends on it: 4 when the QQ entries are shown, 2 when they are not.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ShareConfig;
import com.rs.dhb.home.model.ShareDataInfo;
import com.rs.dhb.share.activity.QRCodeShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog extends BaseShareDialog {

    /**
     * Left null when the map is empty or null; openQrCodeShare does nothing then.
     */
    private Map<String, String> shareData;

    /**
     * The base constructor applies the map's title, content, link and image; this class also keeps
     * the map for the QR screen.
     */
    public ShareDialog(Context context, int themeResId, Activity activity, Map<String, String> shareData) {
        super(context, themeResId, activity, shareData);
        if (shareData != null && !shareData.isEmpty()) {
            this.shareData = shareData;
        }
    }

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    List<Map<String, Object>> buildShareItems() {
        List<Map<String, Object>> data_list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ItemImage", R.drawable.wechat);
        map.put("ItemText", AppUtils.appContext.getString(R.string.weixinhaoyou_s07));
        data_list.add(map);
        map = new HashMap<>();
        map.put("ItemImage", R.drawable.wechat2);
        map.put("ItemText", AppUtils.appContext.getString(R.string.weixinpeng_y6s));
        data_list.add(map);
        if (ShareConfig.isShareQQAndQzone()) {
            map = new HashMap<>();
            map.put("ItemImage", R.drawable.qq);
            map.put("ItemText", AppUtils.appContext.getString(R.string.QQhaoyou_r6k));
            data_list.add(map);
            map = new HashMap<>();
            map.put("ItemImage", R.drawable.qzone);
            map.put("ItemText", AppUtils.appContext.getString(R.string.QQkongjian_bje));
            data_list.add(map);
        }
        // The QR entry is always appended last, after the optional QQ pair.
        map = new HashMap<>();
        map.put("ItemImage", R.drawable.qrcode);
        map.put("ItemText", AppUtils.appContext.getString(R.string.erweima_vmz));
        data_list.add(map);
        return data_list;
    }

    @Override
    void bindItemClicks() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is read again at click time and has to match its value when the items
                // were built. For example, if the grid had five items and the flag has since
                // turned false, tapping the QQ cell at position 2 would open the QR screen.
                if (ShareConfig.isShareQQAndQzone()) {
                    switch (position) {
                        case 0:
                            shareToWeixin();
                            break;
                        case 1:
                            shareToWeixinCircle();
                            break;
                        case 2:
                            shareToQq();
                            break;
                        case 3:
                            shareToQzone();
                            break;
                        case 4:
                            openQrCodeShare();
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            shareToWeixin();
                            break;
                        case 1:
                            shareToWeixinCircle();
                            break;
                        case 2:
                            openQrCodeShare();
                            break;

                    }
                }
            }
        });
    }

    /**
     * Copies share-map entries into a ShareDataInfo. The names differ: "share_store_name" fills
     * share_title, and "share_title" fills promotionName. A missing key leaves its field null.
     * putExtra accepts the object only because ShareDataInfo is Serializable or Parcelable.
     */
    private void openQrCodeShare() {
        if (shareData == null) {
            return;
        }
        Intent intent = new Intent(activity, QRCodeShareActivity.class);
        ShareDataInfo shareDataInfo = new ShareDataInfo();
        shareDataInfo.share_title = shareData.get("share_store_name");
        shareDataInfo.orgTitle = shareData.get("org_title");
        shareDataInfo.picture = shareData.get("share_img");
        shareDataInfo.promotionName = shareData.get("share_title");
        shareDataInfo.qrLink = shareData.get("share_url");
        shareDataInfo.unit=shareData.get("share_base_units");
        shareDataInfo.price=shareData.get("share_price");
        shareDataInfo.orgPrice=shareData.get("org_price");
        shareDataInfo.color=shareData.get("btn_color");
        intent.putExtra("data", shareDataInfo);
        activity.startActivity(intent);
    }
}
