/*
 * Lets the user pick one attribute group and toggle spec options under it, then hands the chosen
 * options back to the calling screen. onCreate reads the intent extras and posts a load request.
 * networkSuccess dispatches on the request code (404 load, 461 new group, 462 new option) and
 * writes the reply into the shared lists multiItems, optionsByMultiId and options before
 * redrawing. Both the group list and the option list end with a placeholder entry whose id is
 * empty; it is drawn as an add button, and code that collects selections skips it by testing for
 * an empty id. Switching groups saves the old option list in previousOptions so that tag clicks
 * under the new group clear the old selections. The back button and the back key both end in
 * finishWithResult.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MultiItemAdapter;
import rs.dhb.manager.goods.model.MOptionsResult;
import rs.dhb.manager.view.SimpleInputDialog;

/**
 * Implementing RequestCallback lets the three POST requests report back to this activity through
 * networkSuccess, networkFailure and permissionDenied.
 */
public class MOptionsSetActivity extends DHBActivity implements RequestCallback{

    /**
     * The four view fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton mIbtnBack;
    @BindView(R.id.home_title)
    TextView mHomeTitle;
    @BindView(R.id.multi_lv)
    RecyclerView mMultiLv;

    @BindView(R.id.multi_flowlayout)
    TagFlowLayout mMultiFlowlayout;

    private List<MOptionsResult.MOptionsMultiItem> multiItems; //多属性菜单
    private List<MOptionsResult.MOptionsItem> options; //每个多属性下对应的规格集
    private List<MOptionsResult.MOptionsItem> previousOptions; //上一次选择的规格
    private String selectedMultiId; //选择的多属性id
    private String previousMultiId; //上一次选择的多属性id

    private MultiItemAdapter multiItemAdapter;

    private String goodsId;
    /**
     * Maps a group id to its option list from the load reply. refreshTagFlowLayout points options
     * at the list of the selected group, so adding to options also changes the map entry.
     */
    private Map<String , List<MOptionsResult.MOptionsItem> > optionsByMultiId;
    /**
     * Option ids passed in by the caller. They are read once, in applySelectedOptions, to pre-mark
     * matching options.
     */
    private List<String > selectedOptionIds;

    private TagAdapter<MOptionsResult.MOptionsItem> tagAdapter;

    /**
     * Group id from the caller that group clicks ignore and that the default selection skips.
     */
    private String cantSelectedMultiId;

    /**
     * The back button returns the current selection the same way the back key does.
     */
    @OnClick(com.rs.hongfubaicao.com.R.id.ibtn_back)
    public void onClick() {
        finishWithResult();
    }

    // 多属性点击之后的回调
    private AdapterListener adapterListener = new AdapterListener() {
        // When data is null the add-group name dialog opens. Any other value is treated as the
        // tapped group's id.
        @Override
        public void adapterViewClicked(int pos, View view, Object data) {
            if (data != null) {
                // Returning here for the blocked group or the group already shown leaves
                // previousOptions and previousMultiId unchanged.
                if(data.toString().equals(cantSelectedMultiId) || data.toString().equals(selectedMultiId)){
                    //---当前可选多属性与套装多属性匹配
                    return;
                }
                // 记录上一次选择的规格和多属性id
                previousOptions = options;
                // The old list must be saved before refreshTagFlowLayout points options at the new
                // group's list. A later tag click can then clear the old group's selections.
                previousMultiId = selectedMultiId ;
                selectedMultiId = data.toString();
                //---保存当前选中的多属性ID后，刷新规格数据
                updateMultiItems(null);
                //---更新多属性选择状态 （不是选中的设置为false）
                refreshMultiAdapter();
                // 更新规格选项列表
                refreshTagFlowLayout();
            } else {
                //----添加多属性数据
                new SimpleInputDialog.Builder(MOptionsSetActivity.this)
                        .setCallback(new ResponseCallback() {
                            @Override
                            public void callBack(int position, Object val) {
                                //---添加多属性数据
                                addMultiGroup(val.toString());
                            }
                        })
                        .create().show();
            }
        }

        @Override
        public void valueChange(int pos, Object data) {

        }
    };

