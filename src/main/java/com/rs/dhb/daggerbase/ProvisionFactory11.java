/*
 * Hands out QuickBuyListPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideQuickBuyFragmentModel, using the module stored by the constructor or
 * create().
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.quickbuy.presenter.QuickBuyListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvisionFactory11 implements Factory<QuickBuyListPresenter> {
  private final PresenterModule module;

  public ProvisionFactory11(PresenterModule module) {
    this.module = module;
  }

  @Override
  public QuickBuyListPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideQuickBuyFragmentModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuickBuyListPresenter> create(PresenterModule module) {
    return new ProvisionFactory11(module);
  }
}
