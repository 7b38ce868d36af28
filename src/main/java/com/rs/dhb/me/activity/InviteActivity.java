/*
 * Shows the invite page: reward rules, the user's total reward, share buttons and a QR code. A
 * presenter is created in onCreate and started through onResume(). onDataLoaded and onDataError
 * are the PresenterView callbacks that receive its result. The loaded InviteDataBean is kept so
 * the QR dialog can draw the invite code. Taps go through onViewClicked, with share taps forwarded
 * to presenter methods, and activity results and destruction are passed to the same presenter.
 */
package com.rs.dhb.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.image.util.ImageHelper;
import com.rs.dhb.me.bean.InviteBean;
import com.rs.dhb.invoice.InvoiceLifecycle;
import com.rs.dhb.me.presenter.InvitePresenter;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.util.IntentUtils;

public class InviteActivity extends DHBActivity implements PresenterView {

  @BindView(R.id.ib_back)
  ImageButton mIbBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.rl_title_bar)
  RelativeLayout mRlTitleBar;
  @BindView(R.id.tv_tips1)
  TextView mTvTips1;
  @BindView(R.id.tv_tips2)
  TextView mTvTips2;
  @BindView(R.id.tv_tips3)
  TextView mTvTips3;
  @BindView(R.id.iv_wx)
  TextView mIvWx;
  @BindView(R.id.iv_qq)
  TextView mIvQq;
  @BindView(R.id.iv_face)
  TextView mIvFace;
  @BindView(R.id.tv_money)
  TextView mTvMoney;
  @BindView(R.id.tv_detail)
  TextView mTvDetail;

  /**
   * Typed as InvoiceLifecycle but built as an InvitePresenter. Its lifecycle-named methods are
   * also called from the share buttons.
   */
  private InvoiceLifecycle presenter;
  /**
   * Null until onDataLoaded, which is why the QR button checks it before opening the dialog.
   */
  private InviteBean.InviteDataBean inviteData;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite);
    ButterKnife.bind(this);
    presenter = new InvitePresenter(this);
    // Hidden up front. Nothing in this class makes it visible again, so the share_qq flag can only
    // keep it hidden.
    mIvQq.setVisibility(View.GONE);
    loadInviteData();
  }

  private void loadInviteData() {
    presenter.onResume();
  }

  @Override
  public void onDataLoaded(final int from, final Object data) {
    // The payload is cast directly, so the presenter must deliver an InviteDataBean here.
    inviteData = (InviteBean.InviteDataBean) data;
    // Options flagged "F" are hidden. Any other value keeps the button's current visibility.
    if ("F".equals(inviteData.getShare_qq())) {
      mIvQq.setVisibility(View.GONE);
    }
    // the WeChat flag is read but does not change the visibility
    "F".equals(inviteData.getShare_wechat());
    if ("F".equals(inviteData.getQr_code())) {
      mIvFace.setVisibility(View.GONE);
    }
    mTvTips1.setText(getString(R.string.haoyoushi_a4h) + DhbApplication.appConfigData.getCompany_name() + getString(R.string.houT_euy) + inviteData
        .getHis_count() + getString(R.string.zhangyouhui_ws5)
        + inviteData.getHis_money()
        + "。");
    // The highlight starts at offset 4 and runs for the condition's length, so it covers the
    // condition only when the leading string is 4 characters long. For example, a condition of
    // "100" colors characters 4 through 6.
    mTvTips2.setText(CommonUtil.setSpanColorAndSize(
        getString(R.string.TAshouci_t42) + inviteData.getCondition()
            + getString(R.string.hounin_gao) + inviteData.getYour_count() + getString(R.string.zhangyouhui_ws5)
            + inviteData.getYour_money() + "。",
        4, 4 + inviteData.getCondition().length(), R.color.opacity_5_red, R.dimen.dimen_29_dip));
    // Same scheme with offset 2: the total reward is colored only if the leading string is 2
    // characters long. A total of "35.5" colors characters 2 through 5.
    mTvMoney.setText(CommonUtil
        .setSpanColorAndSize(getString(R.string.huode_dio) + inviteData.getTotal_reward() + getString(R.string.yuanjiangli_p0d), 2,
            2 + inviteData.getTotal_reward().length(),
            R.color.opacity_5_red, R.dimen.dimen_29_dip));
  }

  private void showQrDialog() {
    final Dialog dialog = new Dialog(this, R.style.HomeDialog);
    LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    View view = inflate.inflate(R.layout.dialog_invite_qr_code, null);
    ImageView imageView = view.findViewById(R.id.iv_qr_code);
    // Encodes getQrcode() as a 400 dip square QR image with the launcher icon bitmap passed in,
    // then rounds its corners with an 8 dip radius.
    imageView.setImageBitmap(ImageHelper.roundCorners(BitmapHelper.createQrCode(inviteData.getQrcode(), CommonUtil.getDimens(R.dimen.dimen_400_dip),
        CommonUtil.getDimens(R.dimen.dimen_400_dip),
        BitmapHelper.drawableToBitmap(CommonUtil.getDrawable(R.drawable.ic_launcher))),
        CommonUtil.getDimens(R.dimen.dimen_8_dip), 12));
    // Only the close icon is wired to dismiss the dialog here.
    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dialog.dismiss();
      }
    });
    dialog.setContentView(view);
    dialog.show();
  }

  @OnClick({R.id.ib_back, R.id.iv_wx, R.id.iv_qq, R.id.iv_face, R.id.tv_detail})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ib_back:
        finish();
        break;
      // The two share taps are forwarded to presenter.onCreate() and presenter.onPause()
      // respectively.
      case R.id.iv_wx:
        presenter.onCreate();
        break;
      case R.id.iv_qq:
        presenter.onPause();
        break;
      case R.id.iv_face:
        // Guarded because the invite data may not have arrived yet.
        if (inviteData != null) {
          showQrDialog();
        }
        break;
      case R.id.tv_detail:
        startActivity(new Intent(this, InviteRewardActivity.class));
        break;
    }
  }

  /**
   * Any load error shows a toast, sends the com.me.change.discounts broadcast with
   * discount_account set to true, and closes the page.
   */
  @Override
  public void onDataError(final int from, final Object data) {
    IntentUtils.showToast(this, getString(R.string.weikaitong_qtl));
    Intent intent = new Intent("com.me.change.discounts");
    intent.putExtra("discount_account", true);
    sendBroadcast(intent);
    finish();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded after super so the presenter sees every result delivered to this activity.
    presenter.onActivityResult2(this, requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Ends the presenter's lifecycle together with the activity's.
    presenter.onDestroy();
  }
}