    /**
     * ---添加多属性数据
     */
    private void addMultiGroup(String multiName){
        // Posts a new group name with the session key. The reply comes back through networkSuccess
        // with code 461.
        LoadingDialog.show(this, "加载中...");
        //---添加多属性数据
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppUtils.skey);
        params.put("multi_name", multiName);
        //---网络请求
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("c", "GoodsManager");
        requestParams.put("a", "addMulti");
        // The business fields travel as a single JSON string under "val", next to the fixed "c"
        // and "a" values. loadOptions and addOption build their requests the same way.
        requestParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(this, this, C.BaseUrl, 461, requestParams);
    }

    /**
     * ---添加属性数据
     */
    private void addOption(String optionsName){
        // Posts a new option name for the group selected when the dialog was confirmed. The reply
        // comes back with code 462.
        LoadingDialog.show(this, "加载中...");
        //---添加属性数据
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppUtils.skey);
        params.put("options_name", optionsName);
        params.put("multi_id", selectedMultiId);
        //---网络请求
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("c", "GoodsManager");
        requestParams.put("a", "addOptions");
        requestParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(this, this, C.BaseUrl, 462, requestParams);
    }


    /**
     * 将选择结果返回调用页面
     */
    private void finishWithResult() {
        // Reads only the options list, so only selections in the group now shown are returned. The
        // result code is always RESULT_OK. Extras are added only when at least one real option is
        // selected, so the caller gets an empty intent otherwise.
        List<MOptionsResult.MOptionsItem > options_id = getSelectedOptions();
        Intent resultIntent = new Intent();
        if (!ListUtils.isNullOrEmpty(options_id)) {
            // The list comes from getSelectedOptions as an ArrayList, which is Serializable.
            resultIntent.putExtra("select_options", (Serializable) options_id);
            resultIntent.putExtra("multi_name",getSelectedMultiName());
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 将上一次选择的规格全部重置为未选中状态（跳过末尾的添加按钮项）
     */
    private void resetUnselectedOptions() {
        // Only the model flags of the previous group's options are cleared; no view changes. The
        // empty-id test skips the trailing add placeholder.
        if (!ListUtils.isNullOrEmpty(previousOptions)) {
            for (MOptionsResult.MOptionsItem item : previousOptions) {
                if (!StringUtils.isEmpty(item.getOptions_id())) {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * Linear search by id that returns null when no group matches. It is only reached after an
     * option has been selected, so multiItems is already built.
     */
    private String getSelectedMultiName() {
        for (MOptionsResult.MOptionsMultiItem item : multiItems) {
            if (selectedMultiId.equals(item.getMulti_id())) {
                return item.getMulti_name();
            }
        }
        return null;
    }

    /**
     * Never returns null. A null or empty options list gives an empty result, and the placeholder
     * is excluded by the empty-id test.
     */
    private List<MOptionsResult.MOptionsItem > getSelectedOptions() {
        List<MOptionsResult.MOptionsItem > options_id = new ArrayList<>();
        if (!ListUtils.isNullOrEmpty(options)) {
            for (MOptionsResult.MOptionsItem item : options) {
                if (!StringUtils.isEmpty(item.getOptions_id()) && item.isSelected()) {
                    options_id.add(item);
                }
            }
        }
        return options_id;
    }

    /**
     * 加载多属性，规格
     */
    private void loadOptions() {
        // Loads groups and options for goodsId. The reply comes back with code 404.
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", goodsId);
        // 加载数据
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("c", "GoodsManager");
        requestParams.put("a", "getMultiOptions");
        requestParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(this, this, C.BaseUrl, 404, requestParams);
    }

    /**
     * 恢复之前的规格选中状态
     */
    private void applySelectedOptions(Map<String, List<MOptionsResult.MOptionsItem>> options_id) {
        // Only the currently selected group's list is searched, so passed ids from other groups
        // match nothing. For example, ids ["7","9"] against a list holding 7 and 8 select only 7.
        // This must run after updateMultiItems, which fills in the default selectedMultiId.
        this.optionsByMultiId = options_id;
        if(selectedOptionIds != null &&  selectedOptionIds.size() > 0){
            for (String opID : selectedOptionIds) {
                List<MOptionsResult.MOptionsItem> options = this.optionsByMultiId.get(selectedMultiId);
                if (options == null) {
                    // If the selected group has no list, no id can match, so the outer loop stops
                    // early.
                    break;
                }
                String optionID;
                for (MOptionsResult.MOptionsItem option : options) {
                    optionID = option.getOptions_id();
                    if(opID.equals(optionID)){
                        option.setSelected(true);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 动态添加一个规格项到列表中
     */
    private void addOptionItem(MOptionsResult.MOptionsItem optionItem){
        // Appends the new option to the selected group's list in the map, creating the map or the
        // list when missing. The trailing placeholder is removed first so the new item lands at
        // the end: [Red, Blue, add] becomes [Red, Blue, Green], and refreshTagFlowLayout then adds
        // the placeholder back.
        List<MOptionsResult.MOptionsItem> optionItems = null;
        if(optionsByMultiId != null){
            optionItems = optionsByMultiId.get(selectedMultiId);
        }else{
            optionsByMultiId = new HashMap<>();
        }
        //----移除规格数据的最后一行添加按钮项
        if (!ListUtils.isNullOrEmpty(optionItems)) {
            if (StringUtils.isEmpty(optionItems.get(optionItems.size() - 1).getOptions_id())) {
                optionItems.remove(optionItems.size() - 1);
            }
        }
        //----处理添加规格数据
        if(optionItems == null){
            optionItems = new ArrayList<>();
            optionItems.add(optionItem);
            optionsByMultiId.put(selectedMultiId, optionItems);
        }else{
            optionItems.add(optionItem);
        }
    }

    /**
     * 動態刷新多属性菜单GUI
     * @param multiItem 新插入的多属性数据
     */
    private void updateMultiItems(List<MOptionsResult.MOptionsMultiItem> multiItem) {
        // With input and no existing groups, the reply list is adopted and the add placeholder
        // appended. With null input and existing groups, only the selection flags below are
        // refreshed, which is how a group click reuses this method.
        if ( !ListUtils.isNullOrEmpty(multiItem) ) {
            if (ListUtils.isNullOrEmpty(multiItems)) {
                multiItems = multiItem;
                //-----设置最后一个添加按钮项
                multiItems.add(new MOptionsResult.MOptionsMultiItem() );
            } else {
                //----格式化插入多属性
                multiItems.addAll((multiItems.size() - 2), multiItem);
            }
        } else if(ListUtils.isNullOrEmpty(multiItem) && ListUtils.isNullOrEmpty(multiItems)){
            // With no groups at all the list holds only the placeholder. Its size of 1 skips the
            // selection block below and makes refreshTagFlowLayout return early.
            multiItems = new ArrayList<>();
            //-----设置最后一个添加按钮项
            multiItems.add(new MOptionsResult.MOptionsMultiItem() );
        }

        // Default selection and flag syncing need at least one real group besides the placeholder.
        if(multiItems.size() > 1) {
            // 初始默认选中第一个
            if (StringUtils.isEmpty(selectedMultiId)) {
                //---当前可选多属性与套装多属性匹配
                if(multiItems.get(0).getMulti_id().equals(cantSelectedMultiId)){
                    if(multiItems.size() > 1){
                        multiItems.get(1).setSelected(true);
                        selectedMultiId = multiItems.get(1).getMulti_id();
                    }
                }else {
                    multiItems.get(0).setSelected(true);
                    selectedMultiId = multiItems.get(0).getMulti_id();
                }
            }
            //---更新多属性选择状态 （不是选中的设置为false）
            for (MOptionsResult.MOptionsMultiItem item : multiItems) {
                // The add-button item's multi_id reads as "", so it is always left unselected.
                if (item.getMulti_id().equals(selectedMultiId)) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * 刷新多属性菜单数据
     */
    private void refreshMultiAdapter() {
        // The adapter is built once over the multiItems list object. Later calls only notify,
        // which works because multiItems is afterwards changed in place and never replaced.
        if (multiItemAdapter == null) {
            multiItemAdapter = new MultiItemAdapter(multiItems);
            multiItemAdapter.setListener(adapterListener);
            mMultiLv.setAdapter(multiItemAdapter);
        } else {
            multiItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新多属性下的规格GUI数据
     */
    private void refreshTagFlowLayout() {
        // Both null and placeholder-only group lists leave the option area untouched.
        if (multiItems == null || multiItems.size() == 1) {
            // 只有添加按钮项时不刷新规格列表
            return;
        }
        //---根据当前选择的多属性获取对应的规格列表数据
        if(optionsByMultiId != null) {
            // options becomes the map's own list for the group, so the placeholder added below is
            // stored in the map too.
            options = optionsByMultiId.get(selectedMultiId);
        }
        if (options == null) {
            options = new ArrayList<>();
        }
        // The placeholder is added only when the list is empty or its last item has a real id, so
        // repeated refreshes never stack two. [Red, add] is left as is; [Red] becomes [Red, add].
        if (ListUtils.isNullOrEmpty(options)
                || !StringUtils.isEmpty(options.get(options.size() - 1).getOptions_id())) {
            // 加入最后一个添加单项
            options.add(new MOptionsResult.MOptionsItem());
        }
        // set listener
        if (tagAdapter == null) {
            // The click listener is installed only on the first refresh. It reads the options
            // field at click time, so it follows whichever group's list is current.
            mMultiFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The last position is the add placeholder; its own view handles that click.
                    if (position != options.size() - 1) {

                        // 判断上一次选择是否是同多属性ID，如果不是，则上一次选择项全部取消
                        if (!StringUtils.isEmpty(previousMultiId)
                                && !ListUtils.isNullOrEmpty(previousOptions)) {
                            // 重置上一次的选择未选中状态
                            resetUnselectedOptions();
                        }
                        TextView tv = (TextView) view;
                        // The view's selected state decides the toggle. The model flag is set
                        // along with it so getSelectedOptions and the next redraw agree with the
                        // screen.
                        if (tv.isSelected()) {
                            // 未选中状态
                            tv.setBackgroundResource(R.drawable.btn_rect_black_wt_bg);
                            tv.setTextColor(getResources().getColor(R.color.new_black_text_color));
                            tv.setSelected(false);
                            options.get(position).setSelected(false);
                            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        } else {
                            // 选中
                            tv.setBackgroundResource(R.drawable.btn_rect_blue_wt_bg);
                            tv.setTextColor(getResources().getColor(R.color.bg_m_home_bg1));
                            tv.setSelected(true);
                            options.get(position).setSelected(true);
                            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    }
                    return true;
                }

            });
        }

        // A new adapter is created on every refresh over the current options list. setAdapter then
        // redraws every tag.
        tagAdapter = new TagAdapter<MOptionsResult.MOptionsItem>(options) {

            @Override
            public View getView(FlowLayout parent, int position,
                                       MOptionsResult.MOptionsItem option) {
                View view;
                // The last position gets the add-option footer; every other position gets a tag
                // styled from the option's selected flag.
                if(position == options.size() - 1){
                    view = LayoutInflater.from(getApplicationContext()).inflate(
                            R.layout.option_item_footer_layout, parent, false);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //----添加属性数据
                            new SimpleInputDialog.Builder(MOptionsSetActivity.this)
                                    .setCallback(new ResponseCallback() {
                                        @Override
                                        public void callBack(int position, Object val) {
                                            //---添加规格数据
                                            addOption(val.toString());
                                        }
                                    })
                                    .create().show();

                        }
                    });
                }else{
                    TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(
                            R.layout.item_options_layout, parent, false);
                    tv.setText(option.getOptions_name());
                    // Each tag carries its option id as the view tag.
                    tv.setTag(option.getOptions_id());
                    if (option.isSelected()) {
                        // 有数据则为选中状态
                        tv.setBackgroundResource(R.drawable.btn_rect_blue_wt_bg);
                        tv.setTextColor(getResources().getColor(R.color.bg_m_home_bg1));
                        tv.setSelected(true);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        // 无数据则为未选中状态
                        tv.setBackgroundResource(R.drawable.btn_rect_black_wt_bg);
                        tv.setTextColor(getResources().getColor(R.color.new_black_text_color));
                        tv.setSelected(false);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    view = tv;
                }
                return view;
            }
        };
        mMultiFlowlayout.setAdapter(tagAdapter);
    }

    private void initView() {
        // A non-empty selected_multi_id from the caller survives updateMultiItems, which only
        // picks a default when this is empty.
        selectedMultiId = getIntent().getStringExtra("selected_multi_id");
        goodsId = getIntent().getStringExtra("goods_id");
        // This may be null; applySelectedOptions checks for null or empty before using it.
        selectedOptionIds = (List<String>)getIntent().getSerializableExtra("options_id");
        cantSelectedMultiId = getIntent().getStringExtra("cant_selected_multi_id");

        // Without a goods id in the intent, a fixed default id is used for the load request.
        if(StringUtils.isEmpty(goodsId)){
            goodsId = "56";
        }
        mHomeTitle.setText(getString(R.string.xuanzeguige_h6h));
        mMultiLv.setLayoutManager(new DHBLinearLayoutManager(this, DHBLinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before initView, which uses
        // mHomeTitle and mMultiLv. loadOptions runs last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options_set_layout);
        ButterKnife.bind(this);
        initView();
        // 初始加载数据信息
        loadOptions();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 404:
                // If the parsed result or its data is null, nothing is drawn. Groups are set up
                // before selections are applied, because applySelectedOptions relies on
                // selectedMultiId.
                MOptionsResult optionsResult = JsonUtils.fromJsonSafe( result.toString() , MOptionsResult.class );
                if(optionsResult != null && optionsResult.getData() != null){
                    updateMultiItems(optionsResult.getData().getMulti_list());
                    applySelectedOptions( optionsResult.getData().getOptions_id() );
                    // 刷新多属性GUI
                    refreshMultiAdapter();
                    // 刷新规格列表GUI
                    refreshTagFlowLayout();
                }
                break;

            // The new group is inserted just before the placeholder and is not selected, so the
            // options shown do not change. For example, [A, add] becomes [A, N, add].
            case 461:
                //---添加多属性数据
                String multiId = JsonUtils.getJsonValue(result.toString(), "data", "multi_id").toString();
                String multiName = JsonUtils.getJsonValue(result.toString(), "data", "multi_name").toString();
                if(multiId != null && multiName != null){
                    MOptionsResult.MOptionsMultiItem multiItem = new MOptionsResult.MOptionsMultiItem();
                    multiItem.setSelected(false);
                    multiItem.setMulti_id(multiId);
                    multiItem.setMulti_name(multiName);
                    //---添加数据
                    multiItems.add(multiItems.size() - 1, multiItem);
                    //----刷新界面
                    refreshMultiAdapter();
                }
                break;
            // The new option is built from the reply and added to the selected group's list, not
            // to the group named in the reply, and then the tags are redrawn.
            case 462:
                //--添加属性数据
                String r_multiId = JsonUtils.getJsonValue(result.toString(), "data", "multi_id" ).toString();
                String options_id = JsonUtils.getJsonValue(result.toString(), "data", "options_id").toString();
                String options_name = JsonUtils.getJsonValue(result.toString(), "data", "options_name").toString();
                String options_num = JsonUtils.getJsonValue(result.toString(), "data", "options_num").toString();
                if( r_multiId != null && options_id != null
                        && options_name != null && options_num != null){
                    MOptionsResult.MOptionsItem optionsItem = new MOptionsResult.MOptionsItem();
                    optionsItem.setSelected(false);
                    optionsItem.setMulti_id(r_multiId);
                    optionsItem.setOptions_id(options_id);
                    optionsItem.setOptions_name(options_name);
                    optionsItem.setOptions_num(options_num);
                    //---添加数据到规格列表
                    addOptionItem(optionsItem);
                    //----刷新界面
                    refreshTagFlowLayout();
                }

                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {

    }

    /**
     * super is not called; finishWithResult sets the result and calls finish itself.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Hands permission refusals from the request helper to a shared tip dialog.
     */
    @Override
    public void permissionDenied(JSONObject message, int requestCode, String requestType, String permissionTitle) {
        PermissionHelper2.showPermissionDeniedTip(this, message, requestCode, requestType, permissionTitle);
    }
}
