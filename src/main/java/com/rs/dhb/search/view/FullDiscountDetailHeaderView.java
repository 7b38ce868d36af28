/*
 * Header view for a full-discount promotion detail: it inflates its layout at construction, binds
 * each child view, and then setViewData renders a FullDiscountsResult.DataBean into the image,
 * name, start and end dates, daily time window, remaining day/hour/minute counters, status badge,
 * description, rule list and daily-loop note. The share button builds a ShareDataInfo from the
 * stored promotion and dates and opens a SharePromotionDialog, so setViewData must run before the
 * button is tapped.
 */
package com.rs.dhb.search.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.FullDiscountsRuleAdapter;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.home.model.ShareDataInfo;
import com.rs.dhb.sale.model.FullDiscountsResult;
import com.rs.dhb.share.view.SharePromotionDialog;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

/**
 * Description : 满减详情头部
 */
public class FullDiscountDetailHeaderView extends LinearLayout {

  SimpleDraweeView image;
  TextView startTimeText;
  TextView endTimeText;
  TextView deliveryDateText;
  TextView cutdownText;
  TextView availableDayText;
  TextView availableHourText;
  TextView availableMinuteText;
  TextView statusText;
  TextView nameText;
  TextView descText;
  View descLine;
  TextView descTextView;
  LinearLayout duringLayout;
  TextView loopText;
  RealHeightListView ruleList;

  /**
   * Set by setViewData and read by share; null until the first setViewData call.
   */
  private FullDiscountsResult.DataBean promotion;
  /**
   * Assigned only when both start and end dates are non-empty, so after a call with a missing date
   * they keep earlier values or stay null, and share passes those on.
   */
  private String startDate, endDate;

  TextView shareButton;

  public FullDiscountDetailHeaderView(Context context) {
    this(context, null);
  }

  public FullDiscountDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FullDiscountDetailHeaderView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Clears any children, sets width to match the parent and height to wrap content, then inflates
   * with this view as root so the layout's children attach directly here; bindViews depends on
   * that inflation having happened.
   */
  private void init() {
    removeAllViews();
    setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    inflate(getContext(), R.layout.layout_full_discount_detail_header_view, this);
    bindViews();
  }

  private void bindViews() {
    image = findViewById(R.id.img);
    startTimeText = findViewById(R.id.tv_starttime);
    endTimeText = findViewById(R.id.tv_endtime);
    deliveryDateText = findViewById(R.id.tv_delivery_date);
    cutdownText = findViewById(R.id.cutdown_text);
    availableDayText = findViewById(R.id.tv_available_day);
    availableHourText = findViewById(R.id.tv_available_hour);
    availableMinuteText = findViewById(R.id.tv_available_minute);
    statusText = findViewById(R.id.tv_status_underway);
    nameText = findViewById(R.id.name);
    descText = findViewById(R.id.desc);
    descLine = findViewById(R.id.desc_line);
    descTextView = findViewById(R.id.desc_text);
    duringLayout = findViewById(R.id.ll_during);
    loopText = findViewById(R.id.loop_text);
    ruleList= findViewById(R.id.rule_list);
    shareButton = findViewById(R.id.share_btn);
    shareButton.setOnClickListener(v -> {
      share();
    });
  }

  private void share() {
    ShareDataInfo info = new ShareDataInfo();
    APPConfigResult.APPConfigData appConfig = DhbApplication.appConfigData;
    // The company name becomes the share title only when app config is loaded and the name is
    // non-empty; otherwise share_title keeps the value ShareDataInfo starts with.
    if (null != appConfig && !StringUtils.isEmpty(appConfig.getCompany_name())) {
      info.share_title = DhbApplication.appConfigData.getCompany_name();
    }

    info.pictureRes = R.drawable.icon_mlh;
    info.picture = promotion.getImg();
    info.promotionName = promotion.getName();
    info.startTime =startDate;
    info.endTime = endDate;
    info.qrLink = promotion.getShare_link();
    info.dialogType = 0;
    SharePromotionDialog sharePromotionDialog = new SharePromotionDialog(getContext(), info);
    sharePromotionDialog.show();
  }

