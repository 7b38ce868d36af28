/*
 * Dagger module that holds one screen's inputs, an Activity, a text, a flag and a DataBean, fixed
 * at construction and exposed as bindings. Its two presenter providers cast the bound Activity to
 * the concrete screen type and build a new presenter from those bindings.
 */
package app.cart.model;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import app.goods.di.ActivityScope;

import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

@Module
@ActivityScope
public class GoodsModule {
    private Activity activity;
    private String text;
    private MUnitSetResult.DataBean dataBean;
    private boolean flag;

    public GoodsModule(Activity activity, String text, boolean flag, MUnitSetResult.DataBean dataBean) {
        this.text = text;
        this.activity = activity;
        this.dataBean = dataBean;
        this.flag = flag;
    }
    @Provides
    public Activity provideActivity() {
        return activity;
    }

    @Provides
    public String provideText() {
        // A null text is replaced by an empty string and stored back, so the String binding is
        // never null and StringFactory's null check passes.
        if (text == null) {
            text = "";
        }
        return text;
    }

    @Provides
    public boolean provideFlag() {
        return flag;
    }


    @Provides
    public MOptionsPriceAddPresenter provideOptionsPricePresenter(Activity activity, String text, boolean flag, MUnitSetResult.DataBean dataBean) {
        // The cast throws ClassCastException if the module was built with another Activity type,
        // so the module's Activity must match the presenter being requested.
        return new MOptionsPriceAddPresenter((MOptionsPriceAddActivity) activity, text, flag, dataBean);
    }

    @Provides
    public MAddGoodsPresenter provideAddGoodsPresenter(Activity activity, String text, boolean flag) {
        return new MAddGoodsPresenter((MAddGoodsActivity) activity, text, flag);
    }

    @Provides
    public MUnitSetResult.DataBean provideDataBean() {
        return dataBean;
    }
}
