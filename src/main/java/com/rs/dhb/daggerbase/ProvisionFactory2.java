/*
 * Hands out ClientSearchPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideCategoryPresenter, using the module stored by the constructor or
 * create().
 */
package com.rs.dhb.daggerbase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.goods.presenter.ClientSearchPresenter;

public final class ProvisionFactory2 implements Factory<ClientSearchPresenter> {
  private final PresenterModule module;

  public ProvisionFactory2(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ClientSearchPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null reaching the caller.
    return Preconditions.checkNotNull(module.provideCategoryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientSearchPresenter> create(PresenterModule module) {
    return new ProvisionFactory2(module);
  }
}
