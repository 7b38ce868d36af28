/*
 * Runs a sales dashboard screen with two modes, switched by a horizontal strip of tabs. The four
 * statistic tabs show a day/month/year line chart with a dated table below it, and the four
 * ranking tabs show a ranked list with a chart for the selected entry. A tab click stores the type
 * in selectedType, clears every cached result and then clicks the day button. That routes through
 * onDateTypeSelected either to loadChartData, which serves cached data or posts a request, or to
 * requestChartData. Each request carries a request code, and networkSuccess uses it to pick the
 * parser, fill the per-date caches or rankData, and call the matching render path. onCreateView
 * must build the tab titles before initListeners, because the default tabs are created from
 * topTabTitles.
 */
package rs.dhb.manager.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.DHBDownloadDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import dhb.chart.view.LineView;
import com.zenvidex.dhbplugin.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MClientRankAdapter;
import rs.dhb.manager.adapter.MHomeRankingAdapter;
import rs.dhb.manager.base.MFragmentContainerActivity;
import rs.dhb.manager.custom.model.MCustomScreenningResult;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.home.model.OrderCountResult;
import rs.dhb.manager.home.model.OrderCountResult2;
import rs.dhb.manager.home.model.RankResult;
import rs.dhb.manager.view.HomePopupWindow;
import rs.dhb.manager.view.AreaSelectPopup;

/**
 * Registered with ARouter, and acts as the RequestCallback for every request it posts, so all
 * responses and permission denials come back through the three callback methods below.
 */
@Route(path = "/m/report/sales/staff")
public class MDataBoardashFragment extends DHBFragment implements RequestCallback {

    /**
     * 静态参数
     */
    private static final String TAG = "MDataBoardashFragment";
    /**
     * Request code under which the category screen is started for the goods ranking.
     */
    private static final int CATEGORY_REQUEST_CODE = 107;

    /**
     * TYPES
     */
    public static final int TYPE_ORDER_AMOUNT = 100;
    /**
     * These values also serve as view ids of the tab TextViews, because addScrollTabs calls setId
     * with them, so ViewClickListener recognises a tab click by v.getId(). Every value above
     * TYPE_ORDERS_COUNT is a ranking type, and onDateTypeSelected tells the two groups apart with
     * a single greater-than test.
     */
    public static final int TYPE_CLIENT_STATISTICS = 200;
    public static final int TYPE_AMOUNT_STATISTICS = 300;
    public static final int TYPE_ORDERS_COUNT = 400;
    /**
     * Ranking types: shown with rankBarLayout and MClientRankAdapter instead of the date buttons
     * and the dated table.
     */
    private static final int TYPE_CLIENT_RANKING = 500;
    private static final int TYPE_GOODS_RANKING = 600;
    private static final int TYPE_AREA_RANKING = 700;
    private static final int TYPE_STAFF_RANKING = 800;

    /**
     * Anchor view for toggling the area selection popup in showScreenningDialog.
     */
    @BindView(R.id.rootView)
    View rootView;
    /**
     * Scroller around the tab strip; addScrollTab scrolls it so that a newly appended tab comes
     * into view.
     */
    @BindView(R.id.scrollv)
    HorizontalScrollView addScrollV;
    /**
     * 表格相关变量
     */
    @BindView(R.id.l_date_t)
    TextView leftV;
    /**
     * Middle column header of the statistics table, filled by setTopTexts.
     */
    @BindView(R.id.l_value_t)
    TextView midV;
    /**
     * Right column header. Its text has the day word replaced by the month or year word in
     * updateStatsList.
     */
    @BindView(R.id.l_percent_t)
    TextView rightV;
    /**
     * 表格容器
     */
    @BindView(R.id.list_bar_layout)
    LinearLayout listBarLayout;
    /**
     * 动态菜单滑动布局
     */
    @BindView(R.id.scroll_addv)
    LinearLayout scrollLayout;
    /**
     * 添加 图标
     */
    @BindView(R.id.addv)
    ImageView addBtn;
    /**
     * 时间维度选项布局
     */
    @BindView(R.id.check_layout)
    RelativeLayout dateCheckLayout;
    /**
     * 日按钮
     */
    @BindView(R.id.day_btn)
    Button dayBtn;
    /**
     * 年按钮
     */
    @BindView(R.id.year_btn)
    Button yearBtn;
    /**
     * 月按钮
     */
    @BindView(R.id.month_btn)
    Button monthBtn;
    /**
     * 图表容器
     */
    @BindView(R.id.chartLayout)
    RelativeLayout mChartLayout;
    /**
     * 列表
     */
    @BindView(R.id.pm_list)
    RealHeightListView listView;
    /**
     * 总览界面
     */
    @BindView(R.id.scrv)
    ScrollView scrollView;
    /**
     * 图表 数据容器
     */
    @BindView(R.id.chart_sc_layout)
    HorizontalScrollView chartLayout;
    /**
     * 图表
     */
    private LineView chartView;

    /**
     * 颜色提示布局
     */
    @BindView(R.id.color_tips_layout)
    LinearLayout tipsLayout;
    /**
     * Legend swatches, shown only for client and amount statistics, the two types whose response
     * carries two series.
     */
    @BindView(R.id.coclor1)
    TextView color1V;
    @BindView(R.id.coclor2)
    TextView color2V;
    /**
     * Legend labels matching the two swatches; the first describes the first series and the second
     * the highlighted one.
     */
    @BindView(R.id.tips1)
    TextView tips1V;
    @BindView(R.id.tips2)
    TextView tips2V;

    /**
     * 筛选按钮
     */
    @BindView(R.id.categoryBtn)
    TextView categoryBtn;
    /**
     * 弹窗
     */
    private AreaSelectPopup screenningDialog;


