/*
 * Shows a given category list and its children as two drill-down lists and reports the pick to the
 * host activity. onCreateView reads the item list from the arguments, and initData puts it in list
 * 1 under a header row. Clicking an item with children fills list 2. Clicking an item without
 * children, a list 2 item or a header sends a name and id to IndexedCallback.onValueSet.
 * selectedIndex links a list 2 click to the list 1 item whose children it shows.
 */
package rs.dhb.manager.goods.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.CategoryAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.goods.model.CategoryItem;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class MCategory2Fragment extends DHBFragment {

    private static final String PAGE_NAME = "Category2Fragment";
    /**
     * Codes passed as onValueSet's first argument; a header tap in either list also reports
     * CODE_LEVEL2_LEAF, told apart by position -1.
     */
    public static final int CODE_LEVEL1_LEAF = 206;
    public static final int CODE_LEVEL2_LEAF = 207;
    public static final int CODE_EXTRA = 208;

    @BindView(R.id.goods_cat2_lv1)
    ListView listView1;
    @BindView(R.id.goods_cat2_lv2)
    ListView listView2;

    private IndexedCallback listener;
    /**
     * Index of the last clicked list 1 row; list 2 clicks and the list 2 header look up children
     * through it.
     */
    private int selectedIndex;
    private List<CategoryItem> items;
    private CategoryAdapter level1Adapter;


    private void addHeaderRow(int layoutId, ListView listView) {
        RelativeLayout headerRL = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                layoutId, null);
        listView.addHeaderView(headerRL);
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList or the cast throws.
     */
    public static MCategory2Fragment newInstance(List<CategoryItem> listItems) {
        MCategory2Fragment fragment = new MCategory2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("listItems", (Serializable) listItems);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {

        // Headers are added before setAdapter, as older ListView versions require; each row
        // position is then one higher than its index in the data.
        addHeaderRow(R.layout.category3_header, listView1);
        addHeaderRow(R.layout.category4_header, listView2);
        listView1.setAdapter(level1Adapter = new CategoryAdapter(getHostActivity(), items, 3));
        listView1.setOnItemClickListener(new Category2ClickListener(0));
        listView2.setOnItemClickListener(new Category2ClickListener(1));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_category2, null);
        ButterKnife.bind(this, view);
        // Unchecked cast back to the list stored by newInstance.
        items = (List<CategoryItem>) getArguments().getSerializable("listItems");
        // The host activity must implement IndexedCallback or this cast throws.
        listener = (IndexedCallback) getHostActivity();
        initData();
        return view;
    }

    private class Category2ClickListener implements AdapterView.OnItemClickListener {

        private int level;

        public Category2ClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is the header, so a header tap becomes -1 and the first item 0.
            position -= 1;
            if (position == -1) {
                // 点击header向上返回
                String name1 = null, id1 = null;
                // The header reports the parent of its list, read from the fatherName and
                // parent_id of the list's first item, so that list must not be empty; for list 2
                // the first child of the selected list 1 item is used.
                switch (level) {
                    case 0:
                        name1 = items.get(0).getFatherName();
                        id1 = items.get(0).getParent_id();
                        break;
                    case 1:
                        name1 = items.get(selectedIndex).getCategory().get(0).getFatherName();
                        id1 = items.get(selectedIndex).getCategory().get(0).getParent_id();
                        break;
                }

                String[] names = {
                        name1,// 一级
                        id1
                };
                listener.onValueSet(CODE_LEVEL2_LEAF, position, names);
                return;
            }
            switch (level) {
                case 0:
                    //关闭其他项的选择状态
                    for (int i = 0; i < items.size(); i++) {
                        CategoryItem commodity = items.get(i);
                        if (i == position) {
                            commodity.setSelect(true);
                        } else {
                            commodity.setSelect(false);
                        }
                    }
                    level1Adapter.notifyDataSetChanged();
                    //显示子目录
                    CategoryItem item = items.get(position);
                    // A child list fills list 2 with a new adapter and fades it in from 0.1 to
                    // full alpha; an item without children is a final pick reported with
                    // CODE_LEVEL1_LEAF.
                    if (item.getCategory() != null && item.getCategory().size() > 0) {
                        CategoryAdapter adapter = new CategoryAdapter(getHostActivity(), item.getCategory(), 4);
                        listView2.setAdapter(adapter);
                        listView2.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils2.alphaAnimation(0.1f, 1.0f, 300, 0);
                        AnimationUtils2.translateAnimation(
                                AppUtils.screenWidth, 0, 0, 0, 300l, 0);
                        final AnimationSet as = AnimationUtils2.createAnimationSet(animation);
                        listView2.startAnimation(as);
                    } else {
                        String[] names = {
                                item.getCategory_name(),
                                item.getCategory_id()
                        };
                        listener.onValueSet(CODE_LEVEL1_LEAF, position, names);
                    }
                    // Set after either branch, so later list 2 clicks resolve against the list 1
                    // item clicked last.
                    selectedIndex = position;
                    break;
                case 1:
                    // List 2 rows are always final picks, since no deeper list exists here.
                    CategoryItem item1 = items.get(selectedIndex).getCategory().get(position);
                    String[] names = {
                            item1.getCategory_name(),
                            item1.getCategory_id()
                    };
                    listener.onValueSet(CODE_LEVEL2_LEAF, position, names);
                    break;
            }
        }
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
    }
}
