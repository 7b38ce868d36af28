/*
 * Builds StaffListPresenter2 instances for dependency injection: each get call takes a view from
 * the provider, constructs a new presenter with it, then lets the members injector fill its
 * injected fields before returning it.
 */
package app.goods.presenter;

import com.rs.dhb.daggerbase.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StaffListFactory implements Factory<StaffListPresenter2> {
    private final MembersInjector<StaffListPresenter2> membersInjector;
    private final Provider<PresenterView> provider;

    public StaffListFactory(MembersInjector<StaffListPresenter2> membersInjector, Provider<PresenterView> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public StaffListPresenter2 get() {
        return MembersInjectors.injectMembers(membersInjector, new StaffListPresenter2(provider.get()));
    }

    /**
     * Static entry point that only wraps both arguments in a new factory.
     */
    public static Factory<StaffListPresenter2> create(MembersInjector<StaffListPresenter2> membersInjector, Provider<PresenterView> provider) {
        return new StaffListFactory(membersInjector, provider);
    }
}
