/*
 * Shows a full-screen dialog that the user cannot cancel. It lists goods fetched page by page from
 * the AutoDistribution endpoint and lets the user add them all to the cart in one request.
 * onCreate binds views, sets up load-more, then fetches the first page after a short delay. Each
 * successful response advances the paging cursor and appends rows through bindGoodsList, and later
 * pages come from the refresh layout's load-more callback. The add button posts addCart, then
 * reloads cart info and cart goods in turn, and only then notifies the AddCartListener and
 * dismisses. While the dialog is open, the host activity's window stays dimmed.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.DistributionGoodsItemResult;
import com.rs.dhb.goods.model.DistributionGoodsResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.cart.CartManager;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.json.JSONObject;

public class DistributionDialog extends Dialog {
    @BindView(R.id.distribution_title_tv)
    TextView distributionTitleTv;
    @BindView(R.id.distribution_add_tv)
    SkinTextView distributionAddTv;
    @BindView(R.id.distribution_list)
    ListView distributionListView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    private CommonAdapter<DistributionGoodsItemResult> goodsAdapter;
    /**
     * Backing list handed to the adapter once; later pages are appended into this same instance,
     * so notifyDataSetChanged picks them up.
     */
    private ArrayList<DistributionGoodsItemResult> goodsList = new ArrayList<>();
    private Activity activity;
    private Handler handler = new Handler();
    private AddCartListener listener;

    /**
     * Total reported by the server; it reaches the title only when the adapter is first created,
     * so later pages do not change the title.
     */
    private int totalCount;

    /**
     * Paging cursor sent as pageId; empty for the first request and replaced by each successful
     * response's lastPageId.
     */
    private String lastPageId = "";
    /**
     * A value of 1 enables load-more in bindGoodsList; any other value disables it.
     */
    private int hasNextPage;

    /**
     * Neither the back key nor a touch outside closes the dialog; within this class, dismiss is
     * reached only after the add-to-cart chain succeeds.
     */
    public DistributionDialog(@NonNull Activity activity, AddCartListener listener) {
        super(activity, R.style.Dialog_Fullscreen);
        this.activity = activity;
        this.listener = listener;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Animates the alpha of the host activity's window, not the dialog's own, over 200 ms, writing
     * the layout params back on every frame; show passes 1.0 to 0.4 and dismiss passes 0.4 to 1.0.
     */
    private void animateAlpha(float startValue, float endValue) {
        Window window = activity.getWindow();
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        animator.start();
    }

    /**
     * Requests the page after the cursor in lastPageId; only the first call shows the loading
     * dialog, since later calls come from load-more, which has its own indicator.
     */
    private void loadGoodsList(boolean isFirst) {
        if (isFirst) {
            LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        }
        String pathUrl = C.BaseUrl;

        Map<String, Object> val = new HashMap<String, Object>();
        val.put("skey", AppUtils.skey);
        val.put("pageId", lastPageId);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("c", "AutoDistribution");
        params.put("a", "getClientGoodsList");
        params.put("val", val);

        ZenviDexNet.doPostWithHandleError(activity, new RequestCallback() {
            @Override
            public void networkFailure(int typeCode, Object strJSON) {
                // Stops the load-more indicator; the cursor is left unchanged, so the next
                // load-more asks for the same page again.
                finishRefresh();
            }

            @Override
            public void networkSuccess(int typeCode, Object strJSON) {
                // Stopped before parsing so the indicator ends even if the response cannot be
                // parsed.
                finishRefresh();
                try {
                    DistributionGoodsResult mDistributionGoodsResult = JsonUtils.fromJsonSafe(strJSON.toString(), DistributionGoodsResult.class);
                    // A null result or missing data leaves the list and the paging state
                    // untouched.
                    if (mDistributionGoodsResult != null && mDistributionGoodsResult.getData() != null) {
                        ArrayList<DistributionGoodsItemResult> goodsList = mDistributionGoodsResult.getData().getListsData();
                        totalCount = mDistributionGoodsResult.getData().getCount();
                        hasNextPage = mDistributionGoodsResult.getData().getHasNextPage();
                        // Cursor and flag are stored before bindGoodsList, which reads hasNextPage
                        // to enable or disable load-more.
                        lastPageId = mDistributionGoodsResult.getData().getLastPageId();
                        bindGoodsList(goodsList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
            }
        }, pathUrl, 2044, params);

    }

    private SpannableString buildTipsText(String value) {
        // the leading "A" is replaced by the tips icon
        SpannableString stringSpan = new SpannableString("A " + value);
        // The icon is fixed at 35 by 35 pixels and centred on the line by CenteredImageSpan; the
        // span covers index 0 to 1, exactly the placeholder character.
        Drawable imgDrawable = activity.getResources().getDrawable(R.drawable.ic_tips);
        imgDrawable.setBounds(0, 0, 35, 35);
        CenteredImageSpan imageSpan_1 = new CenteredImageSpan(imgDrawable);
        stringSpan.setSpan(imageSpan_1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return stringSpan;
    }


    /**
     * Only pull-up loading is used: pull-to-refresh is switched off, so onRefresh stays empty.
     * Must run after view binding, since it uses refreshSrl and the dialog's tips view.
     */
    private void initRefresh() {
        showTips();
        refreshSrl.setEnableRefresh(false);
        refreshSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoodsList(false);
            }
        });
    }

    private void finishRefresh() {
        refreshSrl.finishLoadMore();
    }

    /**
     * Appends a page to the backing list. The first call creates the adapter, attaches the empty
     * view and sets the title from totalCount; later calls only notify the adapter. Example: two
     * pages of 10 leave 20 rows, and the title keeps the count from the first response.
     */
    private void bindGoodsList(ArrayList<DistributionGoodsItemResult> goodsList) {
        this.goodsList.addAll(goodsList);
        if (goodsAdapter == null) {
            goodsAdapter = new CommonAdapter<DistributionGoodsItemResult>(activity, R.layout.item_distribution_goods, this.goodsList) {
                @Override
                protected void convert(ViewHolder holder, DistributionGoodsItemResult item, int position) {
                    View tipsView = holder.getView(R.id.tipsView);
                    // Only row 0 shows the tips banner; every other row hides it explicitly,
                    // because recycled rows may still have it visible.
                    if (position == 0) {
                        tipsView.setVisibility(View.VISIBLE);
                        TextView tipsTv = holder.getView(R.id.tips_tv);
                        setTipsText(tipsTv);
                    } else {
                        tipsView.setVisibility(View.GONE);
                    }

                    String goodsPicture = item.getGoods_picture();
                    SimpleDraweeView goodsPictureIv = holder.getView(R.id.goods_picture_iv);
                    // Rows without a picture URL get a placeholder image, which also replaces any
                    // image left over from a recycled row.
                    if (!StringUtils.isEmpty(goodsPicture)) {
                        goodsPictureIv.setImageURI(Uri.parse(goodsPicture));
                    } else {
                        goodsPictureIv.setImageResource(R.drawable.invalid2);
                    }

                    holder.setText(R.id.goods_name_tv, item.getGoods_name());

                    TextView optionsNameTv = holder.getView(R.id.options_name_tv);
                    String optionName = item.getSku_name();
                    // An empty SKU name hides the line so the row does not keep a stale value from
                    // a recycled view.
                    if (!StringUtils.isEmpty(optionName)) {
                        optionsNameTv.setText(optionName);
                        optionsNameTv.setVisibility(View.VISIBLE);
                    } else {
                        optionsNameTv.setVisibility(View.GONE);
                    }

                    holder.setText(R.id.whole_price_tv, CommonUtil.roundPriceBySystem(item.getWhole_price()));
                    holder.setText(R.id.unit_name_tv, item.getUnit_name());
                    // Quantity is shown with an "x " prefix, formatted by the shared rounding
                    // helper.
                    holder.setText(R.id.number_tv, "x " + CommonUtil.roundBySystemNoZeroEnd(item.getNumber()));
                }
            };
            distributionListView.setAdapter(goodsAdapter);
            distributionListView.setEmptyView(emptyView);
            distributionTitleTv.setText("自动铺货（共 " + totalCount + " 条）");
        } else {
            goodsAdapter.notifyDataSetChanged();
        }

        // Load-more is enabled per page, so the last page turns it off and the user cannot pull
        // past the end.
        if (hasNextPage == 1) {
            refreshSrl.setEnableLoadMore(true);
        } else {
            refreshSrl.setEnableLoadMore(false);
        }
    }

    /**
     * Fills the tips text view in the dialog layout itself, separate from the banner inside row 0.
     */
    private void showTips() {
        setTipsText(findViewById(R.id.tips_tv));
    }

    private void setTipsText(TextView tipsTv) {
        String TipInfo = activity.getResources().getString(R.string.string_puhuo_tips);
        tipsTv.setText(buildTipsText(TipInfo));
    }

    /**
     * Posts addCart with only the session key, so the server decides which goods are added; the
     * list shown here is not sent.
     */
    private void addToCart() {
        LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        String pathUrl = C.BaseUrl;

        Map<String, Object> val = new HashMap<String, Object>();
        val.put("skey", AppUtils.skey);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("c", "AutoDistribution");
        params.put("a", "addCart");
        params.put("val", val);

        ZenviDexNet.doPostWithHandleError(activity, new RequestCallback() {
            @Override
            public void networkFailure(int typeCode, Object strJSON) {
                // On failure the dialog stays open, so the user can tap add again.
                IntentUtils.showToast(activity, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
            }

            @Override
            public void networkSuccess(int typeCode, Object strJSON) {
                // Shows loading again while the two cart calls run in order: refreshCartInfo
                // first, then loadCartGoods from its success callback.
                LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
                CartManager.refreshCartInfo(activity, new CartManager.CartInfoCallback() {
                    @Override
                    public void onSuccess() {
                        CartManager.loadCartGoods(activity, new CartManager.GoodsShowCallback() {
                            @Override
                            public void onSuccess() {
                                // The listener is optional; the dialog dismisses whether or not
                                // one was given.
                                if (listener != null) {
                                    listener.onAddCartSuccess();
                                }
                                dismiss();
                            }
                        });
                    }
                });
            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
            }
        }, pathUrl, 2045, params);
    }

    @Override
    public void dismiss() {
        // Restores the host window's brightness after the dialog closes.
        super.dismiss();
        animateAlpha(0.4f, 1.0f);
    }

    @OnClick(R.id.distribution_add_tv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distribution_add_tv:
                addToCart();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_distribution_goods);
        ButterKnife.bind(this);
        initRefresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGoodsList(true);
            }
        }, 300);
    }

    @Override
    public void show() {
        super.show();
        animateAlpha(1.0f, 0.4f);
    }

    /**
     * Called once the add-to-cart request and both cart reloads have succeeded, just before the
     * dialog dismisses.
     */
    public interface AddCartListener {
        void onAddCartSuccess();
    }
}
