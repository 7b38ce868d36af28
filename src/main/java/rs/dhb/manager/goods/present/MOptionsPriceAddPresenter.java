/*
 * Builds the price rows for a goods item with up to two spec columns. loadDefaultData asks the
 * model for current data, and the reply in networkSuccess fills both columns, their option ids and
 * the rows. setMultiId1 and setMultiId2 replace a column's options, and groupOptions rebuilds the
 * rows, either from one column or as the cross product of both. deleteOptions drops one row and
 * prunes option ids no remaining row uses. Each row has a price flag that starts as "F" and is set
 * to "T" by setOptionPrice. saveMultiOptions sends the current rows. deleteOptions and
 * setOptionPrice walk mOptionsList, so they rely on rows having been loaded or grouped first.
 */
package rs.dhb.manager.goods.present;

import android.content.Intent;
import android.view.View;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import rs.dhb.manager.goods.activity.MOptionPriceSetActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.activity.MOptionsSetActivity;
import rs.dhb.manager.goods.model.MMultiPriceResult;
import rs.dhb.manager.goods.model.MOptionsPriceModel;
import rs.dhb.manager.goods.model.MOptionsResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.view.MOptionsPriceView;

public class MOptionsPriceAddPresenter implements RequestCallback {

    /**
     * mActivity and mView are the same object passed to the constructor, held once as an Activity
     * and once as the view interface.
     */
    private MOptionsPriceAddActivity mActivity;
    private MOptionsPriceView mView;
    private MOptionsPriceModel mModel;
    private String mGoodsId;
    private String mGoodsName;
    private String mGoodsNum;
    private boolean isEdit;

    /**
     * Spec columns from the server; entry 0 supplies column 1 and entry 1 supplies column 2.
     */
    private List<MMultiPriceResult.MMultiList> mMultiList;
    /**
     * Chosen option values of column 1 (mOptionsItems2 holds column 2); null or empty means the
     * column is unused.
     */
    private List<MOptionsResult.MOptionsItem> mOptionsItems1;
    private List<MOptionsResult.MOptionsItem> mOptionsItems2;
    /**
     * Column names and multi ids. After setMultiId1 or setMultiId2, the multi id is the last
     * item's multi_id; after loading, it is the first item's.
     */
    private String mMultiName1, mMultiName2, mMultiId1, mMultiId2;
    /**
     * Option ids per column, kept apart from mOptionsItems1 and mOptionsItems2 because
     * deleteOptions prunes these ids without touching the item lists.
     */
    private List<String> mOptionIds1 = new ArrayList<>();
    private List<String> mOptionIds2 = new ArrayList<>();
    /**
     * Displayed rows; each options_id is either a single id or "id1,id2" as built by groupOptions.
     */
    private List<MMultiPriceResult.MOptionsList> mOptionsList;
    /**
     * Forwarded unchanged to both price-setting screens.
     */
    private MUnitSetResult.DataBean mUnitData;

    public MOptionsPriceAddPresenter(MOptionsPriceAddActivity view, String goodsId, boolean isEdit, MUnitSetResult.DataBean unitData) {
        mView = view;
        mGoodsId = goodsId;
        mActivity = view;
        mUnitData = unitData;
        mModel = new MOptionsPriceModel();
        this.isEdit = isEdit;
    }

    /**
     * 加载默认数据
     */
    public void loadDefaultData(String goodsName, String goodsNum) {
        mGoodsNum = goodsNum;
        mGoodsName = goodsName;
        // The reply comes back through networkSuccess, because this presenter is the callback.
        mModel.loadDefaultData(mActivity, mGoodsId, this);
    }

