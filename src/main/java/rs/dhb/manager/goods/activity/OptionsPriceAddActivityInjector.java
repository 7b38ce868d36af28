/*
 * Assigns a presenter from a Dagger Provider to the presenter field of an
 * MOptionsPriceAddActivity. Both injectMembers and the static injectPresenter call get on the
 * provider once per call, so the presenter the activity receives depends on the provider's scope.
 */
package rs.dhb.manager.goods.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

public final class OptionsPriceAddActivityInjector implements MembersInjector<MOptionsPriceAddActivity> {
  private final Provider<MOptionsPriceAddPresenter> presenter;

  public OptionsPriceAddActivityInjector(Provider<MOptionsPriceAddPresenter> presenter) {
    this.presenter = presenter;
  }

  public static MembersInjector<MOptionsPriceAddActivity> create(Provider<MOptionsPriceAddPresenter> presenter) {
    return new OptionsPriceAddActivityInjector(presenter);
  }

  /**
   * Unlike injectMembers, there is no null guard here, so a null instance fails on the field
   * access instead of getting the descriptive message.
   */
  public static void injectPresenter(MOptionsPriceAddActivity instance,
      Provider<MOptionsPriceAddPresenter> presenter) {
    instance.presenter = presenter.get();
  }

  @Override
  public void injectMembers(MOptionsPriceAddActivity instance) {
    // The check runs before presenter.get, so no presenter is created for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }
}
