/*
 * Interface for a screen that lists delivery modes and reports the result of an operation.
 */
package app.distribution.view;

import com.rs.dhb.shoppingcar.model.DistributionMode;

import java.util.ArrayList;

public interface DistributionView {
    //显示配送方式
    void showDistributionItems(ArrayList<DistributionMode.DistributionItemMode> modes);

    void showResult(Object res);
}
