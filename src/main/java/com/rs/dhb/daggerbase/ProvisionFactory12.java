/*
 * Hands out SearchPresenter2 objects to dagger by passing each get() call to
 * PresenterModule.provideSearchResultModel, using the module stored by the constructor or
 * create().
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.search.presenter.SearchPresenter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvisionFactory12 implements Factory<SearchPresenter2> {
  private final PresenterModule module;

  public ProvisionFactory12(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SearchPresenter2 get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideSearchResultModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresenter2> create(PresenterModule module) {
    return new ProvisionFactory12(module);
  }
}
