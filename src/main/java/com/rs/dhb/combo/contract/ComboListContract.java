/*
 * Declares the roles of the paged combo list. The data source loads one page by number and size,
 * the view shows, clears and extends the list and opens a detail by package id, and the presenter
 * refreshes and pages.
 */
package com.rs.dhb.combo.contract;

import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.promotion.model.ComboListResult;

import java.util.List;

public interface ComboListContract {

    interface ComboListView{
        void showList(List<ComboListResult.DataBean.ListBean> items,AdapterListener listener);
        void hideLoading();
        void showLoadFailed();
        void setHasMore(boolean hasNext);
        void openDetail(String packageId);
        void clearList();

    }

    interface ComboListDataSource{
        void loadList(int page,int pageSize);
    }

    interface ComboListPresenter{
        void refresh();
        void loadNextPage();
        void fetchList();

    }
}
