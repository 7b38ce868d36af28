/*
 * Fills SearchActivity's presenter field with the value from the given provider each time
 * injectMembers runs, and rejects a null activity with a NullPointerException. create is a static
 * shortcut for the constructor.
 */
package com.rs.dhb.search.activity;

import com.rs.dhb.search.presenter.SearchPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchPresenter2> provider;

    public SearchActivityMembersInjector(Provider<SearchPresenter2> searchPresenter2Provider) {
        this.provider = searchPresenter2Provider;
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether get returns a new or a shared presenter depends on the provider.
        instance.presenter = this.provider.get();
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchPresenter2> searchPresenter2Provider) {
        return new SearchActivityMembersInjector(searchPresenter2Provider);
    }
}
