/*
 * Shows a full-screen side-panel dialog for editing a goods field. It lets the user pick one unit,
 * category, brand or split type, or add a new unit, and reports the choice back through a
 * ResponseCallback. Callers set the type, title, data and params, usually through Builder, before
 * the dialog is shown. onCreate binds the views, then setupContent uses the type to reveal the
 * matching input row and install a list adapter on the shared RecyclerView. The select methods
 * pre-mark the entry named in params, and each adapter listener writes the user's pick into the
 * shared result map under fixed keys, which the confirm and back buttons hand to the callback.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MSideSlipAdapter;
import rs.dhb.manager.goods.activity.MCategoryTreeAdapter;
import rs.dhb.manager.goods.model.SideSlipBean;

/**
 * 编辑商品的可侧滑编辑的控件
 */
public class CommonSideslipDialog extends Dialog {

    /**
     * Read at click time in onClick; when null, the back and confirm buttons only dismiss the
     * dialog.
     */
    private ResponseCallback callback;
    //使用此dialog的上下文，一般为自身的Activity或Fragment
    private Context context;
    //当前侧滑类型
    private SideslipDialogType dialogType;
    //返回结果集
    private Map<String, String> result = new HashMap<>();
    //侧滑标题，全类型可见，不可修改
    private String title;
    //初始化数据
    private Object data;
    //初始化参数
    private Map<String, String> params;
    //recyclerView适配器
    private RecyclerView.Adapter adapter;
    //所有列表类侧滑使用
    private List<SideSlipBean> items = new ArrayList<>();
    /**
     * Set only for CATEGORY_SET, by casting data; selectCategory marks the preselected item inside
     * this object before the tree adapter is built from the same object.
     */
    private CategoryResult.CategoryData categoryData;

