/*
 * The two outcomes of a delivery-mode load, a list or a failure message; DistributionCallback
 * gives defaults for both.
 */
package app.manager.order.valet.view;

import com.rs.dhb.shoppingcar.model.DistributionMode;

import java.util.ArrayList;

/** Receives the client's delivery modes loaded by DistributionModeLoader. */
public interface DistributionModeView {
    void showDistributionModes(ArrayList<DistributionMode.DistributionItemMode> list);

    void onDistributionModeFailed(String message);
}
