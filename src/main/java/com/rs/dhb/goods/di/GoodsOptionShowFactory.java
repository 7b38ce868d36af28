/*
 * A Dagger factory that supplies OptionShowCallback by asking GoodsOptionShowModule on every get()
 * call. Since the module builds a new presenter on each call, every get() returns a new instance.
 * A null result raises an exception through Preconditions.checkNotNull instead of being returned.
 */
package com.rs.dhb.goods.di;

import com.rs.dhb.goods.present.OptionShowCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsOptionShowFactory implements Factory<OptionShowCallback> {
    private final GoodsOptionShowModule module;

    public GoodsOptionShowFactory(GoodsOptionShowModule goodsOptionShowModule) {
        this.module = goodsOptionShowModule;
    }

    public static Factory<OptionShowCallback> create(GoodsOptionShowModule goodsOptionShowModule) {
        return new GoodsOptionShowFactory(goodsOptionShowModule);
    }

    @Override
    public OptionShowCallback get() {
        return Preconditions.checkNotNull(this.module.provideOptionShowPresent(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
