/*
 * Dagger factory supplying GoodsModule's text; because provideText swaps null for an empty string,
 * the null check here never trips.
 */
package app.cart.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final GoodsModule module;

  public StringFactory(GoodsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideText(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(GoodsModule module) {
    return new StringFactory(module);
  }
}
