package com.rs.dhb.daggerbase;

import androidx.fragment.app.Fragment;

import com.rs.dhb.quickbuy.presenter.QuickBuyCategoryPresenter;
import com.rs.dhb.quickbuy.presenter.QuickBuyListPresenter;
import com.rs.dhb.search.presenter.SearchPresenter;
import com.rs.dhb.search.presenter.SearchPresenter2;

/** Builds the presenters of one screen (the view it reports to, and its fragment when it is one). */
public class PresenterModule {
    private final PresenterView view;
    private final Fragment fragment;

    public PresenterModule(PresenterView view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    public QuickBuyCategoryPresenter provideQuickBuyModel() {
        return new QuickBuyCategoryPresenter(view);
    }

    public QuickBuyListPresenter provideQuickBuyFragmentModel() {
        return new QuickBuyListPresenter(view, fragment);
    }

    public SearchPresenter2 provideSearchResultModel() {
        return new SearchPresenter2(view);
    }

    public SearchPresenter provideSearchViewModel() {
        return new SearchPresenter(view);
    }
}
