/*
 * Hands out BaseIntegralPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideOrderModel, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.integral.presenter.BaseIntegralPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvisionFactory7 implements Factory<BaseIntegralPresenter> {
  private final PresenterModule module;

  public ProvisionFactory7(PresenterModule module) {
    this.module = module;
  }

  @Override
  public BaseIntegralPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null reaching the injection site.
    return Preconditions.checkNotNull(module.provideOrderModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseIntegralPresenter> create(PresenterModule module) {
    return new ProvisionFactory7(module);
  }
}
