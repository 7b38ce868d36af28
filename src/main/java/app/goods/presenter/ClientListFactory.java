/*
 * Builds ClientListPresenter instances for dependency injection: each get call takes a view from
 * the provider, constructs a new presenter with it, then lets the members injector fill its
 * injected fields before returning it.
 */
package app.goods.presenter;

import com.rs.dhb.daggerbase.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ClientListFactory implements Factory<ClientListPresenter> {
    private final MembersInjector<ClientListPresenter> membersInjector;
    private final Provider<PresenterView> provider;

    public ClientListFactory(MembersInjector<ClientListPresenter> membersInjector, Provider<PresenterView> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public ClientListPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ClientListPresenter(provider.get()));
    }

    /**
     * Static entry point that only wraps both arguments in a new factory.
     */
    public static Factory<ClientListPresenter> create(MembersInjector<ClientListPresenter> membersInjector, Provider<PresenterView> provider) {
        return new ClientListFactory(membersInjector, provider);
    }
}
