/*
 * Screen callbacks for option prices: default rows, the names of the two multi-spec levels, the
 * option list with its listener, a refresh, and the save outcome.
 */
package rs.dhb.manager.goods.view;

import com.rs.dhb.callback.AdapterListener;

import java.util.List;

import rs.dhb.manager.goods.model.MMultiPriceResult;

public interface MOptionsPriceView {
    void showDefault(List<MMultiPriceResult.MMultiList> defaultDataList);

    void showMulti1(String name);

    void showMulti2(String name);

    void showOptions(List<MMultiPriceResult.MOptionsList> data, AdapterListener listener);

    void notifyOptions();

    void showSuccess(boolean ok);
}
