/*
 * Dagger members injector that fills NewAdd2SPCDialog2's presenter field from an
 * OptionShowCallback provider. injectMembers rejects a null instance. The static injectPresenter
 * makes the same assignment without that check.
 */
package com.rs.dhb.view;

import com.rs.dhb.goods.present.OptionShowCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAdd2SPCDialog2_MembersInjector implements MembersInjector<NewAdd2SPCDialog2> {
    private final Provider<OptionShowCallback> presenterProvider;

    public NewAdd2SPCDialog2_MembersInjector(Provider<OptionShowCallback> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewAdd2SPCDialog2> create(Provider<OptionShowCallback> presenterProvider) {
        return new NewAdd2SPCDialog2_MembersInjector(presenterProvider);
    }

    @Override
    @SuppressWarnings("all")
    public void injectMembers(NewAdd2SPCDialog2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every call, so whether dialogs share one presenter
            // depends on how that provider is scoped.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(NewAdd2SPCDialog2 instance, Provider<OptionShowCallback> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
