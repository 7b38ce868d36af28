/*
 * Hands out SearchPresenter objects to dagger by passing each get() call to
 * PresenterModule.provideSearchViewModel, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.search.presenter.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvisionFactory13 implements Factory<SearchPresenter> {
  private final PresenterModule module;

  public ProvisionFactory13(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SearchPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideSearchViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresenter> create(PresenterModule module) {
    return new ProvisionFactory13(module);
  }
}
