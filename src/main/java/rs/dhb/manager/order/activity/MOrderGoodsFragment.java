/*
 * Shows the goods lines of one manager-side order in a list, with a goods count and total above
 * it, and appends any gift items as a footer block below. newInstance puts the order detail and a
 * union flag into the arguments, and onCreateView reads them back. Every onResume calls initView,
 * which drops any old gift footer and, when the order has an id, posts a goods-list request.
 * networkSuccess handles that response: it fills the adapter, adds gift footers, replaces the
 * count and total with server values, and sets an edit button and a refresh token on the host
 * MOrderDetailActivity.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MOrderGoodsAdapter;
import rs.dhb.manager.order.model.MOrderDetailResult;

/**
 * Receives the goods-list response through RequestCallback, which matches on request code 503.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class MOrderGoodsFragment extends DHBFragment implements RequestCallback {
    @BindView(R.id.od_gds_item)
    ListView pullLV;
    // Not bound from the layout, so it stays null until gifts have been shown once; it is kept so
    // initView can remove the footer on the next resume.
    LinearLayout footerLayout;
    private List<OrderDetailResult.OrderList> orderList;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    // Read from the arguments in onCreateView. Its order id and company id go into the request,
    // and its whole-price status is passed to the adapter.
    private MOrderDetailResult.MOrderDetailData orderDetail;
    // Data from the latest successful goods response, exposed through getShipsContentData; null
    // before the first success.
    private ShipsContent.ShipsContentData shipsContentData;
    // Chooses the affiliated action and adds company_id to the request when true.
    private boolean isUnion;

    // Page name passed to the analytics page start and end calls in onResume and onPause.
    private static final String PAGE_NAME = "OrderGoodsFragment";

    // Builds one vertical footer: a spacer row, a 1-pixel divider, then one inflated row per gift
    // showing the name with options, a struck-through unit price, the quantity and an optional
    // remark. It only builds while the list has no footers, so a repeated call adds nothing.
    // initView removes the footer on each resume, which lets the next response rebuild it.
    private void addGiftFooters(List<OrderDetailResult.OrderList> giftlists) {

        if (pullLV.getFooterViewsCount() == 0) {
            float width = getContext().getResources().getDimension(R.dimen.dimen_29_dip);
            float kcHeight = getContext().getResources().getDimension(R.dimen.dimen_24_dip);
            float maxPl = getContext().getResources().getDimension(R.dimen.dimen_29_dip);
            float giftPl = getContext().getResources().getDimension(R.dimen.dimen_19_dip);
            float tv_num_pl = getContext().getResources().getDimension(R.dimen.dimen_19_dip);
            int gifthegiht = (int) getContext().getResources().getDimension(R.dimen.dimen_29_dip);
            footerLayout = new LinearLayout(getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(getContext());

            textView.setBackgroundResource(R.color.list_selector);
            textView.setHeight(gifthegiht);
            footerLayout.addView(textView);

            TextView textView2 = new TextView(getContext());

            textView2.setBackgroundResource(R.color.line_listview);
            textView2.setHeight(1);
            footerLayout.addView(textView2);
            for (OrderDetailResult.OrderList data : giftlists) {

                StringBuilder sb = new StringBuilder();


                // Joins the option names into a bracketed suffix. For options A and B, j=0 appends
                // the opening bracket, A and a comma; j=1 appends B and the closing bracket,
                // giving （A，B）. One option gives （A）, and no options leaves the suffix empty.
                if (data.getGoods().getMulti_data() != null && data.getGoods().getMulti_data().size() > 0) {
                    for (int j = 0; j < data.getGoods().getMulti_data().size(); j++) {
                        MultiOptionsResult.MultiOptions options = data.getGoods().getMulti_data().get(j);

                        if (j == 0) {
                            sb.append("（");
                        }

                        sb.append(options.getOptions_name());

                        if (j == data.getGoods().getMulti_data().size() - 1) {
                            sb.append("）");
                        } else {
                            sb.append("，");
                        }
                    }
                }

                LinearLayout mLinearLayout = ((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.gift_footer_layout, null));
                TextView giftname = (TextView) mLinearLayout.findViewById(R.id.giftname);
                TextView priceView = (TextView) mLinearLayout.findViewById(R.id.priceView);
                TextView num = (TextView) mLinearLayout.findViewById(R.id.num);
                TextView remarkView = (TextView) mLinearLayout.findViewById(R.id.gift_remark);

                // Html.fromHtml turns the font tag into a colored prefix placed ahead of the goods
                // name and option suffix.
                giftname.setText(Html.fromHtml("<font color=\"#fe4600\">【赠品】 </font>" + data.getGoods().getGoods_name() + sb.toString()));
                priceView.setText("¥" + data.getOrders_price() + "/" + data.getOrders_units());
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                num.setText("X " + data.getOrders_number() + data.getOrders_units());
                // The remark row is only made visible when a remark exists; otherwise it keeps the
                // visibility set in its layout.
                if (!StringUtils.isEmpty(data.getRemark())) {
                    remarkView.setVisibility(View.VISIBLE);
                    remarkView.setText("赠品备注：" + data.getRemark());
                }

                footerLayout.addView(mLinearLayout);
            }

            // The footer is attached only after every gift row has been added to it.
            pullLV.addFooterView(footerLayout);
        }
    }

    // Puts the detail, which must be Serializable, and the flag into the arguments so they survive
    // fragment recreation; onCreateView reads them back under the same keys.
    public static MOrderGoodsFragment newInstance(MOrderDetailResult.MOrderDetailData orderDetail,
                                                  boolean isUnion) {
        MOrderGoodsFragment fragment = new MOrderGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mOrderDetail", orderDetail);
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Maps one of four promotion types to a single label string. Any other type leaves the list
    // empty and returns the plain name as a SpannedString. With a label, CommonUtil.setSapnRect
    // builds the span using white and #ff6645 as the colors.
    private Spanned buildPromotionSpan(String promotion_type, String goods_name) {
        List<String> promotionInfoList = new ArrayList<>();
        if (promotion_type.equals("special")) {
            promotionInfoList.add(getString(R.string.tejia_kpm));
        } else if (promotion_type.equals("buy_present")) {
            promotionInfoList.add(getString(R.string.maizeng_z2u));
        } else if (promotion_type.equals("group_buy")) {
            promotionInfoList.add(getString(R.string.tuangou_q1r));
        } else if (promotion_type.equals("package")) {
            promotionInfoList.add(getString(R.string.taocan_z7o));
        }
        Spanned mOrderGoodsSpanned;
        if (ListUtils.isNullOrEmpty(promotionInfoList)) {
            mOrderGoodsSpanned = new SpannedString(goods_name);
        } else {
            mOrderGoodsSpanned = CommonUtil.setSapnRect(goods_name, promotionInfoList,
                    Color.parseColor("#ffffff"), Color.parseColor("#ff6645"), 0);
        }
        return mOrderGoodsSpanned;
    }

    // Called on every resume. It removes the previous gift footer first so the coming response can
    // add a fresh one. It requests goods only when the order has an id. It also shows the count
    // and the ¥-prefixed total from the passed detail as starting values, which a successful
    // response overwrites.
    private void initView() {
        if (pullLV != null && footerLayout != null) {
            pullLV.removeFooterView(footerLayout);
        }

        if (orderDetail != null && orderDetail.getOrders_id() != null) {
            requestOrderGoods();
        }

        if (orderDetail != null) {
            tvGoodsNum.setText(orderDetail.getGoods_count());
            tvPrice.setText("¥" + orderDetail.getOrders_total());
        }
    }

    // Returns null until the first goods response has been parsed.
    public ShipsContent.ShipsContentData getShipsContentData() {
        return shipsContentData;
    }

    // Dereferences orderDetail, so it is only usable after onCreateView has read the arguments.
    // The action goes in "a" and the controller in "c"; skey, the order id and, for union orders,
    // the company id are serialized to JSON under "val". Code 503 lets networkSuccess recognise
    // the reply.
    public void requestOrderGoods() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> model = new HashMap<>();
        model.put("skey", AppUtils.skey);
        model.put("orders_id", orderDetail.getOrders_id());

        Map<String, String> params = new HashMap<>();
        if (isUnion) {
            model.put("company_id", orderDetail.getCompany_id());
            params.put("a", "getAffOrderGoodsList");
        } else {
            params.put("a", "ordersGoodsList");
        }
        params.put("c", "OrderManager");
        params.put("val", JsonUtils.mapToJsonObjectString(model));

        ZenviDexNet.doPostWithHandleError(this, url, 503, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object tag) {
        // Only the goods-list request code is handled.
        if (requestCode == 503) {
            try {
                // A parse failure or missing data throws into the catch below, and every update
                // after the throwing step is skipped.
                ShipsContent content = JsonUtils.fromJson(tag.toString(), ShipsContent.class);
                orderList = content.getData().getOrderslist();
                shipsContentData = content.getData();
                pullLV.setAdapter(new MOrderGoodsAdapter(orderList, this, orderDetail.getWhole_price_status()));
                // Gift footers are added only for a non-null, non-empty gift list.
                if (content.getData().getGiftlist() != null && content.getData().getGiftlist().size() > 0) {
                    addGiftFooters(content.getData().getGiftlist());
                }
                tvGoodsNum.setText(shipsContentData.getGoods_count());
                // The server total is shown as received, replacing the ¥-prefixed value set by
                // initView.
                tvPrice.setText(shipsContentData.getOrders_total());

                // The server's canEdit flag shows or hides btn2 on the host activity, which must
                // be an MOrderDetailActivity.
                if (shipsContentData.getCanEdit()) {
                    ((MOrderDetailActivity) Objects.requireNonNull(getHostActivity())).btn2.setVisibility(View.VISIBLE);
                } else {
                    ((MOrderDetailActivity) Objects.requireNonNull(getHostActivity())).btn2.setVisibility(View.GONE);
                }
                ((MOrderDetailActivity) getHostActivity()).setRefreshToken(shipsContentData.getGoods_count());
            } catch (Exception e) {
                // Also catches a null host or a host of another type, from requireNonNull or the
                // casts above.
                e.printStackTrace();
            }
        }
    }

    // Does nothing, so after a failure the list keeps its previous content and the count and total
    // keep the values from initView.
    @Override
    public void networkFailure(int requestCode, Object tag) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the three @BindView fields. The arguments are read here, before
        // onResume calls initView. getArguments must be non-null, which holds when the fragment
        // comes from newInstance.
        View view = inflater.inflate(R.layout.fgm_m_od_gds, null);
        ButterKnife.bind(this, view);
        orderDetail = (MOrderDetailResult.MOrderDetailData) getArguments().getSerializable("mOrderDetail");
        isUnion = getArguments().getBoolean("isUnion");
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        // Runs on every resume, so each return to this fragment reloads the goods.
        initView();
    }

    @Override
    public void permissionDenied(JSONObject requestJson, int perRequestCode, String errorCode, String permission) {
        // Permission denials are passed to the shared tip helper.
        PermissionHelper2.showPermissionDeniedTip(this, requestJson, perRequestCode, errorCode, permission);
    }
}
