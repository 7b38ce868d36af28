/*
 * Shows the user's available points above a pager of points-history pages. onCreate binds the
 * views, sets up the header with a rules link, and fills the pager with an income-and-expense
 * fragment that gets this activity as its callback. The fragment reports values through
 * onValueSet, which shows each one and notes when it replaces an earlier non-empty value. Leaving
 * through the header back button or the hardware back key sends a broadcast with the latest value
 * if it changed, then finishes.
 */
package com.rs.dhb.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment;
import com.rs.dhb.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyIntegralActivity extends DHBActivity implements View.OnClickListener, IndexedCallback {
    @BindView(R.id.header_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.header_feature1)
    TextView headRule;
    @BindView(R.id.my_integral_available)
    TextView IntegralAvailableTv;
    @BindView(R.id.my_integral_mall)
    TextView IntegralMallTv;
    @BindView(R.id.my_integral_label1)
    TextView label1;
    @BindView(R.id.my_integral_label2)
    MagicIndicator label2;
    @BindView(R.id.my_integral_viewpager)
    ViewPager viewpager;


    /**
     * Filled by initMagicIndicator, and while it is null the navigator reports zero tabs.
     */
    private List<String> tabTitles;
    /**
     * The last value received in onValueSet. It starts empty so that the first report does not
     * count as a change.
     */
    private String account = "";
    /**
     * Set once a value replaces an earlier non-empty one. It is never reset, and it decides
     * whether leaving sends the broadcast.
     */
    private boolean accountChanged = false;
    private TabPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // Must come before initView and initFragments, because the injected view fields stay null
        // until binding.
        ButterKnife.bind(this);
        initView();
        initFragments();
    }

    private void initFragments() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        IncomeAndExpenseFragment incomeAndExpenseFragment = new IncomeAndExpenseFragment();
        // The fragment sends its values back through onValueSet on this activity.
        incomeAndExpenseFragment.setSummaryPresenter(this);
        pagerAdapter.addFragment(incomeAndExpenseFragment);
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Builds a tab strip of equal-width titles with an orange underline and divider lines, then
     * links it to the pager so swipes and tab taps stay in step.
     */
    private void initMagicIndicator() {
        tabTitles = Arrays.asList(getString(R.string.integral_income_expenses_detail), getString(R.string.integral_exchange_record));
        label2.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.orange1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView view = new ColorTransitionPagerTitleView(context);
                view.setText(tabTitles.get(index));
                view.setTextSize(CommonUtil.getDimens(R.dimen.dimen_25_dip));
                view.setNormalColor(getResources().getColor(R.color.gray_4c));
                view.setSelectedColor(getResources().getColor(R.color.orange2));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page at that title's index.
                        viewpager.setCurrentItem(index);
                    }
                });

                return view;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // With adjust mode on, equal weights give each title the same share of the strip's
                // width.
                return 1.0f;
            }

        });
        label2.setNavigator(navigator);

        /**Indicator分隔线*/
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        //获取divider图片
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.magic_indicator_splitter));

        // Passes the pager's scroll and page-change events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(label2, viewpager);
    }

    /**
     * Sends the latest value under "account", with type 2, only if it changed during this visit:
     * the values 100 then 80 set the flag, but a single 100 does not.
     */
    private void broadcastAccountChange() {
        if (accountChanged) {
            Intent intent = new Intent("com.me.change.account");
            intent.putExtra("account", account);
            intent.putExtra("changAccountType", 2);
            sendBroadcast(intent);
        }
    }

    private void initView() {
        headTitle.setText(getString(R.string.integral_mine));
        headRule.setText(getString(R.string.integral_rule));
        headRule.setTextColor(getResources().getColor(R.color.gray_4c));
        headRule.setCompoundDrawablePadding(CommonUtil.getDimens(R.dimen.dimen_6_dip));
        headRule.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.integral_ic_rule), null, null, null);
        backBtn.setOnClickListener(this);
        headRule.setOnClickListener(this);
        IntegralMallTv.setOnClickListener(this);
    }


    /**
     * what and arg1 are ignored, and value must not be null because toString is called on it.
     * Trace: with account empty, 120 arrives, the text shows 120 and the flag stays false. Then 90
     * arrives, the flag becomes true because account was non-empty, and the text shows 90. A
     * repeated 90 changes nothing.
     */
    @Override
    public void onValueSet(int what, int arg1, Object value) {
        if (!value.toString().equals(account)) {
            if (!TextUtils.isEmpty(account))
                accountChanged = true;
            account = value.toString();
            IntegralAvailableTv.setText(account);
        }
    }

    @Override
    public void onClick(View v) {
        // Back sends any pending change broadcast before finish, so the broadcast goes out while
        // the activity still exists.
        switch (v.getId()) {
            case R.id.header_back:
                broadcastAccountChange();
                finish();
                break;
            case R.id.header_feature1:
                // 点击跳转积分规则界面
                AppUtils.startActivityWithAnim(new Intent(this, IntegralRuleActivity.class), this);
                break;
        }
    }


    /**
     * Sends the hardware back key through the header button so both exits share the broadcast
     * logic. Returning true skips the default back handling in the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backBtn.performClick();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Serves pages from a list in the order they were added and holds a reference to each fragment
     * it was given.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * initFragments adds its page before setAdapter, so the pager sees the full count when it
         * is attached.
         */
        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
