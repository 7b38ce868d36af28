/*
 * Sets MyInvoiceFragment's package-visible presenter field from a Provider. The field is not
 * private, so this class in the same package can assign it, and each injection takes a fresh get()
 * from the provider.
 */
package com.rs.dhb.me.fragment;

import dagger.MembersInjector;

import com.rs.dhb.invoice.InvoicePresenter;

import javax.inject.Provider;

public final class MyInvoiceFragment_MembersInjector implements MembersInjector<MyInvoiceFragment> {
  private final Provider<InvoicePresenter> presenterProvider;

  public MyInvoiceFragment_MembersInjector(Provider<InvoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyInvoiceFragment> create(
      javax.inject.Provider<InvoicePresenter> presenterProvider) {
    return new MyInvoiceFragment_MembersInjector((Provider<InvoicePresenter>) presenterProvider);
  }

  @Override
  public void injectMembers(MyInvoiceFragment instance) {
    // A null fragment fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check on the instance.
   */
  public static void injectPresenter(
      MyInvoiceFragment instance, javax.inject.Provider<InvoicePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
