/*
 * Shows a category tree as up to three side-by-side drill-down lists and reports the user's pick
 * to the host activity. onCreateView reads the flat category list from the arguments. initData
 * links that list into a tree by parent id, up to five levels deep, and setupLists fills the first
 * list with the roots. Each list's click listener updates selectedIndex1 or selectedIndex2 and
 * opens the next list when the picked item has children. Otherwise it passes a name and id array,
 * or for a third-level item with children a map, to IndexedCallback.onValueSet with one of the
 * CODE_ constants. A tap on a list's header row reports CODE_HEADER_CLICK with the parent one
 * level up.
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
import com.rs.dhb.goods.model.CategoryResult;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCategory1Fragment extends DHBFragment {

    private static final String PAGE_NAME = "Category1Fragment";
    /**
     * Result codes passed as the first argument of onValueSet so the host can tell which kind of
     * pick happened; the leaf codes and CODE_HEADER_CLICK carry a name and id array, while
     * CODE_LEVEL3_GROUP carries a map.
     */
    public static final int CODE_LEVEL1_LEAF = 200;
    public static final int CODE_LEVEL2_LEAF = 201;
    public static final int CODE_LEVEL3_LEAF = 202;
    public static final int CODE_LEVEL3_GROUP = 203;
    public static final int CODE_HEADER_CLICK = 204;

    @BindView(R.id.goods_cat1_lv1)
    ListView listView1;
    @BindView(R.id.goods_cat1_lv2)
    ListView listView2;
    @BindView(R.id.goods_cat1_lv3)
    ListView listView3;

    private IndexedCallback listener;
    /**
     * Indexes into level1Items and into the selected root's children; list 2 and list 3 clicks
     * find their items through these, so the earlier-level clicks must set them first. Both start
     * at 0.
     */
    private int selectedIndex1, selectedIndex2;
    private List<CategoryItem> level1Items;
    /**
     * level1Adapter is kept so selection changes in list 1 can be redrawn; level2Adapter is
     * replaced on every root pick that has children.
     */
    private CategoryAdapter level1Adapter, level2Adapter;


    private CategoryResult categoryResult;

    /**
     * Inflates the header without a parent, so the layout's own root layout parameters are not
     * applied, and adds it as the list's first row; every item position is therefore shifted by
     * one.
     */
    private void addHeaderRow(int layoutId, ListView listView) {
        RelativeLayout headerRL = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                layoutId, null);
        listView.addHeaderView(headerRL);
    }

    /**
     * Stores the full flat category result under "result"; onCreateView reads it back, so the
     * fragment must be created through this method or getArguments() is null.
     */
    public static MCategory1Fragment newInstance(CategoryResult categoryResult) {
        MCategory1Fragment fragment = new MCategory1Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", categoryResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupLists(int position) {

        // Headers are added before setAdapter, which older ListView versions require.
        addHeaderRow(R.layout.category1_header, listView1);
        addHeaderRow(R.layout.category2_header, listView2);
        addHeaderRow(R.layout.category5_header, listView3);

        listView1.setAdapter(level1Adapter = new CategoryAdapter(getHostActivity(), level1Items, 0));
        // One listener class serves all three lists, each instance told its column as 0, 1 or 2.
        listView1.setOnItemClickListener(new Category1ClickListener(0));
        listView2.setOnItemClickListener(new Category1ClickListener(1));
        listView3.setOnItemClickListener(new Category1ClickListener(2));
        // Lists 2 and 3 stay hidden until a root or second-level item with children is clicked.
        listView2.setVisibility(View.GONE);
        listView3.setVisibility(View.GONE);
    }
    /**
     * Builds the tree by repeated scans of the flat list: items whose parent_id is "0" become
     * roots, then each deeper level is collected by matching parent_id against the category_id of
     * the level above. For example A(id 1, parent 0), B(id 2, parent 1), C(id 3, parent 2) gives
     * roots [A], A's category [B] with fatherName set to A's name, and B's category [C]. Each
     * level scans the whole list once per parent.
     */
    private void initData() {
        // Copies the response's time, code and message into a new result whose data holds only the
        // roots; level1Items is taken from it.
        CategoryResult result = new CategoryResult();
        result.setAction_time(categoryResult.getAction_time());
        result.setCode(categoryResult.getCode());
        result.setMessage(categoryResult.getMessage());
        List<CategoryItem> itemsList = new ArrayList<>();
        for (CategoryItem categoryItem : categoryResult.getData()){
            // parent_id must be non-null on every item, since equals is called on it directly.
            if (categoryItem.getParent_id().equals("0")){
                categoryItem.setSelect(false);
                itemsList.add(categoryItem);
            }
        }
        result.setData(itemsList);

        level1Items = result.getData();

        for (CategoryItem categoryItem : level1Items){
            List<CategoryItem> list2 = new ArrayList<>();
            for (CategoryItem categoryItem1 : categoryResult.getData()){
                if (categoryItem.getCategory_id().equals(categoryItem1.getParent_id())) {
                    categoryItem1.setFatherName(categoryItem.getCategory_name());
                    categoryItem1.setSelect(false);
                    list2.add(categoryItem1);
                }
            }
            // A parent with no children keeps whatever category it had; the click code treats a
            // null or empty category as a leaf.
            if (list2.size() > 0){
                categoryItem.setCategory(list2);
            }
        }

        // Second pass: for each second-level item gathers its children, and for each of those
        // their children and grandchildren, setting fatherName at each step; the fourth and fifth
        // levels are not given a select value here.
        for (CategoryItem categoryItem : level1Items){
            if (categoryItem.getCategory() != null && categoryItem.getCategory().size() > 0){
                for (CategoryItem categoryItemLevel2 : categoryItem.getCategory()){
                    List<CategoryItem> list3 = new ArrayList<>();
                    for (CategoryItem categoryItem2 : categoryResult.getData()){
                        if (categoryItemLevel2.getCategory_id().equals(categoryItem2.getParent_id())){
                            categoryItem2.setFatherName(categoryItemLevel2.getCategory_name());
                            categoryItem2.setSelect(false);
                            List<CategoryItem> list4 = new ArrayList<>();
                            for (CategoryItem categoryItem3 : categoryResult.getData()){
                                if (categoryItem3.getParent_id().equals(categoryItem2.getCategory_id())){
                                    categoryItem3.setFatherName(categoryItem2.getCategory_name());
                                    list4.add(categoryItem3);
                                }
                            }
                            // Fourth-level items are attached only when found, and only then is
                            // each of them scanned for fifth-level children.
                            if (list4.size() > 0){
                                categoryItem2.setCategory(list4);

                                for (CategoryItem categoryItemLevel5 : categoryItem2.getCategory()){
                                    List<CategoryItem> list5 = new ArrayList<>();
                                    for (CategoryItem categoryItem4 : categoryResult.getData()){
                                        if (categoryItem4.getParent_id().equals(categoryItemLevel5.getCategory_id())){
                                            categoryItem4.setFatherName(categoryItemLevel5.getCategory_name());
                                            list5.add(categoryItem4);
                                        }
                                    }

                                    if (list5.size() > 0){
                                        categoryItemLevel5.setCategory(list5);
                                    }
                                }
                            }
                            // The third-level item is added whether or not it has children of its
                            // own.
                            list3.add(categoryItem2);
                        }
                    }
                    if (list3.size() > 0){
                        categoryItemLevel2.setCategory(list3);
                    }
                }
            }
        }

        // Runs after the tree is complete because setupLists hands level1Items to the first
        // adapter.
        setupLists(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a container; bind must run before initData because initData uses the
        // bound lists, and the arguments must be read first because initData uses categoryResult.
        View view = inflater.inflate(R.layout.fgm_category1, null);
        ButterKnife.bind(this, view);
        categoryResult = (CategoryResult) getArguments().getSerializable("result");
        // The host activity must implement IndexedCallback or this cast throws ClassCastException.
        listener = (IndexedCallback) getHostActivity();
        initData();
        return view;
    }

    /**
     * level picks which branch of onItemClick runs and which selection index it reads or writes.
     */
    private class Category1ClickListener implements AdapterView.OnItemClickListener {

        private int level;

        public Category1ClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is the header, so subtracting one turns a header tap into -1 and the first
            // category row into 0.
            position -= 1;
            if (position == -1) {
                // 点击header向上返回
                String name1 = null, id1 = null;
                // The header reports the parent of the list it sits in: nothing for list 1, the
                // selected root for list 2 and the selected second-level item for list 3.
                switch (level) {
                    case 0:
                        name1 = id1 = null;
                        break;
                    case 1:
                        name1 = level1Items.get(selectedIndex1).getCategory_name();
                        id1 = level1Items.get(selectedIndex1).getCategory_id();
                        break;
                    default:
                        name1 = level1Items.get(selectedIndex1).getCategory().get(selectedIndex2).getCategory_name();
                        id1 = level1Items.get(selectedIndex1).getCategory().get(selectedIndex2).getCategory_id();
                        break;
                }

                String[] names = {
                        name1,// 一级
                        id1
                };
                // position is -1 here, which marks this as a header tap for the host.
                listener.onValueSet(CODE_HEADER_CLICK, position, names);
                return;
            }
            switch (level) {
                case 0:
                    //关闭其他项的选择状态
                    selectedIndex1 = position;
                    // Exactly one root ends up selected; notifyDataSetChanged redraws list 1 with
                    // the new flags.
                    for (int i = 0; i < level1Items.size(); i++) {
                        CategoryItem commodity = level1Items.get(i);
                        if (i == position) {
                            commodity.setSelect(true);
                        } else {
                            commodity.setSelect(false);
                        }
                    }
                    level1Adapter.notifyDataSetChanged();
                    //显示子目录
                    CategoryItem item1 = level1Items.get(position);
                    if (item1.getCategory() != null && item1.getCategory().size() > 0) {
                        // A new adapter over the root's children replaces list 2's contents.
                        level2Adapter = new CategoryAdapter(getHostActivity(), item1.getCategory(), 1);
                        listView2.setAdapter(level2Adapter);
                        listView2.setVisibility(View.VISIBLE);
                        // Fades list 2 in from 0.1 to full alpha with a duration argument of 300.
                        Animation animation = AnimationUtils2.alphaAnimation(0.1f, 1.0f, 300, 0);
                        AnimationUtils2.translateAnimation(AppUtils.screenWidth, 0f, 0, 0, 300l, 0);
                        final AnimationSet as = AnimationUtils2.createAnimationSet(animation);
                        listView2.startAnimation(as);

                        // List 3 is hidden because it showed children of the previous root.
                        listView3.setVisibility(View.GONE);
                    } else {
                        // A root with no children is a final pick, so both deeper lists close and
                        // the root's name and id go to the host.
                        listView2.setVisibility(View.GONE);
                        listView3.setVisibility(View.GONE);
                        //如果没有子项的话，点了直接拿值
                        String[] names = {
                                item1.getCategory_name(),
                                item1.getCategory_id()
                        };
                        listener.onValueSet(CODE_LEVEL1_LEAF, position, names);
                    }
                    break;
                case 1:
                    selectedIndex2 = position;
                    // Reads list 2's data through selectedIndex1, as set by the last root click.
                    List<CategoryItem> datas2 = level1Items.get(selectedIndex1).getCategory();
                    for (int i = 0; i < datas2.size(); i++) {
                        CategoryItem commodity = datas2.get(i);
                        if (i == position) {
                            commodity.setSelect(true);
                        } else {
                            commodity.setSelect(false);
                        }
                    }
                    level2Adapter.notifyDataSetChanged();
                    //显示子目录
                    CategoryItem item2 = datas2.get(position);
                    if (item2.getCategory() != null && item2.getCategory().size() > 0) {
                        // The third-level adapter is not kept in a field; list 3 is refilled on
                        // each second-level pick that has children.
                        CategoryAdapter level3Adapter = new CategoryAdapter(getHostActivity(), item2.getCategory(), 2);
                        listView3.setAdapter(level3Adapter);
                        listView3.setVisibility(View.VISIBLE);
                        // Same fade as list 2, with a duration argument of 100.
                        Animation animation = AnimationUtils2.alphaAnimation(0.1f, 1.0f, 100,
                                0);
                        AnimationUtils2.translateAnimation(
                                DensityUtil.getScreenSize(getHostActivity().getWindowManager())[0], 0f,
                                0, 0, 100l, 0);
                        final AnimationSet as = AnimationUtils2.createAnimationSet(animation);
                        listView3.startAnimation(as);
                    } else {
                        // Only list 3 closes here; list 2 stays open so a sibling can still be
                        // picked.
                        listView3.setVisibility(View.GONE);
                        //如果没有子项的话，点了直接拿值
                        String[] names = {
                                item2.getCategory_name(),
                                item2.getCategory_id()
                        };
                        listener.onValueSet(CODE_LEVEL2_LEAF, position, names);
                    }
                    break;
                case 2:
                    //有下级目录时回传下级数据，否则直接拿值
                    CategoryItem item = level1Items.get(selectedIndex1).getCategory().get(selectedIndex2);
                    CategoryItem item3 = item.getCategory().get(position);
                    List<CategoryItem> level4Datas = item3.getCategory();
                    // A third-level item without children is reported as a leaf; one with children
                    // is not shown in a fourth list but handed to the host as a single-entry map
                    // from its name to its child list.
                    if (level4Datas == null || level4Datas.size() == 0) {
                        String[] names = {
                                item.getCategory().get(position).getCategory_name(),
                                item.getCategory().get(position).getCategory_id()
                        };
                        listener.onValueSet(CODE_LEVEL3_LEAF, position, names);

                    } else {
                        Map<String, List<CategoryItem>> datasMap = new HashMap<String, List<CategoryItem>>();
                        datasMap.put(
                                item.getCategory().get(position).getCategory_name(), level4Datas);
                        listener.onValueSet(CODE_LEVEL3_GROUP, position, datasMap);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and start are paired under PAGE_NAME so the analytics agent can time this page.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }
}
