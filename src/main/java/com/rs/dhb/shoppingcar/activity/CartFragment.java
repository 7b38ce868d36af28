/*
 * Shows the shopping cart in a pull-to-refresh list and lets the user select, edit, delete,
 * favourite and annotate cart lines, then submit the selection for a pre-order check. Cart data
 * arrives in networkSuccess as the type 700 response. It is stored in cartData, mirrored into
 * CartManager, and pushed by setupAdapter into the CartAdapter and the price, count and error-tip
 * views. Row clicks and bottom-bar buttons either call CartManager or post requests; replies come
 * back through networkSuccess by request type or through inline callbacks, and CartManager
 * outcomes arrive as EventBus events in onCartAddedEvent and onCartRefreshEvent. The edit button's
 * tag is the shared mode switch that isEditing, syncChooseGoods and the bottom button logic all
 * read. onCreateView must bind views before initView attaches listeners and before the first load.
 */
package com.rs.dhb.shoppingcar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.cart.AdapterItem;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.base.adapter.cart.CartAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.model.CarChooseReq;
import com.rs.dhb.goods.model.CartBaseInfoResult;
import com.rs.dhb.goods.model.CartDeleteReq;
import com.rs.dhb.goods.model.CartRefreshEvent;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.present.CartService;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.sale.activity.FullDiscountDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.DistributionDialog;
import com.rs.dhb.view.NoteDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.CopyUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.cart.CartManager;

import com.jakewharton.rxbinding2.view.RxView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * 购物车
 */
public class CartFragment extends DHBFragment implements RequestCallback, DistributionDialog.AddCartListener {

    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private final static String TAG = "CartFragment";
    /**
     * Tag the edit button carries while edit mode is on; isEditing compares against it, and the
     * other tag value used is "bj".
     */
    private final static String DONE_TAG = "wc";
    /**
     * Index-aligned with cartData.getList(): entry i holds line i's selection, captured when edit
     * mode starts and restored when it ends, after which the list is cleared.
     */
    private List<Boolean> selectedStates = new ArrayList<>(); //编辑前保存选中状态
    //无序
    private Map<String, String> invalidMessages = new HashMap<>();
    /**
     * Goods id of the last single CartRequest passed to onItemAction; it stays null until such an
     * action happens.
     */
    private String goodsId;
    @BindView(R.id.cart_goods_rv) RecyclerView cartRv;
    /**
     * This refresh container is named cart_goods_rv, while the RecyclerView is cartRv; initRefresh
     * and both type 700 handlers drive this one.
     */
    @BindView(R.id.refreshLayout) TwinklingRefreshLayout cart_goods_rv;
    @BindView(R.id.show_hint) TextView showHintBtn;
    @BindView(R.id.check_invalid) TextView checkInvalidBtn;
    @BindView(R.id.edit) TextView editBtn;
    @BindView(R.id.select) TextView selectBtn;
    @BindView(R.id.price_layout) LinearLayout priceLayout;//没编辑的时候 显示
    @BindView(R.id.price) TextView priceV;
    @BindView(R.id.count_info) TextView countInfo;
    @BindView(R.id.count_info2) TextView countInfo2;
    @BindView(R.id.sc) TextView scBtn;
    /**
     * Its tag, "order" or "delete", set by the edit toggle, decides what the throttled tap handler
     * does.
     */
    @BindView(R.id.addBtn) TextView addBtn;
    @BindView(R.id.tips_layout) LinearLayout tipsLayout;//提示语
    @BindView(R.id.invalid_goods_count) TextView invalid_goods_count;//提示语内容
    /**
     * 购物车数据
     */
    private NewCartResult.DataBean cartData;
    /**
     * Created once by setupAdapter; most callers null-check it because buttons can be tapped
     * before the first cart response arrives.
     */
    private CartAdapter cartAdapter;
    /**
     * A fresh dialog is created on each loadCartData call, and the type 700 success and failure
     * handlers dismiss this instance.
     */
    private LoadingDialog loadingDialog;

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    private void showToast(String msg) {
        IntentUtils.showToastMessage(msg);
    }