    //单位侧滑，网络请求监听
    private RequestCallback networkListener = new RequestCallback() {
        // Only request code 2018, the code addUnit posts with, is handled. The response's
        // data.units_id and data.units_name become a new, unselected entry, and any other request
        // code is ignored.
        @Override
        public void networkSuccess(int requestCode, Object result) {
            //添加单位
            if (requestCode == 2018) {
                String addedUnitId = JsonUtils.getJsonValue(result.toString(), "data", "units_id").toString();
                String addedUnitName = JsonUtils.getJsonValue(result.toString(), "data", "units_name").toString();
                //当添加的单位存在时
                if (!StringUtils.isEmpty(addedUnitId) && !StringUtils.isEmpty(addedUnitName)) {
                    // Both values must be non-empty; the entry goes to index 0 of items, the list
                    // handed to the unit adapter, and the whole adapter is then refreshed rather
                    // than a single inserted row.
                    items.add(0, new SideSlipBean(addedUnitId, addedUnitName, false));
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void networkFailure(int requestCode, Object result) {

        }

        // Passes the denial details, including c and a, unchanged to
        // PermissionHelper2.showPermissionDeniedTip.
        @Override
        public void permissionDenied(JSONObject jsonObject, int code, String c, String a) {
            PermissionHelper2.showPermissionDeniedTip(this, jsonObject, code, c, a);
        }
    };
    /**
     * Uses the Translucent_NoTitle style and allows closing by the back key or a touch outside the
     * window. The context field is not set here: Builder.build calls setContext, and addUnit,
     * initRecyclerView and the list setups read that field.
     */
    public CommonSideslipDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 单位-添加
     */
    private void addUnit() {
        //为空时，提示
        String newUnit = mUnitEdt.getText().toString();
        // An empty entry shows a toast and sends no request.
        if (StringUtils.isEmpty(newUnit)) {
            IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.danweibu_cjg));
            return;
        }

        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        // The post carries c=GoodsManager and a=goodsUnitsSave, with val holding a JSON object of
        // skey and the new unit name. Its request code 2018 is what networkSuccess checks to
        // insert the returned unit.
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("skey", AppUtils.skey);
        valueMap.put("units", newUnit);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("c", "GoodsManager");
        requestMap.put("a", "goodsUnitsSave");
        requestMap.put("val", JsonUtils.mapToJsonObjectString(valueMap));
        ZenviDexNet.doPost(context, networkListener, url, 2018, requestMap);
    }

    /**
     * Vertical linear layout with short item animations: 100 ms for add, remove and change, and
     * 200 ms for move.
     */
    private void initRecyclerView() {
        //RecyclerView实例化
        DHBLinearLayoutManager layoutManager = new DHBLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        //设置delete和add动画时间
        mRv.getItemAnimator().setAddDuration(100);
        mRv.getItemAnimator().setRemoveDuration(100);
        mRv.getItemAnimator().setMoveDuration(200);
        mRv.getItemAnimator().setChangeDuration(100);
    }

    /**
     * Called from onCreate after binding, so every view field is already set. Without a type,
     * nothing is configured, not even the title.
     */
    private void setupContent() {
        //不存在侧滑类型时，结束
        if (dialogType == null) {
            return;
        }

        initRecyclerView();
        //设置标题
        mTitleV.setText(title);
        // ORDER_LIMITED and SALE_LIMITED show only the title. ADD_NEW_OPTIONS and TAG_SET reveal
        // their input rows but install no adapter.
        switch (dialogType) {
            case ADD_NEW_OPTIONS:
                //规格选项，添加新属性-输入框
                mOptionsLayout.setVisibility(View.VISIBLE);
                break;
            case ADD_NEW_UNIT:
                //单位，选择单位（选中），及添加单位
                mUnitLayout.setVisibility(View.VISIBLE);
                if (data != null) {
                    // The cast checks only that data is a List; elements of another type fail
                    // later, when they are read as SideSlipBean.
                    items = (List<SideSlipBean>) data;
                    // Marks the current unit before the adapter is built, so the list opens with
                    // it selected.
                    selectUnits();
                }
                // Runs even when data is null, leaving an empty list that a unit added through
                // addUnit can still fill.
                setupUnitList();
                break;
            case ORDER_LIMITED:
                break;
            case SALE_LIMITED:
                break;
            case TAG_SET:
                //标签
                mTagLayout.setVisibility(View.VISIBLE);
                break;
            case CATEGORY_SET:
                //分类，选择分类（单选）
                categoryData = (CategoryResult.CategoryData) data;
                selectCategory();
                setupCategoryTree();
                break;
            case BRAND_SET:
                //品牌，选择品牌（单选）
                if (data != null) {
                    items = (List<SideSlipBean>) data;
                    selectBrand();
                    setupBrandList();
                }
                break;
            case SPLIT_TYPE:
                //拆零商品
                if (data != null) {
                    items = (List<SideSlipBean>) data;
                    selectSplitType();
                    setupSplitTypeList();
                }
                break;
        }
    }

    /**
     * 选择品牌
     */
    private void selectBrand() {
        //参数为空时，不做处理
        if (params == null) {
            return;
        }

        // Matches on item id, and only the first match is marked. With no params, an empty
        // brand_id or no match, nothing is selected.
        String brandId = params.get("brand_id");
        if (StringUtils.isEmpty(brandId)) {
            return;
        }

        for (SideSlipBean item : items) {
            if (item.getId().equals(brandId)) {
                item.setSelected(true);
                break;
            }
        }
    }

    /**
     * 设置分类选中
     */
    private void selectCategory() {
        //分类结果类或Map为空时，不处理
        if (categoryData == null || params == null) {
            return;
        }

        // All three keys must be present; empty strings still pass this null check.
        String levelNum = params.get("level_num");
        String parentId = params.get("parent_id");
        String categoryId = params.get("category_id");
        //3个数据都存在
        if (levelNum == null || parentId == null || categoryId == null) {
            return;
        }

        //层级不同，判断选中的不同
        //分类数据结构，最外层为1级列表，之后为2-5级子列表，子列表的key为上一级id
        List<CategoryResult.CategoryItem> items = new ArrayList<>();
        // level_num picks the list to search: level 1 is the top-level list, and levels 2 to 5
        // look up the child list keyed by parent_id. Example: level_num "3" and parent_id "12"
        // search third_category.get("12"). Any level outside 1 to 5 keeps the empty list, and a
        // missing key yields null; both stop at the isNullOrEmpty check.
        switch (NumberUtils.parseInt(levelNum)) {
            case 5:
                items = categoryData.five_category.get(parentId);
                break;
            case 4:
                items = categoryData.four_category.get(parentId);
                break;
            case 3:
                items = categoryData.third_category.get(parentId);
                break;
            case 2:
                items = categoryData.second_category.get(parentId);
                break;
            case 1:
                items = categoryData.first_category;
                break;
        }
        //当前分类为空时
        if (ListUtils.isNullOrEmpty(items)) {
            return;
        }
        //当前层级分类循环判断选中
        for (CategoryResult.CategoryItem item : items) {
            // Only the first item whose category_id equals the requested id gets is_selected set
            // to "T".
            if (categoryId.equals(item.category_id)) {
                item.is_selected = "T";
                break;
            }
        }

    }

    /**
     * Same pattern as selectBrand, but keyed by params split_type and matched against item id.
     */
    private void selectSplitType() {
        //参数为空时，不做处理
        if (params == null) {
            return;
        }

        String splitType = params.get("split_type");
        if (StringUtils.isEmpty(splitType)) {
            return;
        }

        for (SideSlipBean item : items) {
            if (item.getId().equals(splitType)) {
                item.setSelected(true);
                break;
            }
        }
    }

    /**
     * 选择单位
     */
    private void selectUnits() {
        //参数为空时，不做处理
        if (params == null) {
            return;
        }

        // Units are matched by name, not id, and every item with that name is marked, since the
        // loop has no break.
        String unit = params.get("units");
        if (StringUtils.isEmpty(unit)) {
            return;
        }

        for (SideSlipBean item : items) {
            if (item.getName().equals(unit)) {
                item.setSelected(true);
            }
        }
    }

    /**
     * Single-select list. The listener receives the list of selected beans and ignores anything
     * but exactly one entry, so earlier values stay in result. Each valid pick overwrites brand_id
     * and brand_name, so the last pick wins.
     */
    private void setupBrandList() {
        MSideSlipAdapter adapter = new MSideSlipAdapter(items);
        adapter.setMultiSelect(false);
        adapter.setAdapterListener(new AdapterListener() {
            @Override
            public void valueChange(int position, Object data) {
                List<SideSlipBean> selected = (List<SideSlipBean>) data;
                //选中项为空或不是一个时，不做处理
                if(ListUtils.isNullOrEmpty(selected) || selected.size() != 1){
                    return;
                }

                result.put("brand_id", selected.get(0).getId());//品牌id
                result.put("brand_name", selected.get(0).getName());   //品牌名
            }

            @Override
            public void adapterViewClicked(int position, View v, Object data) {

            }
        });
        // Adds a vertical divider between rows; the category tree gets none.
        mRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRv.setAdapter(adapter);
        // Kept in the field so networkSuccess can refresh whichever adapter is active.
        this.adapter = adapter;
    }

    /**
     * Each click records category_id, category, level_num and parent_id in result. selectCategory
     * reads category_id, level_num and parent_id from params, so a previous result passed back as
     * params reselects the same category.
     */
    private void setupCategoryTree() {
        MCategoryTreeAdapter adapter = new MCategoryTreeAdapter(context, categoryData);
        adapter.setItemClickListener(new Category5Adapter.OnCategorySelectedListener() {
            @Override
            public void onCategoryClick(String category_id, String category_name, String level_num, String parent_id) {
                result.put("category_id", category_id);    //分类id
                result.put("category", category_name);    //分类名
                result.put("level_num", level_num);       //编辑默认选取，编辑分类用
                result.put("parent_id", parent_id);       //编辑默认选取，编辑分类用

                // Refreshes the whole tree so the selection change is redrawn.
                adapter.notifyDataSetChanged();
            }
        });
        mRv.setAdapter(adapter);
        // Initial rows come from buildChildren(null), inserted at position 0 after the adapter is
        // attached.
        adapter.insertItems(adapter.buildChildren(null), 0);
        this.adapter = adapter;
    }

    /**
     * Same single-select pattern as the brand list, writing split_type and split_type_name.
     */
    private void setupSplitTypeList() {
        MSideSlipAdapter adapter = new MSideSlipAdapter(items);
        adapter.setMultiSelect(false);
        adapter.setAdapterListener(new AdapterListener() {
            @Override
            public void valueChange(int position, Object data) {
                List<SideSlipBean> selected = (List<SideSlipBean>) data;
                //选中项为空或不是一个时，不做处理
                if(ListUtils.isNullOrEmpty(selected) || selected.size() != 1){
                    return;
                }

                result.put("split_type",selected.get(0).getId());//拆零方式
                result.put("split_type_name",selected.get(0).getName());//拆零方式名字
            }

            @Override
            public void adapterViewClicked(int position, View v, Object data) {

            }
        });
        mRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRv.setAdapter(adapter);
        this.adapter = adapter;
    }

    /**
     * Only units, holding the chosen name, is written. That is the key selectUnits reads, so a
     * result passed back as params restores the mark.
     */
    private void setupUnitList() {
        MSideSlipAdapter adapter = new MSideSlipAdapter(items);
        adapter.setMultiSelect(false);
        adapter.setAdapterListener(new AdapterListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void valueChange(int position, Object data) {
                List<SideSlipBean> selected = (List<SideSlipBean>) data;
                //选中项为空或不是一个时，不做处理
                if (ListUtils.isNullOrEmpty(selected) || selected.size() != 1) {
                    return;
                }
                //选中的单位名
                result.put("units", selected.get(0).getName());      //选中单位
            }

            @Override
            public void adapterViewClicked(int position, View v, Object data) {

            }
        });
        mRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRv.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Pins the window to the top-left and applies the given animation style. The attributes object
     * is read before setGravity and written back afterwards.
     */
    public void setWindowAnimation(int res) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(res);
        window.setAttributes(lp);
    }

