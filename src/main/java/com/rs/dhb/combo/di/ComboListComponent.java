/*
 * Declares the component that fills a ComboListActivity's fields from ComboListModule.
 */
package com.rs.dhb.combo.di;

import com.rs.dhb.promotion.activity.ComboListActivity;

import dagger.Component;

@Component(modules = {ComboListModule.class})
public interface ComboListComponent {
    void inject(ComboListActivity activity);
}
