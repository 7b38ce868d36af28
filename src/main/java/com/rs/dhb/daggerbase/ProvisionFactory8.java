/*
 * Hands out InvoicePresenter objects to dagger by passing each get() call to
 * PresenterModule.provideSearchModel, using the module stored by the constructor or create().
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.invoice.InvoicePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvisionFactory8 implements Factory<InvoicePresenter> {
  private final PresenterModule module;

  public ProvisionFactory8(PresenterModule module) {
    this.module = module;
  }

  @Override
  public InvoicePresenter get() {
    // If the module returns null, NullPointerException is thrown with this message instead of the
    // null being passed on.
    return Preconditions.checkNotNull(module.provideSearchModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvoicePresenter> create(PresenterModule module) {
    return new ProvisionFactory8(module);
  }
}
