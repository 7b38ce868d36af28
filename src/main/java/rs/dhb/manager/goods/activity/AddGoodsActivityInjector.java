/*
 * Fills the presenter field of an MAddGoodsActivity from a Dagger Provider. The create method
 * wraps a provider in a MembersInjector, and injectMembers calls get on it once per injected
 * activity. Whether two activities share a presenter therefore depends on how the provider is
 * bound.
 */
package rs.dhb.manager.goods.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MAddGoodsPresenter;

public final class AddGoodsActivityInjector implements MembersInjector<MAddGoodsActivity> {
  private final Provider<MAddGoodsPresenter> presenter;

  public AddGoodsActivityInjector(Provider<MAddGoodsPresenter> presenter) {
    this.presenter = presenter;
  }

  public static MembersInjector<MAddGoodsActivity> create(Provider<MAddGoodsPresenter> presenter) {
    return new AddGoodsActivityInjector(presenter);
  }

  /**
   * Performs the same assignment as injectMembers but skips the null check, so a null instance
   * fails on the field write instead.
   */
  public static void injectPresenter(MAddGoodsActivity instance,
      Provider<MAddGoodsPresenter> presenter) {
    instance.presenter = presenter.get();
  }

  @Override
  public void injectMembers(MAddGoodsActivity instance) {
    // The explicit check turns a null activity into a clear message before the provider is asked
    // for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }
}
