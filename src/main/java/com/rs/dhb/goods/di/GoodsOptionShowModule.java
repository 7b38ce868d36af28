/*
 * A Dagger module that chooses the option-dialog presenter on each call. It returns the vertical
 * layout when AppConfigHelper.isMultiShowUpDownLayout() is true and the horizontal one otherwise.
 * The choice therefore follows the configuration at the time of the call.
 */
package com.rs.dhb.goods.di;

import com.rs.dhb.goods.present.HorizontalGoodsMultiDialogOptionShowPresent;
import com.rs.dhb.goods.present.VerticalGoodsMultiDialogOptionShowPresent;
import com.rs.dhb.goods.present.OptionShowCallback;
import com.rs.dhb.utils.AppConfigHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class GoodsOptionShowModule {
    @Provides
    public OptionShowCallback provideOptionShowPresent() {
        if (AppConfigHelper.isMultiShowUpDownLayout()) {
            return new VerticalGoodsMultiDialogOptionShowPresent();
        }
        return new HorizontalGoodsMultiDialogOptionShowPresent();
    }
}
