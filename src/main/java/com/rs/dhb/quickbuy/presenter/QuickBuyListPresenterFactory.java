/*
 * A Dagger factory for QuickBuyListPresenter. Each get() reads the activity provider and the
 * fragment provider once, passes both values to the constructor, and runs members injection on the
 * new instance. Every call returns a separate presenter with its own paging state.
 */
package com.rs.dhb.quickbuy.presenter;

import androidx.fragment.app.Fragment;

import com.rs.dhb.daggerbase.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuickBuyListPresenterFactory implements Factory<QuickBuyListPresenter> {
  private final MembersInjector<QuickBuyListPresenter> membersInjector;

  private final Provider<PresenterView> activityProvider;

  private final Provider<Fragment> fragmentProvider;

  public QuickBuyListPresenterFactory(
      MembersInjector<QuickBuyListPresenter> membersInjector,
      Provider<PresenterView> activityProvider,
      Provider<Fragment> fragmentProvider) {
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public QuickBuyListPresenter get() {
    // Members injection runs after the constructor, which has already built the options presenter
    // from the fragment.
    return MembersInjectors.injectMembers(
        membersInjector, new QuickBuyListPresenter(activityProvider.get(), fragmentProvider.get()));
  }

  /**
   * This only wraps the three arguments in a new factory, and the providers are not read until
   * get() is called.
   */
  public static Factory<QuickBuyListPresenter> create(
      MembersInjector<QuickBuyListPresenter> membersInjector,
      Provider<PresenterView> activityProvider,
      Provider<Fragment> fragmentProvider) {
    return new QuickBuyListPresenterFactory(membersInjector, activityProvider, fragmentProvider);
  }
}
