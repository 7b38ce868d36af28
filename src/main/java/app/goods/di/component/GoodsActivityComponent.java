/*
 * Dagger component contract built from GoodsModule: each method injects the presenter dependencies
 * of one goods activity, and DaggerGoodsActivityComponent implements it.
 */
package app.goods.di.component;

import dagger.Component;

import app.goods.di.ActivityScope;
import app.cart.model.GoodsModule;

import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;

@Component(modules = GoodsModule.class)
@ActivityScope
public interface GoodsActivityComponent {
  void injectAddGoodsActivity(MAddGoodsActivity addGoodsActivity);

  void injectOptionsPriceAddActivity(MOptionsPriceAddActivity optionsPriceAddActivity);
}
