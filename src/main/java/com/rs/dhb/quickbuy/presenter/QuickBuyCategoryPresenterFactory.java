/*
 * A Dagger factory for QuickBuyCategoryPresenter. Each get() reads the activity provider once,
 * builds a new presenter from it, and then runs members injection on that instance, so every call
 * returns a fresh presenter.
 */
package com.rs.dhb.quickbuy.presenter;

import com.rs.dhb.daggerbase.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuickBuyCategoryPresenterFactory implements Factory<QuickBuyCategoryPresenter> {
  private final MembersInjector<QuickBuyCategoryPresenter> membersInjector;

  private final Provider<PresenterView> activityProvider;

  public QuickBuyCategoryPresenterFactory(
      MembersInjector<QuickBuyCategoryPresenter> membersInjector,
      Provider<PresenterView> activityProvider) {
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public QuickBuyCategoryPresenter get() {
    // Members injection runs on the finished instance, after the constructor has set the view and
    // model.
    return MembersInjectors.injectMembers(
        membersInjector, new QuickBuyCategoryPresenter(activityProvider.get()));
  }

  /**
   * This only wraps the two arguments in a new factory and does no work until get() is called.
   */
  public static Factory<QuickBuyCategoryPresenter> create(
      MembersInjector<QuickBuyCategoryPresenter> membersInjector,
      Provider<PresenterView> activityProvider) {
    return new QuickBuyCategoryPresenterFactory(membersInjector, activityProvider);
  }
}
