/*
 * Sets the presenter field of an MSearchActivityNew by calling get on the supplied Dagger
 * Provider. It rejects a null activity first, and only the injectMembers path exists here, with no
 * static single-field helper.
 */
package rs.dhb.manager.goods.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MSearchPresenter;

public final class SearchActivityInjector implements MembersInjector<MSearchActivityNew> {
  private final Provider<MSearchPresenter> presenter;

  public SearchActivityInjector(Provider<MSearchPresenter> presenter) {
    this.presenter = presenter;
  }

  public static MembersInjector<MSearchActivityNew> create(Provider<MSearchPresenter> presenter) {
    return new SearchActivityInjector(presenter);
  }

  @Override
  public void injectMembers(MSearchActivityNew instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }
}
