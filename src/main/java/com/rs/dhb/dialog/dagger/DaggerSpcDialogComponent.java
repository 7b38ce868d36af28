/*
 * Wires the option-show presenter into NewAdd2SPCDialog2. The Builder supplies a
 * GoodsOptionShowModule, and initialize turns it into a presenter provider and then a members
 * injector. inject only hands the dialog to that injector. The provider has to exist before the
 * injector is created, because the injector is built from it.
 */
package com.rs.dhb.dialog.dagger;

import com.rs.dhb.goods.di.GoodsOptionShowFactory;
import com.rs.dhb.goods.di.GoodsOptionShowModule;
import com.rs.dhb.goods.present.OptionShowCallback;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.NewAdd2SPCDialog2_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSpcDialogComponent implements SpcDialogComponent {
  /**
   * Obtains the presenter from the module through GoodsOptionShowFactory and is shared by every
   * inject call on this component.
   */
  private Provider<OptionShowCallback> presenterProvider;

  private MembersInjector<NewAdd2SPCDialog2> dialogInjector;

  private DaggerSpcDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SpcDialogComponent create() {
    return builder().build();
  }

  /**
   * Runs once, from the constructor, so each component instance holds one fixed provider and
   * injector pair.
   */
  private void initialize(final Builder builder) {

    this.presenterProvider =
        GoodsOptionShowFactory.create(builder.goodsOptionShowModule);

    this.dialogInjector =
        NewAdd2SPCDialog2_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(NewAdd2SPCDialog2 addSPCDialog) {
    dialogInjector.injectMembers(addSPCDialog);
  }

  public static final class Builder {
    private GoodsOptionShowModule goodsOptionShowModule;

    private Builder() {}

    /**
     * When module was never called, a fresh GoodsOptionShowModule is created here, so create() and
     * builder().build() give the same wiring.
     */
    public SpcDialogComponent build() {
      if (goodsOptionShowModule == null) {
        this.goodsOptionShowModule = new GoodsOptionShowModule();
      }
      return new DaggerSpcDialogComponent(this);
    }

    /**
     * Passing null fails in checkNotNull instead of falling back to the default module.
     */
    public Builder module(GoodsOptionShowModule goodsOptionShowModule) {
      this.goodsOptionShowModule = Preconditions.checkNotNull(goodsOptionShowModule);
      return this;
    }
  }
}