    @Override
    public void networkSuccess(int reqId, Object obj) {
        switch (reqId) {
            // The reply to request 404 is reported to the view as success or failure, according to
            // JsonUtils.isSuccess.
            case 404: {
                if (JsonUtils.isSuccess(obj.toString())) {
                    mView.showSuccess(true);
                } else {
                    mView.showSuccess(false);
                }
            }
            break;
            case 1027: {


                // If parsing fails or data is missing, the state and the view are left unchanged.
                MMultiPriceResult result = JsonUtils.fromJsonSafe(obj.toString(), MMultiPriceResult.class);
                if (result != null) {
                    if (result.getData() != null) {
                        mMultiList = result.getData().getMulti_list();
                        mOptionsList = result.getData().getOptions_list();
                        //第一列选项值
                        if (result.getData().getMulti_options_list() != null && mMultiList != null && mMultiList.size() > 0) {
                            // multi_options_list is looked up by multi_id. Column 1 takes the
                            // options of the first multi_list entry, column 2 those of the second,
                            // and any further entries are ignored.
                            mOptionsItems1 = result.getData().getMulti_options_list().get(mMultiList.get(0).getMulti_id());

                        }
                        if (result.getData().getMulti_options_list() != null && mMultiList != null && mMultiList.size() > 1) {
                            mOptionsItems2 = result.getData().getMulti_options_list().get(mMultiList.get(1).getMulti_id());
                        }

                        // Ids are derived before the view is shown. The rows shown are the
                        // server's options_list as received, not regrouped.
                        setDefaultSelectedOptions();
                        mView.showDefault(mMultiList);
                        mView.showOptions(mOptionsList, mCallback);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void networkFailure(int reqId, Object obj) {

    }

    /**
     * 设置默认选中的多规格
     */
    private void setDefaultSelectedOptions() {
        // Ids are appended in server order to the existing lists, and each column's multi id comes
        // from its first item.
        if (!ListUtils.isNullOrEmpty(mOptionsItems1)) {
            mMultiId1 = mOptionsItems1.get(0).getMulti_id();
            for (MOptionsResult.MOptionsItem item1 : mOptionsItems1) {
                mOptionIds1.add(item1.getOptions_id());
            }
        }
        if (!ListUtils.isNullOrEmpty(mOptionsItems2)) {
            mMultiId2 = mOptionsItems2.get(0).getMulti_id();
            for (MOptionsResult.MOptionsItem item2 : mOptionsItems2) {
                mOptionIds2.add(item2.getOptions_id());
            }
        }
    }

    /**
     * @param items 改变的多规格id
     */
    public void setMultiId1(List<MOptionsResult.MOptionsItem> items, String name) {
        // Ids are replaced only when the selection changed. Passing an empty or null list removes
        // column 1 and rebuilds the rows.
        if (ListUtils.isNullOrEmpty(items)) {
            clearnMultiId1();
            groupOptions();
            return;
        }
        // items is non-empty at this point, so this reduces to: the old list is empty, the sizes
        // differ, or an old id is missing from the new list. A null old list short-circuits before
        // size(). For example, old [a,b] and new [b,a] cause no rebuild, while old [a,b] and new
        // [a,c] do.
        if (ListUtils.isNullOrEmpty(mOptionsItems1) && !ListUtils.isNullOrEmpty(items)
                || !ListUtils.isNullOrEmpty(mOptionsItems1) && ListUtils.isNullOrEmpty(items)
                || mOptionsItems1.size() != items.size() || !allSame(mOptionsItems1, items)) {
            mOptionsItems1 = items;
            mMultiName1 = name;
            mOptionIds1.clear();
            String selectId;
            for (MOptionsResult.MOptionsItem item : items) {
                selectId = item.getMulti_id();
                mMultiId1 = selectId;
                mOptionIds1.add(item.getOptions_id());
            }
            mView.showMulti1(mMultiName1);
            // Rebuilding discards every row, so all price flags return to "F" whenever a column
            // changes.
            groupOptions();
        }
    }

    /**
     * Same rules as setMultiId1, applied to column 2 and showMulti2.
     */
    public void setMultiId2(List<MOptionsResult.MOptionsItem> items, String name) {
        if (ListUtils.isNullOrEmpty(items)) {
            clearnMultiId2();
            groupOptions();
            return;
        }
        if (ListUtils.isNullOrEmpty(mOptionsItems2) && !ListUtils.isNullOrEmpty(items)
                || !ListUtils.isNullOrEmpty(mOptionsItems2) && ListUtils.isNullOrEmpty(items)
                || mOptionsItems2.size() != items.size() || !allSame(mOptionsItems2, items)) {
            mOptionsItems2 = items;
            mMultiName2 = name;
            mOptionIds2.clear();
            String selectId;
            for (MOptionsResult.MOptionsItem item : items) {
                selectId = item.getMulti_id();
                mMultiId2 = selectId;
                mOptionIds2.add(item.getOptions_id());
            }
            mView.showMulti2(mMultiName2);
            groupOptions();
        }
    }

    /**
     * list1 中每一项的选项id 都能在 list2 中找到时返回 true
     */
    private boolean allSame(List<MOptionsResult.MOptionsItem> list1, List<MOptionsResult.MOptionsItem> list2) {

        // Returns true when every id in list1 is also found in list2. The caller has already
        // checked that both lists have the same size.
        for (MOptionsResult.MOptionsItem item1 : list1) {

            int matchCount = 0;
            for (MOptionsResult.MOptionsItem item2 : list2) {
                // Items are matched by options_id equality only; names and numbers are not
                // compared.
                if (item1.getOptions_id().equals(item2.getOptions_id())) {
                    matchCount++;
                }
            }
            if (matchCount == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Resets all column-1 state and tells the view to show no name. Called for an empty selection
     * and when deleteOptions leaves no column-1 ids.
     */
    private void clearnMultiId1() {
        mOptionsItems1 = null;
        mMultiName1 = null;
        mMultiId1 = null;
        mOptionIds1.clear();
        mView.showMulti1(null);
    }

    private void clearnMultiId2() {
        mOptionsItems2 = null;
        mMultiName2 = null;
        mMultiId2 = null;
        mOptionIds2.clear();
        mView.showMulti2(null);
    }

    /**
     * The existing list is cleared in place rather than replaced, so the object already handed to
     * the view stays the same.
     */
    private void groupOptions() {
        if (mOptionsList != null) {
            mOptionsList.clear();
        } else {
            mOptionsList = new ArrayList<>();
        }
        // Single-column row number: the goods number, "-", then the option number. For goods
        // number G and option number R, that gives "G-R".
        if (!ListUtils.isNullOrEmpty(mOptionsItems1) && ListUtils.isNullOrEmpty(mOptionsItems2)) {//仅第一个列表有 数据
            for (MOptionsResult.MOptionsItem item : mOptionsItems1) {
                String optionsId = item.getOptions_id();
                String optionsName = item.getOptions_name();
                String optionsNum = mGoodsNum + "-" + item.getOptions_num();
                MMultiPriceResult.MOptionsList multiOptionsList = new MMultiPriceResult.MOptionsList(optionsId, optionsName, optionsNum, "F");
                mOptionsList.add(multiOptionsList);
            }
        } else if (!ListUtils.isNullOrEmpty(mOptionsItems2) && ListUtils.isNullOrEmpty(mOptionsItems1)) {//仅第二个列表有数据
            for (MOptionsResult.MOptionsItem item : mOptionsItems2) {
                String optionsId = item.getOptions_id();
                String optionsName = item.getOptions_name();
                String optionsNum = mGoodsNum + "-" + item.getOptions_num();
                MMultiPriceResult.MOptionsList multiOptionsList = new MMultiPriceResult.MOptionsList(optionsId, optionsName, optionsNum, "F");
                mOptionsList.add(multiOptionsList);
            }
        } else if (!ListUtils.isNullOrEmpty(mOptionsItems1) && !ListUtils.isNullOrEmpty(mOptionsItems2)) {//两个列表都有数据
            // The cross product yields n1×n2 rows. For example, column 1 [red/R] and column 2
            // [S/1, M/2] give the numbers "G-R-1" and "G-R-2", with ids "idRed,idS" and
            // "idRed,idM". If both columns are empty, no rows are produced.
            for (MOptionsResult.MOptionsItem item1 : mOptionsItems1) {
                String optionsId1 = item1.getOptions_id();
                String optionsName1 = item1.getOptions_name();
                String optionsNum1 = mGoodsNum + "-" + item1.getOptions_num();
                for (MOptionsResult.MOptionsItem item2 : mOptionsItems2) {
                    String optionsId2 = item2.getOptions_id();
                    String optionsName2 = item2.getOptions_name();
                    String optionsNum2 = item2.getOptions_num();
                    // Ids are joined with a comma, which deleteOptions, isOptionIdUsed and the
                    // adapter callback split on.
                    StringBuffer opId = new StringBuffer().append(optionsId1);
                    opId.append(",");
                    opId.append(optionsId2);
                    StringBuffer opName = new StringBuffer().append(optionsName1);
                    opName.append(",");
                    opName.append(optionsName2);
                    StringBuffer opNum = new StringBuffer(optionsNum1);
                    opNum.append("-");
                    opNum.append(optionsNum2);
                    MMultiPriceResult.MOptionsList multiOptionsList = new MMultiPriceResult.MOptionsList(opId.toString(), opName.toString(), opNum.toString(), "F");
                    mOptionsList.add(multiOptionsList);
                }
            }

        }
        mView.showOptions(mOptionsList, mCallback);
    }

    /**
     * 删除当前的item
     */
    public void deleteOptions(String id1, String id2) {
        // The key is rebuilt in the same "id1,id2" form as the row ids, and only the first
        // matching row is removed.
        String deleteId;
        if (id1 != null && id2 != null) {
            deleteId = id1 + "," + id2;
        } else {
            deleteId = id1;
        }
        for (MMultiPriceResult.MOptionsList item : mOptionsList) {
            if (item.getOptions_id().equals(deleteId)) {
                mOptionsList.remove(item);
                break;
            }
        }
        // A single-column row from column 2 carries its id in id1, so it is moved to id2. An id is
        // removed from its column only when no remaining row still uses it.
        if (id2 == null && ListUtils.isNullOrEmpty(mOptionsItems1)) {
            id2 = id1;
            id1 = null;
        }
        // A column-1 id sits at position 0 of a row id. The loop stops after one removal, so one
        // id at most leaves the list.
        for (String s : mOptionIds1) {
            if (s.equals(id1) && !isOptionIdUsed(id1, 0)) {
                mOptionIds1.remove(s);
                break;
            }
        }
        for (String s : mOptionIds2) {
            // A column-2 id is checked at position 1 for two-part rows and at position 0 for
            // single-column rows. For example, after deleting "a,b", b stays only if another row
            // has b in position 1.
            if (s.equals(id2) && !isOptionIdUsed(id2, id1 != null ? 1 : 0)) {
                mOptionIds2.remove(s);
                break;
            }
        }
        // A column with no ids left is fully cleared, so jump2OptionsSet then passes null multi
        // ids for it.
        if (ListUtils.isNullOrEmpty(mOptionIds1)) {
            clearnMultiId1();
        }
        if (ListUtils.isNullOrEmpty(mOptionIds2)) {
            clearnMultiId2();
        }
        mView.showOptions(mOptionsList, mCallback);
    }

    private boolean isOptionIdUsed(String optionId, int column) {
        for (MMultiPriceResult.MOptionsList item : mOptionsList) {
            // Single-column rows split into one element, so the length check skips them when
            // column 1 is asked for.
            String[] ids = item.getOptions_id().split(",");
            if (ids.length > column && optionId.equals(ids[column])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicking a row object opens that row's price screen. Any other object is read as a delete
     * key: its text is split at the comma into one or two ids for deleteOptions.
     */
    private AdapterListener mCallback = new AdapterListener() {
        @Override
        public void adapterViewClicked(int position, View view, Object o) {
            if (o instanceof MMultiPriceResult.MOptionsList) {
                MMultiPriceResult.MOptionsList optionsItem = (MMultiPriceResult.MOptionsList) o;
                String optionsId = optionsItem.getOptions_id();
                String optionsName = optionsItem.getOptions_name();
                String optionsNum = optionsItem.getOptions_goods_num();
                jump2OptionsPriceSet(optionsId, optionsName, optionsNum);
            } else {
                String[] ids = o.toString().split(",");
                if (ids.length == 2) {
                    deleteOptions(ids[0], ids[1]);
                } else {
                    deleteOptions(ids[0], null);
                }
            }
        }

        @Override
        public void valueChange(int index, Object o) {
        }

    };

    /**
     * 保存多规格价格额外信息
     */
    public void saveMultiOptions() {
        // The current rows, including their price flags, are sent with this presenter as the
        // callback.
        mModel.saveMultiOptions(mActivity, mGoodsId, mOptionsList, this);
    }

    /**
     * Request code 100 picks column 1; any other code picks column 2 and is sent as 200. This
     * column's ids and multi id go in as the selection, and the other column's multi id goes under
     * "cant_selected_multi_id".
     */
    public void jump2OptionsSet(int requestCode) {
        Intent intent = new Intent(mActivity, MOptionsSetActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("options_id", (Serializable) (requestCode == 100 ? mOptionIds1 : mOptionIds2));
        intent.putExtra("cant_selected_multi_id", requestCode == 100 ? mMultiId2 : mMultiId1);
        intent.putExtra("selected_multi_id", requestCode == 100 ? mMultiId1 : mMultiId2);
        AppUtils.startActivityForResultWithAnim(intent, mActivity, requestCode == 100 ? 100 : 200);
    }

    /**
     * Opens the price screen for one row with request code 300, passing the row's id, name and
     * number, plus the goods, unit and edit state.
     */
    public void jump2OptionsPriceSet(String optionsId, String optionsName, String optionsNum) {
        Intent intent = new Intent(mActivity, MOptionPriceSetActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("options_id", optionsId);
        intent.putExtra("goods_name", mGoodsName);
        intent.putExtra("option_name", optionsName);
        intent.putExtra("option_num", optionsNum);
        intent.putExtra("unit_data", mUnitData);
        intent.putExtra("is_edit", isEdit);
        AppUtils.startActivityForResultWithAnim(intent, mActivity, 300);
    }

    /**
     * 设置选项价格已设置
     *
     * @param optionsId
     */
    public void setOptionPrice(String optionsId) {
        // A blank id marks every row "T". Otherwise only the first row with an equal id is marked.
        // notifyOptions is enough because the list object is unchanged.
        if (!StringUtils.isBlank(optionsId)) {
            for (MMultiPriceResult.MOptionsList option : mOptionsList) {
                if (option.getOptions_id().equals(optionsId)) {
                    option.setIs_set_type_price("T");
                    break;
                }
            }
        }else{//批量设置
            for (MMultiPriceResult.MOptionsList option : mOptionsList) {
                option.setIs_set_type_price("T");
            }
        }
        mView.notifyOptions();
    }

    //批量设置
    public void jump2OptionsPriceSet() {
        // The empty check also keeps deleteCharAt from running on an empty buffer.
        if (ListUtils.isNullOrEmpty(mOptionsList)) {
            IntentUtils.showToast(mActivity,AppUtils.appContext.getString(R.string.qingxianshe_aov));
            return;
        }
        // Row ids are joined with "|", for example "a,b|a,c", and the trailing "|" is removed
        // before the request-400 screen opens.
        StringBuffer sb = new StringBuffer();
        for (MMultiPriceResult.MOptionsList option : mOptionsList) {
            sb.append(option.getOptions_id());
            sb.append("|");
        }
        sb.deleteCharAt(sb.length() - 1);
        Intent intent = new Intent(mActivity, MOptionPriceSetActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("goods_name", mGoodsName);
        intent.putExtra("option_ids", sb.toString());
        intent.putExtra("unit_data", mUnitData);
        intent.putExtra("is_edit", isEdit);
        AppUtils.startActivityForResultWithAnim(intent, mActivity, 400);
    }

    @Override
    public void permissionDenied(JSONObject jsonObject, int reqId, String apiName, String apiVer) {
        // Permission-denied replies are handed to PermissionHelper2 along with the request
        // details.
        PermissionHelper2.showPermissionDeniedTip(this, jsonObject, reqId, apiName, apiVer);
    }

}
