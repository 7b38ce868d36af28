package com.rs.dhb.daggerbase;

import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment_MembersInjector;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchActivityMembersInjector;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.search.activity.SearchResultActivityMembersInjector;

/** Fills the @Inject fields of a screen from a PresenterModule. */
public class PresenterComponent {
    private final PresenterModule module;

    public PresenterComponent(PresenterModule module) {
        this.module = module;
    }

    public void injectSearch(SearchActivity activity) {
        SearchActivityMembersInjector.create(ProvisionFactory12.create(module)).injectMembers(activity);
    }

    public void injectSearchResult(SearchResultActivity activity) {
        SearchResultActivityMembersInjector.create(ProvisionFactory13.create(module)).injectMembers(activity);
    }

    public void injectQuickBuyFragment(QuickBuyFragment fragment) {
        QuickBuyFragment_MembersInjector.create(ProvisionFactory11.create(module)).injectMembers(fragment);
    }
}
