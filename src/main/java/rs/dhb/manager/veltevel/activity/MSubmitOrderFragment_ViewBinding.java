/*
 * Binds MSubmitOrderFragment's submit-order layout. Plain fields are looked up by id. Eleven
 * clickable views also get a debounced listener that forwards every click to the fragment's
 * onViewClicked. Those clickable views are kept in this object's own fields so unbind can remove
 * their listeners after nulling the fragment's fields. Construction must run on an inflated
 * layout, and unbind may run only once.
 */
package rs.dhb.manager.veltevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MSubmitOrderFragment_ViewBinding implements Unbinder {
  private MSubmitOrderFragment target;

  /**
   * Each view field here holds a clickable view only so that unbind can detach its listener; the
   * fragment's own field for that view is nulled separately.
   */
  private View viewaddBtn;

  private View viewaddLocalBtn;

  private View viewlllist;

  private View vieworderlist;

  private View vieworderaddr;

  private View vieworderdelivery;

  private View vieworderdispatch;

  private View vieworderinvoice;

  private View viewshopmethod;

  private View viewshopmethod2;

  private View viewtaskmethodlayout;

  /**
   * target is final because every listener below captures it; clicks keep reaching it until unbind
   * detaches them.
   */
  @UiThread
  public MSubmitOrderFragment_ViewBinding(final MSubmitOrderFragment target, View source) {
    this.target = target;

    // A scratch holder reused for each clickable view before it is cast and stored.
    View view;
    // findRequiredViewAsType throws when the id is missing or the type differs, and names the
    // field in the message.
    target.mAddodGdsRcvAddr = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_addr, "field 'mAddodGdsRcvAddr'", TextView.class);
    target.mAddodGdsTax = Utils.findRequiredViewAsType(source, R.id.addod_gds_tax, "field 'mAddodGdsTax'", TextView.class);
    target.mAddodRcvAdd = Utils.findRequiredViewAsType(source, R.id.addod_rcv_add, "field 'mAddodRcvAdd'", TextView.class);
    target.mAddodRcvPersonName = Utils.findRequiredViewAsType(source, R.id.addressPersonNameTv, "field 'mAddodRcvPersonName'", TextView.class);
    target.mAddodRcvPersonPhone = Utils.findRequiredViewAsType(source, R.id.addressPersonPhoneTv, "field 'mAddodRcvPersonPhone'", TextView.class);
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", LinearLayout.class);
    // ClearEditText fields use the same lookup as plain views; only the expected class differs.
    target.mCommunicationInfo = Utils.findRequiredViewAsType(source, R.id.communication_info, "field 'mCommunicationInfo'", ClearEditText.class);
    target.mCommunicationInfoTitle = Utils.findRequiredViewAsType(source, R.id.communication_info_title, "field 'mCommunicationInfoTitle'", TextView.class);
    target.mDeliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'mDeliveryTime'", TextView.class);
    target.mEtFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'mEtFreight'", EditText.class);
    target.mExtraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'mExtraInfo'", ClearEditText.class);
    target.mExtraInfoTitle = Utils.findRequiredViewAsType(source, R.id.extra_info_title, "field 'mExtraInfoTitle'", TextView.class);
    target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'mImgContainer'", LinearLayout.class);
    target.mImgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'mImgPrice'", TextView.class);
    target.mIvFreightEdit = Utils.findRequiredViewAsType(source, R.id.iv_freight_edit, "field 'mIvFreightEdit'", TextView.class);
    target.mLineCommunication = Utils.findRequiredViewAsType(source, R.id.line_communication, "field 'mLineCommunication'", RelativeLayout.class);
    target.mLlBuyInfo = Utils.findRequiredViewAsType(source, R.id.ll_buy_info, "field 'mLlBuyInfo'", LinearLayout.class);
    target.mLlListNumber = Utils.findRequiredViewAsType(source, R.id.ll_list_number, "field 'mLlListNumber'", LinearLayout.class);
    target.mLlShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'mLlShowMore'", LinearLayout.class);
    target.mOrderTaxes = Utils.findRequiredViewAsType(source, R.id.order_taxes, "field 'mOrderTaxes'", TextView.class);
    target.mOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'mOrderTotalPrice'", TextView.class);
    target.mRealTotalPrice = Utils.findRequiredViewAsType(source, R.id.addod_all_price_price, "field 'mRealTotalPrice'", TextView.class);
    target.mRlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'mRlFreight'", RelativeLayout.class);
    target.mRlTaxes = Utils.findRequiredViewAsType(source, R.id.rl_taxes, "field 'mRlTaxes'", RelativeLayout.class);
    target.mSendMethod = Utils.findRequiredViewAsType(source, R.id.send_method, "field 'mSendMethod'", TextView.class);
    // The whole form sits in this ScrollView, bound like any other field.
    target.mShoppingcarFLayout = Utils.findRequiredViewAsType(source, R.id.shoppingcar_f_layout, "field 'mShoppingcarFLayout'", ScrollView.class);
    target.mTvAddrTitle = Utils.findRequiredViewAsType(source, R.id.tv_addr_title, "field 'mTvAddrTitle'", TextView.class);
    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
    target.mTvListNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'mTvListNumber'", TextView.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
    // From here on, several id and field names differ; the binding goes by id, so renaming a
    // layout id means changing it here as well.
    target.grossRateTv = Utils.findRequiredViewAsType(source, R.id.maoll, "field 'grossRateTv'", TextView.class);
    target.needFareGoodsListLayout = Utils.findRequiredViewAsType(source, R.id.rl_fare_un_free_goods, "field 'needFareGoodsListLayout'", RelativeLayout.class);
    target.deliveryTimeTxt = Utils.findRequiredViewAsType(source, R.id.delivery_time_txt, "field 'deliveryTimeTxt'", TextView.class);
    target.agentShopLayout = Utils.findRequiredViewAsType(source, R.id.agent_shop, "field 'agentShopLayout'", RelativeLayout.class);
    target.taskMethodV = Utils.findRequiredViewAsType(source, R.id.task_method, "field 'taskMethodV'", TextView.class);
    target.taskContent = Utils.findRequiredViewAsType(source, R.id.task_content, "field 'taskContent'", TextView.class);
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.work_task_container_layout, "field 'srLayout'", LinearLayout.class);
    target.ssEdt = Utils.findRequiredViewAsType(source, R.id.shouru_edt, "field 'ssEdt'", EditText.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
    target.feeTipsTv = Utils.findRequiredViewAsType(source, R.id.feeTipsTv, "field 'feeTipsTv'", TextView.class);
    // Bound as a plain View, so the fragment can call only View methods on it without a cast.
    target.feeTipsLl = Utils.findRequiredViewAsType(source, R.id.feeTipsLl, "field 'feeTipsLl'", View.class);
    // Clickable views are fetched untyped first, because the same object needs both the cast field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'onViewClicked'");
    // castView throws when the view is not a Button, and names the field in the message.
    target.mAddBtn = Utils.castView(view, R.id.addBtn, "field 'mAddBtn'", Button.class);
    // Stored so that unbind can remove this listener.
    viewaddBtn = view;
    // The debouncing listener ignores a second click that arrives before the first click's
    // re-enable runs on the main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes to one handler; the fragment tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    // The local save button is wired the same way and reaches the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.addLocalBtn, "field 'mAddLocalBtn' and method 'onViewClicked'");
    target.mAddLocalBtn = Utils.castView(view, R.id.addLocalBtn, "field 'mAddLocalBtn'", Button.class);
    viewaddLocalBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, the list, address, delivery, dispatch and invoice rows repeat the same pattern:
    // lookup, cast, store and debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_list, "field 'mLlList' and method 'onViewClicked'");
    target.mLlList = Utils.castView(view, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
    viewlllist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list, "field 'mOrderList' and method 'onViewClicked'");
    target.mOrderList = Utils.castView(view, R.id.order_list, "field 'mOrderList'", RelativeLayout.class);
    vieworderlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_addr, "field 'mOrderAddr' and method 'onViewClicked'");
    target.mOrderAddr = Utils.castView(view, R.id.order_addr, "field 'mOrderAddr'", RelativeLayout.class);
    vieworderaddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_delivery, "field 'mOrderDelivery' and method 'onViewClicked'");
    target.mOrderDelivery = Utils.castView(view, R.id.order_delivery, "field 'mOrderDelivery'", RelativeLayout.class);
    vieworderdelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_dispatch, "field 'mOrderDispatch' and method 'onViewClicked'");
    target.mOrderDispatch = Utils.castView(view, R.id.order_dispatch, "field 'mOrderDispatch'", RelativeLayout.class);
    vieworderdispatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_invoice, "field 'mOrderInvoice' and method 'onViewClicked'");
    target.mOrderInvoice = Utils.castView(view, R.id.order_invoice, "field 'mOrderInvoice'", RelativeLayout.class);
    vieworderinvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two shop-method views are TextViews rather than layouts, yet they are bound and wired
    // the same way.
    view = Utils.findRequiredView(source, R.id.shop_method, "field 'shopMethodV' and method 'onViewClicked'");
    target.shopMethodV = Utils.castView(view, R.id.shop_method, "field 'shopMethodV'", TextView.class);
    viewshopmethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_method2, "field 'shopMethodV2' and method 'onViewClicked'");
    target.shopMethodV2 = Utils.castView(view, R.id.shop_method2, "field 'shopMethodV2'", TextView.class);
    viewshopmethod2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; unbind detaches all eleven listeners in this same order.
    view = Utils.findRequiredView(source, R.id.task_method_layout, "field 'taskMethodLayout' and method 'onViewClicked'");
    target.taskMethodLayout = Utils.castView(view, R.id.task_method_layout, "field 'taskMethodLayout'", RelativeLayout.class);
    viewtaskmethodlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this a second time throws, because target is null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    MSubmitOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above fire on any repeated call.
    this.target = null;

    // Every field set in the constructor is nulled, clickable ones included, so the fragment keeps
    // no views once its layout is gone.
    target.mAddBtn = null;
    target.mAddLocalBtn = null;
    target.mAddodGdsRcvAddr = null;
    target.mAddodGdsTax = null;
    target.mAddodRcvAdd = null;
    target.mAddodRcvPersonName = null;
    target.mAddodRcvPersonPhone = null;
    target.mBtnLayout = null;
    target.mCommunicationInfo = null;
    target.mCommunicationInfoTitle = null;
    target.mDeliveryTime = null;
    target.mEtFreight = null;
    target.mExtraInfo = null;
    target.mExtraInfoTitle = null;
    target.mImgContainer = null;
    target.mImgPrice = null;
    target.mIvFreightEdit = null;
    target.mLineCommunication = null;
    target.mLlBuyInfo = null;
    target.mLlList = null;
    target.mLlListNumber = null;
    target.mLlShowMore = null;
    target.mOrderAddr = null;
    target.mOrderDelivery = null;
    target.mOrderDispatch = null;
    target.mOrderInvoice = null;
    target.mOrderList = null;
    target.mOrderTaxes = null;
    target.mOrderTotalPrice = null;
    target.mRealTotalPrice = null;
    target.mRlFreight = null;
    target.mRlTaxes = null;
    target.mSendMethod = null;
    target.mShoppingcarFLayout = null;
    target.mTvAddrTitle = null;
    target.mTvClientName = null;
    target.mTvListNumber = null;
    target.mTvPayMethod = null;
    target.grossRateTv = null;
    target.needFareGoodsListLayout = null;
    target.deliveryTimeTxt = null;
    target.agentShopLayout = null;
    target.shopMethodV = null;
    target.shopMethodV2 = null;
    target.taskMethodLayout = null;
    target.taskMethodV = null;
    target.taskContent = null;
    target.srLayout = null;
    target.ssEdt = null;
    target.tipsTv = null;
    target.feeTipsTv = null;
    target.feeTipsLl = null;

    // Detaching each listener drops the fragment it captured, so the view tree no longer keeps the
    // fragment alive.
    viewaddBtn.setOnClickListener(null);
    viewaddBtn = null;
    viewaddLocalBtn.setOnClickListener(null);
    viewaddLocalBtn = null;
    viewlllist.setOnClickListener(null);
    viewlllist = null;
    vieworderlist.setOnClickListener(null);
    vieworderlist = null;
    vieworderaddr.setOnClickListener(null);
    vieworderaddr = null;
    vieworderdelivery.setOnClickListener(null);
    vieworderdelivery = null;
    vieworderdispatch.setOnClickListener(null);
    vieworderdispatch = null;
    vieworderinvoice.setOnClickListener(null);
    vieworderinvoice = null;
    viewshopmethod.setOnClickListener(null);
    viewshopmethod = null;
    viewshopmethod2.setOnClickListener(null);
    viewshopmethod2 = null;
    viewtaskmethodlayout.setOnClickListener(null);
    // With its own view fields nulled as well, the binding now holds neither the fragment nor any
    // view.
    viewtaskmethodlayout = null;
  }
}
