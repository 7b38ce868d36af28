/*
 * Declares the graph, using GoodsOptionShowModule's bindings, that fills NewAdd2SPCDialog2's
 * injected members.
 */
package com.rs.dhb.dialog.dagger;

import com.rs.dhb.goods.di.GoodsOptionShowModule;
import com.rs.dhb.view.NewAdd2SPCDialog2;

import dagger.Component;

@Component(
    modules = {GoodsOptionShowModule.class}
)
public interface SpcDialogComponent {

    void inject(NewAdd2SPCDialog2 addSPCDialog);

}