    //region 侧滑设置
    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * These setters only take effect if called before onCreate, because setupContent reads type,
     * title, data and params just once, there. The callback is the exception and is read at click
     * time.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setDialogType(SideslipDialogType dialogType) {
        this.dialogType = dialogType;
    }
    //endregion

    //region Button事件区域
    @OnClick({R.id.back_btn, R.id.tag_selected, R.id.options_add_btn, R.id.unit_add_btn, R.id.btn, R.id.root_layout})
    public void onClick(View v) {
        // The callback code is dialogType.ordinal(); for example, CATEGORY_SET gives 5. Back on
        // the unit type first clears result and sets only units to the not-set string, which drops
        // any list pick; back on any other type reports nothing. Confirm reports result as it
        // stands, which is an empty map if nothing was picked.
        switch (v.getId()) {
            //返回按钮点击，（单位——未设置商品单位）返回
            case R.id.back_btn:
                if (callback != null && dialogType != null && dialogType == SideslipDialogType.ADD_NEW_UNIT) {
                    //清除之前的数据
                    result.clear();
                    //（单位-未设置商品单位）
                    result.put("units", getContext().getString(R.string.weishezhi_sqx));
                    callback.callBack(dialogType.ordinal(), result);
                }
                dismiss();
                break;
            //确认按钮点击，返回结果
            case R.id.btn:
                if (callback != null && dialogType != null) {
                    callback.callBack(dialogType.ordinal(), result);
                }
                dismiss();
                break;
            //背景点击事件，关闭侧滑
            case R.id.root_layout:
                // A background tap closes the dialog without calling the callback.
                dismiss();
                break;
            case R.id.tag_selected://标签
                break;
            case R.id.unit_add_btn ://添加单位
                // Validates the typed name and posts it; the list is updated only when the network
                // reply arrives.
                addUnit();
                break;
            case R.id.options_add_btn ://规格
                break;
        }
    }

