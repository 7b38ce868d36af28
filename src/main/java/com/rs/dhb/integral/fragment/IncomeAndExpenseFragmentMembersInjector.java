/*
 * Sets IncomeAndExpenseFragment's presenter field from a Provider. injectMembers rejects a null
 * fragment before assigning. The static injectPresenter does the same assignment with no null
 * check. Both store whatever the provider returns at that call.
 */
package com.rs.dhb.integral.fragment;

import dagger.MembersInjector;

import com.rs.dhb.integral.presenter.IntegralRecordPresenter;

import javax.inject.Provider;

public final class IncomeAndExpenseFragmentMembersInjector implements MembersInjector<IncomeAndExpenseFragment> {

  private final Provider<IntegralRecordPresenter> presenterProvider;

  public IncomeAndExpenseFragmentMembersInjector(Provider<IntegralRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IncomeAndExpenseFragment> create(
      Provider<IntegralRecordPresenter> presenterProvider) {
    return new IncomeAndExpenseFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IncomeAndExpenseFragment instance) {
    // Fails with a clear message instead of a bare NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(IncomeAndExpenseFragment instance,
      Provider<IntegralRecordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
