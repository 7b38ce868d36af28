/*
 * Hosts the in-app chat screen as two swipeable tabs, recent conversations and a contact list,
 * styled for either the client side or the manager side. onCreate reads the "client" int extra
 * into clientType and SelectionState and builds tabTitles. It then applies the theme, inflates and
 * binds the layout, and wires the toolbar, tab strip and pager. The tab adapter reads tabTitles
 * and clientType, so both must be set before initTabs runs. The activity registers itself with
 * ActivityStack on create and removes itself on destroy, and each back press first resets the
 * fragment manager's saved-state mark.
 */
package com.rs.dhb.message.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.yunxin.kit.contactkit.ui.normal.contact.ContactFragment;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationFragment;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.CommonFragmentAdapter;
import com.rs.dhb.utils.ReflectionUtils;
import com.zenvidex.chatuibase.keys.SelectionState;
import com.zenvidex.dhbplugin.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

@Route(path = "/m/message/im")
public class IMSessionActivity extends AppCompatActivity {
    /**
     * mTab, mVpContent and mToolbar are assigned by ButterKnife.bind in onCreate, so they stay
     * null until setContentView and binding have run.
     */
    @BindView(R.id.im_tab) MagicIndicator mTab;
    @BindView(R.id.vp_content) ViewPager mVpContent;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    private int clientType; // 0:客户端； 1：管理端

    /**
     * Holds two entries: index 0 is the recent-messages title and index 1 is either a service-list
     * or a customer-list title. Its length sets the tab count.
     */
    String[] tabTitles;

    /**
     * Locks the screen to portrait, calling setRequestedOrientation only when another orientation
     * is requested, and adds this activity to ActivityStack; onDestroy removes it again.
     */
    private void initOrientation() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //添加
        ActivityStack.push(this);
    }

    /**
     * Page order must match tabTitles, because a title click selects the page with the same index:
     * page 0 is the conversation list and page 1 the contact list.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ConversationFragment());
        fragments.add(new ContactFragment());
        mVpContent.setAdapter(new CommonFragmentAdapter(fragments, getSupportFragmentManager()));
    }

    private void initTabs() {
        mTab.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles across the strip's full width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                int lineColor = 0;

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Client type 0 takes the underline color from resources. Any other value,
                // including -1 when the extra is missing, gets the fixed blue line.
                if( clientType == 0) {
                    lineColor = getResources().getColor(R.color.bg_logo);
                }else {
                    lineColor = Color.parseColor("#0067cb");
                }
                indicator.setColors(lineColor);

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles change from grey to orange when selected, except for client type 1, which
                // uses the same blue as its underline.
                int normalColor = Color.parseColor("#757575");
                int selectedColor = Color.parseColor("#ff6645");
                if (clientType == 1) {
                    selectedColor = Color.parseColor("#0067cb");
                }

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(normalColor);
                colorTransitionPagerTitleView.setSelectedColor(selectedColor);
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                // getDimension already returns pixels, so the size is passed with COMPLEX_UNIT_PX
                // to keep it from being scaled a second time.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimen_28_dip));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mVpContent.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes move the underline and highlight the matching
        // title.
        ViewPagerHelper.bind(mTab, mVpContent);
    }

    private void initToolbar() {
        // The empty title is set before setSupportActionBar so the action bar shows no activity
        // label. The zero inset removes the gap between the back icon and the toolbar content.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.topbar_back2);
        mToolbar.setContentInsetStartWithNavigation(0);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Resets the fragment manager's saved-state mark through its non-public noteStateNotSaved
        // method, reached by name, before the back press is handled. This keeps the back press
        // from being refused as coming after onSaveInstanceState.
        clearPendingState();
        super.onBackPressed();
    }

    /**
     * The toolbar back icon routes here, so it takes the same path as the hardware back key.
     */
    public void goBack() {
        onBackPressed();
    }

    private void clearPendingState() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ReflectionUtils.invokeMethod(fragmentManager,"noteStateNotSaved", null);
    }

    /**
     * Types 0 and 1 pick the client and manager themes; -1 or any other value falls back to the
     * client theme.
     */
    private void applyTheme() {
        if (clientType == 0) {
            //客户端
            setTheme(R.style.AppThemeMap1);

        } else if(clientType == 1) {
            //管理端
            setTheme(R.style.AppThemeMap2);

        } else {
            setTheme(R.style.AppThemeMap1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Gives -1 when the caller passed no extra; applyTheme and the color rules in initTabs
        // decide how that value is shown.
        int type = intent.getIntExtra("client", -1);
        clientType = type;
        SelectionState.setIndex(clientType);
        // The second title depends on SelectionState's index, set just above from clientType:
        // index 0 shows the service-list title and any other value the customer-list title.
        tabTitles = new String[]{getString(R.string.zuijinxiaoxi_msp), SelectionState.getIndex() == 0 ? getString(R.string.kefuliebiao_ksm) : getString(R.string.kehuliebiao_did)};

        // setTheme must run before setContentView so the inflated views pick up the theme.
        // ButterKnife.bind must follow setContentView so the views it looks up exist.
        applyTheme();
        initOrientation();
        setContentView(R.layout.activity_im_session_layout);
        ButterKnife.bind(this);
        initToolbar();
        initTabs();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the ActivityStack.push made in initOrientation.
        ActivityStack.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
