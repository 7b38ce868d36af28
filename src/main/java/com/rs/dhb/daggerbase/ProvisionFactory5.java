/*
 * Hands out MSearchPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideSearchPresenter, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rs.dhb.manager.goods.present.MSearchPresenter;

public final class ProvisionFactory5 implements Factory<MSearchPresenter> {
  private final PresenterModule module;

  public ProvisionFactory5(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MSearchPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideSearchPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MSearchPresenter> create(PresenterModule module) {
    return new ProvisionFactory5(module);
  }
}
