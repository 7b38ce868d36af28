/*
 * Adapts DistributionModeView so that a page implements only onDistributionModesLoaded. Successful
 * loads are forwarded to it unchanged, null lists included, and failures are ignored.
 */
package app.manager.module.distribution.contract;

import app.manager.order.valet.view.DistributionModeView;

import com.rs.dhb.shoppingcar.model.DistributionMode;

import java.util.ArrayList;

/** A page that takes the server's delivery modes; on failure it keeps the ones it already has. */
public interface DistributionCallback extends DistributionModeView {
    void onDistributionModesLoaded(ArrayList<DistributionMode.DistributionItemMode> list);

    @Override
    default void showDistributionModes(ArrayList<DistributionMode.DistributionItemMode> list) {
        onDistributionModesLoaded(list);
    }

    /**
     * The message is dropped; implementers may still override this to react to it.
     */
    @Override
    default void onDistributionModeFailed(String message) {
    }
}
