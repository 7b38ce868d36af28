package com.rs.dhb.integral.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.rs.dhb.integral.view.IntegralView.IncomeRecordsView;

import javax.inject.Provider;

/**
 * Dagger factory for IntegralRecordPresenter. get() builds a new presenter around the
 * IncomeRecordsView that viewProvider returns, then applies membersInjector, so every call gives a
 * separate, injected instance. The static create method wraps the two providers for the component.
 */
public final class IntegralRecordPresenter_Factory implements Factory<IntegralRecordPresenter> {
  private final MembersInjector<IntegralRecordPresenter> membersInjector;

  private final Provider<IncomeRecordsView> viewProvider;

  public IntegralRecordPresenter_Factory(
      MembersInjector<IntegralRecordPresenter> membersInjector,
      Provider<IncomeRecordsView> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public IntegralRecordPresenter get() {
    // Construction happens before member injection, so injected fields are not yet set inside the
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new IntegralRecordPresenter(viewProvider.get()));
  }

  public static Factory<IntegralRecordPresenter> create(
      MembersInjector<IntegralRecordPresenter> membersInjector,
      Provider<IncomeRecordsView> viewProvider) {
    return new IntegralRecordPresenter_Factory(membersInjector, viewProvider);
  }
}
