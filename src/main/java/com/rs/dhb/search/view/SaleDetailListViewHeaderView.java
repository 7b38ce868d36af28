/*
 * Header for a promotion detail list covering group buy, special price, buy-present and other
 * types: it inflates and binds its views at construction, and setViewData fills them from a
 * SaleDetailResultNew.DataBean. The promotion type picks the placeholder drawable, category icon,
 * condition text and whether delivery date and joined count appear; timestamps drive the start/end
 * labels and the remaining hours/minutes countdown; the status string chooses between the green
 * underway badge and the gray status text. The share button sends the stored promotion, its
 * formatted times and a type-based default picture to a SharePromotionDialog.
 */
package com.rs.dhb.search.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.home.model.ShareDataInfo;
import com.rs.dhb.sale.model.SaleDetailResultNew;
import com.rs.dhb.share.view.SharePromotionDialog;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

/**
 * Description : 活动详情头部
 */
public class SaleDetailListViewHeaderView extends LinearLayout {

  SimpleDraweeView image;
  TextView titleText;
  TextView shareButton;
  ImageView categoryImage;
  TextView conditionText;
  TextView joinedNumText;
  TextView startTimeText;
  TextView endTimeText;
  TextView statusText;
  TextView deliveryDateText;
  LinearLayout duringLayout;
  TextView availableHourText;
  TextView availableMinuteText;
  TextView statusUnderwayText;
  TextView descText;

  /**
   * Stored by setViewData and read by share, which needs it non-null.
   */
  private SaleDetailResultNew.DataBean promotion;
  /**
   * Formatted in setViewData only when both begin and end timestamps are non-zero; otherwise they
   * keep earlier values or stay null when shared.
   */
  private String startTime, endTime;

  public SaleDetailListViewHeaderView(Context context) {
    this(context, null);
  }

