/*
 * Dagger factory that yields the Activity held by GoodsModule, and throws a NullPointerException
 * instead if the module holds null.
 */
package app.cart.model;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final GoodsModule module;

  public ActivityFactory(GoodsModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(GoodsModule module) {
    return new ActivityFactory(module);
  }
}
