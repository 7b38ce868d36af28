/*
 * Shows one period's sales and collection figures beside the previous period's, inside a
 * pull-to-refresh scroll view. onCreateView inflates the layout, binds the views and installs the
 * refresh listener. A pull then signals the callback given to setLoader to load again. bindInfo
 * fills the views from a HomeInfo and one of the MODE_ constants, which picks the day, week or
 * month titles, and turns the signed percentage strings into a rise or fall label with an arrow.
 * onResume and onPause report page start and end to Umeng analytics under TAG.
 */
package rs.dhb.manager.home.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.callback.IndexedCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

import rs.dhb.manager.home.model.HomeInfoResult;

/**
 * 首页子fragment<br>
 */
public class MHomeSubFragment extends DHBFragment {
    // 页面统计tag
    private static final String TAG = "MHomeSubFragment";

    // fragment类型：日
    public static final int MODE_DAY = 0;
    // fragment类型：周
    public static final int MODE_WEEK = 1;
    // fragment类型：月
    public static final int MODE_MONTH = 2;

    // 数据回调接口
    private IndexedCallback loader;

    /**
     * These fields are filled by the binder in onCreateView from fgm_m_home_sub and stay null
     * until then, which is what bindInfo's early return checks for.
     */
    @BindView(R.id.scrollv)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.yj_tv)
    TextView yjTitleV;
    @BindView(R.id.xsyj_tv)
    TextView xsTitleV;
    @BindView(R.id.tbss_tv)
    TextView xsValueV;
    @BindView(R.id.yj_money_tv)
    TextView xsMoneyV;
    @BindView(R.id.hkyj_tv)
    TextView hkTitleV;
    @BindView(R.id.tbjd_tv)
    TextView hkValueV;
    @BindView(R.id.hk_money_tv)
    TextView hkMoneyV;
    @BindView(R.id.zr_yj_tv)
    TextView zr_yjTitleV;
    @BindView(R.id.zr_xsyj_tv)
    TextView zr_xsTitleV;
    @BindView(R.id.zr_yj_money_tv)
    TextView zr_xsMoneyV;
    @BindView(R.id.zr_hkyj_tv)
    TextView zr_hkTitleV;
    @BindView(R.id.zr_hk_money_tv)
    TextView zr_hkMoneyV;

    /**
     * default public empty constructor
     */
    public MHomeSubFragment() {
    }

    /**
     * No arguments bundle is set, and until setLoader is called a pull only stops the spinner.
     */
    public static MHomeSubFragment newInstance() {
        MHomeSubFragment posImpl=new MHomeSubFragment();
        return posImpl;
    }

    /**
     * 设置下拉刷新控件<br>
     */
    private void setupPullToRefresh(){
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Stamps the current date and time, abbreviated, as the last-updated label before
                // loading starts.
                String label = DateUtils.formatDateTime(getContext().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 载入数据
                if (loader != null) {
                    // Passes zeros and null, so the loader gets no index or value from this call,
                    // only the signal to reload.
                    loader.onValueSet(0,0,null);
                }

                // 延时结束刷新状态
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner closes a fixed 500 ms after the pull, whether or not the
                        // loader has finished.
                        scrollView.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    public void setLoader(IndexedCallback loader) {
        this.loader = loader;
    }

    /**
     * Both change strings are read as signed percentages: a minus sign anywhere picks the fall
     * label and down arrow, with the minus removed from the shown text; otherwise the rise label
     * is used. For example, an orderC of "-12%" shows the fall label with "12%" and a down arrow,
     * "5%" shows the rise label with "5%" and an up arrow, and "0%" or "" shows the rise label
     * with no arrow.
     */
    public void bindInfo(HomeInfoResult.HomeInfo info, int mode){
        boolean isSheng = true;
        String txt0 = null;
        if (info.getOrderC().contains("-")) {
            isSheng = false;
            txt0 = getString(R.string.tongbixiajiang_wbv) + info.getOrderC().replace("-", "");
        } else {
            txt0 = getString(R.string.tongbishangsheng_tkm) + info.getOrderC();
        }
        boolean isSheng2 = true;
        String txt2 = null;
        if (info.getReceiptsC().contains("-")) {
            isSheng2 = false;
            txt2 = getString(R.string.tongbixiajiang_wbv) + info.getReceiptsC().replace("-", "");
        } else {
            txt2 = getString(R.string.tongbishangsheng_tkm) + info.getReceiptsC();
        }
        // The text is built first, but views are touched only after binding; before onCreateView
        // this returns without showing anything.
        if (xsValueV == null) return;

        xsValueV.setText(txt0);
        xsMoneyV.setText("¥" + info.getSumToday()); // 当期 销售金额
        hkValueV.setText(txt2);
        hkMoneyV.setText("¥" + info.getSumReToday()); // 当期 回款

        zr_xsMoneyV.setText("¥" + info.getSumYesterday());// 上期 销售金额
        zr_hkMoneyV.setText("¥" + info.getSumReYesterday()); // 上期 回款

        Drawable drawableRight = null;
        if (!isSheng) {
            drawableRight = getResources().getDrawable(R.drawable.down);
        } else {
            // Only a nonzero rise gets an arrow. Stripping "%" leaves a number for Float.valueOf,
            // an empty remainder counts as 0, and any other non-numeric remainder makes
            // Float.valueOf throw.
            String d_tmp = info.getOrderC().replace("%", "");
            if (Float.valueOf(StringUtils.isEmpty(d_tmp) ? "0" : d_tmp) != 0) {
                drawableRight = getResources().getDrawable(R.drawable.up);
            }
        }
        if (drawableRight != null) {
            // 这一步必须要做,否则不会显示.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        // When no arrow applies, passing null also clears an arrow left by an earlier bindInfo
        // call.
        xsTitleV.setCompoundDrawables(null, null, drawableRight, null);


        Drawable drawableRight2 = null;
        if (!isSheng2) {
            drawableRight2 = getResources().getDrawable(R.drawable.down);
        } else {
            String d_tmp = info.getReceiptsC().replace("%", "");
            if (Float.valueOf(StringUtils.isEmpty(d_tmp) ? "0" : d_tmp) != 0) {
                drawableRight2 = getResources().getDrawable(R.drawable.up);
            }
        }
        if (drawableRight2 != null) {
            // 这一步必须要做,否则不会显示.
            drawableRight2.setBounds(0, 0, drawableRight2.getMinimumWidth(), drawableRight2.getMinimumHeight());
        }
        hkTitleV.setCompoundDrawables(null, null, drawableRight2, null);

        // Only the current and previous period titles depend on mode; a value outside the three
        // constants leaves both titles as they were.
        switch (mode) {
            case MHomeSubFragment.MODE_DAY:
                yjTitleV.setText(getString(R.string.jinriyeji_au8));
                zr_yjTitleV.setText(getString(R.string.zuoriyeji_o8d));
                break;
            case MHomeSubFragment.MODE_MONTH:
                yjTitleV.setText(getString(R.string.benyueyeji_sy3));
                zr_yjTitleV.setText(getString(R.string.shangyueyeji_pyp));
                break;
            case MHomeSubFragment.MODE_WEEK:
                yjTitleV.setText(getString(R.string.benzhouyeji_w1h));
                zr_yjTitleV.setText(getString(R.string.shangzhouyeji_fcr));
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rtnView = inflater.inflate(R.layout.fgm_m_home_sub, null);
        ButterKnife.bind(this, rtnView);

        setupPullToRefresh();
        return rtnView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page time covers only the span
        // while the fragment is resumed.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

}// end class
