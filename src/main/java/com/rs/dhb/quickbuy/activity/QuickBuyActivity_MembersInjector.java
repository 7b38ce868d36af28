/*
 * Gives a QuickBuyActivity its category presenter. The injector keeps a provider, and
 * injectMembers takes one presenter from it and stores it in the activity's presenter field,
 * throwing for a null activity.
 */
package com.rs.dhb.quickbuy.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.rs.dhb.quickbuy.presenter.QuickBuyCategoryPresenter;

public final class QuickBuyActivity_MembersInjector implements MembersInjector<QuickBuyActivity> {
  private final Provider<QuickBuyCategoryPresenter> presenterProvider;

  public QuickBuyActivity_MembersInjector(Provider<QuickBuyCategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickBuyActivity> create(
      Provider<QuickBuyCategoryPresenter> presenterProvider) {
    return new QuickBuyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickBuyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }
}
