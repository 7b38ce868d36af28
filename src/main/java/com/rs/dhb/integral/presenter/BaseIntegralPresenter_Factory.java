/*
 * Dagger factory for the generic presenter. get() builds a new BaseIntegralPresenter from the view
 * supplied by activityProvider, then runs membersInjector on it, so each call returns a fresh,
 * injected instance. create is the static entry point the component uses to wrap the two
 * providers.
 */
package com.rs.dhb.integral.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.rs.dhb.daggerbase.PresenterView;

import javax.inject.Provider;

public final class BaseIntegralPresenter_Factory<T extends PresenterView> implements Factory<BaseIntegralPresenter<T>> {
  private final MembersInjector<BaseIntegralPresenter<T>> membersInjector;

  private final Provider<T> activityProvider;

  public BaseIntegralPresenter_Factory(
      MembersInjector<BaseIntegralPresenter<T>> membersInjector,
      Provider<T> activityProvider) {
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseIntegralPresenter<T> get() {
    // The view provider is read once per get(), so each presenter holds whatever view the provider
    // gives at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new BaseIntegralPresenter<T>(activityProvider.get()));
  }

  public static <T extends PresenterView> Factory<BaseIntegralPresenter<T>> create(
      MembersInjector<BaseIntegralPresenter<T>> membersInjector,
      Provider<T> activityProvider) {
    return new BaseIntegralPresenter_Factory<T>(membersInjector, activityProvider);
  }
}
