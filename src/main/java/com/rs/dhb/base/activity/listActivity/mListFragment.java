/*
 * Concrete list fragment used by ListActivity. It keeps a reference to the host, forwards each
 * successful request result to onDataLoaded, and once attached asks the host to load its first
 * data. refresh and loadMore have empty bodies, so pull-down and end-of-list scrolling start no
 * requests from this class.
 */
package com.rs.dhb.base.activity.listActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.base.activity.ListFragment;

public class mListFragment extends ListFragment {

    private ListActivity activity;

    public RecyclerView.Adapter adapter;

    public void setActivity(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // The super call runs first, so loading is already false when the activity receives the
        // result and can start another load.
        super.networkSuccess(requestType, resultObj);
        activity.onDataLoaded(requestType, resultObj);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the host ListActivity when setActivity was not called; initData runs before onFragmentReady.
        Object host = getActivity();
        if (activity == null && host instanceof ListActivity) {
            activity = (ListActivity) host;
        }
        activity.initData();
        activity.onFragmentReady(this);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }
}
