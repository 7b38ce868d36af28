/*
 * Footer for a promotion detail list: it inflates its layout at construction, binds a description
 * text, its container and a gift list, and setData then renders a SaleDetailResultNew.DataBean.
 * setData stores the gift item listener first, builds the description example, then creates a
 * GiftListAdapter over the gift list and hands it that listener.
 */
package com.rs.dhb.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.GiftListAdapter;
import com.rs.dhb.sale.model.SaleDetailResultNew;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

/**
 * Description : 活动详情底部
 */
public class SaleDetailListViewFooterView extends LinearLayout {

  TextView descText;
  RelativeLayout descLine;
  RealHeightListView giftList;
  private GiftListAdapter giftAdapter;

  private SaleDetailResultNew.DataBean promotion;
  private Activity activity;

  public SaleDetailListViewFooterView(Context context) {
    this(context, null);
  }

  public SaleDetailListViewFooterView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SaleDetailListViewFooterView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    removeAllViews();
    inflate(getContext(), R.layout.layout_sale_detail_fotterview, this);
    bindViews();
  }

  private void bindViews() {
    descText = findViewById(R.id.z_desc);
    descLine = findViewById(R.id.z_desc_line);
    giftList = findViewById(R.id.z_list);
  }

  /**
   * 满增满赠举例区域
   */
  private void setDescZVViewData(SaleDetailResultNew.DataBean data) {
    // Only the buy_present type produces a description; every other type leaves desc null, which
    // hides the text and its container below. A null promotion type throws at the switch, as
    // switching on a null String does.
    String desc = null;
    String type = data.getPromotion_type();
    switch (type) {
      case "buy_present":
        // Built as the first resource string, then the goods count directly followed by the base
        // unit, then the second resource string.
        desc = getContext().getString(R.string.goumaiyi_u6l) + data.getGoods_counts() + data.getBase_units()
            + getContext().getString(R.string.zengsongyi_bt4);
        break;
    }

    if (!StringUtils.isEmpty(desc)) {
      // Parsed with Html.fromHtml, so markup in the resources or units is rendered rather than
      // shown literally.
      descText.setText(Html.fromHtml(desc));
      descLine.setVisibility(VISIBLE);
      descText.setVisibility(VISIBLE);
    } else {
      descText.setVisibility(GONE);
      descLine.setVisibility(GONE);
    }
  }

  /**
   * 设置赠品数据
   */
  private void setGiftAdapter(SaleDetailResultNew.DataBean data) {
    giftAdapter = new GiftListAdapter(data.getGift_list(), getContext(), data);
    giftAdapter.setListener(giftAdapterListener);
    giftList.setAdapter(giftAdapter);
  }

  public void setData(GiftListAdapter.GiftItemListener listener, SaleDetailResultNew.DataBean data) {
    promotion = data;
    // The listener must be stored before setGiftAdapter runs, because that method passes this
    // field to the new adapter.
    giftAdapterListener = listener;
    setDescZVViewData(data);
    setGiftAdapter(data);
  }

  private GiftListAdapter.GiftItemListener giftAdapterListener;

  public GiftListAdapter.GiftItemListener getGiftAdapterListener() {
    return giftAdapterListener;
  }
}
