/*
 * Supplies the ComboListActivity held by a ComboListModule each time get is called.
 */
package com.rs.dhb.combo.di;

import com.rs.dhb.promotion.activity.ComboListActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComboListActivityFactory implements Factory<ComboListActivity> {
  private final ComboListModule module;

  public ComboListActivityFactory(ComboListModule module) {
      this.module = module;
  }

  public static Factory<ComboListActivity> create(ComboListModule module) {
    return new ComboListActivityFactory(module);
  }

  @Override
  public ComboListActivity get() {
    // The provider method is not marked nullable, so a null activity fails this check instead of
    // being handed on.
    return Preconditions.checkNotNull(
    		module.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
