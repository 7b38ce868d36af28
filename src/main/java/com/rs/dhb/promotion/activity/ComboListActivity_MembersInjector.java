/*
 * Dagger members injector for ComboListActivity: it keeps a provider of ComboListPresenterImpl
 * and, on each injection, writes one fresh value from that provider into the activity's presenter
 * field. Both the instance path and the static path call get() once per injection.
 */
package com.rs.dhb.promotion.activity;

import com.rs.dhb.combo.presenter.ComboListPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComboListActivity_MembersInjector implements MembersInjector<ComboListActivity> {
    private final Provider<ComboListPresenterImpl> presenterProvider;

    public ComboListActivity_MembersInjector(Provider<ComboListPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ComboListActivity> create(Provider<ComboListPresenterImpl> presenterProvider) {
        return new ComboListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ComboListActivity instance) {
        // A null activity fails fast with an explicit message; the static injectPresenter has no
        // such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ComboListActivity instance, Provider<ComboListPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
