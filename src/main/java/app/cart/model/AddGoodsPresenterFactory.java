/*
 * Dagger factory building an MAddGoodsPresenter. On each get it reads the current Activity, String
 * and Boolean from its providers and passes them to GoodsModule.provideAddGoodsPresenter,
 * rejecting a null result.
 */
package app.cart.model;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MAddGoodsPresenter;

public final class AddGoodsPresenterFactory implements Factory<MAddGoodsPresenter> {
  private final GoodsModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<String> stringProvider;

  private final Provider<Boolean> booleanProvider;

  public AddGoodsPresenterFactory(
      GoodsModule module,
      Provider<Activity> activityProvider,
      Provider<String> stringProvider,
      Provider<Boolean> booleanProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.stringProvider = stringProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public MAddGoodsPresenter get() {
    // The Boolean is unboxed before the call, so a null from its provider throws a
    // NullPointerException. Nothing is cached, and each get builds a new presenter.
    return Preconditions.checkNotNull(
        module.provideAddGoodsPresenter(
            activityProvider.get(), stringProvider.get(), (boolean)(booleanProvider.get())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MAddGoodsPresenter> create(
      GoodsModule module,
      Provider<Activity> activityProvider,
      Provider<String> stringProvider,
      Provider<Boolean> booleanProvider) {
    return new AddGoodsPresenterFactory(module, activityProvider, stringProvider, booleanProvider);
  }
}