    /**
     * 当前时间维度 dateTypes
     */
    private String dateType;
    /**
     * 单位
     */
    private String unit;
    /**
     * 数据查询 id
     */
    private String valueId;
    /**
     * 当前统计类型 types
     */
    private int selectedType;
    /**
     * 今日数据
     */
    private OrderCountResult.OrderCountData dayData;
    /**
     * 本月数据
     */
    private OrderCountResult.OrderCountData monthData;
    /**
     * 本年数据
     */
    private OrderCountResult.OrderCountData yearData;

    /**
     * 今日数据
     */
    private OrderCountResult2.OrderCountData2 dayData2;

    /**
     * 本月数据
     */
    private OrderCountResult2.OrderCountData2 monthData2;

    /**
     * 本年数据
     */
    private OrderCountResult2.OrderCountData2 yearData2;

    /**
     * 排行 图表 数据
     */
    private RankResult.RankData rankData;

    /**
     * 排行 表格数据
     */
    @BindView(R.id.rank_bar_layout)
    RelativeLayout rankBarLayout;
    /**
     * Header row of the ranking mode, filled from the selected RankInfo by updateRankInfo.
     */
    @BindView(R.id.rank_num)
    TextView rankNumV;
    @BindView(R.id.rank_money)
    TextView rankValueV;
    /**
     * Shows the change text with an up, down or flat icon drawn to its left.
     */
    @BindView(R.id.rank_value)
    TextView rankChangeV;
    /**
     * 排行 表格数据
     */
    private MClientRankAdapter clientRankAdapter;
    /**
     * 筛选数据
     */
    private MCustomScreenningResult.MScreenningData screenningData;

    /**
     * 顶部 列表 tab
     */
    private String topTabTitles[];
    /**
     * 全部 tab
     */
    private String allTabTitles[];

    /**
     * data key - value for line color
     */
    private String colorKeys[] = new String[]{"lineColor", "bgLineColor", "dotColor", "dotInnerColor",
            "highLineColor", "xLineColor", "xLabelColor", "lableColor"};

    /**
     * Colours for the first drawn series. fillChartData pairs this array with colorKeys by index,
     * so both arrays must keep the same length and order.
     */
    private int lineColors[] = new int[]{
            Color.parseColor("#99ffffff")/* lineColor */,
            Color.parseColor("#66ffffff")/* bgLineColor */,
            Color.parseColor("#ffffff")/* dotColor */,
            Color.parseColor("#0073e6")/* dotInnerColor */,
            Color.parseColor("#77ffffff")/* highLineColor */,
            Color.parseColor("#66ffffff")/* xLineColor */,
            Color.parseColor("#ffffff")/* xLabelColor */,
            Color.parseColor("#ffffff")/* lableColor */};

    /**
     * Colours for the second drawn series, set apart from the first by the cyan line and dot
     * colours.
     */
    private int highlightColors[] = new int[]{
            Color.parseColor("#9900ffff")/* lineColor */,
            Color.parseColor("#66ffffff")/* bgLineColor */,
            Color.parseColor("#9900ffff")/* dotColor */,
            Color.parseColor("#0073e6")/* dotInnerColor */,
            Color.parseColor("#7700ffff")/* highLineColor */,
            Color.parseColor("#66ffffff")/* xLineColor */,
            Color.parseColor("#ffffff")/* xLabelColor */,
            Color.parseColor("#ffffff")/* lableColor */};


    /**
     * types 请求码
     */
    private int typeIds[] = new int[]{TYPE_ORDER_AMOUNT, TYPE_CLIENT_STATISTICS, TYPE_AMOUNT_STATISTICS,
            TYPE_ORDERS_COUNT, TYPE_CLIENT_RANKING, TYPE_GOODS_RANKING, TYPE_AREA_RANKING, TYPE_STAFF_RANKING};
    /**
     * types 请求码 字符串
     */
    private Map<Integer, String> actionNames = new HashMap<>();
    /**
     * 日月年
     */
    private String[] dateTypes = {"day", "month", "year"};

    /**
     * Index of the tab found or appended by addScrollTab. It is a field because a delayed runnable
     * reads it after the method has returned.
     */
    private int scrollIndex = 0;

    /**
     * Plain factory; it passes no arguments to the fragment.
     */
    public static MDataBoardashFragment newInstance() {

        return new MDataBoardashFragment();
    }

    /**
     * Defers the scroll so that it runs after the chart view added in drawLineChart has been laid
     * out.
     */
    private void scrollChartToEnd(int mWidth) {
        // A Handler created this way posts to the looper of the calling thread, which is the UI
        // thread here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolling fully right brings the latest points, at the end of the x axis, into
                // view.
                chartLayout.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }

