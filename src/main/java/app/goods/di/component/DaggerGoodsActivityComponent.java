/*
 * Concrete component that wires GoodsModule's bindings into the two goods screens. The builder
 * requires a module, and initialize builds uncached factories from it, chains them into the two
 * presenter providers and wraps each provider in a members injector. Each inject call hands the
 * activity to its injector, which fills it with a presenter produced by that chain.
 */
package app.goods.di.component;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.cart.model.ActivityFactory;
import app.cart.model.AddGoodsPresenterFactory;
import app.cart.model.BooleanFactory;
import app.cart.model.DataBeanFactory;
import app.cart.model.GoodsModule;
import app.cart.model.OptionsPricePresenterFactory;
import app.cart.model.StringFactory;

import rs.dhb.manager.goods.activity.AddGoodsActivityInjector;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.activity.OptionsPriceAddActivityInjector;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

public final class DaggerGoodsActivityComponent implements GoodsActivityComponent {
  private Provider<MAddGoodsPresenter> addGoodsPresenterProvider;

  private Provider<MOptionsPriceAddPresenter> optionsPricePresenterProvider;

  private Provider<Activity> activityProvider;

  private Provider<String> stringProvider;

  private Provider<Boolean> booleanProvider;

  private Provider<MUnitSetResult.DataBean> dataBeanProvider;

  private MembersInjector<MAddGoodsActivity> addGoodsMembersInjector;

  private MembersInjector<MOptionsPriceAddActivity>
      optionsPriceMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The Activity, String and Boolean providers must exist before the presenter
   * factories capture them, and each presenter factory must exist before its injector; assigning
   * them later would pass null references into create.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ActivityFactory.create(builder.module);;
    this.stringProvider = StringFactory.create(builder.module);;
    this.booleanProvider = BooleanFactory.create(builder.module);;
    this.addGoodsPresenterProvider
        = AddGoodsPresenterFactory.create(
        builder.module, activityProvider, stringProvider, booleanProvider);;
    this.addGoodsMembersInjector = AddGoodsActivityInjector.create(addGoodsPresenterProvider);;
    this.dataBeanProvider = DataBeanFactory.create(builder.module);;
    this.optionsPricePresenterProvider
      = OptionsPricePresenterFactory.create(
      builder.module, activityProvider, stringProvider, booleanProvider, dataBeanProvider);;
    this.optionsPriceMembersInjector =
      OptionsPriceAddActivityInjector.create(optionsPricePresenterProvider);;
  }

  @Override
  public void injectAddGoodsActivity(MAddGoodsActivity instance) {
    addGoodsMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectOptionsPriceAddActivity(MOptionsPriceAddActivity instance) {
    optionsPriceMembersInjector.injectMembers(instance);
  }

  /**
   * Instances come only from Builder.build, which has already checked that a module is set.
   */
  private DaggerGoodsActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private GoodsModule module;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException when module() was never called, since every factory
     * reads builder.module.
     */
    public GoodsActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(GoodsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsActivityComponent(this);
    }

    public Builder module(GoodsModule module) {
      // A null module is rejected here with a NullPointerException rather than at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
