/*
 * Supplies a fixed list of five order tags, each pairing an id from tag1 to tag5 with a label
 * resolved from string resources when the list is built. The setters are private, so getTagItems
 * is the only source of filled instances, and each call returns a new list.
 */
package com.rs.dhb.order.model;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单标签的实体数据
 */
class OrderTagItem {

    private String tagId;
    private String tagName;

    /**
     * 获取所有的标签
     */
    public static List<OrderTagItem> getTagItems(){
        List<OrderTagItem> tagItems = new ArrayList<>();
        // This instance is used only for the first tag. Each later tag gets a new instance before
        // its fields are set, so list entries never share state.
        OrderTagItem tagItem = new OrderTagItem();

        tagItem.setTagId("tag1");
        tagItem.setTagName(AppUtils.appContext.getString(R.string.shoucangde_b2s));
        tagItems.add(tagItem);

        tagItem = new OrderTagItem();
        tagItem.setTagId("tag2");
        tagItem.setTagName(AppUtils.appContext.getString(R.string.yifahuo_onp));
        tagItems.add(tagItem);

        tagItem = new OrderTagItem();
        tagItem.setTagId("tag3");
        // Tags three to five reuse the label resources of OrderStatus entries od2, od3 and od4,
        // but keep their own tag ids.
        tagItem.setTagName(AppUtils.appContext.getString(R.string.daishenhe_rjk));
        tagItems.add(tagItem);

        tagItem = new OrderTagItem();
        tagItem.setTagId("tag4");
        tagItem.setTagName(AppUtils.appContext.getString(R.string.daichuku_g3s));
        tagItems.add(tagItem);

        tagItem = new OrderTagItem();
        tagItem.setTagId("tag5");
        tagItem.setTagName(AppUtils.appContext.getString(R.string.daifahuo_niu));
        tagItems.add(tagItem);

        return  tagItems;
    }

    private void setTagId(String tagId) {
        this.tagId = tagId;
    }

    private void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
