/*
 * Runs the valet ordering screen, where a manager picks a client and, in return mode, a staff
 * member, then adds goods in order mode or return mode by list, camera scan or hardware barcode
 * broadcast. Setup runs in initPageData on create and on each new intent. initView needs
 * MHomeActivity.systemInfo; when it is missing, initView requests it under code 2009, and
 * networkSuccess stores the answer and calls initView again. The chosen client, staff and mode
 * become extras for MNewVelteVelActivity, MScanActivity and MPDAScanActivity, and a non-empty
 * MHomeActivity.offlineGoodsCart blocks changing client or mode. Barcodes from scanReceiver pass a
 * stored device-check flag before handleBarcode opens the PDA screen, while static fields keep
 * mode, stock-check and scanned data beyond one instance.
 */
package rs.dhb.manager.order.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.TipsDialog;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.cart.CartManager;

import app.goods.presenter.DeviceCheckRequester;

import org.json.JSONObject;

import rs.dhb.manager.Utils.BarcodeBroadcastHelper;
import rs.dhb.manager.Utils.LogoutUtil;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.veltevel.activity.MCartActivity;
import rs.dhb.manager.veltevel.activity.MNewVelteVelActivity;
import rs.dhb.manager.veltevel.activity.MPDAScanActivity;
import rs.dhb.manager.veltevel.activity.MScanActivity;
import rs.dhb.manager.view.SyncPreviewrDialog;

/**
 * 代客下单
 */
