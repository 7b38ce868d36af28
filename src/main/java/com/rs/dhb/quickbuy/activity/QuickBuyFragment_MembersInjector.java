/*
 * Gives a QuickBuyFragment its list presenter. injectMembers takes a presenter from the provider
 * and rejects a null fragment. The static injectPresenter does the same assignment without that
 * check.
 */
package com.rs.dhb.quickbuy.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.rs.dhb.quickbuy.presenter.QuickBuyListPresenter;

public final class QuickBuyFragment_MembersInjector implements MembersInjector<QuickBuyFragment> {
  private final Provider<QuickBuyListPresenter> presenterProvider;

  public QuickBuyFragment_MembersInjector(Provider<QuickBuyListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickBuyFragment> create(
      Provider<QuickBuyListPresenter> presenterProvider) {
    return new QuickBuyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickBuyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call is made on every injection; sharing depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Without a null check, a null instance fails with the plain NullPointerException from the field
   * write.
   */
  public static void injectPresenter(QuickBuyFragment instance,
      Provider<QuickBuyListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
