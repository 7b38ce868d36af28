/*
 * Shows an order's goods in a pull-to-refresh list, keeps the selected count and total price
 * current, and submits the cart back to the server. requestCartList posts the cart with request
 * code 450; its reply fills goodsOrders, which the GoodsOrderAdapter shares, and reveals the
 * checkout bar. Edits reported through adapterListener rebuild cartItems and the totals in
 * updateTotals. Pressing the button either scrolls to the first option flagged invalid or posts
 * cartItems with code 410. That reply either ends the activity or replaces the list with the
 * server's flagged version.
 */
package rs.dhb.manager.veltevel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.GoodsOrderAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.veltevel.model.MCartResult;
import rs.dhb.manager.veltevel.model.MCheckResult;
import rs.dhb.manager.veltevel.model.MOptionsResult;

public class MOrderSPCFragment extends DHBFragment implements RequestCallback {
  @BindView(R.id.layout)
  LinearLayout layout;

  @BindView(com.lihang.R.id.list_item)
  PullToRefreshListView listV;

  @BindView(R.id.totle_goods)
  TextView selectNumV;

  @BindView(R.id.price)
  TextView priceV;

  @BindView(R.id.btn_layout)
  RelativeLayout btnLayout;

  @BindView(R.id.addBtn)
  Button addBtn;

  View footerView;

  /**
   * This is the same list object handed to GoodsOrderAdapter, so it is changed in place and
   * followed by notifyDataSetChanged rather than replaced.
   */
  private List<MOptionsResult.GoodsOrder> goodsOrders = new ArrayList<>();
  private static final String TAG = "MOrderSPCFragment";
  /**
   * Stays null until the first non-empty 450 reply creates it; the methods that call
   * notifyDataSetChanged on it depend on that reply having arrived.
   */
  private BaseAdapter adapter;
  private String orderId;
  private String clientId;

  /**
   * Request rows for submission, rebuilt from scratch by updateTotals; submitOrder sends whatever
   * that method last built.
   */
  private List<Map<String, String>> cartItems = new ArrayList<>();