    /**
     * The binder for back_btn calls this no-argument method first and then onClick(View); this
     * method itself does nothing.
     */
    @OnClick(R.id.back_btn)
    public void onClick() {
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the views exist. The window is then
        // stretched to the full screen, and setupContent runs last because it uses the bound
        // views.
        setContentView(R.layout.dialog_categor_layout);
        ButterKnife.bind(this);
        //弹窗布局等于屏幕布局
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setupContent();
    }

    /**
     * 侧滑类型
     */
    public enum SideslipDialogType {
        /**
         * Order matters: each constant's ordinal is the request code passed to the callback, so
         * inserting or reordering constants changes the codes callers see.
         */
        ADD_NEW_OPTIONS,//添加规格
        ADD_NEW_UNIT,   //添加单位
        ORDER_LIMITED,  //起订量
        SALE_LIMITED,   //销售量
        TAG_SET,        //标签
        CATEGORY_SET,   //分类
        BRAND_SET,      //品牌
        SPLIT_TYPE,     //拆零方式
    }

    /**
     * 外部调用，侧滑生成建造者
     */
    public static class Builder {
        private Context context;
        private ResponseCallback callback;
        /**
         * When withDialogType is not called, the type defaults to CATEGORY_SET.
         */
        private SideslipDialogType dialogType = SideslipDialogType.CATEGORY_SET;
        private Object data;
        private Map<String, String> params;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog from the current settings, and options never set are passed
         * as null, so one builder can produce several dialogs.
         */
        public CommonSideslipDialog build() {
            CommonSideslipDialog dialog = new CommonSideslipDialog(context);
            dialog.setContext(context);
            dialog.setCallback(callback);
            dialog.setDialogType(dialogType);
            dialog.setData(data);
            dialog.setParams(params);
            dialog.setDialogTitle(title);
            return dialog;
        }

