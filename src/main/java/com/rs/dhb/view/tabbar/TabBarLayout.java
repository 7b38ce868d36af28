/*
 * Bottom tab bar view that inflates five tab TextViews, a cart badge and an exit-order button,
 * tracks which tab is selected and draws each tab's top icon to match that state. setMenus feeds
 * in server menu entries: titles are set at once, while icons are downloaded with Glide into
 * iconCache, and each finished download redraws the matching tab. Icon lookup goes through
 * getTabIcon, which prefers a downloaded drawable and otherwise uses the skin drawable for the
 * bundled resource. Clicks update the selection through setTabBar and are forwarded to the
 * TabBarClickListener, which must be set before the first click.
 */
package com.rs.dhb.view.tabbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.home.model.ThemeResult.ThemeMenu;
import com.rs.dhb.utils.SkinManager;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatSupportable;

public class TabBarLayout extends FrameLayout implements View.OnClickListener, SkinCompatSupportable {
    /**
     * Tab identifiers. TAG_HOME, TAG_CATEGORY and TAG_CART are compared with view tags in
     * setTabBarBackground. The first four are also matched as substrings of menu types in
     * setNetworkSkin and setNetworkTitle.
     */
    public static final String TAG_HOME = "home";
    public static final String TAG_CATEGORY = "category";
    public static final String TAG_CART = "cart";
    public static final String TAG_ORDER = "order";
    public static final String TAG_ME = "me";

    private TabBarClickListener clickListener;
    private TextView tabHome;
    private TextView tabCategory;
    private TextView tabOrder;
    private TextView tabCart;
    private TextView tabMine;

    /**
     * Set to tabHome in the constructor and never null afterwards, which setTabBar relies on when
     * it calls equals.
     */
    private TextView selectedTab;

    private RelativeLayout badgeLayout;
    private ImageView badgeIcon;
    private ImageView badgeIconAlt;
    private TextView badgeCount;

    private View exitOrderLayout;
    private ImageView exitOrderIcon;
    private TextView exitOrderText;

    // 图标缓存
    private Map<String, Drawable> iconCache = new HashMap<>();

    // 获取缓存的图标资源
    private Drawable getCachedIcon(@DrawableRes int defaultResId) {
        // Maps a bundled tab icon resource to its iconCache key, "<type>_normal" or
        // "<type>_active" as built in setMenus. Any other resource id, or a key not downloaded
        // yet, gives null, so the caller falls back to the skin drawable.
        Drawable cachedIcon = null;
        switch (defaultResId) {
            case R.drawable.bar_home:
                cachedIcon = iconCache.get("home_normal");
                break;
            case R.drawable.bar_home_select:
                cachedIcon = iconCache.get("home_active");
                break;
            case R.drawable.bar_all:
                cachedIcon = iconCache.get("category_normal");
                break;
            case R.drawable.bar_all_select:
                cachedIcon = iconCache.get("category_active");
                break;
            case R.drawable.bar_order:
                cachedIcon = iconCache.get("order_normal");
                break;
            case R.drawable.bar_order_select:
                cachedIcon = iconCache.get("order_active");
                break;
            case R.drawable.topbar_cart_black:
                cachedIcon = iconCache.get("cart_normal");
                break;
            case R.drawable.ic_cart_selected:
                cachedIcon = iconCache.get("cart_active");
                break;
            case R.drawable.bar_me:
                cachedIcon = iconCache.get("my_normal");
                break;
            case R.drawable.bar_me_select:
                cachedIcon = iconCache.get("my_active");
                break;
        }
        // setCompoundDrawables needs drawables with bounds already set, so a cached icon gets
        // bounds of its minimum size before being returned. The same drawable instance is reused
        // on every lookup.
        if (cachedIcon != null) {
            int minWidth = cachedIcon.getMinimumWidth();
            int minHeight = cachedIcon.getMinimumHeight();
            cachedIcon.setBounds(0, 0, minWidth, minHeight);
        }

        return cachedIcon;
    }

    // 清理图标缓存
    public void clearIconCache() {
        // Only empties the cache. Icons already on the tabs stay until setTabBarBackground runs
        // for each tab again, which then falls back to the skin drawables.
        if (iconCache != null) {
            iconCache.clear();
        }
    }