  public SaleDetailListViewHeaderView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SaleDetailListViewHeaderView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    removeAllViews();
    inflate(getContext(), R.layout.layout_sale_detail_headerview, this);
    bindViews();
  }

  private void bindViews() {
    image = findViewById(R.id.img);
    titleText = findViewById(R.id.name);
    shareButton = findViewById(R.id.share_btn);
    categoryImage = findViewById(R.id.category);
    conditionText = findViewById(R.id.condition);
    joinedNumText = findViewById(R.id.tv_joined_num);
    startTimeText = findViewById(R.id.tv_starttime);
    endTimeText = findViewById(R.id.tv_endtime);
    statusText = findViewById(R.id.tv_status);
    deliveryDateText = findViewById(R.id.tv_delivery_date);
    duringLayout = findViewById(R.id.ll_during);
    availableHourText = findViewById(R.id.tv_available_hour);
    availableMinuteText = findViewById(R.id.tv_available_minute);
    statusUnderwayText = findViewById(R.id.tv_status_underway);
    descText = findViewById(R.id.desc);
    shareButton.setOnClickListener(v -> {
      share();
    });
  }

  private void share() {
    ShareDataInfo info = new ShareDataInfo();
    APPConfigResult.APPConfigData appConfig = DhbApplication.appConfigData;
    if (null != appConfig && !StringUtils.isEmpty(appConfig.getCompany_name())) {
      info.share_title = DhbApplication.appConfigData.getCompany_name();
    }

    // Same type-to-drawable mapping as setViewData, so the share card's default image matches the
    // header placeholder; a null type throws at the switch.
    String type = promotion.getPromotion_type();
    int resId;
    switch (type) {
//      拼团
      case "group_buy":
        resId = R.drawable.dft_tg;
        break;
//        特价
      case "special":
        resId = R.drawable.dft_tj;
        break;
      default:
        resId = R.drawable.dft_mz;
        break;
    }
    info.pictureRes = resId;
    info.picture = promotion.getPicture_url();
    info.promotionName = promotion.getPromotion_name();
    info.startTime =startTime;
    info.endTime = endTime;
    info.qrLink = promotion.getShare_link();
    info.dialogType = 0;
    SharePromotionDialog sharePromotionDialog = new SharePromotionDialog(getContext(), info);
    sharePromotionDialog.show();
  }

  public void setViewData(SaleDetailResultNew.DataBean data) {
    promotion = data;
    String type = data.getPromotion_type();
    String desc = null;
    int resId;
    // Only the three known types set the category icon, condition and delivery visibility; any
    // other type just takes the buy-present placeholder and leaves desc null, so the condition
    // text is cleared.
    switch (type) {
//      拼团
      case "group_buy":
        resId = R.drawable.dft_tg;
        categoryImage.setImageResource(R.drawable.tg01);
        desc = data.getPromotion_rule();
        deliveryDateText.setVisibility(VISIBLE);
        deliveryDateText
            .setText(getContext().getString(R.string.fahuo_hp1) + data.getDelivery_date());
        // The shown count adds real and virtual participants, e.g. 12 joined plus 30 virtual shows
        // 42 between the two resource strings.
        joinedNumText.setText(getContext().getString(R.string.yicantuan_ljl)
            + (data.getJoined_count() + data.getVirtual_joined_count()) + getContext().getString(R.string.ren_f6h));
        joinedNumText.setVisibility(VISIBLE);
        break;
//        特价
      case "special":
        resId = R.drawable.dft_tj;
        categoryImage.setImageResource(R.drawable.tj01);
        desc = "";
        deliveryDateText.setVisibility(GONE);
        break;
//        满赠
      case "buy_present":
        resId = R.drawable.dft_mz;
        categoryImage.setImageResource(R.drawable.mz01);
        desc = data.getPromotion_rule();
        deliveryDateText.setVisibility(GONE);
        break;
      default:
        resId = R.drawable.dft_mz;
        break;
    }
    // The placeholder and FIT_CENTER scaling are applied before the URI so the type-specific
    // placeholder shows while the picture loads or when there is no picture URL.
    GenericDraweeHierarchy hierarchy = image.getHierarchy();
    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    hierarchy.setPlaceholderImage(resId);
    image.setHierarchy(hierarchy);
    if (!StringUtils.isEmpty(data.getPicture_url())) {
      image.setImageURI(Uri.parse(data.getPicture_url()));
    }
    // A zero begin or end timestamp skips the times, countdown and status entirely, leaving those
    // views unchanged.
    if (data.getBegin_timestamp() != 0 && data.getEnd_timestamp() != 0) {
      int s = data.getBegin_timestamp();
      int e = data.getEnd_timestamp();
      int now = data.getNow_timestamp();
      startTime = CommonUtil.formatTime(s,getContext().getString(R.string.yyy_bxf));
      endTime = CommonUtil.formatTime(e,getContext().getString(R.string.yyy_bxf));
      startTimeText.setText(getContext().getString(R.string.kaishi_sq2) + startTime);
      endTimeText.setText(getContext().getString(R.string.jieshu_j2s)+ endTime);

      // The subtraction is done in int and then widened; e.g. end 5000 and now 1400 give 3600,
      // which the CommonUtil formatters split into the hour and minute strings.
      long during = e - now;
      // 可用小时，可用分钟
      String h = CommonUtil.formatDuringHour(during);
      String m = CommonUtil.formatDuringMinutes(during);

      availableHourText.setText(h);
      availableMinuteText.setText(m);

      // Status is matched against a localized string resource, so the status text must equal that
      // resource exactly to count as underway; a null status throws here.
      if (data.getPromotion_status().equals(getContext().getString(R.string.jinxingzhong_kwa))){
        statusUnderwayText.setTextColor(Color.GREEN);
        statusUnderwayText.setText(data.getPromotion_status());
        duringLayout.setVisibility(VISIBLE);
        statusText.setVisibility(GONE);
      }else {
        statusText.setText(data.getPromotion_status());
        statusUnderwayText.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
        statusText.setTextColor(Color.GRAY);
        duringLayout.setVisibility(GONE);
      }
    }
    titleText.setText(data.getPromotion_name());
    conditionText.setText(desc);
    // Description and about text are joined by a newline; string concatenation turns a null part
    // into the text null.
    descText.setText(data.getPromotion_desc() + "\n" + data.getPromotion_about());
  }

}
