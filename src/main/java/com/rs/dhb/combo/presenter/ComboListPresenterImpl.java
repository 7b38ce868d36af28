/*
 * Pages through the combo list. fetchList asks the model for the current page, and a 3000 reply
 * appends that page's rows to one kept list, which is handed to the view. The total page count is
 * fixed by the first successful reply. refresh goes back to page 1 and empties the list, and
 * loadNextPage advances only while pages remain. A row click passes the clicked object's text to
 * the view as a package id.
 */
package com.rs.dhb.combo.presenter;

import android.view.View;

import com.rs.dhb.combo.contract.ComboListContract;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.promotion.model.ComboListModel;
import com.rs.dhb.promotion.model.ComboListResult;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.List;

import org.json.JSONObject;

public class ComboListPresenterImpl implements ComboListContract.ComboListPresenter, RequestCallback {
    ComboListActivity activity;
    ComboListContract.ComboListView view;
    ComboListModel model;
    //当前页
    private int page = 1;
    //每页加载数量
    private int pageSize = 30;
    //总页数
    private int totalPages = -1;
    /**
     * Rows of all pages loaded so far; it is the first reply's list object, with later pages
     * appended to it.
     */
    private List<ComboListResult.DataBean.ListBean> items;

    public ComboListPresenterImpl(ComboListActivity activity, ComboListContract.ComboListView view) {
        this.activity = activity;
        this.view = view;
        model = new ComboListModel(activity, this);


    }

    /**
     * Acts only while totalPages is still -1, so later replies keep the first total. A total of 61
     * with page size 30 gives ceil(2.03), which is 3 pages.
     */
    private void computePages(double total) {
        if (totalPages == -1) {
            totalPages = (int) Math.ceil(total / pageSize);
        }
    }

    @Override
    public void loadNextPage() {
        // Before any successful reply totalPages is -1, so no next page is requested.
        if (page < totalPages) {
            page++;
            fetchList();
        }
    }

    @Override
    public void refresh() {
        page = 1;
        // The list is emptied rather than dropped, so the next reply appends to the same object.
        if (items != null) {
            items.clear();
        }
        view.clearList();
        fetchList();

    }

    @Override
    public void fetchList() {
        model.loadList(page, pageSize);
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        view.showLoadFailed();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Only request code 3000 is acted on. A reply that fails to parse or has no data leaves
        // the loading state and the list unchanged.
        if (requestCode == 3000) {
            ComboListResult comboListResult = JsonUtils.fromJsonSafe(result.toString(), ComboListResult.class);
            if(comboListResult==null||comboListResult.getData()==null){
                return;
            }
            computePages(NumberUtils.parseDouble(comboListResult.getData().getCount()));

            if (items == null) {
                items = comboListResult.getData().getList();
            } else {
                items.addAll(comboListResult.getData().getList());
            }
            view.hideLoading();
            view.showList(items,adapterListener);
            view.setHasMore(page == totalPages);
        }
    }

    private AdapterListener adapterListener=new AdapterListener() {
        @Override
        public void adapterViewClicked(int position, View child, Object object) {
            // A null clicked object opens the detail with an empty id.
            view.openDetail(object!=null?object.toString():"");
        }

        @Override
        public void valueChange(int position, Object object) {

        }
    };

    @Override
    public void permissionDenied(JSONObject data, int requestCode, String messageCode, String message) {
        PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, messageCode, message);
    }
}
