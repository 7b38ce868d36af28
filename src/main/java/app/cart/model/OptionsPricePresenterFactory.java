/*
 * Dagger factory building an MOptionsPriceAddPresenter from four providers, for activity, text,
 * flag and DataBean. It reads them in that order on every get and hands the values to
 * GoodsModule.provideOptionsPricePresenter.
 */
package app.cart.model;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

public final class OptionsPricePresenterFactory
    implements Factory<MOptionsPriceAddPresenter> {
  private final GoodsModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<String> stringProvider;

  private final Provider<Boolean> booleanProvider;

  /**
   * Of the two presenter factories, only this one depends on the DataBean binding.
   */
  private final Provider<MUnitSetResult.DataBean> dataBeanProvider;

  public OptionsPricePresenterFactory(
      GoodsModule module,
      Provider<Activity> activityProvider,
      Provider<String> stringProvider,
      Provider<Boolean> booleanProvider,
      Provider<MUnitSetResult.DataBean> dataBeanProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.stringProvider = stringProvider;
    this.booleanProvider = booleanProvider;
    this.dataBeanProvider = dataBeanProvider;
  }

  @Override
  public MOptionsPriceAddPresenter get() {
    // A fresh presenter is created on each call. The null check guards the module's return value,
    // and booleanValue throws a NullPointerException if the Boolean provider yields null.
    return Preconditions.checkNotNull(
        module.provideOptionsPricePresenter(
            activityProvider.get(),
            stringProvider.get(),
            booleanProvider.get().booleanValue(),
            dataBeanProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MOptionsPriceAddPresenter> create(
      GoodsModule module,
      Provider<Activity> activityProvider,
      Provider<String> stringProvider,
      Provider<Boolean> booleanProvider,
      Provider<MUnitSetResult.DataBean> dataBeanProvider) {
    return new OptionsPricePresenterFactory(
        module, activityProvider, stringProvider, booleanProvider, dataBeanProvider);
  }
}
