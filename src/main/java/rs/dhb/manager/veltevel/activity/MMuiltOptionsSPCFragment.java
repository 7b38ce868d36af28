/*
 * Shows the shared offline cart held in MHomeActivity.offlineGoodsCart as a list of goods and
 * options, and submits it as an order, an order edit or a return. On creation it may first ask the
 * server for return prices, then loads remark marks, prunes options with zero quantity and zero
 * gift amount, and builds goodsList, where gift entries are copies whose id ends in "_GIFT".
 * Adapter callbacks persist edited options, refresh the selected-kind and quantity label and the
 * total price, and keep the gift entries in step. The submit button either posts the cart directly
 * with request code 411 or validates it off the main thread and hands it to the host
 * MCartActivity. Server rejections are written back into the cart's min and stock flags.
 */
package rs.dhb.manager.veltevel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.utils.RxDataHelper;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.cart.CartManager;
import app.cart.PromotionHelper;

import data.dhb.db.MCartMark;
import data.dhb.db.MCartitem;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.Utils.LogoutUtil;
import rs.dhb.manager.adapter.MCartAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.ReturnsPriceResult;
import rs.dhb.manager.view.DHBDialog;

public class MMuiltOptionsSPCFragment extends DHBFragment
  implements RequestCallback
{
  /**
   * The submit button. Its label is set by updateSubmitButtonText, and submit() reads that label
   * back to choose between posting the edit directly and validating first.
   */
  @BindView(R.id.addBtn)
    Button addBtn;
  @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
  /**
   * Rebuilt by setupAdapter each time goodsList is rebuilt, and null until the first price refresh
   * completes, so each caller checks it first.
   */
  private MCartAdapter cartAdapter;
  private String clientId;
  private String uuid;
  private String ordersId;
  private boolean isReturn;
  /**
   * Starts false and becomes true once return prices were applied, or right away when this is not
   * a return. While it is false the submit button asks for confirmation before submitting.
   */
  private boolean priceChecked;
  /**
   * Selected-kind count and quantity from the last refreshSelection. With lastInputPrice they let
   * refreshSelection skip recomputing the total when nothing has changed.
   */
  private double selectedKindCount;
  private double selectedQuantity;
  @BindView(R.id.layout)
    LinearLayout layout;
  @BindView(com.lihang.R.id.list_item)
    PullToRefreshListView listV;
  @BindView(R.id.totle_price)
    TextView mTotalPrice;
  @BindView(R.id.totle_goods)
    TextView selectNumV;
  /**
   * -1 means no numeric price came with the last change. refreshSelection compares against this
   * sentinel.
   */
  private double lastInputPrice = -1.0D;
  /**
   * The rows the adapter shows. It holds the cart's goods entries followed by the "_GIFT" entries,
   * so its indexes differ from the cart map's order.
   */
  List<MCartOfflineGoodsModel> goodsList = new ArrayList();
  /**
   * Remark text keyed by mark goods id, filled by loadRemarks just before an order edit is posted.
   * Gift remarks are looked up under goods id plus "_GIFT".
   */
  private Map<String, String> remarks = new HashMap();
  public static final String PAGE_NAME = "MuiltOptionsSPCFragment";
  private static final String TAG = "MMuiltOptionsSPCFragment";
  /**
   * Receives row clicks and quantity changes from MCartAdapter. In both methods data is a String
   * array whose first, second, third and fourth slots hold goods id, stock, price id and available
   * number.
   */
  private AdapterListener optionsListener = new AdapterListener()
  {
    public void adapterViewClicked(int position, View view, Object data)
    {
      if ((view != null) && ((view instanceof InputView)) && (data != null) && ((data instanceof String[])))
      {
        String[] values = (String[])data;
        String goodsId = values[0];
        String stock = values[1];
        String priceId = values[2];
        int availableNumber = NumberUtils.parseDouble(values[3]).intValue();
      }
      else if ((data != null) && ((data instanceof String[]))) {
        String[] values = (String[])data;
        String goods_id = values[0];
        String stock = values[1];
        String price_id = values[2];
        int available_number = NumberUtils.parseDouble(values[3]).intValue();
        MMuiltOptionsSPCFragment.this.updateGiftItem(goods_id);
        // With stock checking unavailable, the row is refreshed without a scanned value and the
        // method stops there.
        if (!MOrderValetActivity.isStockCheckAvailable(MMuiltOptionsSPCFragment.this.getContext())) {
          if (MMuiltOptionsSPCFragment.this.cartAdapter != null) {
            MMuiltOptionsSPCFragment.this.cartAdapter.updateAvailableNumber(available_number, position, null);
          }
          return;
        }
        if (MOrderValetActivity.scannedBarcodes.get(price_id) != null)
        {
          if (MMuiltOptionsSPCFragment.this.cartAdapter != null) {
            MMuiltOptionsSPCFragment.this.cartAdapter.updateAvailableNumber(available_number, position, MOrderValetActivity.scannedBarcodes.get(price_id));
          }
        }
        else if (MMuiltOptionsSPCFragment.this.cartAdapter != null) {
          MMuiltOptionsSPCFragment.this.cartAdapter.updateAvailableNumber(available_number, position, null);
        }
      }
    }
    
    // A change with at least three values persists that goods' options and passes its price, so a
    // price-only edit also triggers a total refresh. Any other change only recounts the selection.
    public void valueChange(int position, Object data)
    {
      if (data instanceof String[])
      {
        String[] values = (String[])data;
        if (values.length > 2)
        {
          MMuiltOptionsSPCFragment.this.refreshSelection(values[0], values[2]);
          return;
        }
      }
      MMuiltOptionsSPCFragment.this.refreshSelection(null, null);
    }
  };
  /**
   * Counts the cart entries that come after the first failing one in map iteration order. It is
   * set by checkOrderValid and used as a list selection after a failed validation.
   */
  private int scrollPosition = 0;
  View noMoreView;
  
  /**
   * Computes the cart total asynchronously and shows it rounded by system settings. It only writes
   * the label in order mode, so in return mode the total text is left untouched.
   */
  private void updateTotalPrice()
  {
    RxDataHelper.calculateTotalPrice(MHomeActivity.offlineGoodsCart).subscribe(new EmptyObserver<Double>()
    {
      public void onError(@NonNull Throwable throwable)
      {
        throwable.printStackTrace();
      }
      
      public void onNext(@NonNull Double totalPrice)
      {
        if (MOrderValetActivity.isOrderMode)
        {
          String price = CommonUtil.roundPriceBySystem(totalPrice.doubleValue());
          MMuiltOptionsSPCFragment.this.mTotalPrice.setText("￥" + price);
        }
      }
    });
  }
  
  /**
   * Runs after the marks are loaded. When the cart has entries, the result of removeEmptyOptions
   * decides between a full adapter rebuild and a simple notify. An empty cart hides the submit
   * bar. Both paths end the pull-refresh and the loading dialog.
   */
  private void refreshCart()
  {
    if ((MHomeActivity.offlineGoodsCart != null) && (MHomeActivity.offlineGoodsCart.size() > 0))
    {
      refreshAdapter(removeEmptyOptions());
      setButtonVisible(true);
    }
    else
    {
      setButtonVisible(false);
    }
    stopRefresh();
    LoadingDialog.dismiss();
  }
  
  /**
   * A rebuild is forced when there is no adapter yet, or when a cart entry was removed, because
   * goodsList then no longer matches the cart. The selection label is always recounted afterwards.
   */
  private void refreshAdapter(boolean rebuild)
  {
    if ((this.cartAdapter != null) && (!rebuild)) {
      this.cartAdapter.notifyDataSetChanged();
    } else {
      setupAdapter();
    }
    refreshSelection(null, null);
  }
  
  /**
   * Sorts in place with Collections.sort, which is stable, so within each group the incoming order
   * is kept.
   */
  private void sortGoods(List<MCartOfflineGoodsModel> goods)
  {
    // goods with an option that fails the stock or minimum order check go to the end
    Collections.sort(goods, new Comparator<MCartOfflineGoodsModel>()
    {
      // Each entry scores 1 if any option has available_ok or min_ok equal to "F". With first
      // invalid and second valid, the result is 0 - 1 = -1, so first sorts ahead. Flagged goods
      // therefore come before the valid ones.
      public int compare(MCartOfflineGoodsModel first, MCartOfflineGoodsModel second)
      {
        Iterator<MCartOfflineOptionsModel> optionIterator = first.optionsList.iterator();
        int firstInvalid = 0;
        while (optionIterator.hasNext())
        {
          MCartOfflineOptionsModel option = optionIterator.next();
          if (("F".equals(option.available_ok)) || ("F".equals(option.min_ok)))
          {
            firstInvalid = 1;
            break;
          }
        }
        optionIterator = second.optionsList.iterator();
        int secondInvalid = 0;
        while (optionIterator.hasNext())
        {
          MCartOfflineOptionsModel option = optionIterator.next();
          if (("F".equals(option.available_ok)) || ("F".equals(option.min_ok)))
          {
            secondInvalid = 1;
            break;
          }
        }
        return secondInvalid - firstInvalid;
      }
    });
  }
  
  /**
   * Completes the pull-to-refresh after a 200 ms delay, and only if a refresh is in progress, so
   * calling it while idle does nothing.
   */
  private void stopRefresh()
  {
    if (this.listV.isRefreshing()) {
      this.listV.postDelayed(new Runnable()
      {
        public void run()
        {
          MMuiltOptionsSPCFragment.this.listV.onRefreshComplete();
        }
      }, 200L);
    }
  }
  
  /**
   * Posts the whole cart directly, without the local checks in checkOrderValid. Remarks are loaded
   * first because buildCartJson reads them. The action is synReturns outside order mode and
   * synOrders in order mode, and the reply arrives in networkSuccess under code 411.
   */
  private void submitOrder()
  {
    LoadingDialog.show(getContext(),getString(R.string.tijiaozhong_u7e));
    loadRemarks();
    String url = C.BaseUrl;
    Map params = new HashMap();
    params.put("skey", AppUtils.skey);
    params.put("cart", buildCartJson());
    params.put("client_id", this.clientId);
    params.put("orders_id", this.ordersId);
    Map requestParams = new HashMap();
    requestParams.put("c", "SynManager");
    if (!MOrderValetActivity.isOrderMode) {
      requestParams.put("a", "synReturns");
    } else {
      requestParams.put("a", "synOrders");
    }
    requestParams.put("val", JsonUtils.mapToGsonString(params));
    ZenviDexNet.doPostWithHandleError(this, url, 411, requestParams);
  }
  
  /**
   * Sets hasMark on each goods entry whose stored mark has non-blank content. Gift entries match
   * only marks stored under their "_GIFT" id. Nothing happens when there are no marks or no goods.
   */
  private void markGoodsWithRemark(List<MCartOfflineGoodsModel> goods)
  {
    HashMap<String, MCartMark> markMap = loadMarkMap();
    if ((markMap != null) && (markMap.size() > 0) && (goods != null) && (goods.size() > 0))
    {
      Iterator<MCartOfflineGoodsModel> goodsIterator = goods.iterator();
      while (goodsIterator.hasNext())
      {
        MCartOfflineGoodsModel goodsModel = goodsIterator.next();
        MCartMark mark = markMap.get(goodsModel.goods_id);
        if ((mark != null) && (!StringUtils.isBlank(mark.content))) {
          goodsModel.hasMark = true;
        }
      }
    }
  }
  
  /**
   * Rebuilds goodsList from the cart. Each goods entry is added as it is, and for any goods with
   * options whose zsNum is nonzero, a gift entry holding only those options is queued. The goods
   * entries are reversed and then sorted, and the gift entries are appended after them in cart
   * order, so gifts always trail the goods.
   */
  private void buildGoodsList()
  {
    this.goodsList.clear();
    ArrayList giftGoodsList = new ArrayList();
    Iterator<String> keyIterator = MHomeActivity.offlineGoodsCart.keySet().iterator();
    while (keyIterator.hasNext())
    {
      String key = keyIterator.next();
      MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(key);
      ArrayList<MCartOfflineOptionsModel> giftOptions = new ArrayList();
      Iterator<MCartOfflineOptionsModel> optionIterator = goodsModel.optionsList.iterator();
      while (optionIterator.hasNext())
      {
        MCartOfflineOptionsModel option = optionIterator.next();
        // A nonzero gift amount (zsNum) marks an option as also having a gift part. The same
        // option object is shared by the goods entry and its gift entry.
        if (NumberUtils.parseDouble(option.zsNum).doubleValue() != 0.0D) {
          giftOptions.add(option);
        }
      }
      this.goodsList.add(goodsModel);
      if (!ListUtils.isNullOrEmpty(giftOptions))
      {
        MCartOfflineGoodsModel giftModel = new MCartOfflineGoodsModel();
        giftModel.isGift = true;
        giftModel.goods_picture = goodsModel.goods_picture;
        giftModel.goods_model = goodsModel.goods_model;
        giftModel.goods_name = goodsModel.goods_name;
        giftModel.goods_num = goodsModel.goods_num;
        giftModel.min_order = goodsModel.min_order;
        giftModel.order_units = goodsModel.order_units;
        giftModel.base_units = goodsModel.base_units;
        giftModel.middle_units = goodsModel.middle_units;
        giftModel.container_units = goodsModel.container_units;
        giftModel.base2middle_unit_rate = goodsModel.base2middle_unit_rate;
        giftModel.conversion_number = goodsModel.conversion_number;
        giftModel.isShowOptions = goodsModel.isShowOptions;
        giftModel.optionsList = giftOptions;
        giftModel.isMultiOptions = goodsModel.isMultiOptions;
        // The "_GIFT" suffix is what findGiftGoods, updateGiftItem and the remark lookup use to
        // tell gift rows apart.
        giftModel.goods_id = (goodsModel.goods_id + "_GIFT");
        giftModel.is_double_sell = goodsModel.is_double_sell;
        giftGoodsList.add(giftModel);
      }
    }
    if (!ListUtils.isNullOrEmpty(this.goodsList))
    {
      Collections.reverse(this.goodsList);
      sortGoods(this.goodsList);
    }
    this.goodsList.addAll(giftGoodsList);
    markGoodsWithRemark(this.goodsList);
  }
  
  /**
   * Brings the single gift entry for one goods id in line with the cart after an edit. It removes
   * the entry when no option has a gift amount left, swaps in the new option list when the entry
   * exists, or appends a new entry at the end of goodsList. Ids missing from the cart are ignored.
   */
  private void updateGiftItem(String goodsId)
  {
    MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(goodsId);
    ArrayList giftOptions = new ArrayList();
    if (goodsModel == null) {
      return;
    }
    Iterator<MCartOfflineOptionsModel> optionIterator = goodsModel.optionsList.iterator();
    while (optionIterator.hasNext())
    {
      MCartOfflineOptionsModel option = optionIterator.next();
      if (NumberUtils.parseDouble(option.zsNum).doubleValue() != 0.0D) {
        giftOptions.add(option);
      }
    }
    if (ListUtils.isNullOrEmpty(giftOptions))
    {
      this.goodsList.remove(findGiftGoods(goodsModel.goods_id + "_GIFT"));
    }
    else if (findGiftGoods(goodsModel.goods_id + "_GIFT") != null)
    {
      findGiftGoods(goodsModel.goods_id + "_GIFT").optionsList = giftOptions;
    }
    else
    {
      MCartOfflineGoodsModel giftModel = new MCartOfflineGoodsModel();
      giftModel.isGift = true;
      giftModel.goods_picture = goodsModel.goods_picture;
      giftModel.goods_model = goodsModel.goods_model;
      giftModel.goods_name = goodsModel.goods_name;
      giftModel.goods_num = goodsModel.goods_num;
      giftModel.min_order = goodsModel.min_order;
      giftModel.order_units = goodsModel.order_units;
      giftModel.base_units = goodsModel.base_units;
      giftModel.middle_units = goodsModel.middle_units;
      giftModel.container_units = goodsModel.container_units;
      giftModel.base2middle_unit_rate = goodsModel.base2middle_unit_rate;
      giftModel.conversion_number = goodsModel.conversion_number;
      giftModel.isShowOptions = goodsModel.isShowOptions;
      giftModel.optionsList = giftOptions;
      giftModel.isMultiOptions = goodsModel.isMultiOptions;
      giftModel.goods_id = (goodsModel.goods_id + "_GIFT");
      giftModel.is_double_sell = goodsModel.is_double_sell;
      giftModel.units_list = goodsModel.units_list;
      this.goodsList.add(giftModel);
    }
  }
  
  /**
   * Persists one option's price, per-unit special prices, quantity and unit through
   * RxDataHelper.saveRecord. Both the outcome and any error are ignored.
   */
  private void saveCartItem(String priceId, String wholePrice, double modifyPrice, double modifyMiddlePrice, double modifyBigPrice, String number, String unit)
  {
    MCartitem cartItem = new MCartitem();
    cartItem.priceId = priceId;
    cartItem.wholePrice = wholePrice;
    cartItem.modifyPrice = modifyPrice;
    cartItem.modifyMiddlePrice = modifyMiddlePrice;
    cartItem.modifyBigPrice = modifyBigPrice;
    cartItem.number = number;
    cartItem.unit = unit;
    RxDataHelper.saveRecord(cartItem).subscribe(new EmptyObserver<Boolean>()
    {
      public void onError(@NonNull Throwable throwable) {}
      
      public void onNext(@NonNull Boolean saved) {}
    });
  }
  
  /**
   * The order-edit label takes precedence over the return label. submit() compares against the
   * order-edit string, so any change to these texts must keep them distinct.
   */
  private void updateSubmitButtonText()
  {
    if (getHostActivity().getIntent().getBooleanExtra("IsEditOrder", false)) {
      this.addBtn.setText(getString(R.string.tijiao_mz2));
    } else if (this.isReturn) {
      this.addBtn.setText(getString(R.string.tijiaotui_dts));
    } else {
      this.addBtn.setText(getString(R.string.xiadan_c5n));
    }
  }
  
  /**
   * Removes each option whose options_count is numeric zero and whose gift amount is zero. It
   * returns true as soon as one goods entry is left with no options and is dropped from the cart.
   * Non-numeric counts are kept.
   */
  private boolean removeEmptyOptions()
  {
    LoadingDialog.show(getContext(),"");
    Iterator<String> keyIterator = MHomeActivity.offlineGoodsCart.keySet().iterator();
    while (keyIterator.hasNext())
    {
      String goodsId = keyIterator.next();
      Iterator<MCartOfflineOptionsModel> optionIterator = MHomeActivity.offlineGoodsCart.get(goodsId).optionsList.iterator();
      while (optionIterator.hasNext())
      {
        MCartOfflineOptionsModel option = optionIterator.next();
        if ((StringUtils.isNumeric(option.options_count)) && (Double.valueOf(option.options_count).doubleValue() == 0.0D) && (NumberUtils.parseDouble(option.zsNum).doubleValue() == 0.0D)) {
          optionIterator.remove();
        }
      }
      if (MHomeActivity.offlineGoodsCart.get(goodsId).optionsList.size() == 0)
      {
        keyIterator.remove();
        LoadingDialog.dismiss();
        return true;
      }
    }
    LoadingDialog.dismiss();
    return false;
  }
  
  /**
   * Walks the cart in map order and returns false at the first goods that fails. A goods fails
   * when an option has available_ok "F" or not_double_sell_ok set, when per-option minimums apply
   * and min_ok is "F", or when whole-goods minimums apply and the summed count is below min_order.
   */
  private boolean checkOrderValid()
  {
    int remaining = MHomeActivity.offlineGoodsCart.size();
    Iterator<String> keyIterator = MHomeActivity.offlineGoodsCart.keySet().iterator();
    while (keyIterator.hasNext())
    {
      String goodsId = keyIterator.next();
      MCartOfflineGoodsModel cartOfflineGoodsModel = MHomeActivity.offlineGoodsCart.get(goodsId);
      if ((cartOfflineGoodsModel != null))
      {
        // remaining is decremented before the checks, so with 3 entries a failure in the second
        // gives scrollPosition 3 - 2 = 1.
        remaining -= 1;
        double totalNumber = 0;
        Iterator<MCartOfflineOptionsModel> optionIterator = cartOfflineGoodsModel.optionsList.iterator();
        while (optionIterator.hasNext())
        {
          MCartOfflineOptionsModel cartOfflineOptionsModel = optionIterator.next();
          // Assumes options_count parses as a number; Double.valueOf throws otherwise, which ends
          // up in submit's onError.
          totalNumber += Double.valueOf(cartOfflineOptionsModel.options_count).doubleValue();
          if (("F".equals(cartOfflineOptionsModel.available_ok))||cartOfflineOptionsModel.not_double_sell_ok){
            this.scrollPosition = remaining;
            return false;
          }else if (!ConfigHelper.isNotControlMinOrder() && ("F".equals(cartOfflineOptionsModel.min_ok)) && (!"T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all()))){
            this.scrollPosition = remaining;
            return false;
          }
        }
        // The whole-goods minimum is converted into base units before comparing. Example:
        // min_order 2 in middle_units with base2middle_unit_rate 12 gives 24, so a summed count of
        // 20 fails.
        if (!(ConfigHelper.isNotControlMinOrder()) && ("T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all())))
        {
          double minOrder = Double.valueOf(cartOfflineGoodsModel.min_order).doubleValue();
          if (cartOfflineGoodsModel.order_units.equals("middle_units"))
          {
            minOrder *= Double.valueOf(cartOfflineGoodsModel.base2middle_unit_rate).doubleValue();
          }
          else if (cartOfflineGoodsModel.order_units.equals("container_units"))
          {
            minOrder *= Double.valueOf(cartOfflineGoodsModel.conversion_number).doubleValue();
          }
          if (totalNumber < minOrder)
          {
            this.scrollPosition = remaining;
            return false;
          }
        }
      }
    }
      return true;
  }
  
  private void setButtonVisible(boolean visible)
  {
    if (visible) {
      this.btnLayout.setVisibility(View.VISIBLE);
    } else {
      this.btnLayout.setVisibility(View.GONE);
    }
  }
  
  /**
   * Linear search by exact goods id. It returns null when there is no match, and updateGiftItem
   * then passes that null to remove.
   */
  private MCartOfflineGoodsModel findGiftGoods(String goodsID)
  {
    Iterator<MCartOfflineGoodsModel> goodsIterator = this.goodsList.iterator();
    while (goodsIterator.hasNext())
    {
      MCartOfflineGoodsModel goodsModel = goodsIterator.next();
      if (goodsModel.goods_id.equals(goodsID)) {
        return goodsModel;
      }
    }
    return null;
  }
  
  /**
   * Turns each option in the cart into one JSON item. Price and goods ids are first stripped of
   * their promotion parts by PromotionHelper, and promotion_id and promotion_type are added only
   * when a promotion id is present.
   */
  private String buildCartJson()
  {
    ArrayList cartItems = new ArrayList();
    Iterator<String> keyIterator = MHomeActivity.offlineGoodsCart.keySet().iterator();
    while (keyIterator.hasNext())
    {
      String key = keyIterator.next();
      Iterator<MCartOfflineOptionsModel> optionIterator = MHomeActivity.offlineGoodsCart.get(key).optionsList.iterator();
      while (optionIterator.hasNext())
      {
        MCartOfflineOptionsModel option = optionIterator.next();
        Map item = new HashMap();
        String priceId = PromotionHelper.parsePriceId(option.price_id).getPriceId();
        PromotionHelper.GoodsInfo goodsInfo = PromotionHelper.parseGoodsId(option.goods_id);
        String goodsId = goodsInfo.getGoodsId();
        String promotionId = goodsInfo.getPromotionId();
        String promotionType = goodsInfo.getPromotionType();
        if (!TextUtils.isEmpty(promotionId))
        {
          item.put("promotion_id", promotionId);
          item.put("promotion_type", promotionType);
        }
        item.put("price_id", priceId);
        item.put("goods_id", goodsId);
        item.put("number", option.options_count);
        item.put("gift_number", option.zsNum);
        item.put("units", option.units);
        item.put("remark", this.remarks.get(option.goods_id));
        item.put("gift_units", option.zsUnit);
        item.put("gift_remark", this.remarks.get(option.goods_id + "_GIFT"));
        // -1 is the "not modified" sentinel. update_price is sent only when the special price for
        // the option's unit (middle, container or base) was set.
        double specialPrice = -1.0D;
        if ("middle_units".equals(option.units))
        {
          specialPrice = option.specialMiddlePrice;
          if (specialPrice != -1.0D) {
            item.put("update_price", String.valueOf(specialPrice));
          }
        }
        else if ("container_units".equals(option.units))
        {
          specialPrice = option.specialBigPrice;
          if (specialPrice != -1.0D) {
            item.put("update_price", String.valueOf(specialPrice));
          }
        }
        else
        {
          specialPrice = option.specialPrice;
          if (specialPrice != -1.0D) {
            item.put("update_price", String.valueOf(specialPrice));
          }
        }
        cartItems.add(item);
      }
    }
    return new com.google.gson.Gson().toJson(cartItems);
  }
  
  /**
   * Lists the raw price id and cart goods id of every option, for the synReturnsPrice request.
   */
  private String buildPriceJson()
  {
    ArrayList priceItems = new ArrayList();
    Iterator<String> keyIterator = MHomeActivity.offlineGoodsCart.keySet().iterator();
    while (keyIterator.hasNext())
    {
      String key = keyIterator.next();
      MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(key);
      Iterator<MCartOfflineOptionsModel> optionIterator = goodsModel.optionsList.iterator();
      while (optionIterator.hasNext())
      {
        MCartOfflineOptionsModel option = optionIterator.next();
        HashMap item = new HashMap();
        item.put("price_id", option.price_id);
        item.put("goods_id", goodsModel.goods_id);
        priceItems.add(item);
      }
    }
    return new com.google.gson.Gson().toJson(priceItems);
  }
  
  /**
   * The argument keys here must match the ones read back in onCreateView.
   */
  public static MMuiltOptionsSPCFragment newInstance(String clientID, boolean isReturn, String uuid, String ordersId)
  {
    MMuiltOptionsSPCFragment mMuiltOptionsSPCFragment = new MMuiltOptionsSPCFragment();
    Bundle bundle = new Bundle();
    bundle.putString("clientID", clientID);
    bundle.putString("uuid", uuid);
    bundle.putString("orders_id", ordersId);
    bundle.putBoolean("isReturn", isReturn);
    mMuiltOptionsSPCFragment.setArguments(bundle);
    return mMuiltOptionsSPCFragment;
  }
  
  /**
   * Returns the cart tag only when the host is MCartActivity, and null otherwise. The mark lookups
   * and the adapter's uuid depend on this value.
   */
  private String getCartTag()
  {
    String str = null;
    if ((getHostActivity() != null) && ((getHostActivity() instanceof MCartActivity)))
    {
      str = MCartActivity.uuidEncrypted;
    }
    return str;
  }
  
  /**
   * Indexes the marks by goods id. When two marks share an id, the later one wins, and an empty
   * map comes back when there are none.
   */
  private HashMap<String, MCartMark> loadMarkMap()
  {
    HashMap<String, MCartMark> markMap = new HashMap();
    List<MCartMark> marks = CartManager.findCartMarks(this.clientId, null, getCartTag());
    if ((marks != null) && (marks.size() > 0))
    {
      Iterator<MCartMark> markIterator = marks.iterator();
      while (markIterator.hasNext())
      {
        MCartMark mark = markIterator.next();
        markMap.put(mark.goodsId, mark);
      }
    }
    return markMap;
  }
  
  /**
   * Fills remarks only when a cart tag exists, and adds to the map without clearing it first.
   */
  private void loadRemarks()
  {
    if (getCartTag() != null)
    {
      List<MCartMark> marks = CartManager.findCartMarks(this.clientId, null, getCartTag());
      if (!ListUtils.isNullOrEmpty(marks))
      {
        Iterator<MCartMark> markIterator = marks.iterator();
        while (markIterator.hasNext())
        {
          MCartMark mark = markIterator.next();
          this.remarks.put(mark.goodsId, mark.content);
        }
      }
    }
  }
  
  /**
   * Sets the button label and the empty view, and turns pull-to-refresh into a no-op that just
   * completes. It also guards the submit button against an empty cart.
   */
  private void initViews()
  {
    updateSubmitButtonText();
    noMoreView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
    this.listV.setEmptyView(view);
    this.listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
    {
      public void onRefresh(PullToRefreshBase<ListView> refreshBase)
      {
           MMuiltOptionsSPCFragment.this.stopRefresh();
      }
    });
    this.addBtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View clickedView)
      {
        if ((MHomeActivity.offlineGoodsCart == null) || (MHomeActivity.offlineGoodsCart.size() == 0))
        {
          IntentUtils.showToast(MMuiltOptionsSPCFragment.this.getContext(), MMuiltOptionsSPCFragment.this.getString(R.string.gouwuche_eeo));
          return;
        }
        // Without checked prices, the user has to confirm the dialog before submit runs.
        if (!MMuiltOptionsSPCFragment.this.priceChecked) {
          DialogUtils.createSimpleDialog(MMuiltOptionsSPCFragment.this.getHostActivity(), new DHBDialog.ButtonClickListener()
          {
            public void onNegativeClick(DHBDialog dialog, View dialogView, Object tag)
            {
              dialog.dismiss();
            }
            
            public void onPositiveClick(DHBDialog dialog, View dialogView, Object tag)
            {
              MMuiltOptionsSPCFragment.this.submit();
              dialog.dismiss();
            }
          }, "当前网络连接异常，无法获取最低订货价格，将以商品订货价退货，确认是否继续？").show();
        } else {
          MMuiltOptionsSPCFragment.this.submit();
        }
      }
    });
  }
  
  /**
   * The price check is requested only for a return with Returns_price_check set to "T", a
   * non-empty cart and a known network type. The reply goes to the given callback under code 2007.
   * Otherwise loading goes straight to initData, and priceChecked is set only when this is not a
   * return.
   */
  private void requestReturnsPrice(RequestCallback callback)
  {
    if ((this.isReturn) && (MHomeActivity.systemInfo != null) && (MHomeActivity.systemInfo.getOrder_set() != null) && ("T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_price_check())) && (!MHomeActivity.offlineGoodsCart.isEmpty()) && (ZenviDexNet.getNetworkType(getContext()) != ZenviDexNet.UNKNOW))
    {
      String url = C.BaseUrl;
      LoadingDialog.show(getContext(), "加载中...");
      HashMap params = new HashMap();
      params.put("skey", AppUtils.skey);
      params.put("client_id", this.clientId);
      params.put("cart", buildPriceJson());
      HashMap requestParams = new HashMap();
      requestParams.put("c", "SynManager");
      requestParams.put("a", "synReturnsPrice");
      requestParams.put("val", JsonUtils.mapToJsonObjectString(params));
      ZenviDexNet.doPost(getContext(), callback, url, 2007, requestParams);
    }
    else
    {
      if (!this.isReturn) {
        this.priceChecked = true;
      }
      initData();
    }
  }
  
  /**
   * The order-edit label sends the cart directly. Any other label first runs checkOrderValid on a
   * computation thread, then either passes the cart to the host MCartActivity's fragmentListener
   * or shows a toast and scrolls toward the failing goods.
   */
  private void submit()
  {
    if (getString(R.string.tijiao_mz2).equals(this.addBtn.getText().toString()))
    {
      submitOrder();
    }
    else
    {
      LoadingDialog.show(getContext(), "");
      Observable.create(new ObservableOnSubscribe<Boolean>()
      {
        public void subscribe(@NonNull ObservableEmitter<Boolean> emitter)
            throws Exception
        {
          emitter.onNext(MMuiltOptionsSPCFragment.this.checkOrderValid());
          emitter.onComplete();
        }
      }).subscribeOn(Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Boolean>()
      {
        public void onError(@NonNull Throwable throwable)
        {
          LoadingDialog.dismiss();
          IntentUtils.showToast(MMuiltOptionsSPCFragment.this.getContext(), MMuiltOptionsSPCFragment.this.getString(R.string.jiazaishibai_gds));
        }
        
        public void onNext(@NonNull Boolean valid)
        {
          LoadingDialog.dismiss();
          if (valid.booleanValue()) {
            ((MCartActivity)MMuiltOptionsSPCFragment.this.getHostActivity()).fragmentListener.onValueSet(MCartActivity.SUBMIT_ORDER_TYPE, 0, MHomeActivity.offlineGoodsCart);
          } else {
            IntentUtils.showToast(MMuiltOptionsSPCFragment.this.getContext(), MMuiltOptionsSPCFragment.this.getString(R.string.youshangpin_bgl));
          }
          if (!valid.booleanValue()) {
            // The +1 skips the pull-to-refresh list's header row, the same offset updateStockView
            // uses.
            MMuiltOptionsSPCFragment.this.listV.getRefreshableView().setSelection(MMuiltOptionsSPCFragment.this.scrollPosition + 1);
          }
        }
      });
    }
  }
  

  
  /**
   * Copies any scanned stock into the option model, then updates the stock limit of the matching
   * InputView. It reaches that view through fixed child indexes: the row's third child is the
   * options list, and the option row's third child holds the input as its third child. Rows that
   * are not on screen return null and are skipped.
   */
  private void updateStockView(int goodsPosition, int optionPosition, String priceId)
  {
    String stock = MOrderValetActivity.scannedBarcodes.get(priceId);
    if (stock != null) {
      this.goodsList.get(goodsPosition).optionsList.get(optionPosition).available_number = stock;
    }
    View itemView = this.listV.getRefreshableView().getChildAt(goodsPosition + 1 - this.listV.getRefreshableView().getFirstVisiblePosition());
    if ((itemView != null) && ((itemView instanceof LinearLayout)))
    {
      LinearLayout itemLayout = (LinearLayout)itemView;
      if ((itemLayout.getChildAt(2) != null) && ((itemLayout.getChildAt(2) instanceof RealHeightListView)))
      {
        ListView optionsListView = (RealHeightListView)itemLayout.getChildAt(2);
        View optionView = optionsListView.getChildAt(optionPosition - optionsListView.getFirstVisiblePosition());
        if ((optionView != null) && ((optionView instanceof RelativeLayout)))
        {
          View inputContainer = ((RelativeLayout)optionView).getChildAt(2);
          if ((inputContainer != null) && ((inputContainer instanceof LinearLayout)))
          {
            LinearLayout inputLayout = (LinearLayout)inputContainer;
            if ((inputLayout.getChildAt(2) != null) && ((inputLayout.getChildAt(2) instanceof InputView)))
            {
              InputView inputView = (InputView)inputLayout.getChildAt(2);
              // effectively unlimited when the stock is unknown or not controlled
              double realStock = 9.9999999E07;
              // A numeric stock replaces the large default only when
              // ConfigHelper.mInventoryControl() returns false.
              if ((StringUtils.isNumeric(stock)) && (!ConfigHelper.mInventoryControl()))
              {
                realStock =  NumberUtils.parseDouble(stock).doubleValue();
              }
              inputView.setDialogStock(realStock);
            }
          }
        }
      }
    }
  }
  
  /**
   * With a goods id present in the cart, it first persists each of that goods' options. It then
   * recounts on the main thread, where counts[0] is the number of kinds and counts[1] is the
   * quantity. The total is recomputed only when either count or the numeric input price differs
   * from the last call, so a null price against a stored -1 counts as unchanged.
   */
  private void refreshSelection(String goodsId, final String inputPrice)
  {
    if ((!StringUtils.isBlank(goodsId)) && (MHomeActivity.offlineGoodsCart.get(goodsId) != null) && (MHomeActivity.offlineGoodsCart.get(goodsId).optionsList != null) && (MHomeActivity.offlineGoodsCart.get(goodsId).optionsList.size() > 0))
    {
      Iterator<MCartOfflineOptionsModel> optionIterator = MHomeActivity.offlineGoodsCart.get(goodsId).optionsList.iterator();
      while (optionIterator.hasNext())
      {
        MCartOfflineOptionsModel option = optionIterator.next();
        saveCartItem(option.price_id, option.whole_price, option.specialPrice, option.specialMiddlePrice, option.specialBigPrice, option.options_count, option.units);
      }
    }
    RxDataHelper.calculateOptionCounts(MHomeActivity.offlineGoodsCart).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<double[]>()
    {
      public void onError(@NonNull Throwable throwable)
      {
        throwable.printStackTrace();
      }
      
      public void onNext(@NonNull double[] counts)
      {
        MMuiltOptionsSPCFragment.this.selectNumV.setText(DhbApplication.getAppContext().getString(R.string.yixuan_op6) + CommonUtil.roundBySystemNoZeroEnd(counts[0] + "") + "种" + CommonUtil.roundBySystemNoZeroEnd(counts[1] + "") + DhbApplication.getAppContext().getString(R.string.ge_e3c));
        double lastPrice = -1.0D;
        if (StringUtils.isNumeric(inputPrice)) {
          lastPrice = NumberUtils.parseDouble(inputPrice).doubleValue();
        }
        if ((MMuiltOptionsSPCFragment.this.selectedKindCount != counts[0]) || (MMuiltOptionsSPCFragment.this.selectedQuantity != counts[1]) || (MMuiltOptionsSPCFragment.this.lastInputPrice != lastPrice))
        {
          MMuiltOptionsSPCFragment.this.updateTotalPrice();
          MMuiltOptionsSPCFragment.this.selectedKindCount = counts[0];
          MMuiltOptionsSPCFragment.this.selectedQuantity = counts[1];
          MMuiltOptionsSPCFragment.this.lastInputPrice = lastPrice;
        }
      }
    });
  }
  
  /**
   * Refreshes prices over the cart values, then rebuilds goodsList and a new adapter, and pushes
   * stock limits into every visible option input. Until onNext runs, cartAdapter and goodsList
   * keep their previous state.
   */
  private void setupAdapter()
  {
    RxDataHelper.refreshCartPrices(MHomeActivity.offlineGoodsCart.values()).subscribe(new EmptyObserver<Boolean>()
    {
      public void onError(@NonNull Throwable throwable)
      {
        throwable.printStackTrace();
      }
      
      public void onNext(@NonNull Boolean refreshed)
      {
        MMuiltOptionsSPCFragment.this.buildGoodsList();
        MMuiltOptionsSPCFragment.this.cartAdapter = new MCartAdapter.Builder(MMuiltOptionsSPCFragment.this.getContext()).setListener(MMuiltOptionsSPCFragment.this.optionsListener).setGoodsList(MMuiltOptionsSPCFragment.this.goodsList).setAccountId(MMuiltOptionsSPCFragment.this.clientId).setUuid(MMuiltOptionsSPCFragment.this.getCartTag()).build();
        MMuiltOptionsSPCFragment.this.listV.setAdapter(MMuiltOptionsSPCFragment.this.cartAdapter);
        int i = 0;
        while (i < MMuiltOptionsSPCFragment.this.goodsList.size())
        {
          MCartOfflineGoodsModel cartOfflineGoodsModel = MMuiltOptionsSPCFragment.this.goodsList.get(i);
          int j = 0;
          while (j < cartOfflineGoodsModel.optionsList.size())
          {
            MMuiltOptionsSPCFragment.this.updateStockView(i, j, cartOfflineGoodsModel.optionsList.get(j).price_id);
            j++;
          }
          i++;
        }
      }
    });
  }
  
  /**
   * Sets hasMark on cart entries off the main thread, then calls refreshCart on the main thread.
   * The integer result is always 1 and is not used.
   */
  @SuppressLint("StaticFieldLeak")
  private void loadMarks()
  {
    new AsyncTask<Integer, Integer, Integer>()
    {
      protected Integer doInBackground(Integer... params)
      {
        List<MCartMark> marks = CartManager.findCartMarks(MMuiltOptionsSPCFragment.this.clientId, null, MMuiltOptionsSPCFragment.this.getCartTag());
        if (!ListUtils.isNullOrEmpty(marks))
        {
          if ((MHomeActivity.offlineGoodsCart == null) || (MHomeActivity.offlineGoodsCart.size() <= 0)) {
            return Integer.valueOf(1);
          }
          Iterator<MCartMark> markIterator = marks.iterator();
          while (markIterator.hasNext())
          {
            MCartMark mark = markIterator.next();
            MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(mark.goodsId);
            if ((goodsModel != null) && (!StringUtils.isBlank(mark.content))) {
              goodsModel.hasMark = true;
            }
          }
        }
        return Integer.valueOf(1);
      }
      
      protected void onPostExecute(Integer result)
      {
        super.onPostExecute(result);
        MMuiltOptionsSPCFragment.this.refreshCart();
      }
    }.execute(new Integer[0]);
  }
  
  /**
   * Writes the server's per-option min_ok, available_ok and available_number, plus each goods'
   * min_order, into the cart by matching goods id and price id. The flag stays true only when
   * nothing matched, and the adapter is redrawn only when something changed.
   */
  private void applyReturnResults(final List<MSubmitReturnModel.DataBean.ListBean> returnList)
  {
    LoadingDialog.show(getContext(),"");
    Observable.create(new ObservableOnSubscribe<Boolean>()
    {
      public void subscribe(@NonNull ObservableEmitter<Boolean> emitter)
          throws Exception
      {
        Iterator<MSubmitReturnModel.DataBean.ListBean> listIterator = returnList.iterator();
        boolean unchanged = true;
        while (listIterator.hasNext())
        {
          MSubmitReturnModel.DataBean.ListBean listBean = listIterator.next();
          Iterator<MSubmitReturnModel.DataBean.ListBean.OptionDataBean> optionDataIterator = listBean.getOption_data().iterator();
          while (optionDataIterator.hasNext())
          {
            MSubmitReturnModel.DataBean.ListBean.OptionDataBean optionDataBean = optionDataIterator.next();
            MCartOfflineGoodsModel cartOfflineGoodsModel = MHomeActivity.offlineGoodsCart.get(optionDataBean.getGoods_id());
            if (cartOfflineGoodsModel != null)
            {
              Iterator<MCartOfflineOptionsModel> iterator = cartOfflineGoodsModel.optionsList.iterator();
              while (iterator.hasNext())
              {
                MCartOfflineOptionsModel cartOfflineOptionsModel = iterator.next();
                if ((cartOfflineOptionsModel != null) && (cartOfflineOptionsModel.price_id.equals(optionDataBean.getPrice_id())))
                {
                  cartOfflineOptionsModel.min_ok = optionDataBean.getMin_ok();
                  cartOfflineGoodsModel.min_order = listBean.getMin_order();
                  cartOfflineOptionsModel.available_ok = optionDataBean.getAvailable_ok();
                  cartOfflineOptionsModel.available_number = optionDataBean.getAvailable_number();
                  unchanged = false;
                }
              }
            }
          }
        }
        emitter.onNext(Boolean.valueOf(unchanged));
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Boolean>()
    {
      public void onError(@NonNull Throwable throwable)
      {
        LoadingDialog.dismiss();
        IntentUtils.showToast(MMuiltOptionsSPCFragment.this.getContext(), MMuiltOptionsSPCFragment.this.getString(R.string.jiazaishibai_gds));
      }
      
      public void onNext(@NonNull Boolean unchanged)
      {
        LoadingDialog.dismiss();
        if (!unchanged.booleanValue()) {
          MMuiltOptionsSPCFragment.this.cartAdapter.notifyDataSetChanged();
        }
      }
    });
  }
  
  /**
   * Only forwarded when an adapter exists and goodsList is not empty.
   */
  public void setAllChecked(boolean checked)
  {
    if ((this.cartAdapter != null) && (!ListUtils.isNullOrEmpty(this.goodsList))) {
      this.cartAdapter.setAllOptionsShown(checked);
    }
  }
  
  /**
   * Shows the loading dialog, which refreshCart or removeEmptyOptions later dismisses.
   */
  public void initData()
  {
    LoadingDialog.show(getContext(), "");
    loadMarks();
  }
  
  /**
   * Handles the reply to submitOrder. Success, or a reply with no rejected goods, opens the order
   * detail for ordersId and then calls LogoutUtil.logout. A reply listing rejected goods applies
   * the promotion data, shows the server message and writes the flags back into the cart. A reply
   * that cannot be parsed shows a load-failure toast.
   */
  public void networkSuccess(int requestCode, Object result)
  {
    if (requestCode == 411)
    {
      MSubmitReturnModel submitResult = JsonUtils.fromJsonSafe(result.toString(), MSubmitReturnModel.class);
      if ((submitResult != null) && (submitResult.getData() != null))
      {
        MSubmitReturnModel.DataBean data = submitResult.getData();
        if ((data.is_success()) || (data.getList() == null) || (data.getList().size() <= 0))
        {
          Intent intent = new Intent(getHostActivity(), MOrderDetailActivity.class);
          intent.putExtra("IsEditOrder", true);
          intent.putExtra("id", this.ordersId);
          startActivity(intent);
          if (getContext() != null) {
            LogoutUtil.logout(getContext(), true);
          }
        }
        else
        {
          PromotionHelper.applyResult(submitResult, false);
          if (submitResult.getMessage() != null) {
            IntentUtils.showToast(getContext(), submitResult.getMessage());
          }
          applyReturnResults(data.getList());
        }
      }else{
        IntentUtils.showToast(getContext(), getString(R.string.jiazaishibai_gds));
      }
    }
  }
  public void networkFailure(int requestCode, Object result) {}

  /**
   * initViews runs here because the views were bound in onCreateView.
   */
  public void onActivityCreated(@Nullable Bundle savedInstanceState)
  {
    initViews();
    super.onActivityCreated(savedInstanceState);
  }
  
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fgm_m_spc, null);
    ButterKnife.bind(this, view);
    this.clientId = getArguments().getString("clientID");
    this.ordersId = getArguments().getString("orders_id");
    this.isReturn = getArguments().getBoolean("isReturn");
    this.uuid = getArguments().getString("uuid");
    // Loading starts here, before the views are set up. Data is only shown through initData, which
    // either callback path reaches, also when the request fails.
    requestReturnsPrice(new RequestCallback()
    {
      public void networkFailure(int requestCode, Object result)
      {
        LoadingDialog.dismiss();
        MMuiltOptionsSPCFragment.this.initData();
      }
      
      // Each returned price whose price id matches an option and whose return_price is numeric
      // replaces that option's whole_price and base special price. priceChecked becomes true only
      // when the reply carries a list, but initData runs either way.
      public void networkSuccess(int requestCode, Object result)
      {
        ReturnsPriceResult priceResult = JsonUtils.fromJsonSafe(result.toString(), ReturnsPriceResult.class);
        if ((priceResult != null) && (priceResult.data != null) && (priceResult.data.list != null))
        {
          Iterator<ReturnsPriceResult.ReturnsPrice> priceIterator = priceResult.data.list.iterator();
          while (priceIterator.hasNext())
          {
            ReturnsPriceResult.ReturnsPrice returnsPrice = priceIterator.next();
            Iterator<MCartOfflineOptionsModel> optionIterator = MHomeActivity.offlineGoodsCart.get(returnsPrice.goods_id).optionsList.iterator();
            while (optionIterator.hasNext())
            {
              MCartOfflineOptionsModel option = optionIterator.next();
              if ((!TextUtils.isEmpty(returnsPrice.price_id)) && (!TextUtils.isEmpty(option.price_id)) && (returnsPrice.price_id.equals(option.price_id)) && (StringUtils.isNumeric(returnsPrice.return_price)))
              {
                option.whole_price = returnsPrice.return_price;
                option.specialPrice = Double.valueOf(option.whole_price).doubleValue();
              }
            }
          }
          MMuiltOptionsSPCFragment.this.priceChecked = true;
        }
        MMuiltOptionsSPCFragment.this.initData();
      }
      
      public void permissionDenied(JSONObject object, int requestCode, String message, String permission)
      {
        PermissionHelper2.showPermissionDeniedTip(this, object, requestCode, message, permission);
      }
    });
    return view;
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  /**
   * Together with onResume, this brackets the page for analytics.
   */
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("MMuiltOptionsSPCFragment");
  }
  
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("MMuiltOptionsSPCFragment");
  }
  
  public void permissionDenied(JSONObject object, int requestCode, String message, String permission)
  {
    PermissionHelper2.showPermissionDeniedTip(this, object, requestCode, message, permission);
  }
  
  /**
   * Posts a getGoodsListStock request for one goods and client and delivers the reply to the given
   * callback under request code 2007. The loading dialog shown here is left for the callback to
   * dismiss.
   */
  public void queryGoodsStock(String clientId, String goodsId, RequestCallback callback)
  {
    String url = C.BaseUrl;
    LoadingDialog.show(getContext(),"加载中...");
    HashMap params = new HashMap();
    params.put("skey", AppUtils.skey);
    params.put("client_id", clientId);
    params.put("goods_id", goodsId);
    HashMap requestParams = new HashMap();
    requestParams.put("c", "SynManager");
    requestParams.put("a", "getGoodsListStock");
    requestParams.put("val", JsonUtils.mapToJsonObjectString(params));
    ZenviDexNet.doPost(getContext(), callback, url, 2007, requestParams);
  }
}