    /**
     * Returns the cart tab view itself, not a copy, so callers can change or measure it directly.
     */
    public TextView getBar_cart() {
        return tabCart;
    }

    public TabBarLayout(Context context) {
        super(context);
        // Every constructor runs initViews, so inflation, listener wiring and the default
        // selection happen however the view is created.
        initViews(context);
    }

    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TabBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TabBarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this as root, so the layout's children sit directly under this
        // FrameLayout; the casts below assume those ids exist with these view types.
        inflater.inflate(R.layout.tab_bar_layout, this);

        tabHome = (TextView) findViewById(R.id.home_goods);
        tabCategory = (TextView) findViewById(R.id.home_categry);
        tabOrder = (TextView) findViewById(R.id.home_order);
        tabCart = (TextView) findViewById(R.id.home_cart);
        tabMine = (TextView) findViewById(R.id.home_me);

        badgeLayout = (RelativeLayout) findViewById(R.id.icon_badge_l);
        badgeIcon = (ImageView) findViewById(R.id.icon_badge_img);
        badgeIconAlt = (ImageView) findViewById(R.id.icon_badge_img2);
        badgeCount = (TextView) findViewById(R.id.icon_badge_num);

        exitOrderLayout = findViewById(R.id.id_manager_exit_order_ll);
        exitOrderIcon = (ImageView) findViewById(R.id.id_manager_exit_order_iv);
        exitOrderText = (TextView) findViewById(R.id.id_manager_exit_order_tv);

        // All tab and exit-order clicks are routed to onClick in this class.
        tabHome.setOnClickListener(this);
        tabCategory.setOnClickListener(this);
        tabOrder.setOnClickListener(this);
        tabCart.setOnClickListener(this);
        tabMine.setOnClickListener(this);
        exitOrderLayout.setOnClickListener(this);

