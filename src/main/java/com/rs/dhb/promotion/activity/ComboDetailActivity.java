/*
 * Shows a combo's packages as swipeable tabs and lets the user pick a count and add the shown
 * package to the cart. onCreate reads package_id, goods_id and index from the Intent, wires the
 * pager and buttons, then asks the presenter to load. The presenter answers through
 * showPackageTabs, which fills the shared fragment list and titles and selects the first page to
 * show. Adding takes two steps: the button asks the presenter to collect the current page's chosen
 * goods, then onGoodsSelected submits them with the count from the number field.
 */
package com.rs.dhb.promotion.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.combo.contract.ComboDetailContract;
import com.rs.dhb.combo.presenter.ComboDetailPresenterImpl;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/** A combo's packages as tabs; the chosen goods of the shown package go to the cart as one package. */
public class ComboDetailActivity extends DHBActivity implements ComboDetailContract.ComboDetailView, View.OnClickListener {
    private ComboDetailContract.ComboDetailPresenter presenter;
    private MagicIndicator indicator;
    private ViewPager pager;
    private EditText numberView;
    private TextView submitView;
    /**
     * Filled in place by showPackageTabs; the pager adapter and the tab navigator both read it
     * live, so its size drives both.
     */
    private final List<ComboDetailFragment> fragments = new ArrayList<>();
    /**
     * Starts empty so the navigator count is zero before data arrives; showPackageTabs never
     * leaves it null.
     */
    private String[] titles = new String[0];
    private String packageId;
    private String goodsId;
    /**
     * Read once from the Intent and passed only to loadDetail; the page actually opened comes from
     * the index the presenter hands to showPackageTabs.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_detail);
        // Missing extras leave packageId and goodsId null and index 0; they go to the presenter
        // unchecked.
        packageId = getIntent().getStringExtra("package_id");
        goodsId = getIntent().getStringExtra("goods_id");
        index = getIntent().getIntExtra("index", 0);
        indicator = findViewById(R.id.mi_category);
        pager = findViewById(R.id.vp_content);
        numberView = findViewById(R.id.number);
        submitView = findViewById(R.id.addBtn);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.minus).setOnClickListener(this);
        findViewById(R.id.plus).setOnClickListener(this);
        submitView.setOnClickListener(this);
        // The adapter reads the fragments list at call time, so after the list changes,
        // notifyDataSetChanged is enough to update the pages.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                // Each id comes from the fragment's hashCode, so a new fragment at an old position
                // gets a new id and FragmentPagerAdapter creates it rather than reusing the
                // fragment it cached under the old id.
                return fragments.get(position).hashCode();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every page rebuild on notifyDataSetChanged, which is needed
                // because the whole list is swapped at once.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, whether by swipe or tab tap, tells the presenter which
                // package is now shown.
                presenter.selectPackage(position);
            }
        });
        // The listener only reads presenter on a page change, and pages exist only after
        // showPackageTabs, so creating it here, before loadData, is early enough.
        presenter = new ComboDetailPresenterImpl(this);
        loadData();
    }

    public void loadData() {
        // Reuses the values read in onCreate; the result arrives later through showPackageTabs.
        presenter.loadDetail(packageId, goodsId, index);
    }

    private int number() {
        // Parsed as a double and truncated, never below 1: "2.7" gives 2, and "0" or "-3" give 1.
        int n = NumberUtils.parseDouble(numberView.getText().toString()).intValue();
        return n < 1 ? 1 : n;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.minus) {
            // From 1 the field stays at 1; from 5 it shows 4.
            numberView.setText(String.valueOf(Math.max(1, number() - 1)));
        } else if (id == R.id.plus) {
            // No upper limit is applied here; 5 becomes 6.
            numberView.setText(String.valueOf(number() + 1));
        } else if (id == R.id.addBtn) {
            // Only asks the presenter to gather the current page's chosen goods; the submit itself
            // happens in onGoodsSelected.
            presenter.selectGoods(pager.getCurrentItem());
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this, "");
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String message) {
        // Errors and plain messages both appear as a toast.
        IntentUtils.showToast(this, message);
    }

    @Override
    public void showToast(String message) {
        IntentUtils.showToast(this, message);
    }

    @Override
    public void showPackageTabs(int index, String[] tabTitles, List<ComboDetailFragment> list) {
        // Closes the loading dialog here as well as in dismissLoading.
        LoadingDialog.dismiss();
        // A null array becomes empty, so the navigator count and the titles lookup never meet
        // null.
        titles = tabTitles == null ? new String[0] : tabTitles;
        // Cleared and refilled rather than replaced, because the adapter and navigator keep
        // reading this same list.
        fragments.clear();
        if (list != null) fragments.addAll(list);
        pager.getAdapter().notifyDataSetChanged();
        // The tab strip shows only for two or more titles, so a single package shows no tabs.
        indicator.setVisibility(titles.length > 1 ? View.VISIBLE : View.GONE);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Takes the smaller size so every tab has both a title and a page: 2 titles and 3
                // fragments give 2 tabs, and titles[2] is never read.
                return Math.min(titles.length, fragments.size());
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView view = new ColorTransitionPagerTitleView(context);
                view.setText(titles[i]);
                view.setNormalColor(getResources().getColor(R.color.gray_4c));
                view.setSelectedColor(getResources().getColor(R.color.orange2));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager, whose page listener then informs the
                        // presenter.
                        pager.setCurrentItem(i);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setColors(getResources().getColor(R.color.orange1));
                return line;
            }
        });
        // A fresh navigator is built and bound on every call, so the tabs match the latest titles
        // and follow the pager's scrolling.
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        // With no pages there is nothing to select, and the presenter gets no selectPackage call.
        if (fragments.isEmpty()) return;
        // Uses the presenter's index, not the field, and falls back to the first page when it is
        // out of range: index 5 with 3 pages opens page 0.
        int at = index >= 0 && index < fragments.size() ? index : 0;
        pager.setCurrentItem(at, false);
        // Called directly so the presenter learns the starting package even when setCurrentItem
        // fires no page change, such as when the pager is already at that position. Otherwise the
        // listener reports the same position as well.
        presenter.selectPackage(at);
    }

    @Override
    public void setSubmitState(boolean onSellCombo, String submitButtonText) {
        // Enabled only when the presenter reports the combo on sale; the label also comes from the
        // presenter.
        submitView.setEnabled(onSellCombo);
        submitView.setText(submitButtonText);
    }

    @Override
    public void onGoodsSelected() {
        // Second half of the add flow: the count is read now, not when the button was pressed, and
        // is never below 1.
        presenter.submit(number());
    }
}
