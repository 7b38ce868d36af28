/*
 * Hosts a quick-order screen where the chosen sort tab drives a presenter load, and the presenter
 * hands back category titles and one fragment per category. Sort clicks call selectSort, which
 * updates the tab markers and asks the presenter for page 1 of that sort. showCategories rebuilds
 * the MagicIndicator title bar and binds it to the ViewPager, and showCategoryFragments swaps the
 * pager's pages. Page swipes and title taps both go to presenter.onCategoryChanged, with true for
 * a swipe and false for a tap.
 */
package com.rs.dhb.quickbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.rs.dhb.daggerbase.PresenterModule;
import com.rs.dhb.daggerbase.ProvisionFactory10;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.quickbuy.presenter.QuickBuyCategoryPresenter;
import com.rs.dhb.quickbuy.view.QuickBuyCategoryView;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.ipc.R;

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

import javax.inject.Inject;

/** Quick ordering: three sort tabs (brand, time, count), one goods page per second-level category. */
public class QuickBuyActivity extends BasePresenterActivity implements QuickBuyCategoryView, View.OnClickListener {
    ImageButton mIbBack;
    TextView mTvTitle;
    ImageButton mIbSearch;
    ImageView mIvBottomLine1;
    RelativeLayout mRlTag1;
    ImageView mIvLine3;
    RelativeLayout mRlTag2;
    ImageView mIvLine5;
    RelativeLayout mRlTag3;
    MagicIndicator mMiCategory;
    ViewPager mVpContent;
    TextView mPrice;
    TextView mTotleGoods;
    TextView mNumber;
    RelativeLayout mAddLayout;
    TextView mTvTab1;
    TextView mTvTab2;
    TextView mTvTab3;
    public LinearLayout iconLayout;
    public ViewGroup mFlRoot;
    RelativeLayout BottomLayout;
    @Inject
    QuickBuyCategoryPresenter presenter;

    /**
     * Backing list of the pager adapter; replace it only together with notifyDataSetChanged.
     */
    private final List<QuickBuyFragment> fragments = new ArrayList<>();
    /**
     * Titles shown by the category navigator, read by index from its adapter.
     */
    private final List<QuickBuyResult.QuickBuyCategory> categories = new ArrayList<>();
    /**
     * Active sort tab, 0 to 2; onClick ignores a click on the tab that is already active.
     */
    private int sortIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_buy);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.quick_buy_title);
        mIbBack.setOnClickListener(this);
        mIbSearch.setOnClickListener(this);
        mRlTag1.setOnClickListener(this);
        mRlTag2.setOnClickListener(this);
        mRlTag3.setOnClickListener(this);
        mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // Ids follow the fragment object, so a new fragment at an old position gets a new
                // id, and FragmentPagerAdapter does not reuse the old fragment tagged with that
                // position's id.
                return fragments.get(position).hashCode();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, as
                // the whole list is replaced at once.
                return POSITION_NONE;
            }
        });
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes report with true; title taps in showCategories report with false.
                presenter.onCategoryChanged(position, true);
            }
        });
        // The launching intent's "type" extra picks the starting sort, or 0 when absent.
        selectSort(getIntent().getIntExtra("type", 0));
    }

    /**
     * Only the tab at index gets its underline and selected state; an index outside 0 to 2 clears
     * all three but is still sent to the presenter.
     */
    private void selectSort(int index) {
        sortIndex = index;
        mIvBottomLine1.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        mIvLine3.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        mIvLine5.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        mTvTab1.setSelected(index == 0);
        mTvTab2.setSelected(index == 1);
        mTvTab3.setSelected(index == 2);
        // Each sort change reloads the categories from page "1".
        presenter.loadCategoryData(this, index, "1");
    }

    /** A category page found no goods: the cart bar has nothing to offer there. */
    public void onListEmpty() {
        BottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.ib_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.rl_tag1) {
            if (sortIndex != 0) selectSort(0);
        } else if (id == R.id.rl_tag2) {
            if (sortIndex != 1) selectSort(1);
        } else if (id == R.id.rl_tag3) {
            if (sortIndex != 2) selectSort(2);
        }
    }

    @Override
    public void setupComponent(PresenterComponent component) {
        // The passed component is not used; the presenter is injected through a PresenterModule
        // built on this activity, and selectSort and the pager listeners depend on it being set.
        QuickBuyActivity_MembersInjector.create(ProvisionFactory10.create(new PresenterModule(this, null))).injectMembers(this);
    }

    @Override
    public void onDataLoaded(int type, Object data) {
    }

    @Override
    public void onDataError(int type, Object data) {
    }

    @Override
    public void showCategoryFragments(List<QuickBuyFragment> list) {
        // Replaces the pages wholesale; with POSITION_NONE and hashCode ids, every old page is
        // dropped.
        fragments.clear();
        fragments.addAll(list);
        mVpContent.getAdapter().notifyDataSetChanged();
        if (!fragments.isEmpty()) {
            // Goes to page 0 without animation; when the pager already sits on 0 no page-selected
            // event fires, so the first fragment is marked visible directly.
            mVpContent.setCurrentItem(0, false);
            fragments.get(0).setUserVisibleHint(true);
        }
    }

    @Override
    public void selectTab(int index) {
        // Animated move; if the page actually changes, onPageSelected then calls
        // presenter.onCategoryChanged with true.
        mVpContent.setCurrentItem(index);
    }

    @Override
    public void showCategories(List<QuickBuyResult.QuickBuyCategory> list) {
        categories.clear();
        categories.addAll(list);
        // A new navigator is built on every call, so the titles always match the latest categories
        // list.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView view = new ColorTransitionPagerTitleView(context);
                view.setText(categories.get(index).getPvalue());
                view.setNormalColor(getResources().getColor(R.color.gray_4c));
                view.setSelectedColor(getResources().getColor(R.color.orange2));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only notifies the presenter and does not move the pager here.
                        presenter.onCategoryChanged(index, false);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.orange1));
                return indicator;
            }
        });
        mMiCategory.setNavigator(navigator);
        // Binding links indicator scrolling and selection to the pager's page events.
        ViewPagerHelper.bind(mMiCategory, mVpContent);
    }
}
