/*
 * Shows coupons in one of three modes, chosen by the DISCOUNT_ACTION extra: the user's own coupons
 * split over three tabs, a list built from MeDiscountsCenterBean data, or a picker that returns
 * one CheckResult coupon to the caller. onCreate binds the views, builds the presenter and calls
 * initView, which sets the title and right-hand button for the mode and, for the picker, fills the
 * list straight from the intent. The other two modes are filled later in onDataLoaded, which
 * branches on the type number and keeps the own-coupon data in discountsData for showTabList and
 * the tab listener. Each list has its own adapter, and their click listeners drive explanation
 * toggles, selection and navigation.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.bean.DiscountsAcceptBean;
import com.rs.dhb.me.bean.MeDiscountsBean;
import com.rs.dhb.me.bean.MeDiscountsCenterBean;
import com.rs.dhb.invoice.InvoiceView;
import com.rs.dhb.me.presenter.DiscountPresenter;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.SkinManager;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * One screen serves all three modes. actionType fixes the mode once in onCreate, but onRestart and
 * onViewClicked tell states apart by comparing the shown title or button text against string
 * resources, not by reading actionType.
 */
public class DiscountActivity extends DHBActivity implements PresenterView {
    //页面动作
    public static final String ACTION_EXTRA = "DISCOUNT_ACTION";
    public static final String HIDE_RIGHT_EXTRA = "DISCOUNT_HIDE_RIGHT";//是否隐藏右侧按钮
    /**
     * Values passed under ACTION_EXTRA. Any other value reaches the default branch of initView,
     * which changes nothing, so the layout stays as inflated.
     */
    public static final int ACTION_MINE = 1;
    public static final int ACTION_CENTER = 2;
    public static final int ACTION_SELECT = 3;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.line1)
    ImageView mLine1;
    @BindView(R.id.line2)
    ImageView mLine2;
    @BindView(R.id.line3)
    ImageView mLine3;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.rv_discounts)
    RecyclerView mRvDiscounts;
    @BindView(R.id.rv_discounts1)
    RecyclerView mRvDiscounts1;
    @BindView(R.id.rv_discounts2)
    RecyclerView mRvDiscounts2;
    @BindView(R.id.ll_no_discounts)
    LinearLayout mLlNoDiscounts;
    @BindView(R.id.tv_no_discounts)
    TextView mTvNoDiscounts;
    /**
     * Built in onCreate before initView runs, and initView already calls it, so those two steps
     * must stay in that order.
     */
    private InvoiceView presenter;
    /**
     * Own-coupon counts and lists from the last type 2011 result. It is null until that result
     * arrives, and showTabList cases 0 to 2 read it without a null check, so those cases may only
     * run after it is set.
     */
    private MeDiscountsBean.MyDiscountsData discountsData;
    /**
     * Defaults to ACTION_MINE here, and onCreate uses the same default when the extra is absent.
     */
    private int actionType = ACTION_MINE;
    private CheckResult.CouponListBean selectedCoupon;//当前选中的优惠券
    //统计用的页面名称
    private String pageName4 = "ConfirmOrderActivity";

    /**
     * Only the picker returns data: result code 6 with selectedCoupon under "discounts". That
     * value is null when nothing was tapped or the last tap undid the choice. The back button and
     * the hardware back key both end up here.
     */
    private void exitPage() {
        if (actionType != ACTION_SELECT) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("discounts", selectedCoupon);
            setResult(6, intent);
            finish();
        }
    }

    /**
     * Builds a two-row ColorStateList. Android uses the first row whose states all match, so the
     * selected row must stay first: a selected tab in a focused window matches both rows and would
     * otherwise get normalColor.
     */
    private ColorStateList createTabColors(int normalColor, int selectedColor) {
        int[] colors = new int[]{
                selectedColor, normalColor
        };
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},
                new int[]{android.R.attr.state_window_focused},
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Switches the page between one list and the empty view. -1 shows the empty view, and 0, 1 and
     * 2 show the lists for getNouse_list, getOverdue_list and getUse_list together with the
     * matching indicator line. Adapters are built lazily and then kept, so choosing a tab again
     * reuses its adapter until onRestart clears them.
     */
    private void showTabList(int position) {
        switch (position) {
            // Leaves the indicator lines unchanged and writes a default empty text. A caller that
            // needs other text must set it after this call, as the type 2012 branch does.
            case -1:
                mTvNoDiscounts.setText(getString(R.string.zanshimei_elu));
                mRvDiscounts.setVisibility(View.GONE);
                mRvDiscounts1.setVisibility(View.GONE);
                mRvDiscounts2.setVisibility(View.GONE);
                mLlNoDiscounts.setVisibility(View.VISIBLE);
                break;
            case 0:
                mRvDiscounts.setVisibility(View.VISIBLE);
                mRvDiscounts1.setVisibility(View.GONE);
                mRvDiscounts2.setVisibility(View.GONE);
                mLlNoDiscounts.setVisibility(View.GONE);
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.INVISIBLE);
                mLine3.setVisibility(View.INVISIBLE);
                // An adapter is built only when none is attached and the list has entries. Callers
                // in this class send a zero count to -1 before reaching this case.
                if (mRvDiscounts.getAdapter() == null && discountsData.getNouse_count() > 0) {
                    mRvDiscounts.setAdapter(new MyDiscountsAdapter(R.layout.item_discounts_center, discountsData.getNouse_list()));
                }
                break;
            case 1:
                mLine1.setVisibility(View.INVISIBLE);
                mLine2.setVisibility(View.VISIBLE);
                mLine3.setVisibility(View.INVISIBLE);
                mRvDiscounts.setVisibility(View.GONE);
                mRvDiscounts1.setVisibility(View.VISIBLE);
                mRvDiscounts2.setVisibility(View.GONE);
                mLlNoDiscounts.setVisibility(View.GONE);
                if (mRvDiscounts1.getAdapter() == null && discountsData.getOverdue_count() > 0) {
                    mRvDiscounts1.setAdapter(new MyDiscountsAdapter(R.layout.item_discounts_center, discountsData.getOverdue_list()));
                }
                break;
            case 2:
                mLine2.setVisibility(View.INVISIBLE);
                mLine1.setVisibility(View.INVISIBLE);
                mLine3.setVisibility(View.VISIBLE);
                mRvDiscounts.setVisibility(View.GONE);
                mRvDiscounts1.setVisibility(View.GONE);
                mRvDiscounts2.setVisibility(View.VISIBLE);
                mLlNoDiscounts.setVisibility(View.GONE);
                if (mRvDiscounts2.getAdapter() == null && discountsData.getUse_count() > 0) {
                    mRvDiscounts2.setAdapter(new MyDiscountsAdapter(R.layout.item_discounts_center, discountsData.getUse_list()));
                }
                break;
        }
    }

    /**
     * Prepares the page for its mode before any data arrives. In the MINE and CENTER modes the
     * right button gets text only when it is not hidden. onViewClicked later decides what to open
     * from exactly that text.
     */
    private void initView() {
        switch (actionType) {
            case ACTION_MINE:
                // Tab text is gray normally and takes the skin's logo color, or its default, when
                // the tab is selected.
                mTabLayout.setTabTextColors(createTabColors(Color.GRAY, SkinManager.getInstance().getColorOrDefault(this, R.color.skin_logo)));
                mTvTitle.setText(getString(R.string.wodeyou_uk0));
                mTabLayout.setVisibility(View.VISIBLE);
                // The first tab is added already selected. Later code reads that selection through
                // getSelectedTabPosition.
                mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.weishiyong_mwk)), true);
                mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.yiguoqi_yd4)));
                mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.yishiyong_wm6)));
                // When hidden, the text is left unset as well as the view made invisible, so the
                // right button matches neither branch in onViewClicked.
                if (getIntent().getBooleanExtra(HIDE_RIGHT_EXTRA, false)) {
                    mTvRight.setVisibility(View.INVISIBLE);
                } else {
                    mTvRight.setText(getString(R.string.qulingquan_ekg));
                }
                presenter.hideLoading();
                break;
            case ACTION_CENTER:
                mTvTitle.setText(getString(R.string.lingquanzhongxin_x16));
                mTabLayout.setVisibility(View.GONE);
                if (getIntent().getBooleanExtra(HIDE_RIGHT_EXTRA, false)) {
                    mTvRight.setVisibility(View.INVISIBLE);
                } else {
                    mTvRight.setText(getString(R.string.wodeyou_uk0));
                }
                presenter.showLoading();
                break;
            case ACTION_SELECT:
                mTvTitle.setText(getString(R.string.xuanzeyou_qt2));
                mTabLayout.setVisibility(View.GONE);
                mTvRight.setVisibility(View.INVISIBLE);
                // The picker takes its coupons from the intent's serializable "discounts" extra,
                // not from the presenter. A null or empty list shows the empty view, and only a
                // non-empty list gets a layout manager here.
                List<CheckResult.CouponListBean> couponList = (List<CheckResult.CouponListBean>) getIntent().getSerializableExtra("discounts");
                if (couponList == null || couponList.isEmpty()) {
                    showTabList(-1);
                } else {
                    mRvDiscounts.setLayoutManager(new DHBLinearLayoutManager(this));
                    mRvDiscounts.setAdapter(new CouponAdapter(R.layout.item_discounts_center, couponList));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataLoaded(int type, Object data) {
        // All three lists get fresh layout managers on every result, before any adapter is
        // attached below. The picker sets its own layout manager in initView instead.
        mRvDiscounts.setLayoutManager(new DHBLinearLayoutManager(DiscountActivity.this));
        mRvDiscounts1.setLayoutManager(new DHBLinearLayoutManager(DiscountActivity.this));
        mRvDiscounts2.setLayoutManager(new DHBLinearLayoutManager(DiscountActivity.this));
        // Data of this type is cast to MeDiscountsBean. A null payload, or a null getData(), shows
        // the empty view and leaves the tabs untouched.
        if (type == 2011) {
            if (data == null) {
                showTabList(-1);
                return;
            }
            discountsData = ((MeDiscountsBean) data).getData();
            // Empty when the three counts add up to zero or less, for example 0 + 0 + 0.
            if (discountsData == null || discountsData.getUse_count() + discountsData.getOverdue_count() + discountsData.getNouse_count() <= 0) {
                showTabList(-1);
                return;
            }
            // Each tab title becomes its label string, then the count, then ")". For example, a
            // first-tab count of 4 gives R.string.weishiyong_ia3 followed by "4)". The tabs are
            // added only in MINE mode, hence the null checks.
            if (mTabLayout.getTabAt(0) != null && mTabLayout.getTabAt(1) != null && mTabLayout.getTabAt(2) != null) {
                mTabLayout.getTabAt(0).setText(getString(R.string.weishiyong_ia3) + discountsData.getNouse_count() + ")");
                mTabLayout.getTabAt(1).setText(getString(R.string.yiguoqi_leg) + discountsData.getOverdue_count() + ")");
                mTabLayout.getTabAt(2).setText(getString(R.string.yishiyong_zp6) + discountsData.getUse_count() + ")");
            }
            // The listener sends a tab to its list only when that tab's count is positive and to
            // the empty view otherwise. This way showTabList never gets 0 to 2 for an empty list
            // from here.
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            if (discountsData.getNouse_count() > 0) {
                                showTabList(0);
                            } else {
                                showTabList(-1);
                            }
                            break;
                        case 1:
                            if (discountsData.getOverdue_count() > 0) {
                                showTabList(1);
                            } else {
                                showTabList(-1);
                            }
                            break;
                        case 2:
                            if (discountsData.getUse_count() > 0) {
                                showTabList(2);
                            } else {
                                showTabList(-1);
                            }
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // The selected tab is shown straight away, because selecting it in initView
            // happened before this listener existed.
            int selected = mTabLayout.getSelectedTabPosition();
            // Picks the count for the tab now selected. For example, tab 2 with a used count of 5
            // shows list 2, while tab 1 with an overdue count of 0 shows the empty view. With no
            // tab selected the position is -1, the getNouse_count value is used, and Math.max
            // turns the position into 0.
            int count = selected == 1 ? discountsData.getOverdue_count() : selected == 2 ? discountsData.getUse_count() : discountsData.getNouse_count();
            showTabList(count > 0 ? Math.max(selected, 0) : -1);
        } else if (type == 2012) {
            // This list uses only mRvDiscounts and hides the row of tab indicator lines.
            mLlLine.setVisibility(View.GONE);
            if (data != null) {
                MeDiscountsCenterBean couponBean = (MeDiscountsCenterBean) data;
                // A non-empty list gets a new CenterAdapter on every such result, replacing the
                // one shown before.
                if (couponBean.getData() != null && couponBean.getData().getList().size() != 0) {
                    mRvDiscounts.setVisibility(View.VISIBLE);
                    mRvDiscounts1.setVisibility(View.GONE);
                    mRvDiscounts2.setVisibility(View.GONE);
                    mLlNoDiscounts.setVisibility(View.GONE);
                    mRvDiscounts.setAdapter(new CenterAdapter(R.layout.item_discounts_center, couponBean.getData().getList()));
                    return;
                }
            }
            // Order matters: showTabList(-1) writes its own empty text, and the next line
            // overwrites it with the text for this list.
            showTabList(-1);
            mTvNoDiscounts.setText(getString(R.string.zanshimei_edf));
        } else if (type == 2015) {
            // The cast and the getData() call below expect data to be a DiscountsAcceptBean with
            // non-null data.
            DiscountsAcceptBean acceptBean = (DiscountsAcceptBean) data;
            //领取失败且有提示信息时提示，否则通知优惠券已变化
            if ("F".equals(acceptBean.getData().getResult()) && !StringUtils.isEmpty(acceptBean.getMessage())) {
                IntentUtils.showToast(this, acceptBean.getMessage());
            } else {
                // Every other outcome sends the broadcast. That includes any result other than
                // "F", and also an "F" whose message is empty.
                Intent acceptIntent = new Intent("com.me.change.discounts");
                acceptIntent.putExtra("discount_account", true);
                sendBroadcast(acceptIntent);
            }
            // Runs after both the toast path and the broadcast path.
            presenter.showLoading();
        }
    }

    @Override
    public void onDataError(int type, Object data) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_discount);
        ButterKnife.bind(this);
        presenter = new DiscountPresenter(this);
        // Read before initView, which switches on it.
        actionType = getIntent().getIntExtra(ACTION_EXTRA, ACTION_MINE);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that exitPage can set the picker's result before finishing.
        // Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Umeng page span that onResume opened under the same name.
        MobclickAgent.onPageEnd(pageName4);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The title equals R.string.wodeyou_uk0 only in MINE mode, where initView sets it, so only
        // that page is reset here. Dropping all three adapters makes showTabList build new ones
        // from discountsData on its next call instead of showing the cached rows.
        if (getString(R.string.wodeyou_uk0).equals(mTvTitle.getText().toString())) {
            mRvDiscounts.setAdapter(null);
            mRvDiscounts1.setAdapter(null);
            mRvDiscounts2.setAdapter(null);
            presenter.hideLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page span that onPause closes. Both calls use pageName4.
        MobclickAgent.onPageStart(pageName4);
    }

    @OnClick({R.id.ib_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                exitPage();
                break;
            case R.id.tv_right:
                // The button's text picks the target. R.string.qulingquan_ekg opens CENTER mode,
                // and R.string.wodeyou_uk0 opens MINE mode, each as a new instance with its right
                // button hidden, so the opened page offers no way to open a further one. Any other
                // text does nothing.
                if (getString(R.string.qulingquan_ekg).equals(mTvRight.getText().toString())) {
                    Intent intent = new Intent(this, DiscountActivity.class);
                    intent.putExtra(ACTION_EXTRA, ACTION_CENTER);
                    intent.putExtra(HIDE_RIGHT_EXTRA, true);//隐藏右侧按钮
                    startActivity(intent);
                } else if (getString(R.string.wodeyou_uk0).equals(mTvRight.getText().toString())) {
                    Intent intent = new Intent(this, DiscountActivity.class);
                    intent.putExtra(ACTION_EXTRA, ACTION_MINE);
                    intent.putExtra(HIDE_RIGHT_EXTRA, true);//隐藏右侧按钮
                    startActivity(intent);
                }
                break;
        }
    }

    //领券中心列表
    private class CenterAdapter extends BaseQuickAdapter<MeDiscountsCenterBean.DiscountsData.Discounts, BaseViewHolder> {

        private CenterAdapter(int layoutResId, List<MeDiscountsCenterBean.DiscountsData.Discounts> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MeDiscountsCenterBean.DiscountsData.Discounts item) {
            // lack is true only when the status equals R.string.yilingguang_go0 and the button
            // text is empty. It turns the amount white, the chips gray, the ll_tips background
            // into yhq_left1, and shows iv_no_more.
            boolean lack = getString(R.string.yilingguang_go0).equals(item.getStatus_name()) &&
                    StringUtils.isEmpty(item.getButton_name());
            // getSite_name() is read at indexes 0, 1 and 2, so each item needs at least three
            // entries. An empty entry hides its chip but still sets its text.
            helper.setText(R.id.tv_name, item.getCoupon_name())
                    .setText(R.id.tv_time, item.getStart_date() + "-" + item.getEnd_date())
                    .setText(R.id.tv_tips, item.getLimit_value())
                    .setText(R.id.tv_money, "¥" + item.getValue())
                    .setTextColor(R.id.tv_money, lack ? CommonUtil.getColor(R.color.white) : Color.parseColor("#ffffbf"))
                    .setText(R.id.tv_explain, getString(R.string.shiyongshuo_cpz) + item.getExplanation())
                    .setText(R.id.tv_get, item.getButton_name())
                    .setText(R.id.tv_percent, item.getStatus_name())
                    .setBackgroundRes(R.id.ll_tips, lack ? R.drawable.yhq_left1 : R.drawable.yhq_left)
                    .setVisible(R.id.tv_get, !StringUtils.isEmpty(item.getButton_name()))
                    .setVisible(R.id.iv_no_more, lack)
                    .setVisible(R.id.tv_explain, item.isShowExplain())
                    .setVisible(R.id.tv_category1, !StringUtils.isEmpty(item.getSite_name().get(0)))
                    .setText(R.id.tv_category1, item.getSite_name().get(0))
                    .setVisible(R.id.tv_category2, !StringUtils.isEmpty(item.getSite_name().get(1)))
                    .setText(R.id.tv_category2, item.getSite_name().get(1))
                    .setVisible(R.id.tv_category3, !StringUtils.isEmpty(item.getSite_name().get(2)))
                    .setText(R.id.tv_category3, item.getSite_name().get(2))
                    .setTextColor(R.id.tv_category1, lack ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setTextColor(R.id.tv_category2, lack ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setTextColor(R.id.tv_category3, lack ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setBackgroundRes(R.id.tv_category1, lack ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category2, lack ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category3, !lack ? R.drawable.bg_sale_limit : R.drawable.bg_sale_limit_gray)
                    .setOnClickListener(R.id.tv_use_tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flips the flag that drives tv_explain visibility and redraws every
                            // row, since convert reads the flag on each bind.
                            item.setShowExplain(!item.isShowExplain());
                            CenterAdapter.this.notifyDataSetChanged();
                        }
                    })
                    .setOnClickListener(R.id.tv_get, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // What the button does depends on its text. One text opens the home
                            // page with AppUtils.continueShopping set, another claims this coupon by its id,
                            // and any other text does nothing.
                            if (getString(R.string.lijishiyong_in1).equals(((TextView) view).getText())) {
                                AppUtils.continueShopping = true;
                                startActivity(new Intent(DiscountActivity.this, HomeActivity.class));
                            } else if (getString(R.string.lijilingqu_ah5).equals(((TextView) view).getText())) {
                                presenter.setType(item.getCoupon_id());
                            }
                        }
                    });
        }
    }

    private class MyDiscountsAdapter extends BaseQuickAdapter<MeDiscountsBean.MyDiscountsData.DiscountsListBean, BaseViewHolder> {
        private MyDiscountsAdapter(int layoutResId, List<MeDiscountsBean.MyDiscountsData.DiscountsListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MeDiscountsBean.MyDiscountsData.DiscountsListBean item) {
            // no_more holds when the status equals R.string.yiguoqi_yd4 or R.string.yishiyong_wm6,
            // the same strings used as tab labels in initView, and the button text is empty.
            boolean no_more = (getString(R.string.yiguoqi_yd4).equals(item.getStatus_name())
                    || getString(R.string.yishiyong_wm6).equals(item.getStatus_name()))
                    && StringUtils.isEmpty(item.getButton_name());
            // Styled like the center list, but iv_no_more shows R.drawable.used for status
            // R.string.yishiyong_wm6 and R.drawable.out_time for any other status. The chips again
            // read getSite_name() at indexes 0 to 2.
            helper.setText(R.id.tv_name, item.getCoupon_name())
                    .setText(R.id.tv_time, item.getStart_date() + "-" + item.getEnd_date())
                    .setText(R.id.tv_tips, item.getLimit_value())
                    .setText(R.id.tv_money, "¥" + item.getValue())
                    .setTextColor(R.id.tv_money, no_more ? CommonUtil.getColor(R.color.white) : Color.parseColor("#ffffbf"))
                    .setText(R.id.tv_explain, getString(R.string.shiyongshuo_cpz) + item.getExplanation())
                    .setText(R.id.tv_get, item.getButton_name())
                    .setVisible(R.id.tv_get, !StringUtils.isEmpty(item.getButton_name()))
                    .setVisible(R.id.iv_no_more, no_more)
                    .setImageResource(R.id.iv_no_more, getString(R.string.yishiyong_wm6).equals(item.getStatus_name()) ? R.drawable.used : R.drawable.out_time)
                    .setBackgroundRes(R.id.ll_tips, no_more ? R.drawable.yhq_left1 : R.drawable.yhq_left)
                    .setVisible(R.id.tv_explain, item.isShowExplain())
                    .setVisible(R.id.tv_category1, !StringUtils.isEmpty(item.getSite_name().get(0)))
                    .setText(R.id.tv_category1, item.getSite_name().get(0))
                    .setVisible(R.id.tv_category2, !StringUtils.isEmpty(item.getSite_name().get(1)))
                    .setText(R.id.tv_category2, item.getSite_name().get(1))
                    .setVisible(R.id.tv_category3, !StringUtils.isEmpty(item.getSite_name().get(2)))
                    .setText(R.id.tv_category3, item.getSite_name().get(2))
                    .setTextColor(R.id.tv_category1, no_more ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setTextColor(R.id.tv_category2, no_more ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setTextColor(R.id.tv_category3, no_more ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setBackgroundRes(R.id.tv_category1, no_more ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category2, no_more ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category3, !no_more ? R.drawable.bg_sale_limit : R.drawable.bg_sale_limit_gray)
                    .setOnClickListener(R.id.tv_use_tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same explanation toggle as the center list: flip the flag, then
                            // redraw all rows.
                            item.setShowExplain(!item.isShowExplain());
                            MyDiscountsAdapter.this.notifyDataSetChanged();
                        }
                    })
                    .setOnClickListener(R.id.tv_get, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every tap on tv_get sets AppUtils.continueShopping and opens
                            // HomeActivity, whatever the button says.
                            AppUtils.continueShopping = true;
                            startActivity(new Intent(DiscountActivity.this, HomeActivity.class));
                        }
                    });
        }
    }

    private class CouponAdapter extends BaseQuickAdapter<CheckResult.CouponListBean, BaseViewHolder> {
        /**
         * Starts from the intent's "defaultDiscountsId", or -1 when absent, and -1 means nothing
         * is marked. selectedCoupon is not set from this value, so it changes only through taps on
         * rows below.
         */
        private int selectedId = DiscountActivity.this.getIntent().getIntExtra("defaultDiscountsId", -1);

        private CouponAdapter(int layoutResId, List<CheckResult.CouponListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CheckResult.CouponListBean item) {
            // Only the row whose grant id equals selectedId shows iv_default. For example,
            // selectedId 12 marks only the coupon with grant id 12.
            boolean no_more = selectedId != -1 && selectedId == item.getGrant_coupon_id();
            // An Is_ok of "F" greys the amount, the ll_tips background and the chips. tv_get,
            // tv_percent and iv_no_more are hidden for every coupon in the picker.
            helper.setText(R.id.tv_name, item.getCoupon_name())
                    .setText(R.id.tv_time, item.getStart_date() + "-" + item.getEnd_date())
                    .setText(R.id.tv_tips, item.getLimit_value())
                    .setText(R.id.tv_money, "¥" + item.getValue())
                    .setTextColor(R.id.tv_money, "F".equals(item.getIs_ok()) ? CommonUtil.getColor(R.color.white) : Color.parseColor("#ffffbf"))
                    .setText(R.id.tv_explain, getString(R.string.shiyongshuo_cpz) + item.getExplanation())
                    .setVisible(R.id.tv_get, false)
                    .setVisible(R.id.tv_percent, false)
                    .setVisible(R.id.iv_no_more, false)
                    .setVisible(R.id.iv_default, no_more)
                    .setBackgroundRes(R.id.ll_tips, "F".equals(item.getIs_ok()) ? R.drawable.yhq_left1 : R.drawable.yhq_left)
                    .setGone(R.id.tv_explain, item.isShowExplain())
                    .setVisible(R.id.tv_category1, !StringUtils.isEmpty(item.getSite_name().get(0)))
                    .setText(R.id.tv_category1, item.getSite_name().get(0))
                    .setVisible(R.id.tv_category2, !StringUtils.isEmpty(item.getSite_name().get(1)))
                    .setText(R.id.tv_category2, item.getSite_name().get(1))
                    .setVisible(R.id.tv_category3, !StringUtils.isEmpty(item.getSite_name().get(2)))
                    .setText(R.id.tv_category3, item.getSite_name().get(2))
                    .setTextColor(R.id.tv_category1, "F".equals(item.getIs_ok()) ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setTextColor(R.id.tv_category2, "F".equals(item.getIs_ok()) ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setTextColor(R.id.tv_category3, "F".equals(item.getIs_ok()) ? CommonUtil.getColor(R.color.text_gray) : CommonUtil.getColor(R.color.text_logo))
                    .setBackgroundRes(R.id.tv_category1, "F".equals(item.getIs_ok()) ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category2, "F".equals(item.getIs_ok()) ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category3, !"F".equals(item.getIs_ok()) ? R.drawable.bg_sale_limit : R.drawable.bg_sale_limit_gray)
                    .setOnClickListener(R.id.tv_use_tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flips the explanation flag and redraws all rows. Here tv_explain is
                            // shown or hidden through setGone with that flag.
                            item.setShowExplain(!item.isShowExplain());
                            CouponAdapter.this.notifyDataSetChanged();
                        }
                    })
                    .setOnClickListener(R.id.root_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Coupons with Is_ok "F" ignore taps and leave the current selection
                            // unchanged.
                            if ("F".equals(item.getIs_ok())) {
                                //不可用优惠券
                                return;
                            }
                            // Tapping the marked coupon clears the choice, setting selectedId to
                            // -1 and selectedCoupon to null. Tapping another coupon moves the
                            // mark, for example from 12 to 7. The full redraw updates both the old
                            // and the new row.
                            if (selectedId == item.getGrant_coupon_id()) {
                                //取消使用
                                selectedId = -1;
                                selectedCoupon = null;
                            } else {
                                selectedId = item.getGrant_coupon_id();
                                selectedCoupon = item;
                            }
                            CouponAdapter.this.notifyDataSetChanged();
                        }
                    });
        }
    }
}
