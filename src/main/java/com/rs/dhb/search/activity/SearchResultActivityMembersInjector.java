/*
 * Fills SearchResultActivity's presenter field with the value from the given provider each time
 * injectMembers runs, and rejects a null activity with a NullPointerException. create is a static
 * shortcut for the constructor.
 */
package com.rs.dhb.search.activity;

import com.rs.dhb.search.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultActivityMembersInjector implements MembersInjector<SearchResultActivity> {
    private final Provider<SearchPresenter> provider;

    public SearchResultActivityMembersInjector(Provider<SearchPresenter> searchPresenterProvider) {
        this.provider = searchPresenterProvider;
    }

    @Override
    public void injectMembers(SearchResultActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether get returns a new or a shared presenter depends on the provider.
        instance.presenter = this.provider.get();
    }

    public static MembersInjector<SearchResultActivity> create(Provider<SearchPresenter> searchPresenterProvider) {
        return new SearchResultActivityMembersInjector(searchPresenterProvider);
    }
}
