/*
 * Hands out CategoryCartPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideCartPresenter, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.goods.presenter.CategoryCartPresenter;

public final class ProvisionFactory1 implements Factory<CategoryCartPresenter> {
  private final PresenterModule module;

  public ProvisionFactory1(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CategoryCartPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideCartPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryCartPresenter> create(PresenterModule module) {
    return new ProvisionFactory1(module);
  }
}
