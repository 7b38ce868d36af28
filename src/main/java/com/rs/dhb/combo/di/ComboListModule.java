/*
 * Holds the activity and view given at construction and offers them as bindings. A presenter is
 * built from those same two objects.
 */
package com.rs.dhb.combo.di;

import com.rs.dhb.combo.contract.ComboListContract;
import com.rs.dhb.combo.presenter.ComboListPresenterImpl;
import com.rs.dhb.promotion.activity.ComboListActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ComboListModule {

    ComboListActivity activity;
    ComboListContract.ComboListView view;

    public ComboListModule(ComboListActivity activity, ComboListContract.ComboListView view) {
        this.activity = activity;
        this.view = view;
    }

    @Provides
    ComboListActivity provideActivity() {
        return activity;
    }

    @Provides
    ComboListPresenterImpl providePresenter() {
        // Nothing is scoped, so each call builds a new presenter with its own paging state
        // starting at page 1.
        return new ComboListPresenterImpl(activity, view);
    }

    @Provides
    ComboListContract.ComboListView provideView() {
        return view;
    }
}
