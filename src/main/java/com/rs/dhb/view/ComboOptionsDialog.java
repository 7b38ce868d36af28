/*
 * Lets the user pick up to two option values for a combo package and passes the chosen price
 * record to a callback. The constructor restores an earlier choice and, when single is not "T",
 * looks up the first and second option ids whose price record matches the saved price id. onCreate
 * then sets enable flags on the option beans and builds one tag adapter per visible group. Each
 * accepted tag tap toggles that bean's selection, can narrow the other group's enabled options
 * through first_map or second_map, and updates wholePrice and priceId, after which both adapters
 * are redrawn. Confirming requires both price fields and sends them with the joined option names.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.OptionsTagAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.promotion.model.ComboOptionsResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ComboOptionsDialog extends Dialog {

    @BindView(R.id.img)
    SimpleDraweeView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.unit)
    TextView mUnit;
    @BindView(R.id.option1)
    TextView mOption1;
    @BindView(R.id.options1)
    TagFlowLayout mOptions1;
    @BindView(R.id.option2)
    TextView mOption2;
    @BindView(R.id.options2)
    TagFlowLayout mOptions2;
    @BindView(R.id.count)
    TextView mCount;

    /**
     * The option beans inside this object are changed in place to hold each option's selected and
     * enabled state.
     */
    private ComboOptionsResult.DataBean data;
    /**
     * Either adapter stays null when its group has no name and is hidden, which is why
     * refreshAdapters checks both.
     */
    private OptionsTagAdapter firstAdapter, secondAdapter;
    private ResponseCallback selectCallback;
    /**
     * Index 0 holds the first group's chosen name and index 1 the second's; null means nothing is
     * chosen in that group.
     */
    private String[] selectedOptionNames = new String[2];
    /**
     * Keys are option1_id and option2_id; a price is looked up from the maps only while both keys
     * are present.
     */
    private Map<String, String> selectedOptionIds = new HashMap<>();//当前选中的两组从属关系

    /**
     * The currently chosen price record; confirmSelection needs both to be non-empty, and
     * deselecting an option clears both.
     */
    private String wholePrice, priceId;

    /**
     * selectedOptions may be null; otherwise its price_id, whole_price and comma-joined
     * options_name entries are read.
     */
    public ComboOptionsDialog(@NonNull Context context, ComboOptionsResult.DataBean data, Map<String, String> selectedOptions) {
        super(context, R.style.Translucent_NoTitle);
        this.data = data;
        if (selectedOptions != null) {
            priceId = selectedOptions.get("price_id");
            wholePrice = selectedOptions.get("whole_price");
            String[] names = selectedOptions.get("options_name").split(",");
            // Pads the copy to at least two slots so both indexes can be used: "Red" becomes
            // ["Red", null], while "Red,L" stays two entries.
            selectedOptionNames = Arrays.copyOf(names, Math.max(2, names.length));
        }
        //获取选中的单一关系组合选项id
        if (!StringUtils.isEmpty(priceId) && data != null && !"T".equals(this.data.getSingle())) {
            // first_map maps a first option id to a map of second option ids, and each value that
            // is itself a map holds a price_id. The scan stops at the first pair whose price_id
            // matches the saved one. For example, priceId "p1" with {"10": {"20": {"price_id":
            // "p1"}}} records option1_id "10" and option2_id "20".
            for (String firstIdKey : this.data.getFirst_map().keySet()) {
                for (String secondIdKey : ((Map<String, Object>) this.data.getFirst_map().get(firstIdKey)).keySet()) {
                    if (((Map<String, Object>) this.data.getFirst_map().get(firstIdKey)).get(secondIdKey) instanceof Map) {
                        if (priceId.equals(((Map) ((Map<String, Object>) this.data.getFirst_map().get(firstIdKey)).get(secondIdKey)).get("price_id"))) {
                            selectedOptionIds.put("option1_id", firstIdKey);
                            selectedOptionIds.put("option2_id", secondIdKey);
                            // This only leaves the inner loop; the size check below ends the outer
                            // one.
                            break;
                        }
                    }
                }
                if (selectedOptionIds.size() != 0) {
                    break;
                }
            }
        }
    }

    /**
     * Resets the enable flags before the adapters are built. When single is "T", a first option is
     * enabled only if it is not out of stock; otherwise every first option is enabled. Every
     * second option starts enabled.
     */
    private void initOptionsEnabled() {
        if (!ListUtils.isEmpty(data.getFirst_options())) {
            for (ComboOptionsResult.DataBean.OptionsBean optionsBean : data.getFirst_options()) {
                optionsBean.setEnable("T".equals(data.getSingle()) ? !optionsBean.is_out_of_stock() : true);
            }
        }
        if (!ListUtils.isEmpty(data.getSecond_options())) {
            for (ComboOptionsResult.DataBean.OptionsBean optionsBean : data.getSecond_options()) {
                optionsBean.setEnable(true);
            }
        }
    }

    private void initFirstOptions() {
        // When the group has no name, its label and tag row are hidden, and no adapter or click
        // listener is created.
        if (StringUtils.isEmpty(data.getFirst_options_name())) {
            mOption1.setVisibility(View.GONE);
            mOptions1.setVisibility(View.GONE);
        } else {
            mOption1.setText(data.getFirst_options_name());
            firstAdapter = new OptionsTagAdapter(data.getFirst_options());
            mOptions1.setAdapter(firstAdapter);
            //点击事件
            mOptions1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Taps on disabled tags are ignored. An accepted tap redraws both groups,
                    // because choosing here can change which options in the other group are
                    // enabled.
                    if (view.isEnabled()) {
                        selectFirstOption(position);
                        refreshAdapters();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void initSecondOptions() {
        // Works the same way as initFirstOptions, but for the second group and second_map.
        if (StringUtils.isEmpty(data.getSecond_options_name())) {
            mOption2.setVisibility(View.GONE);
            mOptions2.setVisibility(View.GONE);
        } else {
            mOption2.setText(data.getSecond_options_name());
            secondAdapter = new OptionsTagAdapter(data.getSecond_options());
            mOptions2.setAdapter(secondAdapter);
            //点击事件
            mOptions2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (view.isEnabled()) {
                        selectSecondOption(position);
                        refreshAdapters();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void bindData() {
        mImg.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        mImg.setImageURI(Uri.parse(data.getGoods_picture()));
        mName.setText(data.getGoods_name());
        // Shows the package price, not an option price, through CommonUtil.getSpanPrice at the
        // given dimension.
        mPrice.setText(CommonUtil.getSpanPrice(data.getPackage_price(), R.dimen.dimen_22_dip));
        mUnit.setText("/ " + data.getBase_units());

        initFirstOptions();
        initSecondOptions();
        // The count text is the goods number, the base unit and a string resource joined in that
        // order.
        mCount.setText(data.getGoods_number() + data.getBase_units() + AppUtils.appContext.getString(R.string.tao_h51));
    }

    private void refreshAdapters() {
        if (secondAdapter != null) secondAdapter.notifyDataChanged();
        if (firstAdapter != null) firstAdapter.notifyDataChanged();
    }

    /**
     * 选中第二组选项
     */
    private void selectSecondOption(int index) {
        String currentOptionId = data.getSecond_options().get(index).getOptions_id();
        // Tapping the selected tag deselects it, and tapping any other tag selects it. After the
        // reset below, at most one option in the group is selected.
        boolean opened = !data.getSecond_options().get(index).isSelected();
        if (opened) {
            selectedOptionNames[1] = data.getSecond_options().get(index).getOptions_name();
        } else {
            selectedOptionNames[1] = null;
        }
        for (ComboOptionsResult.DataBean.OptionsBean optionsBean : data.getSecond_options()) {
            optionsBean.setSelected(false);
        }
        data.getSecond_options().get(index).setSelected(opened);
        // The groups limit each other only when single is "F". For any other value, a second-group
        // tap changes only the selection and the name, and the price comes from selectFirstOption.
        if ("F".equals(data.getSingle())) {
            if (opened) {
                selectedOptionIds.put("option2_id", currentOptionId);
                //1，获取第一组单选的可用选项
                Map<String, Object> firstOptionsMap = (Map<String, Object>) data.getSecond_map().get(currentOptionId);
                //2，更新选择价格
                if (selectedOptionIds.size() == 2 && !StringUtils.isEmpty(selectedOptionIds.get("option1_id"))) {
                    // second_map[secondId][firstId] holds the price record; a missing entry clears
                    // the price.
                    Map<String, String> onePriceStatus = (Map<String, String>) firstOptionsMap.get(selectedOptionIds.get("option1_id"));
                    if (onePriceStatus != null) {
                        wholePrice = onePriceStatus.get("whole_price");
                        priceId = onePriceStatus.get("price_id");
                    } else {
                        wholePrice = null;
                        priceId = null;
                    }
                }
                //3, 更新第一组选项可用状态
                for (ComboOptionsResult.DataBean.OptionsBean optionsBean : data.getFirst_options()) {
                    // A first option stays enabled only if its id is a non-empty key of
                    // second_map[currentOptionId]; for example, second_map {"20": {"10": {...}}}
                    // leaves only first option "10" enabled.
                    boolean isVisible = false;
                    for (String key : firstOptionsMap.keySet()) {
                        if (StringUtils.isNotEmpty(key) && key.equals(optionsBean.getOptions_id())) {//单选第一组的可用选项
                            isVisible = true;
                        }
                    }
                    optionsBean.setEnable(isVisible);
                }
            } else {
                //1. 恢复第一组单选的可用选项
                for (ComboOptionsResult.DataBean.OptionsBean optionsBean : data.getFirst_options()) {
                    // Deselecting removes every limit on the first group and clears the price,
                    // because a full pair is no longer chosen.
                    optionsBean.setEnable(true);
                }
                selectedOptionIds.remove("option2_id");
                //2，清空选择价格
                wholePrice = null;
                priceId = null;
            }
        }
    }

    /**
     * 选中第一组选项
     */
    private void selectFirstOption(int index) {
        String currentOptionId = data.getFirst_options().get(index).getOptions_id();
        boolean opened = !data.getFirst_options().get(index).isSelected();
        if (opened) {
            selectedOptionNames[0] = data.getFirst_options().get(index).getOptions_name();
        } else {
            selectedOptionNames[0] = null;
        }
        for (ComboOptionsResult.DataBean.OptionsBean optionsBean : data.getFirst_options()) {
            optionsBean.setSelected(false);
        }
        data.getFirst_options().get(index).setSelected(opened);
        // Mirrors selectSecondOption with the groups swapped, reading first_map[firstId][secondId]
        // instead.
        if ("F".equals(data.getSingle())) {
            if (opened) {
                selectedOptionIds.put("option1_id", currentOptionId);
                //1，获取第二组单选的可用选项
                Map<String, Object> secondOptionsMap = (Map<String, Object>) data.getFirst_map().get(currentOptionId);
                //2，更新选择价格
                if (selectedOptionIds.size() == 2 && !StringUtils.isEmpty(selectedOptionIds.get("option2_id"))) {
                    // For example, first_map {"10": {"20": {"price_id": "p1", "whole_price":
                    // "9.9"}}} with option2_id "20" and a tap on first option "10" gives priceId
                    // "p1" and wholePrice "9.9", and only second option "20" stays enabled.
                    Map<String, String> onePriceStatus = (Map<String, String>) secondOptionsMap.get(selectedOptionIds.get("option2_id"));
                    if (onePriceStatus != null) {
                        wholePrice = onePriceStatus.get("whole_price");
                        priceId = onePriceStatus.get("price_id");
                    } else {
                        wholePrice = null;
                        priceId = null;
                    }
                }
                //3, 更新第二组选项可用状态
                for (ComboOptionsResult.DataBean.OptionsBean optionsBean : data.getSecond_options()) {
                    boolean isVisible = false;
                    for (String key : secondOptionsMap.keySet()) {
                        if (StringUtils.isNotEmpty(key) && key.equals(optionsBean.getOptions_id())) {//单选第二组的可用选项
                            isVisible = true;
                        }
                    }
                    optionsBean.setEnable(isVisible);
                }
            } else {
                //1. 恢复第二组单选的可用选项
                for (ComboOptionsResult.DataBean.OptionsBean optionsBean : data.getSecond_options()) {
                    optionsBean.setEnable(true);
                }
                selectedOptionIds.remove("option1_id");
                //2，清空选择价格
                wholePrice = null;
                priceId = null;
            }
        } else {//所有单选固定价格
            // Here each first option carries its own price, so selecting it sets the price
            // directly and deselecting it clears the price.
            if (opened) {
                wholePrice = data.getFirst_options().get(index).getWhole_price();
                priceId = data.getFirst_options().get(index).getPrice_id();
            } else {
                wholePrice = null;
                priceId = null;
            }
        }
    }

    /**
     * Without a callback nothing happens, and the dialog stays open.
     */
    private void confirmSelection() {
        if (selectCallback != null) {
            // A missing price means no valid pair is chosen, so a toast is shown and the dialog
            // stays open.
            if (StringUtils.isEmpty(wholePrice) || StringUtils.isEmpty(priceId)) {
                IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.qingxuanze_umv));
                return;
            }
            String optionsName = "";
            if (selectedOptionNames != null
                    && selectedOptionNames.length >= 1
                    && !StringUtils.isEmpty(selectedOptionNames[0])) {
                // Names are joined with ", ", so "Red" and "L" give "Red, L", and "Red" alone
                // gives "Red".
                optionsName += selectedOptionNames[0];
            }
            if (selectedOptionNames != null
                    && selectedOptionNames.length >= 2
                    && !StringUtils.isEmpty(selectedOptionNames[1])) {
                optionsName += ", " + selectedOptionNames[1];
            }
            // Sends result code 0 with [priceId, wholePrice, optionsName, goods number], then
            // closes the dialog.
            selectCallback.callBack(0, new String[]{priceId, wholePrice, optionsName, data.getGoods_number()});
            dismiss();
        }
    }

    public void setSelectCallback(ResponseCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_combo_detail_layout);
        // Binding must come after setContentView, because the views are looked up in the window
        // that the layout fills.
        ButterKnife.bind(this);
        // The window fills the screen; a click on the layout view closes the dialog through
        // onViewClicked.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before bindData so the adapters start from freshly reset enable flags.
        initOptionsEnabled();
        bindData();
    }

    @OnClick({R.id.close_btn, R.id.btn, R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The layout view and the close button both close the dialog without returning a
            // choice; only btn confirms.
            case R.id.layout:
                dismiss();
                break;
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.btn:
                confirmSelection();
                break;
        }
    }
}