        public Builder withCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder withData(Object data) {
            this.data = data;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withDialogType(SideslipDialogType dialogType) {
            this.dialogType = dialogType;
            return this;
        }

    }
    //region ViewBinder
    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    /**
     * These view fields are assigned by the binding class during ButterKnife.bind in onCreate and
     * set to null again by unbind, so they are null outside that window.
     */
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;

    @BindView(R.id.line_w_b_line1)
    TextView mLineWBLine1;

    @BindView(R.id.line_w_b_line2)
    TextView mLineWBLine2;

    @BindView(com.lihang.R.id.title)
    TextView mTitleV;

    /**
     * Shared by every list type; setupContent installs the adapter for the current type on it.
     */
    @BindView(com.rs.hongfubaicao.com.R.id.rv)
    RecyclerView mRv;

    //region 标签
    @BindView(R.id.tag_selected)
    TextView mTagSelected;

    @BindView(R.id.tag_layout)
    LinearLayout mTagLayout;
    //endregion

    //region 规格
    @BindView(R.id.options_edt)
    EditText mOptionsEdt;

    @BindView(R.id.options_add_btn)
    ImageView mOptionsAddBtn;

    @BindView(R.id.options_layout)
    RelativeLayout mOptionsLayout;
    //endregion

    //region 单位
    @BindView(R.id.unit_edt)
    EditText mUnitEdt;

    @BindView(R.id.unit_add_btn)
    ImageView mUnitAddBtn;

    @BindView(R.id.unit_layout)
    RelativeLayout mUnitLayout;
    //endregion

    @BindView(R.id.btn)
    Button mBtn;

    @BindView(R.id.root_layout)
    FrameLayout mRootLayout;
    //endregion


}
