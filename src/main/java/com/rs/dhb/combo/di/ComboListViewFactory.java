/*
 * Wraps ComboListModule.provideView as a provider that returns the same view object the module was
 * built with on every get call.
 */
package com.rs.dhb.combo.di;

import com.rs.dhb.combo.contract.ComboListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComboListViewFactory implements Factory<ComboListContract.ComboListView> {
  private final ComboListModule module;

  public ComboListViewFactory(ComboListModule module) {
      this.module = module;
  }

  public static Factory<ComboListContract.ComboListView> create(ComboListModule module) {
    return new ComboListViewFactory(module);
  }

  @Override
  public ComboListContract.ComboListView get() {
    // A null view from the module fails this check instead of being handed out.
    return Preconditions.checkNotNull(
    		module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
