/*
 * Dagger factory for MSearchPresenter. Each get() builds a new presenter from the view provider
 * and then runs member injection on it; create is the static way to build the factory from its two
 * dependencies.
 */
package rs.dhb.manager.goods.present;

import com.rs.dhb.daggerbase.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MSearchPresenter_Factory implements Factory<MSearchPresenter> {
  private final MembersInjector<MSearchPresenter> mSearchPresenterMembersInjector;

  private final Provider<PresenterView> iViewProvider;

  public MSearchPresenter_Factory(
      MembersInjector<MSearchPresenter> mSearchPresenterMembersInjector,
      Provider<PresenterView> iViewProvider) {
    this.mSearchPresenterMembersInjector = mSearchPresenterMembersInjector;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public MSearchPresenter get() {
    // Constructor injection runs first and member injection second, so any injected fields are set
    // only after the constructor has finished.
    return MembersInjectors.injectMembers(
        mSearchPresenterMembersInjector, new MSearchPresenter(iViewProvider.get()));
  }

  public static Factory<MSearchPresenter> create(
      MembersInjector<MSearchPresenter> mSearchPresenterMembersInjector,
      Provider<PresenterView> iViewProvider) {
    return new MSearchPresenter_Factory(mSearchPresenterMembersInjector, iViewProvider);
  }
}
