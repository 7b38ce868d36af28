/*
 * Hands out ClientListPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideGoodsPresenter, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.goods.presenter.ClientListPresenter;

public final class ProvisionFactory3 implements Factory<ClientListPresenter> {
  private final PresenterModule module;

  public ProvisionFactory3(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ClientListPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideGoodsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientListPresenter> create(PresenterModule module) {
    return new ProvisionFactory3(module);
  }
}
