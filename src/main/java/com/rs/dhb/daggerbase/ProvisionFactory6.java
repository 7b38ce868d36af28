/*
 * Hands out StaffListPresenter2 objects to dagger by passing each get() call to
 * PresenterModule.provideStaffPresenter, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.goods.presenter.StaffListPresenter2;

public final class ProvisionFactory6 implements Factory<StaffListPresenter2> {
  private final PresenterModule module;

  public ProvisionFactory6(PresenterModule module) {
    this.module = module;
  }

  @Override
  public StaffListPresenter2 get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideStaffPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StaffListPresenter2> create(PresenterModule module) {
    return new ProvisionFactory6(module);
  }
}