    /**
     * 提交前检查
     *
     * @param ignoreInvalidGoods
     * @param callback
     */
    private void checkAndSubmit(final String ignoreInvalidGoods, final SubmitCallback callback) {
        // The loading dialog goes up before the checks, so each early exit below must dismiss it
        // itself.
        LoadingDialog.show(getContext(), "");
        if (cartAdapter != null) {
            // With no items in the adapter, the user is prompted to tick goods and no request is
            // sent.
            if (cartAdapter.getItems().size() <= 0) {
                IntentUtils.showToastMessage("请勾选要购买的商品");
                LoadingDialog.dismiss();
                return;
            }
            String method = C.BaseUrl;
            Map<String, String> params = new HashMap<>();
            params.put("skey", AppUtils.skey);
            // Added only when non-empty: showContinueSubmitDialog passes "1" to resubmit, while
            // the bottom order button passes null.
            if (!TextUtils.isEmpty(ignoreInvalidGoods)) {
                params.put("ignoreInvalidGoods", ignoreInvalidGoods);
            }
            // 接口 url
            Map<String, Object> request = new HashMap<>();
            request.put("c", "DingHuo");
            request.put("a", "cartSubmitCheck");
            request.put("val", params);
            // Posted under request type 410 through an inline callback, so replies go to
            // handleSubmitResult and never reach this fragment's own networkSuccess.
            ZenviDexNet.doPostNoHandleError(getContext(), new RequestCallback() {
                @Override
                public void networkFailure(int type, Object result) {
                    try {
                        // The failure result is shown only if it is a String; any other type
                        // throws here and is caught and printed.
                        String errorString = (String) result;
                        CartFragment.this.showToast(errorString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void networkSuccess(int type, Object result) {
                    handleSubmitResult(result, callback);
                }

                @Override
                public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                    PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
                }
            }, method, 410, request);
        } else {
            IntentUtils.showToastMessage("购物车为空不能提交");
            LoadingDialog.dismiss();
        }

    }

    private void goToConfirmOrder(Object result) {
        // If parsing yields null, nothing opens; otherwise the check data and both flags from
        // checkChangeFlags travel as extras to the confirm screen.
        CheckResult checkResult = JsonUtils.fromJsonSafe(result.toString(), CheckResult.class);
        if (checkResult != null) {
            Map<String, Boolean> checkChangeFlags = checkChangeFlags();
            Intent intent = new Intent(getHostActivity(), ConfirmOrderActivity.class);
            intent.putExtra("checkItem", checkResult.getData());
            intent.putExtra("can_changed", checkChangeFlags.get("can_changed"));
            intent.putExtra("top_category_is_service", checkChangeFlags.get("top_category_is_service"));
            startActivity(intent);
        }
    }

    private void refreshPriceInfo() {
        // Returns before the first cart response. After it, the server's selected totals fill the
        // price and summary views, and the edit-mode summary is recounted from the adapter's
        // selected goods, so cartAdapter must already exist, as it does when called from
        // setupAdapter.
        if (cartData == null) {
            return;
        }
        priceV.setText(cartData.getSelect_total_money());
        setCountText(cartData.getSelect_count(), cartData.getSelect_total_quantity(), cartData.getReal_discount_amount());
        updateCountInfo(cartAdapter.getSelectedGoods());
    }

    /**
     * 更新列表
     */
    private void setupAdapter() {
        // The first call builds the layout manager, the adapter and its click listener; later
        // calls skip straight to replacing the data.
        if (cartAdapter == null) {
            cartRv.setLayoutManager(new DHBLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            cartAdapter = new CartAdapter();
            cartAdapter.setFragment(this);
            cartRv.setAdapter(cartAdapter);
            cartAdapter.setClickListener(new BaseCartViewHolder.ItemActionListener() {

                // One CartManager is kept for the listener's lifetime and reused by every
                // onItemAction.
                private CartManager cartManager = new CartManager();

                @Override
                public void onItemAction(View view, int position, Object object) {
                    // A single CartRequest is wrapped in a one-element list and its goods_id is
                    // remembered; a List is passed as is; any other object leaves cartReqs null,
                    // which is still passed to addCart.
                    List<CartRequest> cartReqs = null;
                    if (object instanceof CartRequest) {
                        CartRequest cartReq = (CartRequest) object;
                        goodsId = cartReq.goods_id;
                        cartReqs = new ArrayList<>();
                        cartReqs.add(cartReq);
                    } else if (object instanceof List) {
                        cartReqs = (List<CartRequest>) object;
                    }
                    cartManager.addCart(getContext(), cartReqs);

                }

                @Override
                public void onItemClick(View view, int position) {
                    // Branches are chosen by the string tag of the clicked child view; a click
                    // whose tag matches none of them is treated as a group select toggle in the
                    // final else.
                    if ("delete".equals(view.getTag())) {
                        if (cartAdapter != null) {
                            AdapterItem adapterItem = cartAdapter.getData().get(position);
                            // Auto-distribution lines refuse deletion: the toast explains, and the
                            // list is redrawn without any data change.
                            if (BaseCartViewHolder.isAutoDistribution((NewCartResult.DataBean.ListBean) cartAdapter.getItem(position))) {
                                IntentUtils.showToastMessage(getContext().getResources().getString(R.string.string_puhuo_delete_errfor));
                                cartAdapter.notifyDataSetChanged();
                                return;
                            }
                            CartManager.deleteCartGoods(
                                    getContext(),
                                    CartDeleteReq.getCartDeleteReq(adapterItem),
                                    true);
                        }
                    } else if ("id_cart_collaborator".equals(view.getTag())) {
                        NewCartResult.DataBean.ListBean data = (NewCartResult.DataBean.ListBean) cartAdapter.getData().get(position);
                        // 去供应商页
                        GoodsListActivity.launch(getHostActivity(), data.getCollaborator_id() + "", data.getCollaborator_name());
                    } else if ("remark".equals(view.getTag())) {
                        NewCartResult.DataBean.ListBean data = (NewCartResult.DataBean.ListBean) cartAdapter.getData().get(position);
                        //先加载内容，然后再编辑
                        editRemark(data.getPrice_id());

                    } else if ("delete_promotion".equals(view.getTag())) {
                        if (cartAdapter != null) {
                            AdapterItem adapterItem = cartAdapter.getData().get(position);
                            // Unlike the single-line delete above, the promotion delete request is
                            // built from the clicked item together with the whole adapter data.
                            CartManager.deleteCartGoods(
                                    getContext(),
                                    CartDeleteReq.getCartDeleteReq(adapterItem, cartAdapter.getData()),
                                    true);
                        }
                    } else if ("delete_invalid".equals(view.getTag())) {
                        CartManager.clearInvalidCartGoods(getContext());
                    } else if ("goods_detail".equals(view.getTag())) {
                    } else if ("promotion".equals(view.getTag())) {
                        //点击活动 跳转活动页面
                        NewCartResult.DataBean.ListBean data = (NewCartResult.DataBean.ListBean) cartAdapter.getData().get(position);
                        // The promotion type picks the target: package opens the combo detail with
                        // package_id, full_gift opens the goods list with full_gift_id,
                        // full_discounts opens the discount detail, and any other value opens the
                        // sale detail; all pass the promotion id.
                        switch (data.getPromotion_type()) {
                            case "package"://组合销售
                                Intent packageIntent = new Intent(getHostActivity(), ComboDetailActivity.class);
                                packageIntent.putExtra("package_id", data.getPromotion_id());
                                AppUtils.startActivityWithAnim(packageIntent, getHostActivity());
                                break;
                            case "full_gift"://满赠活动
                                Intent giftIntent = new Intent(getHostActivity(), GoodsListActivity.class);
                                giftIntent.putExtra("full_gift_id", data.getPromotion_id());
                                AppUtils.startActivityWithAnim(giftIntent, getHostActivity());
                                break;
                            case "full_discounts":
                                Intent discountIntent = new Intent(getHostActivity(), FullDiscountDetailActivity.class);
                                discountIntent.putExtra("promotion_id", data.getPromotion_id());
                                AppUtils.startActivityWithAnim(discountIntent, getHostActivity());
                                break;
                            default:
                                Intent intent = new Intent(getHostActivity(), SaleDetailActivity.class);
                                intent.putExtra("promotion_id", data.getPromotion_id());
                                AppUtils.startActivityWithAnim(intent, getHostActivity());
                                break;
                        }
                    } else if ("empty".equals(view.getTag())) {
                        //如果点击了去添加商品 则
                        AppUtils.fromCartEmpty = true;
                        // The comparison uses simple class names. A HomeActivity host just clears
                        // its pending category, while any other host launches HomeActivity and
                        // finishes itself.
                        if (getHostActivity().getClass().getSimpleName().equals(HomeActivity.class.getSimpleName())) {
                            ((HomeActivity) getHostActivity()).setPendingCategory(null);
                        } else {
                            AppUtils.startActivityWithAnim(new Intent(getHostActivity(), HomeActivity.class), getHostActivity());
                            getHostActivity().finish();
                        }
                    } else {
                        // 全选/反选分组
                        List<NewCartResult.DataBean.ListBean> listBeen = cartAdapter.selectGroupAt(position, isEditing());
                        cartAdapter.notifyDataSetChangedSafe();
                        // 接口同步选中状态
                        syncChooseGoods(false);
                        updateCountInfo(cartAdapter.getSelectedGoods());
                        if (CartManager.getCartResult() == null) {
                            selectBtn.setSelected(false);
                        } else if (listBeen.size() == NumberUtils.parseDouble(CartManager.getCartResult().getCount())) {
                            selectBtn.setSelected(true);
                        } else {
                            selectBtn.setSelected(false);
                        }
                    }
                }
            });
        }
        // Data is pushed only when the response carried a list. The global cart count, price views
        // and error tip are then updated; for example, 3 errors make the tip report 3 kinds.
        if (cartData != null && cartData.getList() != null) {
            // 设置列表数据
            cartAdapter.setData(cartData.getList());
            CartManager.updateCartCount(cartData.getCount());
            refreshPriceInfo();
            int errorCount = ListUtils.isNullOrEmpty(cartData.getErrors()) ? 0 : cartData.getErrors().size();
            updateErrorTips(errorCount);
        }
    }

    /**
     * 收藏
     */
    private void followGoods(String goodsId) {
        // An empty id string, meaning nothing is selected, shows a toast and sends nothing.
        if (TextUtils.isEmpty(goodsId)) {
            IntentUtils.showToastMessage(getString(R.string.string_sc_choose_empty));
            return;
        }
        LoadingDialog.show(getContext(), AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        // 接口 url
        String url = C.BaseUrl;
        Map<String, String> mapData = new HashMap<>();
        mapData.put("skey", AppUtils.skey);
        mapData.put("goods_id", goodsId);
        Map<String, String> request = new HashMap<>();
        request.put("c", "DingHuo");
        request.put("a", "cartfollowGoods");
        // The value is a JSON string of skey and the comma-joined goods ids; the reply comes back
        // to networkSuccess as type 417, which shows a toast.
        request.put("val", JsonUtils.mapToJsonObjectString(mapData));
        ZenviDexNet.doPostWithHandleError(this, url, 417, request);
    }

    /**
     * 替换item list
     *
     * @param updateList
     */
    private void replaceUpdatedItems(List<NewCartResult.DataBean.ListBean> updateList) {
        // Nothing happens when the adapter has no data or the update list is null or empty.
        if (cartAdapter.getData() == null || ListUtils.isNullOrEmpty(updateList)) {
            return;
        }
        // start moves past each match, so updates are expected in row order: with rows A,B,C and
        // updates [B,C], B matches at 1 and the search for C begins at 2. An update whose gid
        // appears only before start, or nowhere, is not applied.
        int start = 0;
        for (NewCartResult.DataBean.ListBean updateBean : updateList) {
            for (int index = start; index < cartAdapter.getData().size(); index++) {
                AdapterItem adapterItem = cartAdapter.getData().get(index);
                if (adapterItem instanceof NewCartResult.DataBean.ListBean) {
                    NewCartResult.DataBean.ListBean bean = (NewCartResult.DataBean.ListBean) adapterItem;
                    if (updateBean.getGid().equals(bean.getGid())) {
                        start = index + 1;
                        // The matched row object is replaced in place, keyed by gid, so the row
                        // keeps its position.
                        cartAdapter.getData().set(index, updateBean);
                        break;
                    }
                }
            }
        }
        // The whole list is redrawn once after all replacements.
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * 同步选中状态
     */
    private void syncChooseGoods(boolean isAll) {
        if (cartAdapter != null) {
            // isAll sends every cartData line, so cartData must be loaded; otherwise only the
            // adapter's checkedItems are sent.
            List<NewCartResult.DataBean.ListBean> datas = isAll ? cartData.getList() : cartAdapter.checkedItems;
            // Sent only while the tag is "bj", so ticks made in edit mode stay local and never
            // change the server-side selection.
            if ("bj".equals(editBtn.getTag())) {
                CartManager.chooseCartItems(getContext(), CarChooseReq.getList(datas));
            }
        }
    }

    /**
     * 移除无效商品栏
     */
    private void removeInvalidGoods() {
        // Walks backward so that removing a line does not shift positions still to be visited.
        // Lines whose template_id contains "invalid_goods" are removed from both cartData and the
        // adapter.
        for (int position = cartData.getList().size() - 1; position > 0; position--) {
            NewCartResult.DataBean.ListBean item = cartData.getList().get(position);
            if (item.getTemplate_id().contains("invalid_goods")) {
                cartData.getList().remove(item);
                if (cartAdapter != null) {
                    cartAdapter.removeItem(item);
                }
            }
        }
    }

    private void reloadCart() {
        // Reloads without a promotion reset; only onCreateView and onHiddenChanged pass true.
        loadCartData(false);
    }

    /**
     * Called after a successful pre-order check, once the confirm screen has been started.
     */
    public interface SubmitCallback {

        void onSuccess();
    }

    /**
     * Posts under type 0 with its own callback, so the reply goes to that callback and not to
     * networkSuccess.
     */
    private void readRemark(String priceId, RequestCallback callback) {
        LoadingDialog.show(getContext(), "加载中...");
        String method = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("price_id", priceId);
        params.put("skey", AppUtils.skey);
        // 接口 url
        Map<String, String> request = new HashMap<>();
        request.put("c", "DingHuo");
        request.put("a", "cartReadMark");
        request.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, callback, method, 0, request);
    }

    private List<NewCartResult.DataBean.ListBean> collectErrorItems() {
        // For each server error, a cart key is built from price id, promotion id and promotion
        // type, and the first adapter line with the same key that CartManager accepts as valid is
        // taken. The result holds at most one line per error, and errors with no match add
        // nothing. It is empty when cartData or its errors are null.
        List<NewCartResult.DataBean.ListBean> errorList = new ArrayList<>();
        if (cartData != null && cartData.getErrors() != null) {
            for (CartBaseInfoResult.CartErrorResponse errorResponse : cartData.getErrors()) {
                String cartKey = CartManager.buildCartKey(errorResponse.price_id, errorResponse.promotion_id, errorResponse.promotion_type);
                for (AdapterItem item : cartAdapter.getData()) {
                    if (item instanceof NewCartResult.DataBean.ListBean) {
                        NewCartResult.DataBean.ListBean bean = (NewCartResult.DataBean.ListBean) item;
                        String invalidKey = CartManager.buildCartKey(bean.getPrice_id(), bean.getPromotion_id(), bean.getPromotion_type());
                        if (cartKey.equals(invalidKey) && CartManager.isValidCartItem(bean)) {
                            errorList.add(bean);
                            break;
                        }
                    }
                }
            }
        }
        return errorList;
    }

    private void openUnableGoods() {
        List<NewCartResult.DataBean.ListBean> currentData = collectErrorItems();
        // Deep copies let the lines be marked unselectable and switched to the "unable_goods"
        // template without touching the live cart lines.
        List<NewCartResult.DataBean.ListBean> unavailData = CopyUtils.deepCopy(currentData);
        for (NewCartResult.DataBean.ListBean bean : unavailData) {
            bean.setCanSelected(false);
            bean.setTemplate_id("unable_goods");
        }
        Intent intent = new Intent(getHostActivity(), UnableCartGoodsActivity.class);
        intent.putExtra("data", (Serializable) unavailData);
        // Request code 100; onActivityResult reloads the cart when that screen returns RESULT_OK.
        AppUtils.startFragmentForResultWithAnim(intent, this, 100);
    }

    private void handleSubmitResult(Object result, SubmitCallback callback) {
        boolean success = JsonUtils.isSuccess(result.toString());
        // On success the confirm screen is opened first and the optional callback runs after it.
        if (success) {
            goToConfirmOrder(result);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        } else {
            String msg = JsonUtils.getJsonString(result.toString(), "message");
            if (TextUtils.isEmpty(msg)) {
                msg = "提交失败，请检查商品";
            }
            // Failure cases are tested in order and the first match wins. A data.notice reloads
            // and toasts; newCartIsExceptionCountMsg reloads and offers the unable-goods list;
            // then come the customErrorType values; otherwise the cart reloads and the message is
            // toasted, with generic text when it is empty.
            String desc = JsonUtils.getJsonString(result.toString(), "data", "notice");
            String newCartIsExceptionCountMsg = JsonUtils.getJsonString(result.toString(), "newCartIsExceptionCountMsg");
            String customErrorType = JsonUtils.getJsonString(result.toString(), "customErrorType");
            String customErrorTypeMsg = JsonUtils.getJsonString(result.toString(), "customErrorTypeMsg");
            if (!TextUtils.isEmpty(desc)) {
                reloadCart();
                showToast(desc);
            } else if (!StringUtils.isEmpty(newCartIsExceptionCountMsg)) {
                reloadCart();
                // The positive button opens the unable-goods screen built by openUnableGoods; the
                // negative one only closes the dialog.
                DialogUtils.createButtonsDialog(getHostActivity(), new DHBDialog.ButtonClickListener() {
                    @Override
                    public void onNegativeClick(DHBDialog dialog, View v, Object data) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(DHBDialog dialog, View v, Object data) {
                        CartFragment.this.openUnableGoods();
                        dialog.dismiss();
                    }
                }, newCartIsExceptionCountMsg, getString(R.string.string_cart_error_btn_text), getString(R.string.quxiao_yiv)).show();
            } else if (!StringUtils.isEmpty(customErrorType) && customErrorType.equals("isInvalidPromotion")) {
                //优惠劵提交时有优惠券改变
                showRefreshDialog(customErrorTypeMsg);
            } else if (!StringUtils.isEmpty(customErrorType) && customErrorType.equals("5001006000")) {
                //点击提交时，有提交失败的商品
                showContinueSubmitDialog(customErrorTypeMsg);
            } else if (!StringUtils.isEmpty(customErrorType) && "20211228164501".equals(customErrorType)) {
                //提交时，当所选地址不可达或者不达标配送失败时
                DistributionDialog distributionDialog = new DistributionDialog(getHostActivity(), this);
                distributionDialog.show();
            } else {
                reloadCart();
                showToast(msg);
            }
        }
    }

    private Map<String, Boolean> checkChangeFlags() {
        // Both flags start true, so a missing cart gives true for both. can_changed drops once a
        // selected line has origin type "1", "4", "6" or "7"; top_category_is_service drops once
        // any line, selected or not, has "F". For example, a selected line of type "4" and an
        // unselected "F" line give false for both, and the loop stops early.
        boolean canChanged = true;//是否可改变
        boolean topCategoryIsService = true;//是否是服务大类
        if (cartData != null) {
            for (NewCartResult.DataBean.ListBean ld : cartData.getList()) {
                if (canChanged && ld.is_selected()) {
                    if ("1".equals(ld.getOrigin_type()) || "4".equals(ld.getOrigin_type()) || "6".equals(ld.getOrigin_type()) || "7".equals(ld.getOrigin_type())) {
                        //不可改变的来源
                        canChanged = false;
                    }
                }
                if (topCategoryIsService && "F".equals(ld.getTop_category_is_service())) {
                    //有商品的大类为商品类型
                    topCategoryIsService = false;
                }
                if (!canChanged && !topCategoryIsService) {
                    //两个标志都已确定，提前结束
                    break;
                }

            }
        }
        Map<String, Boolean> results = new HashMap<>();
        results.put("can_changed", canChanged);
        results.put("top_category_is_service", topCategoryIsService);
        return results;
    }

    private void initView() {
        //下拉更新
        initRefresh();
        //折叠 展开
        showHintBtn.setOnClickListener(v -> {
            // flag true hides the lines. Tag "zd" switches to "zk" and hides; any other tag shows
            // the lines and sets "zd". Every adapter item is cast, so a non-ListBean item throws,
            // is caught, and the redraw is skipped.
            boolean flag = true;
            if ("zd".equals(v.getTag())) {
                showHintBtn.setText("展开");
                showHintBtn.setTag("zk");
                flag = true;
            } else {
                showHintBtn.setText("折叠");
                showHintBtn.setTag("zd");
                flag = false;
            }
            try {
                List<AdapterItem> adapterItems = cartAdapter.getData();
                for (AdapterItem adapterItem : adapterItems) {
                    ((NewCartResult.DataBean.ListBean) adapterItem).setNeedHide(flag);
                }
                if(cartAdapter!=null){
                    cartAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        //编辑完成
        editBtn.setOnClickListener(v -> {
            // The tag flips before isEditing reads it, so the branch below sees the new mode.
            if ("bj".equals(v.getTag())) {
                editBtn.setText("完成");
                editBtn.setTag(DONE_TAG);
            } else {
                editBtn.setText("编辑");
                editBtn.setTag("bj");
            }
            // Entering edit mode swaps the price area for the count and favourite controls and
            // turns the bottom button into delete by setting its tag.
            if (isEditing()) {
                countInfo2.setVisibility(View.VISIBLE);
                scBtn.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                countInfo.setVisibility(View.GONE);
                addBtn.setText("删除");
                addBtn.setTag("delete");
                //保存之前的选中状态,编辑状态下所有的都为没选中
                selectedStates.clear();
                if (cartData != null) {
                    for (NewCartResult.DataBean.ListBean listBean : cartData.getList()) {
                        selectedStates.add(listBean.is_selected());
                        listBean.setIs_selected(false);
                    }
                }
                if (cartAdapter != null) {
                    updateCountInfo(cartAdapter.getSelectedGoods());
                }
            } else {
                countInfo2.setVisibility(View.GONE);
                scBtn.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                countInfo.setVisibility(View.VISIBLE);
                addBtn.setText("下单");
                addBtn.setTag("order");
                //点击完成的时候 恢复编辑之前的选中状态
                for (int i = 0; cartData != null && i < cartData.getList().size(); i++) {
                    NewCartResult.DataBean.ListBean listBean = cartData.getList().get(i);
                    if (selectedStates.size() > i) {
                        listBean.setIs_selected(selectedStates.get(i));
                    }
                }
                selectedStates.clear();
            }
            if (cartAdapter != null) {
                cartAdapter.notifyDataSetChangedSafe();
            }
        });
        //点击全选
        selectBtn.setOnClickListener(v -> {
            // The button toggles first, then branches on its new state: selected calls
            // setCheckable and unselected calls setAllSelected, each with the edit flag. A full
            // sync with isAll true follows.
            selectBtn.setSelected(!selectBtn.isSelected());
            if (cartAdapter != null) {
                if (selectBtn.isSelected()) {
                    cartAdapter.setCheckable(isEditing());
                } else {
                    cartAdapter.setAllSelected(isEditing());
                }
                // 接口同步选中状态
                syncChooseGoods(true);
                updateCountInfo(cartAdapter.getSelectedGoods());
            }
        });
        //点击收藏
        scBtn.setOnClickListener(v -> {
            if (cartAdapter != null) {
                // Selected goods ids are joined with commas; an empty result makes followGoods
                // show a toast.
                followGoods(StringUtils.join(",", cartAdapter.getSelectedGoodsIds()));
            }
        });
        //点击下单
        RxView.clicks(addBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                //删除购物车商品
                if ("delete".equals(addBtn.getTag())) {
                    // In delete mode, a lit select-all asks to clear the whole cart with every
                    // item; otherwise only the adapter's items are deleted.
                    if (selectBtn.isSelected()) {
                        CartManager.confirmClearCart(
                                getContext(),
                                CartDeleteReq.getCartDeleteReq(cartAdapter.getItems()));
                    } else {
                        if (cartAdapter != null) {
                            CartManager.deleteCartGoods(
                                    getContext(),
                                    CartDeleteReq.getCartDeleteReq(cartAdapter.getItems()),
                                    true);
                        }
                    }
                } else {
                    // In order mode the check is submitted without the ignore flag and without a
                    // success callback.
                    checkAndSubmit(null, null);
                }
            }
        });
        //失效商品
        checkInvalidBtn.setOnClickListener(v -> {
            openUnableGoods();
        });
    }

    /**
     * 加载购物车数据
     *
     * @param resetPromotion
     */
    private void loadCartData(boolean resetPromotion) {
        // The resetPromotion flag is forwarded to CartService; the reply returns to networkSuccess
        // or networkFailure as type 700.
        loadingDialog = LoadingDialog.create(getContext(), false);
        loadingDialog.show();
        CartService.requestCart(getContext(), this, resetPromotion);
    }

    /**
     * Copies four totals from CartManager's cached result into cartData, then redraws the price
     * views; both cartData and the cached result must be non-null.
     */
    private void syncSelectTotals() {
        cartData.setSelect_total_money(CartManager.getCartResult().getSelect_total_money());
        cartData.setSelect_count(CartManager.getCartResult().getSelect_count());
        cartData.setReal_discount_amount(CartManager.getCartResult().getReal_discount_amount());
        cartData.setSelect_total_quantity(CartManager.getCartResult().getSelect_total_quantity());
        refreshPriceInfo();
    }

    private void saveRemarkLocal(String remark) {
        if (null != goodsId) {
            Map<String, CartShowResult.CartShowBean> items = CartManager.getCartGoodsMap(goodsId);
            // 处理备注
            if (null != items) {
                Set<String> keySet = items.keySet();
                for (String key : keySet) {
                    key = goodsId + "|" + key;
                    if (StringUtils.isEmpty(remark)) {
                        invalidMessages.remove(key);
                    } else {
                        invalidMessages.put(key, remark);
                    }
                }
            }
        }
        updateErrorTips(invalidMessages.size());
    }

    private void registerBus() {
        // cartId marks this fragment as the current cart view and is set again in onResume; the
        // EventBus registration is undone in onDestroyView.
        CartManager.cartId = CartFragment.class.getSimpleName();
        EventBusUtils.register(this);
    }

    private void removePromotionData() {
        // The reply arrives in networkSuccess as type 2033, which reloads the cart.
        String method = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        // 接口 url
        Map<String, String> request = new HashMap<>();
        request.put("c", "cart");
        request.put("a", "inValidPromotionRemovePromotionData");
        request.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, method, 2033, request);
    }

    /**
     * Saves the remark for one price id under type 0, with the reply going to the given callback.
     */
    private void saveRemark(String priceId, String remark, RequestCallback callback) {
        LoadingDialog.show(getContext(), "加载中...");
        String method = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("price_id", priceId);
        params.put("remark", remark);
        Map<String, String> request = new HashMap<>();
        request.put("c", "DingHuo");
        request.put("a", "cartSaveMark");
        request.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, callback, method, 0, request);
    }

    private void editRemark(String priceId) {
        readRemark(priceId, new RequestCallback() {
            @Override
            public void networkFailure(int type, Object result) {
                IntentUtils.showToastMessage("获取备注失败");
            }

            @Override
            public void networkSuccess(int type, Object result) {
                // If the reply lacks data.remark, the JSONException is printed and the dialog
                // opens with a null remark.
                String remark = null;
                try {
                    remark = new JSONObject(result.toString())
                            .getJSONObject("data")
                            .getString("remark");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showRemarkInputDialog(remark, priceId);
            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
            }
        });
    }

    private void updateCountInfo(List<NewCartResult.DataBean.ListBean> data) {
        // For example, 3 selected goods with totalQuantity 12 give "共3种12件", and a zero quantity
        // gives "共3种0件".
        String countInfo = "共" + data.size() + "种" + (cartAdapter.totalQuantity == 0 ? "0" : cartAdapter.totalQuantity) + "件";
        //购物车数量
        countInfo2.setText(countInfo);
    }

    private void buildErrorMessages() {
        // A null cart or no errors empties the map. Otherwise each error adds or overwrites the
        // key goods_id + "|" + cart key with its message, and entries from earlier loads are not
        // cleared.
        if (cartData == null) {
            invalidMessages.clear();
            return;
        }
        if (ListUtils.isNullOrEmpty(cartData.getErrors())) {
            invalidMessages.clear();
            return;
        }
        for (CartBaseInfoResult.CartErrorResponse response : cartData.getErrors()) {
            String key = response.goods_id + "|" + CartManager.buildCartKey(response.price_id, response.promotion_id, response.promotion_type);
            invalidMessages.put(key, response.message);
        }
    }

    private void updateErrorTips(int invalidCount) {
        // For example, 2 gives "有2种商品不符合下单要求，请处理后再提交。" and shows the tip; 0 hides it.
        if (invalidCount != 0) {
            tipsLayout.setVisibility(View.VISIBLE);
            invalid_goods_count.setText("有" + invalidCount + "种商品不符合下单要求，请处理后再提交。");
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    public boolean isEditing() {
        // If the tag was never set, getTag() returns null, the call throws, and the method reports
        // false.
        try {
            return editBtn.getTag().equals(DONE_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 返回刷新
    @Override
    public void onAddCartSuccess() {
        // Called by DistributionDialog after the user re-adds goods there; it reloads without a
        // promotion reset.
        loadCartData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartAddedEvent(EventAddCartNew event) {
        // Redraws the rows, copies CartManager's totals, and replaces the stored errors. has_error
        // and the tip count follow the event's error list, so cartData must already be loaded.
        GoodsViewUtil.notifyRecyclerAdapter(cartAdapter);
        syncSelectTotals();
        cartData.setErrors(event.error);
        int size = event.error != null ? event.error.size() : 0;
        cartData.setHas_error(size != 0);
        updateErrorTips(size);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartRefreshEvent(CartRefreshEvent event) {
        // DELETE_INVALID prunes locally and falls through into the DELETE reload. DELETE_ALL
        // empties the local list and the adapter before reloading. SELECTED only refreshes totals,
        // and ADD swaps rows in place without a reload.
        switch (event.type) {
            case DELETE_INVALID:
                removeInvalidGoods();
            case DELETE:
                loadCartData(false);
                break;
            case DELETE_INVALID_PROMOTION:
                loadCartData(false);
                break;
            case SELECTED:
                syncSelectTotals();
                break;
            case DELETE_ALL:
                cartData.getList().clear();
                if (cartAdapter != null) {
                    cartAdapter.clearData();
                }
                loadCartData(false);
                break;
            case ADD:
                replaceUpdatedItems(event.updateList);
                break;
        }
    }

    @Override
    public void networkFailure(int type, Object result) {
        // Only a cart-load failure is handled: the message is toasted and both the loading dialog
        // and the refresh indicator stop.
        if (type == 700) {
            IntentUtils.showToastMessage(result + "");
            LoadingDialog.dismiss(loadingDialog);
            cart_goods_rv.finishRefreshing();
        }
    }

    @Override
    public void networkSuccess(int type, Object result) {
        switch (type) {
            case 700:
                LoadingDialog.dismiss(loadingDialog);
                cart_goods_rv.finishRefreshing();
                NewCartResult cartReturnResult = JsonUtils.fromJson(result.toString(), NewCartResult.class);
                // A response without data keeps the previous cart. Otherwise it is stored, handed
                // to CartManager with its errors, the error map is rebuilt, and then setupAdapter
                // redraws from the new data.
                if (cartReturnResult != null && cartReturnResult.getData() != null) {
                    cartData = cartReturnResult.getData();
                    CartManager.replaceCartData(cartData, cartData.getErrors());
                    buildErrorMessages();
                    setupAdapter();
                }
                break;
            case 417:
                IntentUtils.showToastMessage(getString(R.string.yishoucang_wp0));
                break;
            case 2033:
                loadCartData(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches code 100 from openUnableGoods; a cancelled result leaves the cart as is.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            loadCartData(false);
        }
    }

    private void initRefresh() {
        // Only pull-down refresh is enabled, and each pull reloads the whole cart.
        cart_goods_rv.setEnableRefresh(true);
        cart_goods_rv.setEnableLoadmore(false);
        cart_goods_rv.setHeaderView(new SinaRefreshView(getContext()));
        cart_goods_rv.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadCartData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    private void setCountText(String count, String total, String selectPrice) {
        // For example, "2", "5" and "10.00" give "共2种5件，已省：" followed by 10.00 in orange-red
        // through an HTML font tag; an empty saving shows the plain count.
        String countStr = "共" + count + "种" + total + "件";
        if (!StringUtils.isEmpty(selectPrice)) {
            countStr += "，已省：";
            countInfo.setText(Html.fromHtml(countStr + "<font color=\"#fe4600\">" + selectPrice + "</font>"));
        } else {
            countInfo.setText(countStr);
        }
    }

    private void showContinueSubmitDialog(String msg) {
        DialogUtils.createButtonsDialog(getHostActivity(), new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object data) {
                dialog.dismiss();
                if (cartRv != null && cartAdapter != null) {
                    // "Go back and view" scrolls to the last adapter position.
                    cartRv.getLayoutManager().scrollToPosition(cartAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object data) {
                dialog.dismiss();
                // "Continue" resubmits with ignoreInvalidGoods "1" and reloads the cart once the
                // check succeeds.
                checkAndSubmit("1", new SubmitCallback() {
                    @Override
                    public void onSuccess() {
                        loadCartData(false);
                    }
                });
            }
        }, msg, getString(R.string.string_jixutijiao), getString(R.string.string_fanhuichakan)).show();
    }

    private void showRefreshDialog(String msg) {
        DialogUtils.createButtonsDialog(getContext(), new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object data) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object data) {
                dialog.dismiss();
                // Confirming removes the promotion data on the server, and the type 2033 reply
                // reloads the cart.
                removePromotionData();
            }
        }, msg, getResources().getString(R.string.shuaxin_jyc), getResources().getString(R.string.quxiao_yiv)).show();
    }

    private void showRemarkInputDialog(String remark, String priceId) {

        // On confirm the remark is saved, and the dialog closes only when the save succeeds, so a
        // failure leaves it open with the typed text.
        new NoteDialog(getContext(), R.style.Translucent_NoTitle,
                AppUtils.appContext.getString(R.string.quxiao_yiv),
                AppUtils.appContext.getString(R.string.queding_mqj), remark, new NoteDialog.NoteCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String input) {
                        saveRemark(priceId, input, new RequestCallback() {
                            @Override
                            public void networkFailure(int type, Object result) {
                                IntentUtils.showToastMessage("备注添加失败");
                            }

                            @Override
                            public void networkSuccess(int type, Object result) {
                                dialog.dismiss();
                                IntentUtils.showToastMessage("备注添加成功");
                            }

                            @Override
                            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
                            }
                        });
                    }
                }).show();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound, events registered and listeners attached before the
        // first load, which resets promotions.
        View mView = inflater.inflate(R.layout.fgm_cart, null);
        ButterKnife.bind(this, mView);
        registerBus();
        initView();
        loadCartData(true);
        return mView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Paired with registerBus so that no events reach a destroyed view.
        EventBusUtils.unregister(this);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the cart reloads with a promotion reset.
        if (!hidden) {
            loadCartData(true);
        }
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Reclaims the shared cart id and redraws the current rows; cartAdapter may still be null
        // before the first response.
        CartManager.cartId = CartFragment.class.getSimpleName();
        GoodsViewUtil.notifyRecyclerAdapter(cartAdapter);
    }

    @Override public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
