/*
 * Drives a first-level category list built on CommonAdapter. The constructor registers the adapter
 * as the ListView's item click listener and inserts a preselected "all goods" entry at index 0. It
 * also caches the colors, font sizes and drawables that convert uses. onItemClick moves the
 * selection flag to the tapped item, records selectedPosition and tells the AdapterListener only
 * when the selection changes, then redraws. convert styles the selected row white and bold, and
 * gives the rows just before and after selectedPosition their own transition backgrounds.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.SkinTextView;

import java.util.List;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

/**
 * 定制分类适配器
 */

public class FirstCategoryAdapter extends CommonAdapter<CategoryResult.CategoryItem> implements
        AdapterView.OnItemClickListener {
    /**
     * Kept for resource lookups in addAllGoodsItem, which runs after super and before the colors
     * are cached.
     */
    private Context context;
    private List<CategoryResult.CategoryItem> items;
    private AdapterListener clickListener;
    private int transparentTextColor;
    private int blackColor;
    private int bigFontSize;
    private int fontSize;
    private int blueColor;
    private int whiteColor;
    private int defaultBgColor;
    /**
     * Starts at 0 to match the "all goods" entry inserted at index 0 as selected.
     */
    private int selectedPosition = 0;
    private Drawable selectedBackground;
    private Drawable unselectedBackground;

    public FirstCategoryAdapter(List<CategoryResult.CategoryItem> items, Context context, ListView listView) {
        super(context, R.layout.item_m_online_first_cateogory_layout, items);
        listView.setOnItemClickListener(this);
        this.context = context;
        this.items = items;
        // Mutates the caller's list, so it must support add and every caller-side index shifts by
        // one.
        addAllGoodsItem();
        blueColor = context.getResources().getColor(R.color.common_m_default_blue);
        whiteColor = context.getResources().getColor(R.color.white);
        defaultBgColor = context.getResources().getColor(R.color.default_bg1);
        blackColor = context.getResources().getColor(R.color.com_black);
        bigFontSize = CommonUtil.getDimens(R.dimen.common_font_size_big);
        transparentTextColor = context.getResources().getColor(R.color.text_black_transparent0_9);
        fontSize = CommonUtil.getDimens(R.dimen.common_font_size);
        // Below API 21 both drawables stay null, and the neighbouring rows get their background
        // cleared instead.
        if (Build.VERSION.SDK_INT >= 21) {
            unselectedBackground = context.getDrawable(R.drawable.bg_left_category_befor_select);
            selectedBackground = context.getDrawable(R.drawable.bg_left_category_after_select);
        }

    }

    private void addAllGoodsItem() {
        // CategoryItem is an inner class, so an outer CategoryResult instance is created just to
        // build it; it has no category_id set.
        CategoryResult.CategoryItem item = new CategoryResult().new CategoryItem();
        item.category_name = context.getResources().getString(R.string.string_all_goods);
        item.isSelected = true;
        items.add(0, item);
    }

    @Override
    protected void convert(ViewHolder holder, CategoryResult.CategoryItem item, int position) {
        final RelativeLayout l = (RelativeLayout) holder.getView(R.id.layout);
        SkinTextView title = (SkinTextView) holder.getView(R.id.title);
        final TextView sign = (TextView) holder.getView(R.id.sign);
        title.setText(item.category_name);
        // Manager logins get a blue selection marker; otherwise the layout's own color stays.
        if (ConfigHelper.isManngerLogin()) {
            sign.setBackgroundColor(blueColor);
        }

        if (item.isSelected) {
            l.setBackgroundColor(whiteColor);
            applySelectedStyle(title, sign);
        } else {
            applyUnselectedStyle(title, sign);

            // rows next to the selected one get a rounded transition background
            final int beforePosition = selectedPosition - 1;
            // With selectedPosition 3, row 2 gets unselectedBackground and row 4 gets
            // selectedBackground; with selectedPosition 0 the before-row check fails at -1.
            final int afterPosition = selectedPosition + 1;
            if (beforePosition >= 0 && position == beforePosition) {

                l.setBackground(unselectedBackground);
            } else if (afterPosition < items.size() && position == afterPosition) {

                l.setBackground(selectedBackground);

            } else
                l.setBackgroundColor(defaultBgColor);
        }
    }

    /**
     * Hides the marker with INVISIBLE, so the title keeps the same horizontal position as in a
     * selected row.
     */
    private void applyUnselectedStyle(SkinTextView title, TextView sign) {
        sign.setVisibility(View.INVISIBLE);
        title.setTextColor(transparentTextColor);
        // Sizes are pixel values from CommonUtil.getDimens, hence COMPLEX_UNIT_PX.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void applySelectedStyle(SkinTextView title, TextView sign) {
        sign.setVisibility(View.VISIBLE);
        title.setTextColor(blackColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigFontSize);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    public List<CategoryResult.CategoryItem> getItems() {
        return items;
    }

    public void setClickListener(AdapterListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the already selected item changes nothing and calls no listener, but still
        // triggers a redraw.
        CategoryResult.CategoryItem item = items.get(position);
        for (int i = 0; i < items.size(); i++) {
            CategoryResult.CategoryItem item1 = items.get(i);
            // Every item equal to the tapped one is selected, and all others are cleared in the
            // same pass.
            if (item1.equals(item)) {
                if (!item1.isSelected) {
                    setSelectedPosition(i);
                    item1.isSelected = true;
                    if (clickListener != null) {
                        // Passes the category id, which is unset for the "all goods" entry.
                        clickListener.adapterViewClicked(i, view, item1.category_id);
                    }
                }
            } else {
                item1.isSelected = false;
            }
        }
        // Redraws every row so the old selection and its neighbour backgrounds are restyled.
        notifyDataSetChanged();
    }
}
