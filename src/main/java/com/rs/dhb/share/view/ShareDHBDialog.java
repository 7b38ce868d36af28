/*
 * Fills the base share sheet with the SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE targets, and adds QQ
 * and QZONE only when ShareConfig.isShareQQAndQzone() is true. A click is sent to the matching
 * base helper by its grid position, so the item order here and the switch below must stay in step.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ShareConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDHBDialog extends BaseShareDialog {


    public ShareDHBDialog(Context context, int themeResId, Activity activity, Map<String, String> shareData) {
        super(context, themeResId, activity, shareData);
    }

    public ShareDHBDialog(Context context) {
        super(context);
    }

    @Override
    List<Map<String, Object>> buildShareItems() {
        // Each entry gets its own HashMap, because the list keeps references; reusing one map
        // would make every grid cell show the last icon and text.
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wechat);
        map.put("ItemText", AppUtils.appContext.getString(R.string.weixinhaoyou_s07));
        data_list.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wechat2);
        map.put("ItemText", AppUtils.appContext.getString(R.string.weixinpeng_y6s));
        data_list.add(map);
        // Positions 2 and 3 exist only when this flag is true; otherwise the grid has two cells.
        if(ShareConfig.isShareQQAndQzone()){
            map = new HashMap<String, Object>();
            map.put("ItemImage", R.drawable.qq);
            map.put("ItemText", AppUtils.appContext.getString(R.string.QQhaoyou_r6k));
            data_list.add(map);
            map = new HashMap<String, Object>();
            map.put("ItemImage", R.drawable.qzone);
            map.put("ItemText", AppUtils.appContext.getString(R.string.QQkongjian_bje));
            data_list.add(map);
        }

        return data_list;
    }

    @Override
    void bindItemClicks() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow buildShareItems: 0 and 1 are always the two WEIXIN targets, and
                // 2 and 3 can only be tapped when the QQ entries were added.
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
                }

            }
        });
    }

}
