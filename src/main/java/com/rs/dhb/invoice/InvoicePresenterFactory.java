/*
 * Builds InvoicePresenter instances for Dagger. Each get() asks the provider for the current
 * InvoiceView, constructs a new presenter with it, and then runs the members injector on that
 * presenter before returning it. create() is the static entry that wires both dependencies.
 */
package com.rs.dhb.invoice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.rs.dhb.mvp.view.InvoiceView;

public final class InvoicePresenterFactory implements Factory<InvoicePresenter> {
  private final MembersInjector<InvoicePresenter> membersInjector;
  private final Provider<InvoiceView> activityProvider;

  public InvoicePresenterFactory(
      MembersInjector<InvoicePresenter> membersInjector, Provider<InvoiceView> activityProvider) {
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public InvoicePresenter get() {
    // A new presenter is built on every call, and member injection runs after construction.
    return MembersInjectors.injectMembers(
        membersInjector, new InvoicePresenter(activityProvider.get()));
  }

  public static Factory<InvoicePresenter> create(
      MembersInjector<InvoicePresenter> membersInjector, Provider<InvoiceView> activityProvider) {
    return new InvoicePresenterFactory(membersInjector, activityProvider);
  }
}