@Route(path = "/m/order/valet")
public class MOrderValetActivity
    extends DHBActivity implements RequestCallback {

  /**
   * Page name reported to MobclickAgent at page start in onResume and page end in onPause.
   */
  private static final String PAGE_NAME = "MOrderValetActivity";
  /**
   * Read by initView with a default of 0, which picks order mode when order rights are "T"; any
   * other value falls through to return mode if return rights allow it.
   */
  public static final String EXTRA_SCENE = "scene";
  //onActivityResult 中的 resultCode
  public static final int RESULT_CLIENT = 100;//选择客户返回
  /**
   * Both chooser screens are started with request code 0, so onActivityResult tells them apart by
   * these result codes alone.
   */
  public static final int RESULT_STAFF = 200;//选择业务员返回
  @BindView(R.id.btn_back)
  ImageButton mBtnBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.ibtn_right)
  ImageButton mIbtnRight;
  @BindView(R.id.tv_right)
  TextView mTvRight;
  @BindView(R.id.line_w_b_line1)
  TextView mLineWBLine1;
  @BindView(R.id.tv_order_chose)
  TextView mTvOrderChoose;
  @BindView(R.id.tv_return_chose)
  TextView mTvReturnChoose;
  @BindView(R.id.line_w_b_line2)
  TextView mLineWBLine2;
  @BindView(R.id.iv_company_chose)
  ImageView mIvCompanyChose;
  @BindView(R.id.valetClientNameTv)
  TextView tvUsername;
  @BindView(R.id.line_staff)
  View mStaffLine;
  @BindView(R.id.ll_staff)
  ViewGroup mLLStaff;
  @BindView(R.id.iv_staff_chose)
  ImageView mIvStaffChose;
  @BindView(R.id.tv_staff_name)
  TextView tvStaffname;

  @BindView(R.id.tv_buy_PDA)
  TextView mTvBuyPDA;

  @BindView(R.id.iv_scan)
  TextView mIvScan;
  @BindView(R.id.iv_add)
  TextView mIvAdd;
  @BindView(R.id.switch_layout)
  RelativeLayout mSwitchLayout;
  @BindView(R.id.stock_switch)
  TextView mSwitch;

  @BindView(R.id.check_line)
  RelativeLayout mCheckLine;
  // 当前客户
  private String clientId, clientName;
  // 当前业务员id
  private String staffId = "";
  /**
   * May be null; setClientAndStaff then shows placeholder text instead of a name.
   */
  private String staffName;
  /**
   * 为 0 且有下单权限时进入下单模式，否则进入退货模式
   */
  private int scene = 0;

  /**
   * Static, so the value outlives this instance; only setOrderMode changes it here, and it decides
   * whether staff extras are sent to the goods and scan screens.
   */
  public static boolean isOrderMode = true;//true 为下单，false 为退货
  /** Set when the valet order is started from "buy again" on an existing order. */
  public static boolean isBuyAgain = false;
  /**
   * The two static maps are always cleared together by clearScannedData: when stock check is
   * switched off, when return mode hides the switch, and in onDestroy; nothing in this class adds
   * entries.
   */
  public static Map<String, String> scannedBarcodes = new HashMap<String, String>();
  public static Map<String, String> scannedQuantities = new HashMap<String, String>();
  //是否开启库存检测
  private static boolean stockCheckEnabled = false;

  public static boolean sPending = false;

  /**
   * Called from initPageData on every create and new intent, so the refresh button returns to its
   * plain image each time; a 2007 reply may later replace that image with a combined bitmap.
   */
  @Override
  protected void onLayoutReady() {
    mTvTitle.setText(
            getString(R.string.daikexiadan_zqh));//代客下单
    mIbtnRight.setImageResource(R.drawable.update0);
    mIbtnRight.setVisibility(View.VISIBLE);
  }

  /**
   * Adding goods, scanning and choosing staff all need a chosen client, and mode or client changes
   * are refused while the shared offline cart holds goods.
   */
  @OnClick({
      R.id.btn_back, R.id.ibtn_right, R.id.iv_add, R.id.iv_company_chose, R.id.valetClientNameTv,
      R.id.iv_scan, R.id.tv_order_chose, R.id.tv_return_chose, R.id.iv_staff_chose,
      R.id.tv_staff_name, R.id.tv_buy_PDA
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        confirmExit();
        break;
      case R.id.ibtn_right:
        showSyncPreview();
        break;
      case R.id.iv_add://添加商品
        // The same client check guards the scan button, so both entry points fail the same way
        // when no client is chosen.
        if (StringUtils.isEmpty(clientId)) {
          IntentUtils.showToast(MOrderValetActivity.this,
              getString(R.string.qingxianxuan_hqt));
          return;
        }
        Intent intent1 = new Intent(MOrderValetActivity.this, MNewVelteVelActivity.class);
        intent1.putExtra("client_id", clientId);
        intent1.putExtra("client_name", clientName);
        // Staff extras are only sent in return mode; in order mode the receiving screen gets
        // client extras alone.
        if (!isOrderMode) {
          intent1.putExtra("staff_id", staffId);
          intent1.putExtra("staff_name", staffName);
        }
        startActivity(intent1);
        break;
      case R.id.iv_company_chose:
      case R.id.valetClientNameTv:
        // Changing client is blocked only when the cart has goods and both client id and name are
        // set, so the first pick is always allowed.
        if (MHomeActivity.offlineGoodsCart != null
            && MHomeActivity.offlineGoodsCart.size() > 0
            && !StringUtils.isEmpty(clientId)
            && !StringUtils.isEmpty(clientName)) {
          IntentUtils.showToast(MOrderValetActivity.this,
              getString(R.string.yiyoushang_e5c));
          return;
        }
        // The chooser's answer comes back through onActivityResult as RESULT_CLIENT.
        startActivityForResult(new Intent(MOrderValetActivity.this, MCustomChooseActivity.class),
            0);
        break;
      case R.id.iv_scan://扫码
        if (StringUtils.isEmpty(clientId)) {
          IntentUtils.showToast(MOrderValetActivity.this,
              getString(R.string.qingxianxuan_hqt));
          return;
        }
        // The scan screen is started from the permission callback, with the same client and staff
        // extras as the add-goods path.
        requestCameraPermission(granted -> {
          Intent intent = new Intent(MOrderValetActivity.this, MScanActivity.class);
          intent.putExtra("client_id", clientId);
          intent.putExtra("client_name", clientName);
          if (!isOrderMode) {
            intent.putExtra("staff_id", staffId);
            intent.putExtra("staff_name", staffName);
          }
          AppUtils.startActivityWithAnim(intent, MOrderValetActivity.this);
        });
        break;
      case R.id.tv_order_chose://下单
        // A null systemInfo or order_set skips the rights check and allows the switch.
        if (MHomeActivity.systemInfo != null
            && MHomeActivity.systemInfo.getOrder_set() != null
            && !"T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights())) {
          IntentUtils.showToast(MOrderValetActivity.this,
              getString(R.string.zanwugai_w2q));
          return;
        }

        // Switching to order mode while the cart holds return goods is refused; tapping the mode
        // that is already active passes and runs setOrderMode again.
        if (MHomeActivity.offlineGoodsCart != null
            && MHomeActivity.offlineGoodsCart.size() > 0
            && !isOrderMode) {
          IntentUtils.showToast(MOrderValetActivity.this,
              getString(R.string.yiyoushang_e5c));
          return;
        }
        setOrderMode(true, false);
        break;
      case R.id.tv_return_chose://退货
        // Same rule as order mode, but it checks the returns rights; a missing systemInfo or
        // order_set lets the switch through.
        if (MHomeActivity.systemInfo != null
            && MHomeActivity.systemInfo.getOrder_set() != null
            && !"T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights())) {
          IntentUtils.showToast(MOrderValetActivity.this,
              getString(R.string.zanwugai_w2q));
          return;
        }
        if (MHomeActivity.offlineGoodsCart != null
            && MHomeActivity.offlineGoodsCart.size() > 0
            && isOrderMode) {
          IntentUtils.showToast(MOrderValetActivity.this,
              getString(R.string.yiyoushang_e5c));
          return;
        }
        // Return mode hides the stock switch and turns stock checking off through
        // setStockCheckVisible.
        setOrderMode(false, false);
        break;
      case R.id.iv_staff_chose:
      case R.id.tv_staff_name://业务员
        // The staff chooser receives the client id, and its answer arrives as RESULT_STAFF, which
        // keeps the current client.
        if (StringUtils.isEmpty(clientId)) {
          IntentUtils.showToast(MOrderValetActivity.this, "请先选择客户!");
          return;
        }
        Intent intent = new Intent(MOrderValetActivity.this, MStaffChooseActivity.class);
        intent.putExtra("client_id", clientId);
        startActivityForResult(intent, 0);
        break;
    }
  }

  /**
   * Counts the system-info requests initView makes for this instance.
   */
  private int retryCount = 0;

  /**
   * Runs in a fixed order: view setup first, then the sync prompt and the new-data request, then a
   * fresh cart id; it repeats in full on every onNewIntent.
   */
  private void initPageData() {
    // CartManager is registered only while onLayoutReady and initView run, and unregistered before
    // any network request is sent.
    registerEvents();

    onLayoutReady();
    initView();

    unregisterEvents();

    // The sync prompt appears only while the "synBaseGoods" preference is empty, but the new-data
    // check under code 2007 is sent every time.
    checkSyncBaseGoods();
    requestSyncNewData();

    // Each entry stores a new random id in the static MCartActivity field, replacing the previous
    // one.
    MCartActivity.uuidEncrypted = UUID.randomUUID().toString();

    // Whatever AppUtils.resumedActivity holds at this point is finished; if that is this activity
    // itself, the page closes right after setup.
    Activity topActivity = AppUtils.resumedActivity;
    if (topActivity != null) topActivity.finish();
  }

  /**
   * True only when the network type is not UNKNOW and the switch is on; the non-short-circuit &
   * means getNetworkType is called even when the switch is off.
   */
  public static boolean isStockCheckAvailable(Context context) {
    return ZenviDexNet.getNetworkType(context) != ZenviDexNet.UNKNOW & stockCheckEnabled;//2为无网络
  }

  private void registerEvents() {
    CartManager.register();
  }

  private void unregisterEvents() {
    CartManager.unregister();
  }

  private void clearScannedData() {
    scannedBarcodes.clear();
    scannedQuantities.clear();
  }

  /**
   * With init true, as from initView, no tip dialog is shown; user taps pass false, and the tip
   * then appears while the preference named by setting is false. Example: the first tap on return
   * mode reads "return_selected_tips" as false and shows the dialog.
   */
  private void setOrderMode(boolean modeOrder, boolean init) {

    isOrderMode = modeOrder;
    mTvOrderChoose.setSelected(modeOrder);
    mTvReturnChoose.setSelected(!modeOrder);

    String msg;
    String setting;
    if (modeOrder) {
      msg = getString(R.string.yiqiehuan_oev);

      mTvOrderChoose.setTextColor(getResources().getColor(R.color.manager_text_blue));
      mTvReturnChoose.setTextColor(getResources().getColor(R.color.new_black_text_color));
      setting = "order_selected_tips";
    } else {
      msg = getString(R.string.yiqiehuan_o73);
      mTvOrderChoose.setTextColor(getResources().getColor(R.color.new_black_text_color));
      mTvReturnChoose.setTextColor(getResources().getColor(R.color.manager_text_blue));
      setting = "return_selected_tips";
    }

    // 退货且非业务员时显示业务员选择
    if (!modeOrder
        && MHomeActivity.systemInfo != null
        && !TextUtils.isEmpty(MHomeActivity.systemInfo.getIs_salesman())
        && "F".equals(MHomeActivity.systemInfo.getIs_salesman())) {
      // Only the value "F" shows the staff row; a null systemInfo, an empty flag or any other
      // value hides it.
      mLLStaff.setVisibility(View.VISIBLE);
      mStaffLine.setVisibility(View.VISIBLE);
    } else {
      mLLStaff.setVisibility(View.GONE);
      mStaffLine.setVisibility(View.GONE);
    }

    if (!init && !PrefsStore.getBoolean(this, setting)) {
      TipsDialog dialog = new TipsDialog(MOrderValetActivity.this,
          R.style.Translucent_NoTitle, null, getString(R.string.tishi_yvm),
          new SpannableString(msg), "确定",
          true);
      dialog.showWithToast(setting);
    }
    //库存检测仅在下单时显示
    setStockCheckVisible(modeOrder);
  }

  /**
   * A null or empty staffId is stored as "", so extras never carry a null staff id from this
   * field. The client id is saved and LogoutUtil notified only when it is non-empty, so clearing
   * the client keeps the previously stored id.
   */
  private void setClientAndStaff(String clientId, String clientName, String staffId,
      String staffName) {
    this.clientId = clientId;
    this.clientName = clientName;
    tvUsername.setText(this.clientName);

    this.staffName = staffName;
    this.staffId = TextUtils.isEmpty(staffId) ? "" : staffId;
    tvStaffname.setText(TextUtils.isEmpty(this.staffName) ? "请选择业务员" : this.staffName);

    // 存储当前的客户ID
    if (!StringUtils.isEmpty(clientId)) {
      PrefsStore.putString(this, "chosen_client_id", clientId);
      LogoutUtil.onClientChanged(this);
    }
  }

  /**
   * Returns early when systemInfo or either of its settings is missing; after that, only the 2009
   * reply calls it again. It also sets up a new switch listener each time it runs fully.
   */
  private void initView() {
    scene = getIntent().getIntExtra(EXTRA_SCENE, 0);

    // The PDA purchase text is always hidden, whatever the system info holds.
    mTvBuyPDA.setVisibility(View.GONE);

    if (MHomeActivity.systemInfo == null
        || MHomeActivity.systemInfo.getInventory_set() == null
        || MHomeActivity.systemInfo.getOrder_set() == null) {
      // 无网络时提示，否则重新获取
      if (!ZenviDexNet.checkNetworkState(MOrderValetActivity.this)) {
        IntentUtils.showToast(MOrderValetActivity.this,
            getString(R.string.wangluowei_vs2));
      } else {
        // Asks for the system info once per activity instance, as the manager home does; the
        // answer sets the page up. retryCount is never reset, so a later onNewIntent asks no more.
        if ((retryCount++) < 1) {
          requestSystemInfo();
        }
      }
      return;
    }
    // 获取开关状态，并修改UI
    if (PrefsStore.getBoolean(this, "needCheckStock")) {
      stockCheckEnabled = true;
      mSwitch.setSelected(true);
    } else {
      stockCheckEnabled = false;
    }

    // 根据场景和权限设置下单或退货模式
    if (scene == 0 && "T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights())) {
      setOrderMode(true, true);
    } else {
      if ("T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights())) {
        setOrderMode(false, true);
      }
    }
    // 设置客户及业务员
    setClientAndStaff(getIntent().getStringExtra("client_id"),
        getIntent().getStringExtra("client_name"),
        getIntent().getStringExtra("staff_id"),
        getIntent().getStringExtra("staff_name"));
    // 库存检测开关
    mSwitch.setOnClickListener(v -> {
      // The switch's selected state is the source of truth: it is toggled first, then copied to
      // stockCheckEnabled and saved, so the preference matches the UI after each tap.
      mSwitch.setSelected(!mSwitch.isSelected());
      stockCheckEnabled = mSwitch.isSelected();
      if (stockCheckEnabled) new ConfirmDialog(MOrderValetActivity.this,
          R.style.Translucent_NoTitle,
          "1、开启后，录入商品数量后立即判断库存是否缺货；\n2、需实时联网进行数据交互，下单速度可能受网络状况影响；\n3、当出现超时异常提示时，建议关闭该功能，在网络正常时使用。",
          MOrderValetActivity.this.getString(R.string.queding_mqj), true).show();

      PrefsStore.putBoolean(MOrderValetActivity.this, "needCheckStock",
          stockCheckEnabled);
      if (!stockCheckEnabled) clearScannedData();
    });
  }

  /**
   * 处理扫码结果
   */
  private void handleBarcode(String barcode) {
    // Needs a non-empty barcode and a chosen client; only then does it open the PDA screen with
    // the barcode and the current client and staff extras.
    if (StringUtils.isEmpty(barcode)) return;
    // Only the "\r\n" pair is removed; a lone "\n" or "\r" stays in the barcode.
    if (barcode.contains("\r\n")) barcode = barcode.replace("\r\n",
        "");//去掉回车换行符
    if (StringUtils.isEmpty(clientId)) {
      IntentUtils.showToast(MOrderValetActivity.this,
          getString(R.string.qingxianxuan_hqt));
      return;
    }
    Intent intent1 = new Intent(MOrderValetActivity.this, MPDAScanActivity.class);
    intent1.putExtra("barcode", barcode);
    intent1.putExtra("client_id", clientId);
    if (!isOrderMode) {
      intent1.putExtra("staff_id", staffId);
      intent1.putExtra("staff_name", staffName);
    }
    intent1.putExtra("client_name", clientName);
    AppUtils.startActivityWithAnim(intent1, MOrderValetActivity.this);

    com.rs.dhb.utils.AppEnv.logE(barcode);
  }

  private void checkSyncBaseGoods() {
    if (StringUtils.isEmpty(PrefsStore.getString(this, "synBaseGoods"))) {
      showSyncConfirmDialog();
    }
  }

  private void showSyncConfirmDialog() {
    String msg = getString(R.string.tishi_yvm);
    String content = getString(R.string.shangpinxin_yot);
    ConfirmDialog confirmDialog = new ConfirmDialog(MOrderValetActivity.this,
        R.style.Translucent_NoTitle, (i, o) -> {
      if (i == 1) {
        showSyncPreview();
      } else if (i == 2) {
        finish();
      }
    }, msg, content, null, true);
    confirmDialog.show();
  }

  /**
   * 同步预览
   */
  private void showSyncPreview() {
    // Does nothing but show a toast when the network type is UNKNOW; otherwise it opens the
    // preview and resets the refresh icon, dropping any badge set by a 2007 reply.
    if (ZenviDexNet.getNetworkType(MOrderValetActivity.this) == ZenviDexNet.UNKNOW) {
      IntentUtils.showToast(MOrderValetActivity.this,
          getString(R.string.wangluobu_xfk));
      return;
    }
    SyncPreviewrDialog syncPreviewrDialog =
        new SyncPreviewrDialog(MOrderValetActivity.this, R.style.MyDialog);
    syncPreviewrDialog.show();
    mIbtnRight.setImageResource(R.drawable.update0);
  }

  /**
   * Hiding also clears scanned data, disables the check and deselects the switch, so return mode
   * never keeps stock checking on; showing does not turn it back on.
   */
  private void setStockCheckVisible(boolean showSwitch) {
    if (showSwitch) {
      mSwitchLayout.setVisibility(View.VISIBLE);
      mCheckLine.setVisibility(View.VISIBLE);
    } else {
      clearScannedData();
      stockCheckEnabled = false;
      mSwitchLayout.setVisibility(View.GONE);
      mCheckLine.setVisibility(View.GONE);
      mSwitch.setSelected(false);
    }
  }

  /**
   * 购物车有商品时确认后再退出
   */
  private void confirmExit() {
    // Asks for confirmation only when the shared cart holds goods; an empty or null cart closes
    // the page at once.
    if (MHomeActivity.offlineGoodsCart != null
        && MHomeActivity.offlineGoodsCart.size() > 0) {
      showExitDialog();
    } else {
      finish();
    }
  }

  private void showExitDialog() {
    // Only button index 1 acts: it clears the shared cart, sets the logout flag that onCreate
    // resets to false, and closes the page.
    new ConfirmDialog(MOrderValetActivity.this, R.style.Translucent_NoTitle, (i, o) -> {
      if (i == 1) {
        if (MHomeActivity.offlineGoodsCart != null) {
          MHomeActivity.offlineGoodsCart.clear();
        }
        LogoutUtil.setLogoutFlag(getApplicationContext(),
                true);
        MOrderValetActivity.this.finish();
      }
    }, getString(R.string.tishi_yvm), getString(R.string.quedingtui_oxy),
        getString(R.string.fanhui_px0), getString(R.string.jixu_xsd), null,
        true).show();
  }

  private void requestSyncNewData() {
    String url = C.BaseUrl;

    String key = AppUtils.skey;
    String userName = PrefsStore.getString(this, "login_name");
    // The last sync time is stored under the login name plus a suffix. Example: login "u1" reads
    // "u1lastest_synchronized_time".
    String lastSync = PrefsStore.getString(this, userName + "lastest_synchronized_time");
    Map<String, String> map1 = new HashMap<>();
    map1.put("skey", key);
    map1.put("last_time", lastSync);
    Map<String, String> map2 = new HashMap<>();
    map2.put("c", "SynManager");
    map2.put("a", "synNewData");
    map2.put("val", JsonUtils.mapToJsonObjectString(map1));
    // The reply is matched as code 2007 in networkSuccess and decides whether the refresh icon
    // gets a badge.
    ZenviDexNet.doPostWithHandleError(this, url, 2007, map2);
  }

  private void requestSystemInfo() {
    Map<String, String> map1 = new HashMap<>();
    map1.put("skey", AppUtils.skey);
    Map<String, String> map2 = new HashMap<>();
    map2.put(C.Controller, C.ControllerM);
    map2.put("a", C.ActionGetConfig);
    map2.put("val", JsonUtils.mapToJsonObjectString(map1));
    // Request code 2009 is matched in networkSuccess to store the info and set the page up.
    ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 2009, map2);
  }

  /**
   * Dispatches by request code: 2007 sets the new-data badge, 2008 handles a device-check answer,
   * and 2009 stores system info and reruns initView.
   */
  @Override public void networkSuccess(int requestCode, Object object) {
    if (requestCode == 2007) {
      // The value at data.is_need is cast and unboxed straight to boolean.
      boolean is_need = (boolean) JsonUtils.getJsonValue(object.toString(), "data", "is_need");
      if (is_need) {
        // BitmapHelper combines the two drawables into one bitmap, which replaces the plain icon
        // until showSyncPreview resets it.
        Bitmap bitmap = BitmapHelper.appendThumbnail(
                BitmapHelper.drawableToBitmap(getResources().getDrawable(R.drawable.update0)),
                BitmapHelper.drawableToBitmap(
                    getResources().getDrawable(R.drawable.pic_bannerqhdq)));
        mIbtnRight.setImageBitmap(bitmap);
      }
    } else if (requestCode == 2008) {
      String val = (String) JsonUtils.getJsonValue(object.toString(), "data", "is_legal");
      // Only "T" and "E" forward the barcode; any other value, null included, shows a toast. The
      // value is stored either way, so after "T" later scans go straight to handleBarcode, while
      // after "E" scanReceiver asks for a new check each time.
      if (!"T".equals(val) && !"E".equals(val)) {
        IntentUtils.showToast(MOrderValetActivity.this,
            getString(R.string.dangqianshe_io5) + getString(com.umeng.R.string.app_name)
                + getString(R.string.kefu_ri5));
      } else {
        handleBarcode((String) JsonUtils.getJsonValue(object.toString(), "data", "barcode"));
      }
      PrefsStore.putString(MOrderValetActivity.this, "device_is_checked_new", val);
    } else if (requestCode == 2009) {
      ManagerSystemInfoResult info =
          JsonUtils.fromJsonSafe(object.toString(), ManagerSystemInfoResult.class);
      // initView runs even when parsing fails; because retryCount is already 1, it then returns
      // early without asking again.
      if (info != null && info.getData() != null) MHomeActivity.systemInfo = info.getData();
      initView();
    }
  }

  @Override public void networkFailure(int requestCode, Object object) {

  }

  /**
   * Registered in onResume and unregistered in onPause, so hardware scans are handled only while
   * this screen is in front.
   */
  private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String barcode = BarcodeBroadcastHelper.parseScanResult(intent);
      if (StringUtils.isEmpty(barcode)) return;
      // 设备未校验或校验未通过时先请求校验
      if (StringUtils.isEmpty(
          PrefsStore.getString(MOrderValetActivity.this, "device_is_checked_new"))
          || "F".equals(PrefsStore.getString(MOrderValetActivity.this,
          "device_is_checked_new"))
          || "E".equals(PrefsStore.getString(MOrderValetActivity.this,
          "device_is_checked_new"))) {
        String androidId = DeviceUtils.getSecureAndroidId(MOrderValetActivity.this);
        String model = DeviceUtils.getModel();
        DeviceCheckRequester.checkDevice(context, DeviceUtils.getBrand() + model, androidId, barcode);
      } else if ("T".equals(
          PrefsStore.getString(MOrderValetActivity.this, "device_is_checked_new"))) {
        handleBarcode(barcode);
      }
    }
  };

  /**
   * Views must be bound before initPageData, because setup writes to the bound widgets.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_morder_valet);
    ButterKnife.bind(MOrderValetActivity.this);
    LogoutUtil.setLogoutFlag(MOrderValetActivity.this, false);

    initPageData();
  }

  /**
   * Reruns the whole setup, including a new cart id and the sync requests.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    initPageData();
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(PAGE_NAME);
    MobclickAgent.onResume(this);

    BarcodeBroadcastHelper.registerScanReceiver(this, scanReceiver);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(PAGE_NAME);
    MobclickAgent.onPause(this);
    unregisterReceiver(scanReceiver);
  }

  /**
   * Branches on resultCode alone, so other results such as a cancel are ignored. A client result
   * passes null staff, which resets staffId to "" and shows the placeholder.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      case RESULT_CLIENT:
        setClientAndStaff(data.getStringExtra("clientId"), data.getStringExtra("clientName"), null,
            null);
        break;
      case RESULT_STAFF:
        // 保留当前客户，更新业务员
        setClientAndStaff(this.clientId, this.clientName, data.getStringExtra("staff_id"),
            data.getStringExtra("staff_name"));
        break;
    }
  }

  /**
   * The scanned maps are static, so they are cleared here instead of being left for a later
   * instance.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    clearScannedData();
  }

  /**
   * 返回键的操作
   */
  @Override public void onBackPressed() {
    confirmExit();
  }

  /**
   * A denied permission is handed to PermissionHelper2 with all its arguments unchanged.
   */
  @Override public void permissionDenied(JSONObject jsonObject, int type, String callback,
      String id) {
    PermissionHelper2.showPermissionDeniedTip(this, jsonObject, type, callback, id);
  }
}
