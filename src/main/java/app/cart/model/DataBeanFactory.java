/*
 * Dagger factory exposing the DataBean given to GoodsModule. The module keeps whatever its
 * constructor received, so a null DataBean makes get throw a NullPointerException rather than
 * return null.
 */
package app.cart.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rs.dhb.manager.goods.model.MUnitSetResult;

public final class DataBeanFactory implements Factory<MUnitSetResult.DataBean> {
  private final GoodsModule module;

  public DataBeanFactory(GoodsModule module) {
    this.module = module;
  }

  @Override
  public MUnitSetResult.DataBean get() {
    return Preconditions.checkNotNull(
        module.provideDataBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MUnitSetResult.DataBean> create(GoodsModule module) {
    return new DataBeanFactory(module);
  }
}
