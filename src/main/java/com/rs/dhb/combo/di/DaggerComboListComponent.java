/*
 * Implements ComboListComponent by wiring the module's presenter provider into ComboListActivity's
 * members injector. A builder must be given a ComboListModule before build. Construction then
 * creates the provider and injector once, and each inject call reuses them to set the activity's
 * fields.
 */
package com.rs.dhb.combo.di;

import com.rs.dhb.combo.presenter.ComboListPresenterImpl;
import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.promotion.activity.ComboListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComboListComponent implements ComboListComponent {

    private Provider<ComboListPresenterImpl> presenterProvider;

    private MembersInjector<ComboListActivity> activityInjector;

    private DaggerComboListComponent(ComboListComponentBuilder builder) {

        initialize(builder);
    }

    public static ComboListComponentBuilder builder() {
        return new ComboListComponentBuilder();
    }

    private void initialize(final ComboListComponentBuilder builder) {

        // The provider is created first because the injector takes it as the source of the
        // presenter it injects.
        this.presenterProvider = ComboListPresenterFactory.create(builder.module);

        this.activityInjector = ComboListActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ComboListActivity activity) {
        activityInjector.injectMembers(activity);
    }

    public static final class ComboListComponentBuilder {
        private ComboListModule module;

        private ComboListComponentBuilder() {}

        public ComboListComponent build() {
            // Building without first calling comboListModule fails at once with an
            // IllegalStateException naming the module class.
            if (module == null) {
                throw new IllegalStateException(ComboListModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerComboListComponent(this);
        }

        public ComboListComponentBuilder comboListModule(ComboListModule comboListModule) {
            // A null module is rejected at this call rather than at build time.
            this.module = Preconditions.checkNotNull(comboListModule);
            return this;
        }
    }
}