        // Must run after the lookups above, because it needs tabHome and establishes the non-null
        // selectedTab.
        selectDefaultTab();

    }

    private void loadNetworkIcon(String iconUrl, String cachedKey) {
        try {
            // A menu without a URL for this state is skipped, leaving that tab on its skin
            // drawable.
            if (StringUtils.isEmpty(iconUrl)) {
                return;
            }

            // 按屏幕密度请求缩放后的图标
            if (!iconUrl.contains("?x-oss-process")){
                // Example: a density level of 3 gives 63, so the URL gets
                // "?x-oss-process=image/resize,m_fixed,h_63,w_63" appended. URLs that already
                // carry an x-oss-process query are left as given.
                int width = 21 * AppUtils.getDensityLevel();
                iconUrl += "?x-oss-process=image/resize,m_fixed,h_"+width+",w_"+width;
            }

            // Loads asynchronously. The callback stores the drawable under cachedKey before
            // redrawing, so getTabIcon finds it. A failed download never reaches onResourceReady,
            // so the tab keeps its current icon.
            Glide.with(getContext())
                    .asDrawable()
                    .load(iconUrl)
                    .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    iconCache.put(cachedKey, drawable);

                                    setNetworkSkin(cachedKey);
                                }
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks home as selected without touching its icon or text color; those stay as inflated until
     * setTabBar or a finished download redraws them.
     */
    private void selectDefaultTab() {
        selectedTab = tabHome;
        selectedTab.setSelected(true);
    }

    /**
     * A downloaded icon takes priority over the skin-resolved drawable for the same resource id.
     */
    private Drawable getTabIcon(@DrawableRes int resDrawable) {
        Drawable cachedIcon = getCachedIcon(resDrawable);
        if (cachedIcon != null) {
            return cachedIcon;
        }

        return SkinManager.getInstance().getThemedDrawable(getContext(), resDrawable);
    }

    private void setTabTextColor(TextView view, @ColorRes int resColor) {
        int textColor = getResources().getColor(resColor);
        textColor = SkinManager.getInstance().getColorOrDefault(getContext(), resColor);

        // -1 表示没有皮肤颜色，使用默认资源颜色
        if (textColor == -1) {
            view.setTextColor(getResources().getColor(resColor));
        } else {
            view.setTextColor(textColor);
        }
    }

    /**
     * Picks the tab by substring of the cache key, checked in this order; for example
     * "home_active" gives tabHome and "my_normal" gives tabMine through "my". The tab is redrawn
     * for its current selection state, so either download can refresh it.
     */
    private void setNetworkSkin(String cachedKey) {
        TextView textView = null;
        if (cachedKey.contains(TAG_HOME)) {
            textView = tabHome;
        } else if (cachedKey.contains(TAG_CATEGORY)) {
            textView = tabCategory;
        } else if (cachedKey.contains(TAG_CART)) {
            textView = tabCart;
        } else if (cachedKey.contains(TAG_ORDER)) {
            textView = tabOrder;
        } else if (cachedKey.contains("my")) {
            textView = tabMine;
        }

        if (textView != null) {
            setTabBarBackground(textView);

        }
    }

    private void setNetworkTitle(ThemeMenu menu) {
        String type = menu.getType();
        String title = menu.getTitle();
        // An entry missing either its type or its title leaves the tab text unchanged.
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(title)) {
            return;
        }

        TextView textView = null;
        // Uses the same substring order as setNetworkSkin; a type that matches none of these is
        // ignored.
        if (type.contains(TAG_HOME)) {
            textView = tabHome;
        } else if (type.contains(TAG_CATEGORY)) {
            textView = tabCategory;
        } else if (type.contains(TAG_CART)) {
            textView = tabCart;
        } else if (type.contains(TAG_ORDER)) {
            textView = tabOrder;
        } else if (type.contains("my")) {
            textView = tabMine;
        }

        if (textView != null) {
            textView.setText(title);
        }
    }

    /**
     * Does nothing when this tab is already selected. Otherwise the old tab is deselected before
     * its icon is redrawn, and the new tab is selected before its redraw. The order matters
     * because setTabBarBackground chooses the active or normal icon from isSelected.
     */
    private void setTabBar(TextView textView) {
        if (!selectedTab.equals(textView)) {
            setTabTextColor(selectedTab, R.color.skin_text_black);
            selectedTab.setSelected(false);
            setTabBarBackground(selectedTab);

            setTabTextColor(textView, R.color.skin_logo);
            textView.setSelected(true);
            selectedTab = textView;
            setTabBarBackground(selectedTab);
        }
    }

    /**
     * Tabs without a view tag are skipped. The tag string chooses the icon pair through the case
     * labels below, and any other tag leaves the icon unchanged.
     */
    private void setTabBarBackground(TextView textView) {
        if (textView.getTag() == null) {
            return;
        }
        String tag = textView.getTag().toString();
        Drawable drawable = null;

        switch (tag) {
            case TAG_HOME:
                if (textView.isSelected()) {
                    drawable = getTabIcon(R.drawable.bar_home_select);
                } else {
                    drawable = getTabIcon(R.drawable.bar_home);
                }
                break;
            case TAG_CATEGORY:
                if (textView.isSelected()) {
                    drawable = getTabIcon(R.drawable.bar_all_select);
                } else {
                    drawable = getTabIcon(R.drawable.bar_all);
                }
                break;
            case TAG_CART:
                if (textView.isSelected()) {
                    drawable = getTabIcon(R.drawable.ic_cart_selected);

                } else {
                    drawable = getTabIcon(R.drawable.topbar_cart_black);
                }
                break;
            case "order":
                if (textView.isSelected()) {
                    drawable = getTabIcon(R.drawable.bar_order_select);
                } else {
                    drawable = getTabIcon(R.drawable.bar_order);
                }
                break;
            case "mine":
                if (textView.isSelected()) {
                    drawable = getTabIcon(R.drawable.bar_me_select);
                } else {
                    drawable = getTabIcon(R.drawable.bar_me);
                }
                break;
        }

        // Only a non-null drawable replaces the icon; a null result keeps the existing one.
        if (drawable != null) {
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * A null or empty list changes nothing. Each menu starts two independent downloads and sets
     * its title at once. For example, type "cart" fills cart_normal and cart_active, which
     * getCachedIcon maps to topbar_cart_black and ic_cart_selected.
     */
    public void setMenus(List<ThemeMenu> menus) {
        if (ListUtils.isNullOrEmpty(menus)) {
            return;
        }
        for (ThemeMenu menu : menus) {
            String iconUrl = menu.getIcon_url();
            String activeUrl = menu.getIcon_url_active();

            loadNetworkIcon(iconUrl, menu.getType() + "_normal");
            loadNetworkIcon(activeUrl, menu.getType() + "_active");

            setNetworkTitle(menu);
        }
    }

    @Override
    public void applySkin() {

    }

    @Override
    public void onClick(View v) {
        // The first three cases fall through. For me, cart and order the selection changes only
        // for non-visitors, and control then falls into the next group, where the id check stops
        // those tabs being selected twice while the listener is still notified. Home and category
        // are always selected. The listener gets a null tag and must already be set.
        switch (v.getId()) {
            case R.id.home_me:
            case R.id.home_cart:
            case R.id.home_order:
                if (!ConfigHelper.isVisitor()) {
                    setTabBar((TextView) v);
                }
            case R.id.home_goods:
            case R.id.home_categry:
                if (v.getId() == R.id.home_goods ||
                         v.getId() == R.id.home_categry) {
                    setTabBar((TextView) v);
                }
                clickListener.onTabClicked(v, null);
                break;
            // The exit-order button only notifies the listener; the tab selection stays as it was.
            case R.id.id_manager_exit_order_ll:
                clickListener.onExitOrderClicked();
                break;
        }
    }

    public void setClickListener(TabBarClickListener mClickListener) {
        this.clickListener = mClickListener;
    }

    /**
     * Only true changes the button, to the return icon with an empty label; false keeps whatever
     * was set before.
     */
    public void setClientRelation(boolean prev) {
        if (prev) {
            exitOrderIcon.setImageDrawable(SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.bar_return));
            exitOrderText.setText("");
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setManagerExitOrderLLVisible(int visibility) {
        exitOrderLayout.setVisibility(visibility);
    }

    /**
     * Only true switches the button to the mock icon and manager exit text; false leaves it as it
     * is.
     */
    public void setMock(boolean prev) {
        if (prev) {
            exitOrderIcon.setImageResource(R.drawable.bg_mock_home_btn);
            exitOrderText.setText(R.string.string_manager_exit_order_tv);
        }
    }

    /**
     * Types "home" and any unknown type fall back to the home tab; for example "me" selects
     * tabMine. Unlike onClick, this skips the visitor check and does not notify the listener.
     */
    public void setTabBar(String type) {
        TextView textView = tabHome;
        switch (type) {
            case TAG_CATEGORY:
                textView = tabCategory;
                break;
            case "order":
                textView = tabOrder;
                break;
            case TAG_CART:
                textView = tabCart;
                break;
            case "me":
                textView = tabMine;
                break;
        }
        setTabBar(textView);
    }

    /**
     * Above 99 shows "99+", above 9 up to 99 shows the number with the second badge image, and
     * above 0 up to 9 uses the first image. For example 150 gives "99+", 12 gives "12" and 5 gives
     * "5". Zero or below hides the whole badge and clears the text.
     */
    public void setNum(double num) {
        String numStr = "";

        if (num > 99) {
            setBadgeIcon(View.VISIBLE, View.GONE, View.VISIBLE);
            numStr = "99+";
        } else if (num > 9) {
            numStr = NumberUtils.formatFixed(num, 0);
            setBadgeIcon(View.VISIBLE, View.GONE, View.VISIBLE);
        } else if (num > 0) {
            numStr = NumberUtils.formatFixed(num, 0);
            setBadgeIcon(View.VISIBLE, View.VISIBLE, View.GONE);
        } else {
            badgeLayout.setVisibility(View.GONE);
        }

        badgeCount.setText(numStr);
    }

    /**
     * The arguments are View visibility constants for the badge container, the first image and the
     * second image, in that order.
     */
    private void setBadgeIcon(int numshow, int img1show, int img2show) {
        badgeLayout.setVisibility(numshow);
        badgeIcon.setVisibility(img1show);
        badgeIconAlt.setVisibility(img2show);
    }

    /**
     * Receives tab and exit-order clicks; within this class onTabClicked is always passed a null
     * tag.
     */
    public interface TabBarClickListener {
        void onTabClicked(View view, String tag);

        void onExitOrderClicked();
    }


}
