/*
 * Wraps ComboListModule.providePresenter as a provider. Each get call asks the module again, so
 * each call yields a newly built presenter.
 */
package com.rs.dhb.combo.di;

import com.rs.dhb.combo.presenter.ComboListPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComboListPresenterFactory implements Factory<ComboListPresenterImpl> {
  private final ComboListModule module;

  public ComboListPresenterFactory(ComboListModule module) {
      this.module = module;
  }

  public static Factory<ComboListPresenterImpl> create(ComboListModule module) {
    return new ComboListPresenterFactory(module);
  }

  @Override
  public ComboListPresenterImpl get() {
    // A null presenter from the module fails this check instead of reaching the injected field.
    return Preconditions.checkNotNull(
    		module.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
