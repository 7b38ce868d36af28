/*
 * Hands out QuickBuyCategoryPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideQuickBuyModel, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.quickbuy.presenter.QuickBuyCategoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvisionFactory10 implements Factory<QuickBuyCategoryPresenter> {
  private final PresenterModule module;

  public ProvisionFactory10(PresenterModule module) {
    this.module = module;
  }

  @Override
  public QuickBuyCategoryPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null reaching the injection site.
    return Preconditions.checkNotNull(module.provideQuickBuyModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuickBuyCategoryPresenter> create(PresenterModule module) {
    return new ProvisionFactory10(module);
  }
}
