/*
 * Dagger factory that hands out GoodsModule's flag boxed as a Boolean; the null check cannot fail
 * because provideFlag returns a primitive.
 */
package app.cart.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BooleanFactory implements Factory<Boolean> {
  private final GoodsModule module;

  public BooleanFactory(GoodsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.provideFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(GoodsModule module) {
    return new BooleanFactory(module);
  }
}