    /**
     * Wires up the whole screen once: fills the action map, builds the four default tabs, attaches
     * click handlers and installs the list's empty view and rank item click.
     */
    private void initListeners() {
        //  ACTION
        actionNames.put(TYPE_ORDER_AMOUNT, "ordersAmount");
        // Each type maps to the value sent as the "a" parameter. Clicks on a rank entry use
        // separate chart actions, chosen in the item click handler below.
        actionNames.put(TYPE_CLIENT_STATISTICS, "clientStatistics");
        actionNames.put(TYPE_AMOUNT_STATISTICS, "amountStatistics");
        actionNames.put(TYPE_ORDERS_COUNT, "ordersCount");
        actionNames.put(TYPE_CLIENT_RANKING, "clientRanking");
        actionNames.put(TYPE_STAFF_RANKING, "staffRanking");
        actionNames.put(TYPE_AREA_RANKING, "areaRanking");
        actionNames.put(TYPE_GOODS_RANKING, "goodsRanking");

        /** 顶部 展示的 button */
        addScrollTabs(new int[]{TYPE_ORDER_AMOUNT, TYPE_CLIENT_STATISTICS, TYPE_AMOUNT_STATISTICS, TYPE_ORDERS_COUNT},
                topTabTitles);

        // Each button gets its own listener instance, but they all run the same switch in
        // ViewClickListener.
        dayBtn.setOnClickListener(new ViewClickListener());
        monthBtn.setOnClickListener(new ViewClickListener());
        yearBtn.setOnClickListener(new ViewClickListener());

        addBtn.setOnClickListener(new ViewClickListener());
        categoryBtn.setOnClickListener(new ViewClickListener());

        /**
         * 设置 listView 空数据view
         */
        View emptyV = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null, false);
        // Starts hidden because ListView.setEmptyView shows or hides it by itself, depending on
        // whether the adapter is empty.
        emptyV.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyV);
        // For example, after setRankAdapter receives an empty list, this view appears in place of
        // the rows.
        listView.setEmptyView(emptyV);


        /* listView of item click for rank*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // rankData is null in statistics mode, since a tab click clears it and only a 1016
                // response sets it, so item clicks there do nothing.
                if (rankData != null && rankData.getShowData() != null) {
                    // The position indexes showData directly, which works because setRankAdapter
                    // was given this same list in updateChartAndRank.
                    RankResult.RankInfo info = rankData.getShowData().get(position);
                    // Updates the header and the row highlight at once, before the chart request
                    // for this entry returns.
                    updateRankInfo(info);
                    String action = null;
                    /*
                     * 排行 榜请求
                     * 区域排行/员工排行/客户排行/商品排行    HomeManager.areaRankingPic/staffRankingPic/clientRankingPic/goodsRankingPic
                     */
                    switch (selectedType) {
                        // Picks the chart action for the current ranking type. For a statistic
                        // type, action stays null.
                        case TYPE_CLIENT_RANKING:
                            action = "clientRankingPic";
                            break;
                        case TYPE_GOODS_RANKING:
                            action = "goodsRankingPic";
                            break;
                        case TYPE_AREA_RANKING:
                            action = "areaRankingPic";
                            break;
                        case TYPE_STAFF_RANKING:
                            action = "staffRankingPic";
                            break;
                    }
                    // The reply arrives as 1017 and replaces only the chart; the list and header
                    // stay as they are.
                    requestRankDetail(action, info.getValue_id(), info.getSelf());
                }
            }
        });
    }

    /**
     * true selects statistics mode: chart height from dimen_530_dip, date buttons, dated table
     * header and, for two-series types, the legend. false selects ranking mode: dimen_390_dip,
     * rank header, and the category button for goods and area only.
     */
    private void switchLayoutMode(boolean showChartDate) {
        if (showChartDate) {
            /*  resize chartLayout */
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mChartLayout.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_530_dip);
            mChartLayout.setLayoutParams(layoutParams);

            /* widgets show or not */
            dateCheckLayout.setVisibility(View.VISIBLE); // 时间维度选择
            listBarLayout.setVisibility(View.VISIBLE);  // 表格导航
            rankBarLayout.setVisibility(View.GONE);     //  排行 表格导航
            categoryBtn.setVisibility(View.GONE);       //  类别选择
            // Only client and amount statistics draw two lines, so only they need the colour
            // legend.
            if (selectedType == TYPE_AMOUNT_STATISTICS || selectedType == TYPE_CLIENT_STATISTICS) {
                color1V.setBackgroundColor(Color.parseColor("#ffffff"));
                tips1V.setTextColor(Color.parseColor("#ffffff"));
                color2V.setBackgroundColor(Color.parseColor("#00ffff"));
                tips2V.setTextColor(Color.parseColor("#00ffff"));
                tips1V.setText(getString(selectedType == TYPE_CLIENT_STATISTICS ? R.string.xiadankehu_qa4 : R.string.yiqueren_nqz));
                tips2V.setText(getString(selectedType == TYPE_CLIENT_STATISTICS ? R.string.weixiadan_p02 : R.string.daiqueren_xsf));
                tipsLayout.setVisibility(View.VISIBLE);
            } else tipsLayout.setVisibility(View.GONE);

        } else {
            /*  resize chartLayout */
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mChartLayout.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_390_dip);
            mChartLayout.setLayoutParams(layoutParams);

            /* widgets show or not */
            dateCheckLayout.setVisibility(View.GONE); // 时间维度选择

            listBarLayout.setVisibility(View.GONE); // 表格导航

            rankBarLayout.setVisibility(View.VISIBLE); // 表格导航
            // Only goods and area rankings can be filtered, by category or by area respectively,
            // in ViewClickListener.
            if (selectedType == TYPE_GOODS_RANKING || selectedType == TYPE_AREA_RANKING) {
                categoryBtn.setVisibility(View.VISIBLE); // 类别选择
            } else categoryBtn.setVisibility(View.GONE); // 类别选择
        }
    }


    /**
     * The body is empty and super is not called, so the fragment saves no instance state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Inflates without a parent and binds views with ButterKnife. It then builds both title arrays
     * before initListeners, which reads topTabTitles, and clicks the first tab so the order amount
     * data loads by default.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_m_data_boardash, null);
        ButterKnife.bind(this, v);
        /* tabs titles */
        topTabTitles = new String[]{getString(R.string.dingdanjine_c1j), getString(R.string.kehutongji_fcn),
                getString(R.string.zijintongji_blf), getString(R.string.dingdanshu_aq4)};
        // Index i of this array names typeIds[i]. dialogCallback relies on that alignment when it
        // turns a popup index into a tab.
        allTabTitles = new String[]{getString(R.string.dingdanjine_c1j), getString(R.string.kehutongji_fcn),
                getString(R.string.zijintongji_blf), getString(R.string.dingdanshu_aq4),
                getString(R.string.kehupaiming_e7h), getString(R.string.shangpinpaiming_uhs),
                getString(R.string.diqupaiming_sny), getString(R.string.yewuyuan_qhe)};
        /*   动态 */
        initListeners();
        /* 默认显示 订货额统计 */
        ((TextView) scrollLayout.getChildAt(0)).performClick();
        return v;
    }

    /**
     * When hidden, it finishes whatever activity AppUtils.resumedActivity refers to, if that is
     * non-null.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Activity a = AppUtils.resumedActivity;
            if (a != null)
                a.finish();
        }
    }

    /**
     * Page timing for analytics under TAG; it is paired with onPageStart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Dispatches on the request code. 1005 is area selection data, 1015 statistics chart data,
     * 1016 a ranking list and 1017 the chart for one rank entry. In every branch, the parsed
     * result and its data are both null-checked before use.
     */
    @Override
    public void networkSuccess(int code, Object obj) {
        switch (code) {
            case 1005:
                //     筛选数据
                MCustomScreenningResult mCustomScreenningResult = JsonUtils.fromJsonSafe(obj.toString(), MCustomScreenningResult.class);
                if (mCustomScreenningResult != null && mCustomScreenningResult.getData() != null) {
                    screenningData = mCustomScreenningResult.getData();
                    showScreenningDialog();
                }
                break;
            case 1015:
                //    统计图 数据
                switch (selectedType) {
                    case TYPE_AMOUNT_STATISTICS:
                    case TYPE_CLIENT_STATISTICS:
                        OrderCountResult2 result = JsonUtils.fromJsonSafe(obj.toString(), OrderCountResult2.class);
                        if (result != null && result.getData() != null) {
                            // The result is cached under the dateType current at response time.
                            // Switching back to that date later is then served from memory by
                            // loadChartData.
                            if (dateType.equals(dateTypes[0]))
                                dayData2 = result.getData();
                            else if (dateType.equals(dateTypes[1]))
                                monthData2 = result.getData();
                            else
                                yearData2 = result.getData();
                            unit = result.getData().getUnit();
                            // get(0) is the first series and get(1) the highlighted one. Both must
                            // exist, since get(1) is read without a size check.
                            showChartData(result.getData().getShowPicture().get(0), result.getData().getShowPicture().get(1), result.getData().getShowData());
                        }
                        break;
                    case TYPE_ORDERS_COUNT:
                    case TYPE_ORDER_AMOUNT:
                        OrderCountResult orderResult = JsonUtils.fromJsonSafe(obj.toString(), OrderCountResult.class);
                        if (orderResult != null && orderResult.getData() != null) {
                            if (dateType.equals(dateTypes[0]))
                                dayData = orderResult.getData();
                            else if (dateType.equals(dateTypes[1]))
                                monthData = orderResult.getData();
                            else
                                yearData = orderResult.getData();
                            unit = orderResult.getData().getUnit();
                            // Order amount and order count have a single series, so the second
                            // argument is null.
                            showChartData(orderResult.getData().getShowPicture(), null, orderResult.getData().getShowData());
                        }
                        break;
                }
                break;
            case 1016:
                //   排行数据
                RankResult rankResult = JsonUtils.fromJsonSafe(obj.toString(), RankResult.class);
                if (rankResult != null && rankResult.getData() != null) {
                    // An empty list clears the chart, list and header. rankData is not replaced in
                    // this case.
                    if (rankResult.getData().getShowData() == null || rankResult.getData().getShowData().size() == 0) {
                        updateChartAndRank(null, null);
                    } else {
                        // Marks the first entry as shown, matching updateChartAndRank, which fills
                        // the header from entry 0.
                        rankResult.getData().getShowData().get(0).setShow(true);
                        rankData = rankResult.getData();
                        unit = rankResult.getData().getUnit();
                        updateChartAndRank(rankResult.getData().getShowPicture(), rankResult.getData().getShowData());
                    }
                }
                break;
            case 1017:
                //   更新图表数据
                RankResult rankDetailResult = JsonUtils.fromJsonSafe(obj.toString(), RankResult.class);
                if (rankDetailResult != null && rankDetailResult.getData() != null) {
                    // Only sent from a rank item click while rankData is set. Just the picture is
                    // swapped in and redrawn, without touching the list.
                    rankData.setShowPicture(rankDetailResult.getData().getShowPicture());
                    unit = rankDetailResult.getData().getUnit();
                    drawLineChart(rankData.getShowPicture(), null);
                }
                break;
        }
    }

    /**
     * Activity 返回结果处理 *
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 291 is handled. It installs the APK found at the download dialog's
        // cache directory plus its file name.
        super.onActivityResult(requestCode, resultCode, data);
        //    判断安装
        if (requestCode == 291) {
            FileHelper.installApk(DHBDownloadDialog.apkCacheDir + DHBDownloadDialog.apkFileName, getHostActivity());
        }
    }

    /**
     * The body is empty, so a failed request leaves the current chart and list on screen.
     */
    @Override
    public void networkFailure(int code, Object obj) {
    }

    @Override
    public void permissionDenied(JSONObject mJson, int mCode, String ps, String pa) {
        // Passes the denial on to PermissionHelper2 with this fragment as the host.
        PermissionHelper2.showPermissionDeniedTip(this, mJson, mCode, ps, pa);
    }


    /**
     * 时间维度点击触发函数 *
     */
    private void onDateTypeSelected(int bid) {
        // 状态设置
        dayBtn.setSelected(false);
        monthBtn.setSelected(false);
        yearBtn.setSelected(false);

        // Exactly one date button ends up selected; any id other than day or month falls through
        // to year.
        if (bid == dayBtn.getId()) {
            dayBtn.setSelected(true);
            dateType = dateTypes[0];
        } else if (bid == monthBtn.getId()) {
            monthBtn.setSelected(true);
            dateType = dateTypes[1];
        } else {
            yearBtn.setSelected(true);
            dateType = dateTypes[2];
        }
        // Ranking types ignore the date and re-request the list with the current valueId. Right
        // after a tab click that is null, so no value_id is sent. Statistic types go through
        // loadChartData, which may answer from the cache.
        if (selectedType > TYPE_ORDERS_COUNT) {
            String action = actionNames.get(selectedType);
            requestChartData(action, valueId);

        } else {
            loadChartData(dateType, actionNames.get(selectedType));
        }
    }

    /**
     * One shared handler for the tabs, whose ids are the type constants, the date buttons, the add
     * icon and the category button.
     */
    private class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case TYPE_ORDER_AMOUNT:
                case TYPE_CLIENT_STATISTICS:
                case TYPE_AMOUNT_STATISTICS:
                case TYPE_ORDERS_COUNT:
                case TYPE_CLIENT_RANKING:
                case TYPE_GOODS_RANKING:
                case TYPE_AREA_RANKING:
                case TYPE_STAFF_RANKING:
                    // A tab click drops every cache, the rank data and the filter id, so the new
                    // type starts fresh. For example, tapping order count while month is selected
                    // resets to day and fetches day data, since all caches are now null.
                    dayData = null;
                    monthData = null;
                    yearData = null;

                    dayData2 = null;
                    monthData2 = null;
                    yearData2 = null;

                    rankData = null;
                    valueId = null;
                    setSelectedType(v.getId());
                    // The simulated click comes back into this listener as day_btn, so
                    // setSelectedType must run first or onDateTypeSelected would act on the old
                    // type.
                    dayBtn.performClick();
                    break;
                case R.id.day_btn:
                case R.id.month_btn:
                case R.id.year_btn:
                    onDateTypeSelected(v.getId());
                    break;
                case R.id.addv:
                    /* 添加 弹窗 显示 */
                    final HomePopupWindow mPopupWindow = new HomePopupWindow(getHostActivity(), dialogCallback);

                    // The host must be an MFragmentContainerActivity, or the cast throws. The add
                    // popup is anchored to its navBar.
                    MFragmentContainerActivity mActivity = (MFragmentContainerActivity) getHostActivity();
                    mPopupWindow.toggle(mActivity.navBar);
                    break;
                case R.id.categoryBtn:
                    // Area ranking opens the area popup, fetching its data first (1005) if none is
                    // cached. Goods ranking opens the category screen instead.
                    if (selectedType == TYPE_AREA_RANKING) {
                        if (screenningData != null) {
                            //  直接弹出
                            showScreenningDialog();
                        } else {
                            requestAreaRanking();
                        }
                    } else if (selectedType == TYPE_GOODS_RANKING) {
                        Intent intent = new Intent(getHostActivity(), MCategoryActivity.class);
                        AppUtils.startFragmentForResultWithAnim(intent, MDataBoardashFragment.this, CATEGORY_REQUEST_CODE);
                    }
                    break;
            }
        }
    }

    /**
     * 设置 选择 事件
     */
    private void setSelectedType(int tid) {
        // Tabs are matched by view id, which equals the type constant. The match is drawn white
        // and fake-bold, and all others translucent white.
        selectedType = tid;
        for (int i = 0; i < scrollLayout.getChildCount(); i++) {
            TextView childV = (TextView) scrollLayout.getChildAt(i);
            if (childV.getId() == tid) {
                childV.setTextColor(Color.parseColor("#FFFFFF"));
                childV.getPaint().setFakeBoldText(true);
            } else {
                childV.setTextColor(Color.parseColor("#77FFFFFF"));
                childV.getPaint().setFakeBoldText(false);
            }
        }
    }

    // 弹窗 回调
    private ResponseCallback dialogCallback = new ResponseCallback() {
        // Type 0 is treated as an index into allTabTitles. Indices 0 to 3 are the default tabs, so
        // only 4 and above append a tab, and then the tab with that title is clicked. Type 1 is
        // treated as an area selection array.
        @Override
        public void callBack(int type, Object data) {
            if (type == 0) {
                // String.valueOf lets the index arrive as either a number or a string. For
                // example, 5 gives typeIds[5] = TYPE_GOODS_RANKING with title allTabTitles[5].
                int index = Integer.parseInt(String.valueOf(data));
                if (index >= 4) {
                    addScrollTab(typeIds[index], allTabTitles[index]);
                }
                for (int i = 0; i < scrollLayout.getChildCount(); i++) {
                    TextView childView = (TextView) scrollLayout.getChildAt(i);
                    // Matches by title text rather than id, so the click reaches the tab just
                    // appended or the one already present.
                    if (childView.getText().equals(allTabTitles[index])) {
                        childView.performClick();
                        break;
                    }
                }
            } else if (type == 1) {
                String[] seleted = (String[]) data;
                // Element 3 becomes the filter id kept in valueId, and element 1 the label shown
                // on the category button.
                valueId = seleted[3];
                //  设置选择的text
                setCategoryText(seleted[1]);
                //   请求排行列表数据
                requestChartData(actionNames.get(selectedType), valueId);
            }
        }
    };

    /**
     * Builds one tab per title, taking its id from tids at the same index, so tids must be at
     * least as long as titles. Each tab has wrap_content width, weight 1, a 20 dp left margin and
     * a text size in pixels from dimen_29_dip.
     */
    private void addScrollTabs(int[] tids, String... titles) {
        // 更新 添加列表
        int index = 0;
        for (String title : titles) {
            TextView childV = new TextView(getHostActivity());
            childV.setText(title);
            childV.setTextColor(Color.WHITE);
            childV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_29_dip));
            childV.setGravity(Gravity.CENTER_VERTICAL);
            childV.setId(tids[index]);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            childParams.weight = 1;
            childParams.setMargins(DensityUtil.dpToPx(getContext(), 20), 0, 0, 0);
            childV.setLayoutParams(childParams);
            childV.setOnClickListener(new ViewClickListener());
            scrollLayout.addView(childV);
            index++;
        }
    }

    /**
     * Finds the tab by title and appends it if missing. scrollIndex ends as the found position or,
     * after appending, the new tab's position. Past index 3 the strip scrolls to scrollIndex times
     * dimen_160_dip after 100 ms; for example, goods ranking appended as the fifth tab scrolls to
     * 4 × dimen_160_dip.
     */
    private void addScrollTab(int tid, String title) {
        boolean exit = false;
        scrollIndex = 0;
        for (int i = 0; i < scrollLayout.getChildCount(); i++) {
            TextView mView = (TextView) scrollLayout.getChildAt(i);
            if (mView.getText().equals(title)) {
                exit = true;
                break;
            }
            scrollIndex++;
        }
        if (!exit) {
            addScrollTabs(new int[]{tid}, title);
        }
        if (scrollIndex > 3) { // scroll to the right
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addScrollV.scrollTo(((int) (scrollIndex * getResources().getDimension(R.dimen.dimen_160_dip))), 0);
                }
            }, 100);
        }
    }


    /**
     * 请求图表数据 1015
     *
     * @param type 日月年 dateTypes
     */
    private void loadChartData(final String type, String act) {
        // 数据
        final List<OrderCountResult.OrderCountPoint> showPictqure;
        final List<OrderCountResult.OrderCountInfo> showData;

        // Stays null unless two-series data is found in a cache.
        List<OrderCountResult.OrderCountPoint> showPictqure2 = null;

        // For the requested date, it tries the single-series cache, then the two-series cache, and
        // otherwise leaves both null. A cache holding an empty picture list counts as missing, so
        // that date is requested again.
        if (type.equals(dateTypes[0])) { // day
            if (dayData != null && dayData.getShowPicture().size() > 0) {
                showPictqure = dayData.getShowPicture();
                showData = dayData.getShowData();
                unit = dayData.getUnit();
            } else if (dayData2 != null && dayData2.getShowPicture() != null &&
                    dayData2.getShowPicture().get(0) != null && dayData2.getShowPicture().get(0).size() > 0) {
                showPictqure = dayData2.getShowPicture().get(0);
                showPictqure2 = dayData2.getShowPicture().get(1);
                showData = dayData2.getShowData();
                unit = dayData2.getUnit();
            } else {
                showPictqure = null;
                showData = null;
            }
        } else if (type.equals(dateTypes[1])) {  // month
            if (monthData != null && monthData.getShowPicture().size() > 0) {
                showPictqure = monthData.getShowPicture();
                showData = monthData.getShowData();
                unit = monthData.getUnit();
            } else if (monthData2 != null && monthData2.getShowPicture() != null &&
                    monthData2.getShowPicture().get(0) != null && monthData2.getShowPicture().get(0).size() > 0) {
                showPictqure = monthData2.getShowPicture().get(0);
                showPictqure2 = monthData2.getShowPicture().get(1);
                showData = monthData2.getShowData();
                unit = monthData2.getUnit();
            } else {
                showPictqure = null;
                showData = null;
            }
        } else { // year
            if (yearData != null && yearData.getShowPicture().size() > 0) {
                showPictqure = yearData.getShowPicture();
                showData = yearData.getShowData();
                unit = yearData.getUnit();
            } else if (yearData2 != null && yearData2.getShowPicture() != null &&
                    yearData2.getShowPicture().get(0) != null && yearData2.getShowPicture().get(0).size() > 0) {
                showPictqure = yearData2.getShowPicture().get(0);
                showPictqure2 = yearData2.getShowPicture().get(1);
                showData = yearData2.getShowData();
                unit = yearData2.getUnit();
            } else {
                showPictqure = null;
                showData = null;
            }
        }
        // A request is made only when nothing usable is cached. It sends skey and the date type as
        // JSON in "val", shows the loading dialog and answers under 1015.
        if (showPictqure == null && showPictqure2 == null) {
            LoadingDialog.show(getHostActivity(), "加载中...");
            String url = C.BaseUrl;
            Map<String, String> params = new HashMap<String, String>();

            params.put("skey", AppUtils.skey);
            params.put("type", type);
            Map<String, String> data = new HashMap<String, String>();
            data.put("c", "HomeManager");
            data.put("a", act);
            data.put("val", JsonUtils.mapToJsonObjectString(params));

            ZenviDexNet.doPostWithHandleError(this, url, 1015, data);
        } else
            showChartData(showPictqure, showPictqure2, showData);
    }

    /**
     * 统计 排行表格数据展示 *
     **/
    private void updateStatsList(List<OrderCountResult.OrderCountInfo> showData) {
        // Called only from showChartData for the four statistic types, each of which sets all
        // three headers.
        String action1 = null, action2 = null, status = null;
        switch (selectedType) {
            case TYPE_ORDER_AMOUNT:
                action1 = getString(R.string.riqi_kg3);
                action2 = getString(R.string.dingdanjine_c1j);
                status = getString(R.string.yushangri_vmv);
                break;
            case TYPE_CLIENT_STATISTICS:
                action1 = getString(R.string.riqi_kg3);
                action2 = getString(R.string.xiadankehu_qa4);
                status = getString(R.string.weixiadan_p02);
                break;
            case TYPE_AMOUNT_STATISTICS:
                action1 = getString(R.string.riqi_kg3);
                action2 = getString(R.string.yiqueren_nqz);
                status = getString(R.string.daiqueren_xsf);
                break;
            case TYPE_ORDERS_COUNT:
                action1 = getString(R.string.riqi_kg3);
                action2 = getString(R.string.dingdanshu_aq4);
                status = getString(R.string.yushangri_vmv);
                break;
        }
        // This local shadows the unit field and holds the day, month or year word. A status
        // containing the day word gets it swapped, so with month selected the right header reads
        // in months.
        String unit = dateType.equals(dateTypes[0]) ? getString(R.string.ri_vue) : dateType.equals(dateTypes[1]) ? getString(R.string.yue_rha) : getString(R.string.nian_lwa);
        status = status.contains(getString(R.string.ri_vue)) ?
                status.replace(getString(R.string.ri_vue), unit) : status;

        setTopTexts(action1, action2, status);
        // A new adapter is built on every call, keyed by selectedType.
        MHomeRankingAdapter hradapter = new MHomeRankingAdapter(showData, selectedType);
        listView.setAdapter(hradapter);
    }

    /**
     * 显示数据 *
     */
    private void showChartData(
            List<OrderCountResult.OrderCountPoint> showPictqure,
            @Nullable List<OrderCountResult.OrderCountPoint> showPictqure2,
            List<OrderCountResult.OrderCountInfo> showData) {
        // Switches to statistics mode first so the chart container has its taller size before the
        // chart is drawn.
        switchLayoutMode(true);
        //   图表
        drawLineChart(showPictqure, showPictqure2);
        // 数据
        updateStatsList(showData);
    }

    /**
     * 绘制 线状图 *
     */
    private void drawLineChart(List<OrderCountResult.OrderCountPoint> showPictqure, @Nullable List<OrderCountResult.OrderCountPoint> showPictqure2) {
        //  刷新 图表
        if (showPictqure == null) {
            // A null series hides the existing chart instead of removing it.
            if (chartView != null)
                chartView.setVisibility(View.INVISIBLE);
            return;
        }
        // x labels come from the first series only, so a second series is drawn against the same
        // axis.
        ArrayList<String> bottomTextList = new ArrayList<>();
        for (OrderCountResult.OrderCountPoint pk : showPictqure) {
            bottomTextList.add(pk.getX());
        }
        // 更新
        if (chartView != null)
            chartLayout.removeView(chartView);
        // The old chart view is removed and a new LineView built each time. It is given a sixth of
        // the screen width for year and an eighth otherwise.
        if (dateType.equals(dateTypes[2])) {
            chartView = new LineView(getHostActivity(), AppUtils.screenWidth / 6);
        } else
            chartView = new LineView(getHostActivity(), AppUtils.screenWidth / 8);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        chartView.setLayoutParams(params);

        chartView.setBottomTextList(bottomTextList);
        chartView.setDrawDotLine(true);
        chartView.setShowPopup(3);

        // 输入数据
        List<List<OrderCountResult.OrderCountPoint>> lineDataList = new ArrayList<>();
        lineDataList.add(showPictqure);
        // The second entry may be null; fillChartData skips null series.
        lineDataList.add(showPictqure2);
        fillChartData(lineDataList, "", chartView);
        // 滑到最右侧
        scrollChartToEnd(chartView.getWidth());
        // The view is attached after the delayed scroll was posted; the 100 ms delay lets it be
        // attached before scrolling.
        chartLayout.addView(chartView);

    }

    /**
     * 设置图表数据 *
     */
    private void fillChartData(List<List<OrderCountResult.OrderCountPoint>> dataLists, String unit, LineView chartView) {
        // Builds parallel point, popup and colour lists for each non-null series. line counts only
        // the series kept, so the first drawn series always gets lineColors and the second
        // highlightColors.
        ArrayList<ArrayList<Integer>> pointLists = new ArrayList<>();
        ArrayList<ArrayList<String>> popupsLists = new ArrayList<>();
        ArrayList<Map<String, Integer>> colorsLists = new ArrayList<>();

        int line = 0;
        for (List<OrderCountResult.OrderCountPoint> dataList : dataLists) {
            if (dataList == null) continue;
            ArrayList<Integer> pointList = new ArrayList<>();
            ArrayList<String> popupList = new ArrayList<>();
            Map<String, Integer> colorMap = new HashMap<>();

            if (line == 0) // line color
            {
                for (int i = 0; i < colorKeys.length; i++) {
                    colorMap.put(colorKeys[i], lineColors[i]);
                }
            } else if (line == 1) { // highlight line color
                for (int i = 0; i < colorKeys.length; i++) {
                    colorMap.put(colorKeys[i], highlightColors[i]);
                }
            }
            colorsLists.add(colorMap);

            for (OrderCountResult.OrderCountPoint point : dataList) {
                // y is parsed as a float and truncated for plotting, while the popup keeps the
                // text; for example, "12.8" plots at 12.
                pointList.add(Float.valueOf(point.getY()).intValue());
                String popupContent = point.getY();
                // Money types get a currency sign and StringUtils.formatDecimal with 2. Order
                // count and client statistics show the raw y text.
                if (selectedType == TYPE_ORDER_AMOUNT || selectedType == TYPE_AMOUNT_STATISTICS ||
                        selectedType == TYPE_GOODS_RANKING || selectedType == TYPE_AREA_RANKING ||
                        selectedType == TYPE_CLIENT_RANKING || selectedType == TYPE_STAFF_RANKING)
                    popupContent = "¥" + StringUtils.formatDecimal(popupContent, 2);
                popupList.add(popupContent);
            }
            pointLists.add(pointList);
            popupsLists.add(popupList);
            line++;
        }
        // Only the first series decides whether the chart is blank. get(0) is safe because
        // drawLineChart returns early when the first series is null.
        if (pointLists.get(0).size() == 0 && popupsLists.get(0).size() == 0) {
            // blank
            chartView.setVisibility(View.INVISIBLE);
        } else {
            chartView.setVisibility(View.VISIBLE);
            chartView.setDataLists(pointLists, popupsLists, colorsLists);
        }
    }

    /**
     * 设置 表格 标题 *
     */
    private void setTopTexts(String left, String mid, String right) {
        leftV.setText(left);
        midV.setText(mid);
        rightV.setText(right);
    }

    /* 请求区域排行 */
    private void requestAreaRanking() {
        // Fetches the area selection data with action areaRankingSel. The 1005 reply caches it and
        // opens the popup.
        LoadingDialog.show(getHostActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();

        params.put("skey", AppUtils.skey);

        Map<String, String> reqData = new HashMap<>();
        reqData.put("c", "HomeManager");
        reqData.put("a", "areaRankingSel");
        reqData.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, url, 1005, reqData);
    }

    /**
     * 显示 选择弹窗 *
     */
    private void showScreenningDialog() {
        // The popup is built once, from the screenningData and valueId current at that moment;
        // later calls only toggle it.
        if (screenningDialog == null) {
            screenningDialog = new AreaSelectPopup(getHostActivity(), screenningData, valueId, dialogCallback, 1);
        }
        screenningDialog.toggle(rootView);
    }

    /**
     * 请求排行数据
     */
    private void requestChartData(String act, String valueId) {
        // Requests a ranking list, answered under 1016. value_id is sent only when non-empty, so a
        // null id asks for the unfiltered list.
        LoadingDialog.show(getHostActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        if (!StringUtils.isEmpty(valueId))
            params.put("value_id", valueId);

        Map<String, String> data = new HashMap<>();
        data.put("c", "HomeManager");
        data.put("a", act);
        data.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(this, url, 1016, data);
    }

    /**
     * 更新图表数据
     **/
    private void requestRankDetail(String act, String value_id, String self) {
        // Requests the chart for one rank entry, answered under 1017. value_id is always sent and
        // self only when non-empty.
        LoadingDialog.show(getHostActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();

        params.put("skey", AppUtils.skey);
        params.put("value_id", value_id);
        if (!StringUtils.isEmpty(self))
            params.put("self", self);
        Map<String, String> data = new HashMap<String, String>();
        data.put("c", "HomeManager");
        data.put("a", act);
        data.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, url, 1017, data);
    }

    /**
     * 选择事件
     *
     * @param categoryStr
     */
    private void setCategoryText(String categoryStr) {
        categoryBtn.setText(categoryStr);
    }

    /**
     * 分类选择结果：[0] 名称, [1] id；为空时显示全部
     */
    public void onCategorySelected(String[] selected) {
        // A null or empty array, or a null name, resets the label to the all string and requests
        // without a filter. The chosen id goes only into this request; the valueId field is left
        // as is.
        if (selected != null && selected.length != 0 && selected[0] != null) {
            String categoryName = selected[0];
            // Needs at least two elements whenever element 0 is non-null.
            String categoryId = selected[1];
            setCategoryText(categoryName);
            requestChartData(actionNames.get(selectedType), categoryId);
        } else {
            setCategoryText(getString(R.string.quanbu_jps));
            requestChartData(actionNames.get(selectedType), null);
        }
    }

    private void updateChartAndRank(List<OrderCountResult.OrderCountPoint> showPictqure, List<RankResult.RankInfo> orderStatisticsList) {
        // Ranking mode. Null lists clear the chart, list and header. get(0) needs a non-empty
        // list, which networkSuccess ensures by passing null for an empty result.
        switchLayoutMode(false);
        // 图表
        drawLineChart(showPictqure, null);
        // 数据
        setRankAdapter(orderStatisticsList);
        // 表格
        updateRankInfo(orderStatisticsList == null ? null : orderStatisticsList.get(0));
    }

    /**
     * 设置 区域 员工 商品 客户 表格 列表
     */
    private void setRankAdapter(List<RankResult.RankInfo> orderStatisticsList) {

        // A null list becomes empty so that the adapter is still set and the empty view appears.
        if (orderStatisticsList == null) orderStatisticsList = new ArrayList<>();
        // Adapter type: area gives 1, goods 2, and client and staff rankings 0.
        int type = selectedType == TYPE_AREA_RANKING ? 1 :
                (selectedType == TYPE_GOODS_RANKING ? 2 : 0);
        clientRankAdapter = new MClientRankAdapter(orderStatisticsList, type);
        listView.setAdapter(clientRankAdapter);

    }

    /**
     * 更新 排行 表格 数据
     */
    private void updateRankInfo(RankResult.RankInfo rankInfo) {
        // null clears all three fields and removes the change icon.
        if (rankInfo == null) {
            rankNumV.setText("");//   No,
            rankValueV.setText("");
            rankChangeV.setText("");
            rankChangeV.setCompoundDrawables(null, null, null, null);
        } else {
            rankNumV.setText(rankInfo.getRank_num());//   No,
            rankValueV.setText(rankInfo.getAmount());
            Drawable drawable = null;
            // The icon depends on whether the change text contains the rise string or the fall
            // string, and falls back to the flat icon otherwise.
            if (rankInfo.getChange().contains(getString(R.string.shangsheng_k0e)))
                drawable = getResources().getDrawable(R.drawable.up);
            else if (rankInfo.getChange().contains(getString(R.string.xiajiang_wfa)))
                drawable = getResources().getDrawable(R.drawable.down);
            else drawable = getResources().getDrawable(R.drawable.gg);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rankChangeV.setCompoundDrawablePadding(15);
            rankChangeV.setCompoundDrawables(drawable, null, null, null);
            // Drops the first two characters of the change text, so the text must have at least
            // two characters.
            rankChangeV.setText(rankInfo.getChange().substring(2));

            // 设置状态
            if (rankData != null && clientRankAdapter != null) {
                // Every row whose rank_num equals the chosen one is flagged and all others
                // cleared, then the adapter is told to redraw the highlight.
                for (RankResult.RankInfo rInfo : rankData.getShowData()) {
                    if (rInfo.getRank_num().equals(rankInfo.getRank_num())) {
                        rInfo.setShow(true);
                    } else rInfo.setShow(false);
                }
                clientRankAdapter.notifyDataSetChanged();
            }
        }
    }
}
