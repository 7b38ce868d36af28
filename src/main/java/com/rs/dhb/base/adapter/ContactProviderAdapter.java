/*
 * Binds a mixed list of contact entries: type 1 rows show a section title, and type 2 rows show a
 * service name, a number and an icon chosen by service type. Each contact row registers its item
 * layout and its number view for child clicks. Taps are therefore handled by whoever sets the
 * adapter's child-click listener, not inside this class.
 */
package com.rs.dhb.base.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.me.bean.ServiceListModel;
import com.rs.dhb.utils.CommonUtil;

import java.util.List;

public class ContactProviderAdapter extends BaseMultiItemQuickAdapter<ServiceListModel.ServiceContacts.Contact, BaseViewHolder> {

    public ContactProviderAdapter(@Nullable List<ServiceListModel.ServiceContacts.Contact> data) {
        // Only item types 1 and 2 are mapped to layouts; getItemType of each contact must return
        // one of them.
        super(data);
        addItemType(2, R.layout.item_contact_provider);
        addItemType(1, R.layout.item_contact_provider_title);
    }

    /**
     * Exact match on the literal label; equals is called on the service type, so a null type
     * throws.
     */
    private boolean isOnlineService(ServiceListModel.ServiceContacts.Contact contact) {
        return contact.getService_type().equals("在线客服");
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListModel.ServiceContacts.Contact item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                helper.setText(R.id.tv_type, item.getService_name());
                helper.setText(R.id.tv_phone, item.getService_number());
                helper.addOnClickListener(R.id.lay_item);
                helper.addOnClickListener(R.id.tv_phone);
                // Types are tested in order and the first match wins. The second label uses
                // contains, so any type with that text inside matches, while the rest must be
                // equal. Only the first branch and the fallback set the number's color.
                if (item.getService_type().equals("电话")) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtil.getDrawable(R.drawable.call));
                    helper.setTextColor(R.id.tv_phone, CommonUtil.getColor(R.color.text_light_logo));
                } else if (item.getService_type().contains("个人QQ")) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtil.getDrawable(R.drawable.qq_contact));
                } else if (item.getService_type().equals("微信")) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtil.getDrawable(R.drawable.wechat_contact));
                } else if (item.getService_type().equals("旺旺")) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtil.getDrawable(R.drawable.wangwang));
                } else if(item.getService_type().equals(AppUtils.appContext.getString(R.string.qiyeQQ_hoy))){
                    helper.setImageDrawable(R.id.iv_type, CommonUtil.getDrawable(R.drawable.qqqy));
                }else {
                    helper.setImageDrawable(R.id.iv_type, CommonUtil.getDrawable(R.drawable.avatar_mini));
                    helper.setTextColor(R.id.tv_phone, CommonUtil.getColor(R.color.text_light_logo));
                }
                View arrowIv = helper.getView(R.id.arrowIv);
                // This check runs after the chain, so an online-service row always ends with the
                // online icon, replacing whatever icon the chain set. Only these rows show the
                // arrow; all others hide it with GONE.
                if (isOnlineService(item)){
                    helper.setImageDrawable(R.id.iv_type, CommonUtil.getDrawable(R.drawable.ic_online_server));
                    arrowIv.setVisibility(View.VISIBLE);
                }else{
                    arrowIv.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