  public void setViewData(FullDiscountsResult.DataBean data) {
    promotion = data;
    if (!StringUtils.isEmpty(data.getImg())) {
      image.setImageURI(Uri.parse(data.getImg()));
    }
    nameText.setText(promotion.getName());
    // The whole date, countdown and status block is skipped unless both dates are present, leaving
    // those views as the layout or a previous call left them.
    if (!StringUtils.isEmpty(data.getStart_date()) && !StringUtils.isEmpty(data.getEnd_date())) {
      startDate = data.getStart_date();
      endDate = data.getEnd_date();
      startTimeText.setText("开始：" + startDate);
      endTimeText.setText("结束：" + endDate);

      // cutdownText is only updated when a daily time window exists; with no window it keeps its
      // earlier text.
      if (StringUtils.isEmpty(data.getScope_time())) {
        deliveryDateText.setVisibility(GONE);
      } else {
        deliveryDateText.setVisibility(VISIBLE);
        deliveryDateText.setText("每天：" + data.getScope_time());
        cutdownText.setText(data.getCountdown_trans());
      }

      // The countdown is split into total-hours and minutes strings; the hours are parsed and
      // truncated to an int so they can be broken into days.
      String duringHour = CommonUtil.formatDuringHour(data.getCountdown());
      String duringMinute = CommonUtil.formatDuringMinutes(data.getCountdown());
      int duringHourValue = NumberUtils.parseDouble(duringHour).intValue();
      int duringDayValue = 0;
      // Example: 50 total hours gives 50 / 24 = 2 days and 50 - 48 = 2 hours; below 24 the day
      // count stays 0 and hours are shown as is.
      if (duringHourValue >= 24) {
        duringDayValue = duringHourValue / 24;
        duringHourValue -= duringDayValue * 24;
      }

      availableDayText.setText(String.valueOf(duringDayValue));
      availableHourText.setText(String.valueOf(duringHourValue));
      availableMinuteText.setText(duringMinute);
      int status = data.getStatus();
      // Status 1 and 3 use gray text and the un_point dot, 2 uses green and the point dot; only 3
      // hides the countdown. Any other value leaves the badge and countdown visibility unchanged.
      switch (status) {
        case 1: { // 未开始
          duringLayout.setVisibility(VISIBLE);
          statusText.setTextColor(Color.GRAY);
          statusText.setText("未开始");
          Drawable drawable = getResources().getDrawable(R.drawable.shape_sale_un_point);
          // Bounds must be set because setCompoundDrawables draws nothing for a drawable without
          // bounds.
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          statusText.setCompoundDrawables(drawable, null, null, null);
          break;
        }
        case 2: { // 进行中
          duringLayout.setVisibility(VISIBLE);
          statusText.setTextColor(Color.parseColor("#0ba62c"));
          statusText.setText("进行中");
          Drawable drawable = getResources().getDrawable(R.drawable.shape_sale_point);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          statusText.setCompoundDrawables(drawable, null, null, null);
          break;
        }
        case 3: { // 已结束
          duringLayout.setVisibility(GONE);
          statusText.setTextColor(Color.GRAY);
          statusText.setText("已结束");
          Drawable drawable = getResources().getDrawable(R.drawable.shape_sale_un_point);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          statusText.setCompoundDrawables(drawable, null, null, null);
          break;
        }
      }
    }
    // An empty description hides the text, its divider and its label; a non-empty one only sets
    // the text and does not change visibility.
    if (StringUtils.isEmpty(data.getDesc())) {
      descText.setVisibility(GONE);
      descLine.setVisibility(GONE);
      descTextView.setVisibility(GONE);
    } else {
      descText.setText(data.getDesc());
    }
    // A new adapter is built on every call, replacing the previous rule list contents.
    FullDiscountsRuleAdapter adapter = new FullDiscountsRuleAdapter(data.getPromotion_rule());
    ruleList.setAdapter(adapter);
    // The loop note is shown only for "T"; for any other value its visibility is not touched, so
    // it stays as inflated or as an earlier call set it.
    if ("T".equals(data.getIs_day_loop())) { // 每天生成
      loopText.setVisibility(VISIBLE);
      loopText.setText(data.getLoop_trans());
    }
  }

}
