/*
 * Hands out UnpaidOrderPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideCombinePayModel, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.order.presenter.UnpaidOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvisionFactory9 implements Factory<UnpaidOrderPresenter> {
  private final PresenterModule module;

  public ProvisionFactory9(PresenterModule module) {
    this.module = module;
  }

  @Override
  public UnpaidOrderPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null reaching the injection site.
    return Preconditions.checkNotNull(module.provideCombinePayModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnpaidOrderPresenter> create(PresenterModule module) {
    return new ProvisionFactory9(module);
  }
}
