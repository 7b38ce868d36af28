/*
 * Hands out StaffListPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideFooterPresenter, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.goods.presenter.StaffListPresenter;

public final class ProvisionFactory4 implements Factory<StaffListPresenter> {
  private final PresenterModule module;

  public ProvisionFactory4(PresenterModule module) {
    this.module = module;
  }

  @Override
  public StaffListPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideFooterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StaffListPresenter> create(PresenterModule module) {
    return new ProvisionFactory4(module);
  }
}
