/*
 * Drives the combo detail screen. loadDetail stores the package id and tab index and asks the
 * model for data, and the callback parses a 3001 reply, builds one fragment per package and has
 * the view show the tabs. selectPackage reads the cached detail to set the submit button's state,
 * selectGoods stores one fragment's chosen options, and submit turns them into one ComboSubmitItem
 * for the model. selectPackage needs detail to be loaded first, and submit sends nothing until
 * selectGoods has stored a non-empty selection.
 */
package com.rs.dhb.combo.presenter;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.combo.contract.ComboDetailContract;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.promotion.activity.ComboDetailFragment;
import com.rs.dhb.promotion.model.ComboDetailModel;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.promotion.model.ComboSubmitItem;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;

import data.dhb.db.PackageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ComboDetailPresenterImpl implements ComboDetailContract.ComboDetailPresenter {
    private ComboDetailContract.ComboDetailView view;
    private ComboDetailModel model;

    private List<ComboDetailFragment> fragments;
    private int selectedIndex;
    private ComboDetailResult.DataBean detail;
    /**
     * Chosen options from one fragment, keyed by an id; each inner map is read for its price_id
     * and goods_number values when the submit item is built.
     */
    private Map<String, Map<String, String>> selectedGoods;
    private String packageId;
    private PackageItem packageItem;
    /**
     * Quantity from submit, kept as a double, so String.valueOf writes 2 as "2.0" in the submit
     * item.
     */
    private double number;

    public ComboDetailPresenterImpl(ComboDetailActivity activity) {
        view = activity;
        // Field initializers run before the constructor body, so callback is already set when it
        // is handed to the model.
        model = new ComboDetailModel(activity, callback);

    }

    private RequestCallback callback = new RequestCallback() {
        @Override
        public void networkSuccess(int requestCode, Object result) {
            // Only request code 3001 is acted on; replies with a null body or null data are
            // dropped without telling the view.
            if (requestCode == 3001) {
                ComboDetailResult detailResult = JsonUtils.fromJson(result.toString(), ComboDetailResult.class);
                if(detailResult==null||detailResult.getData()==null){
                    return;
                }
                detail = detailResult.getData();
                // When loadDetail was given a null package id, the first listed package becomes
                // the current one.
                if(packageId==null&&detail.getList()!=null){
                    packageId=detail.getList().get(0).getPackage_id();
                }
                createFragments(detail.getList());
                // The reply's count, parsed as a number and cut to an int, decides how many tab
                // titles are made.
                updateTabs(NumberUtils.parseDouble(detail.getCount()).intValue());

            }
        }

        @Override
        public void networkFailure(int requestCode, Object error) {

        }

        @Override
        public void permissionDenied(JSONObject data, int requestCode, String messageCode, String message) {
            PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, messageCode, message);
        }
    };

    @Override
    public void selectGoods(int position) {
        // Any exception, such as an out-of-range position, is swallowed and the earlier selection
        // stays in place.
        try {

            if (!ListUtils.isNullOrEmpty(fragments) && fragments.get(position) != null) {
                Map<String, Map<String, String>> selected = fragments.get(position).getSelectedOptions();
                // A null result leaves selectedGoods unchanged and shows the
                // R.string.qingxuanze_umv text as an error.
                if (selected == null) {
                    view.showError(AppUtils.appContext.getString(R.string.qingxuanze_umv));
                } else {
                    selectedGoods = selected;
                    view.onGoodsSelected();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void loadDetail(String packageId,String goodsId, int index) {
        this.packageId=packageId;
        model.loadDetailData(packageId,goodsId);
        // selectedIndex is read when the reply arrives, to pick the tab the view opens on.
        selectedIndex=index;
    }

    @Override
    public void submit(int number) {
        this.number = number;

        // With no stored selection nothing is sent, though the quantity is still kept.
        if (selectedGoods == null || selectedGoods.size() == 0) {
            return;
        }
        List<ComboSubmitItem> items = new ArrayList<>();
        items.add(buildSubmitItem(selectedGoods));
        model.submitPackage(items);


    }

    /**
     * Builds one submit entry. Each selected id gives a ComboItem with its price_id, the
     * goods_number values are summed, and package_key joins the package id with the price ids in
     * ascending order, each after an underscore. For package 12 with price ids 9 and 4, the key is
     * 12_4_9.
     */
    private ComboSubmitItem buildSubmitItem(Map<String, Map<String, String>> selectedList) {
        ComboSubmitItem comboSubmitItem = new ComboSubmitItem();
        comboSubmitItem.package_id=packageId;
        comboSubmitItem.number = String.valueOf(number);
        double count = 0;
        List<ComboSubmitItem.ComboItem> packageItems = new ArrayList<>();
        Set<String> ids = selectedList.keySet();
        List<Integer> priceIds = new ArrayList<>();
        for (String id : ids) {
            ComboSubmitItem.ComboItem item = new ComboSubmitItem.ComboItem();
            item.goods_id="";
            item.price_id=selectedList.get(id).get("price_id");
            packageItems.add(item);
            count += NumberUtils.parseDouble(selectedList.get(id).get("goods_number"));
            priceIds.add(NumberUtils.parseDouble(item.price_id).intValue());
        }
        comboSubmitItem.packages = packageItems;
        // Sorting makes the key independent of the map's iteration order, so the same choice
        // always gives the same key.
        Collections.sort(priceIds);
        StringBuilder priceIdsString = new StringBuilder();
        for (Integer id: priceIds) {
            priceIdsString.append("_");
            priceIdsString.append(id);
        }
        comboSubmitItem.package_key = comboSubmitItem.package_id+priceIdsString.toString();
        comboSubmitItem.goods_number = NumberUtils.trimPointZero(count);

        return comboSubmitItem;
    }

    private void savePackageItem(String pkString, String goodsJson, int kind) {

        packageItem = new PackageItem();

        packageItem.setComboId(pkString);
        packageItem.setPackagePrice(NumberUtils.parseDouble(detail.getList().get(selectedIndex).getPackage_amount()));
        packageItem.setPackageId(packageId);
        packageItem.setNumber(number);
        packageItem.setPackages(goodsJson);
        packageItem.setKind(detail.getList().get(selectedIndex).getGoods_list().size());
        packageItem.setAcount(kind);
        packageItem.setAccountId(AppUtils.accountsId);

    }

    /**
     * Makes the package at index current and sets the submit button. The button is enabled only
     * when the package status equals R.string.jinxingzhong_kwa and the package is in stock.
     */
    @Override
    public void selectPackage(int index) {
        packageId=detail.getList().get(index).getPackage_id();
        boolean inStock = !detail.getList().get(index).isIs_out_of_stock();
        final String appContextString = AppUtils.appContext.getString(R.string.jinxingzhong_kwa);
        String status = detail.getList().get(index).getPackage_status();
        boolean on_sell = appContextString.equals(detail.getList().get(index).getPackage_status());


        // The label starts as the raw status. It becomes the R.string.quehuo_w8a text when out of
        // stock, or the R.string.jiarugou_lu7 text when it still equals the
        // R.string.jinxingzhong_kwa text.
        if(!inStock)status= AppUtils.appContext.getString(R.string.quehuo_w8a);
        if(appContextString.equals(status))status= AppUtils.appContext.getString(R.string.jiarugou_lu7);
        // On booleans, & evaluates both sides and gives the same result as && here.
        view.setSubmitState(on_sell&inStock,status);
    }

    /**
     * Replaces any earlier fragment list with one new fragment per package, in list order.
     */
    private void createFragments(List<ComboDetailResult.DataBean.ListBean> list) {
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ComboDetailFragment fragment = ComboDetailFragment.newInstance(list.get(i));
            fragments.add(fragment);
        }
    }

    private void updateTabs(int count) {
        // A count of zero passes null titles. Otherwise each title is the R.string.taocan_z7o text
        // followed by a 1-based number, so a count of 3 gives titles ending in 1, 2 and 3.
        if (count == 0) {
            view.showPackageTabs(selectedIndex, null, fragments);
        } else {
            String[] items = new String[count];
            for (int i = 0; i < items.length; i++) {
                items[i] = AppUtils.appContext.getString(R.string.taocan_z7o) + (i + 1);
            }
            view.showPackageTabs(selectedIndex, items, fragments);
        }
    }
}
