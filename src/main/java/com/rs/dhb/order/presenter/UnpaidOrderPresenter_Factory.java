/*
 * Dagger factory that builds a new UnpaidOrderPresenter on every get() call. It passes the view
 * from its provider to the constructor, then runs members injection on the new object. The static
 * create method wires the two dependencies into a factory.
 */
package com.rs.dhb.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.rs.dhb.order.view.OrderPaymentView;

import javax.inject.Provider;

public final class UnpaidOrderPresenter_Factory implements Factory<UnpaidOrderPresenter> {
  private final MembersInjector<UnpaidOrderPresenter> membersInjector;

  private final Provider<OrderPaymentView> viewProvider;

  public UnpaidOrderPresenter_Factory(
      MembersInjector<UnpaidOrderPresenter> membersInjector, Provider<OrderPaymentView> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public UnpaidOrderPresenter get() {
    // The view provider is asked once per get(), and injection runs after construction.
    return MembersInjectors.injectMembers(membersInjector, new UnpaidOrderPresenter(viewProvider.get()));
  }

  public static Factory<UnpaidOrderPresenter> create(
      MembersInjector<UnpaidOrderPresenter> membersInjector, Provider<OrderPaymentView> viewProvider) {
    return new UnpaidOrderPresenter_Factory(membersInjector, viewProvider);
  }
}
