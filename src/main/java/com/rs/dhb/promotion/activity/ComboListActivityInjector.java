/*
 * Fills ComboListActivity's presenter field from a Dagger provider. injectMembers rejects a null
 * activity with a NullPointerException, while the static injectPresenter assigns without that
 * check.
 */
package com.rs.dhb.promotion.activity;

import com.rs.dhb.combo.presenter.ComboListPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComboListActivityInjector implements MembersInjector<ComboListActivity> {
  private final Provider<ComboListPresenterImpl> provider;

  public ComboListActivityInjector(Provider<ComboListPresenterImpl> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ComboListActivity> create(Provider<ComboListPresenterImpl> provider) {
    return new ComboListActivityInjector(provider);
  }

  @Override
  public void injectMembers(ComboListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls provider.get, so whether activities share one presenter depends on how
    // the provider is scoped.
    instance.presenter = provider.get();
  }

  public static void injectPresenter(ComboListActivity instance, Provider<ComboListPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