  /**
   * Sets the options-expanded flag on every order, refreshes the list, then posts a second refresh
   * 100 ms later on this thread's looper. A null or empty list returns before the adapter is
   * touched.
   */
  private void setAllOptionsVisible(boolean flag) {
    if (goodsOrders == null || goodsOrders.size() == 0) return;
    for (MOptionsResult.GoodsOrder goodsOrder : goodsOrders) {
      goodsOrder.setShowOptions(flag);
    }
    adapter.notifyDataSetChanged();
    new Handler()
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                adapter.notifyDataSetChanged();
              }
            },
            100);
  }

  /**
   * Sends the client and order ids with the cart rows encoded as JSON; request code 410 routes the
   * reply to the matching case in networkSuccess.
   */
  private void submitOrder(List<Map<String, String>> cartItems) {
    LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
    String url = C.BaseUrl;
    Map<String, String> param = new HashMap<>();
    param.put("skey", AppUtils.skey);
    param.put("cart", new Gson().toJson(cartItems));
    param.put("client_id", clientId);
    param.put("orders_id", orderId);

    // The outer map names the target with c and a and wraps the encoded parameters in val.
    Map<String, String> m = new HashMap<>();
    m.put("c", "OrderManager");
    m.put("a", "orderSubmitByOrder");
    m.put("val", JsonUtils.mapToJsonObjectString(param));
    ZenviDexNet.doPostWithHandleError(this, url, 410, m);
  }

  private void setButtonLayoutVisible(boolean flag) {
    if (flag) {
      btnLayout.setVisibility(View.VISIBLE);
    } else {
      btnLayout.setVisibility(View.GONE);
    }
  }

  public MOrderSPCFragment() {}

  /**
   * Stores both ids in the arguments bundle, where onCreateView reads them back; a fragment built
   * with the bare constructor has no such arguments.
   */
  public static MOrderSPCFragment newInstance(String clientID, String orderID) {
    MOrderSPCFragment mOrderSPCFragment = new MOrderSPCFragment();
    Bundle bundle = new Bundle();
    bundle.putString("clientID", clientID);
    bundle.putString("orderID", orderID);
    mOrderSPCFragment.setArguments(bundle);
    return mOrderSPCFragment;
  }

  /**
   * Picks the unit price for a quantity from the option's tier list, checked in order with the
   * first match winning. With no tiers or no match it returns totalPrice, which the caller passes
   * as the whole price. For tiers 1–9 at 5 and 10–(empty) at 4, a number of 12 skips the first
   * tier and matches the open second one, giving 4.
   */
  private double resolvePrice(
      double totalPrice, double number, MCartResult.MCartoption mCartoption) {
    if (mCartoption.getNumber_price() != null && mCartoption.getNumber_price().size() > 0) {
      double start;
      double end;
      for (MOptionsResult.NumberPrice numberPrice : mCartoption.getNumber_price()) {
        // An empty start counts as 0, so that tier begins at any quantity.
        start =
            StringUtils.isEmpty(numberPrice.getStart())
                ? 0
                : Double.valueOf(numberPrice.getStart()).doubleValue();
        end =
            StringUtils.isEmpty(numberPrice.getEnd()) ? 0 : Double.valueOf(numberPrice.getEnd());
        // An open-ended tier matches any number from its start, and it ends the search.
        if (end == 0 && number >= start) {
          return Double.valueOf(numberPrice.getPrice());
        } else if (number >= start && number <= end) {
          return Double.valueOf(numberPrice.getPrice());
        }
      }
    }
    return totalPrice;
  }

  /**
   * Hides the checkout bar until a cart reply arrives, then wires up the list and the button; the
   * footer is only inflated here and is attached later.
   */
  private void initViews() {
    setButtonLayoutVisible(false);
    footerView =
        LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
    View emptyView =
        LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
    listV.setEmptyView(emptyView);
    // A pull only stamps the current date and time as the last-updated label and ends the refresh
    // after 500 ms; no data is reloaded.
    listV.setOnRefreshListener(
        new PullToRefreshBase.OnRefreshListener<ListView>() {
          @Override
          public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull down refresh
            String label =
                DateUtils.formatDateTime(
                    getActivity().getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            new Handler()
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        listV.onRefreshComplete();
                      }
                    },
                    500);
          }
        });
    addBtn.setText(getString(R.string.jiesuan_jas));
    addBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // 检查加购
            for (MOptionsResult.GoodsOrder goodsOrder : goodsOrders) {
              for (MCartResult.MCartoption option : goodsOrder.getOption_data()) {
                // An F in either flag of any option of any order blocks submission and scrolls to
                // that order instead.
                if (option.getMin_ok().equals("F") || option.getAvailable_ok().equals("F")) {
                  scrollToInvalidItem();
                  return;
                }
              }
            }
            submitOrder(cartItems);
          }
        });
  }

  /**
   * Rebuilds cartItems and the totals from every option that has a non-empty number; options left
   * blank are neither counted nor sent. num counts filled options, not goods.
   */
  private void updateTotals() {
    double tp = 0;
    int num = 0;

    cartItems.clear();
    MCartResult.MCartoption op;
    for (MOptionsResult.GoodsOrder goodsOrder : goodsOrders) {
      for (int i = 0; i < goodsOrder.getOption_data().size(); i++) {
        op = goodsOrder.getOption_data().get(i);
        if (StringUtils.isEmpty(op.getNumber())) {
          // 没填
          continue;
        } else {
          num++;
        }
        double rate = 1;
        // For container units the quantity is scaled by the goods' conversion number; otherwise
        // rate stays 1.
        if (!StringUtils.isEmpty(op.getUnits()) && op.getUnits().equals("container_units")) {
          rate = Double.valueOf(goodsOrder.getConversion_number());
        }
        double number = Double.valueOf(op.getNumber());
        // The tier is chosen by the scaled quantity, and the subtotal multiplies that same scaled
        // quantity by the tier price. With conversion 12 and number 2, realNumber is 24; a tier of
        // 20–50 at 3.5 gives a subtotal of 12 × 2 × 3.5 = 84.
        double realNumber = rate == 1 ? number : number * rate;
        double subTotal =
            rate
                * number
                * resolvePrice(
                    Double.valueOf(
                        StringUtils.isEmpty(op.getWhole_price()) ? "0" : op.getWhole_price()),
                    realNumber,
                    op);
        tp = tp + subTotal;

        // Each row keeps the raw entered number and units rather than the scaled quantity, and the
        // whole price rather than the tier price.
        Map<String, String> cartItem = new HashMap<>();
        cartItem.put("price_id", op.getPrice_id());
        cartItem.put("offer_whole_price", op.getOffer_whole_price());
        cartItem.put("goods_id", goodsOrder.getGoods_id());
        cartItem.put("number", op.getNumber());
        cartItem.put("units", op.getUnits());
        cartItem.put("price", op.getWhole_price());
        cartItems.add(cartItem);
      }
    }
    // Uses 2 decimal places unless the system settings give a price accuracy.
    int dotNum = 2;
    if (!StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
      dotNum =
          Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue();
    }
    priceV.setText(NumberUtils.formatFixed(tp, dotNum));
    selectNumV.setText(getString(R.string.gong_djc) + num + getString(R.string.zhongshangpin_sx3));
  }

  /** Scrolls the list to the first goods order with an invalid option. */
  private void scrollToInvalidItem() {
    boolean jump = false;
    for (int i = 0; i < goodsOrders.size(); i++) {
      for (MCartResult.MCartoption option : goodsOrders.get(i).getOption_data()) {
        if (option.getAvailable_ok().equals("F") || option.getMin_ok().equals("F")) {
          jump = true;
          // Only the first match is used; the break and the jump flag together stop both loops.
          listV.getRefreshableView().setSelection(i);
          break;
        }
      }
      if (jump) break;
    }
  }

  /**
   * Loads the cart for this order; request code 450 routes the reply to networkSuccess, where the
   * adapter is created.
   */
  public void requestCartList(List<Map<String, String>> cartItems) {
    LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
    String url = C.BaseUrl;
    Map<String, String> param = new HashMap<>();
    param.put("skey", AppUtils.skey);
    param.put("cart", new Gson().toJson(cartItems));
    param.put("client_id", clientId);
    param.put("orders_id", orderId);

    Map<String, String> m = new HashMap<>();
    m.put("c", "OrderManager");
    m.put("a", "cartListByOrder");
    m.put("val", JsonUtils.mapToJsonObjectString(param));
    ZenviDexNet.doPostWithHandleError(this, url, 450, m);
  }

  /**
   * Returns the live list, not a copy; changes made by callers show in the adapter after its next
   * refresh.
   */
  public List<MOptionsResult.GoodsOrder> getGoodsOrders() {
    return goodsOrders;
  }

  private AdapterListener adapterListener =
      new AdapterListener() {
        @Override
        public void adapterViewClicked(int position, View v, Object extra) {
          // Only position 9999 triggers a refresh, and other clicks are ignored here; the second
          // refresh 100 ms later matches setAllOptionsVisible.
          if (position == 9999) {
            adapter.notifyDataSetChanged();
            new Handler()
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        adapter.notifyDataSetChanged();
                      }
                    },
                    100);
          }
        }

        @Override
        public void valueChange(int position, Object newValue) {
          // 刷新列表
          for (MOptionsResult.GoodsOrder goodsOrder : goodsOrders) {
            if (goodsOrder.getOption_data() == null || goodsOrder.getOption_data().size() == 0) {
              // 这个商品被移除了
              goodsOrders.remove(goodsOrder);
              adapter.notifyDataSetChanged();
              break;
            }
          }
          updateTotals();
          cartItems.size();
        }
      };

  @Override
  public void networkSuccess(int i, Object obj) {
    switch (i) {
      // Reply to submitOrder.
      case 410:
        MCheckResult mCheckResult =
            JsonUtils.fromJsonSafe(obj.toString(), MCheckResult.class);
        if (mCheckResult != null) {
          // Only the exact string true in is_success counts as success; it empties the shared
          // offline cart and closes the activity.
          if (!StringUtils.isEmpty(mCheckResult.getData().getIs_success())
              && "true".equals(mCheckResult.getData().getIs_success())) {
            MHomeActivity.offlineGoodsCart.clear();
            getActivity().finish();
          } else {
            // On failure the list is replaced by the server's version, then expanded and scrolled
            // to the first option flagged invalid.
            if (goodsOrders != null) goodsOrders.clear();
            goodsOrders.addAll(mCheckResult.getData().getList());
            setAllOptionsVisible(true); // lv 刷新
            scrollToInvalidItem();
          }
        } else {
          IntentUtils.showToast(getContext(), getString(R.string.shujucuowu_jmv));
        }
        break;
      // Reply to requestCartList; a null, malformed or empty reply only hides the checkout bar.
      case 450:
        MCartResult mCartResult =
            JsonUtils.fromJsonSafe(obj.toString(), MCartResult.class);

        if (mCartResult != null
            && mCartResult.getData() != null
            && mCartResult.getData().getList() != null
            && mCartResult.getData().getList().size() > 0) {
          // 开始加载
          goodsOrders.clear();
          goodsOrders.addAll(mCartResult.getData().getList());
          if (adapter == null) {
            adapter = new GoodsOrderAdapter(goodsOrders, getContext(), adapterListener);
            listV.setAdapter(adapter);
          } else {
            adapter.notifyDataSetChanged();
          }

          // 底部提示
          listV.getRefreshableView().addFooterView(footerView);
          // Shows the server's total for now; the locally computed total replaces it on the next
          // updateTotals.
          priceV.setText(mCartResult.getData().getTotal_price());
          // 设置展开即可修改
          setAllOptionsVisible(true);
          setButtonLayoutVisible(true);
        } else {
          setButtonLayoutVisible(false);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void networkFailure(int i, Object obj) {}

  @Override
  public void permissionDenied(JSONObject obj, int i, String errMsg, String method) {
    PermissionHelper2.showPermissionDeniedTip(this, obj, i, errMsg, method);
  }

  @Override
  public @Nullable View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fgm_m_spc, null);
    ButterKnife.bind(this, v);
    // Both ids come from the bundle filled by newInstance.
    clientId = getArguments().getString("clientID");
    orderId = getArguments().getString("orderID");
    initViews();
    return v;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Analytics page timing is paired: onResume starts it under TAG and onPause ends it.
    MobclickAgent.onPageEnd(TAG);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(TAG);
  }
}
