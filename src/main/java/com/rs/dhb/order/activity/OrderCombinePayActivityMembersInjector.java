/*
 * Fills the presenter field of an OrderCombinePayActivity from a Provider of UnpaidOrderPresenter:
 * create wraps the provider, and each injectMembers call takes one presenter from the provider and
 * assigns it straight to the activity's field, so that field cannot be private.
 */
package com.rs.dhb.order.activity;

import com.rs.dhb.order.presenter.UnpaidOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCombinePayActivityMembersInjector implements MembersInjector<OrderCombinePayActivity> {
  private final Provider<UnpaidOrderPresenter> provider;

  public OrderCombinePayActivityMembersInjector(Provider<UnpaidOrderPresenter> provider) {  
	    this.provider = provider;
	  }

  public static MembersInjector<OrderCombinePayActivity> create(Provider<UnpaidOrderPresenter> provider) {
    return new OrderCombinePayActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(OrderCombinePayActivity instance) {
    // A null target fails with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
