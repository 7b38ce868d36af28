/*
 * Fills the warehouse fields of an outbound option row and bounds its quantity. setDefaultStock
 * and a pick in the dialog both go through select, which flags the stock and copies its id, name
 * and number into the option bean. getCommonMaxOrderNumber then reads that copied stock number.
 * handlerStock sets up the choose view: it is hidden without choose mode or stocks; otherwise a
 * tap opens a single-choice dialog over the option's stocks and reports the pick to the listener.
 */
package rs.dhb.manager.goods.present;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rs.dhb.manager.order.model.MOutStoreCartResult.DataBean.StockListBean;
import rs.dhb.manager.order.model.MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean;

/**
 * Warehouse choice of one outbound option: its default stock, the most it may ship, and a picker
 * of the stocks it holds (only in choose mode).
 */
public class MShowStockChooseDialogPresenter {

    public interface OnSwithOKListener {
        void onSwithOk();
    }

    private final Context context;
    private final boolean chooseMode;

    public MShowStockChooseDialogPresenter(Context context, boolean chooseMode) {
        this.context = context;
        this.chooseMode = chooseMode;
    }

    /** Marks the option's own stock as chosen and takes its name and number. */
    public void setDefaultStock(OptionsDataBean bean) {
        HashMap<String, StockListBean> stocks = bean.getStocks();
        if (stocks == null) return;
        // The stocks map is looked up by the option's own stock id; with no match the bean is left
        // as it is.
        StockListBean stock = stocks.get(bean.getStock_id());
        if (stock != null) select(bean, stock);
    }

    /** The smaller of the pending number and the chosen stock; the pending number when stock is unknown. */
    public String getCommonMaxOrderNumber(OptionsDataBean bean) {
        String stock = bean.getStock_number();
        // This is the stock number set by select or sent by the server; when it is empty, the
        // pending number is returned unparsed.
        if (stock == null || stock.isEmpty()) return bean.getOrders_number();
        // E.g. pending '10' and stock '4' give '4.0', and a stock of '-2' gives '0.0'. The result
        // is always double text, so a whole number comes back with '.0'.
        double max = Math.min(NumberUtils.parseDouble(bean.getOrders_number()), NumberUtils.parseDouble(stock));
        return String.valueOf(Math.max(max, 0));
    }

    public void handlerStock(View chooseView, final OptionsDataBean bean, final OnSwithOKListener listener) {
        final HashMap<String, StockListBean> stocks = bean.getStocks();
        // Without choose mode or stocks the view is hidden and its listener cleared, so an earlier
        // listener can't open the dialog.
        if (!chooseMode || stocks == null || stocks.isEmpty()) {
            chooseView.setVisibility(View.GONE);
            chooseView.setOnClickListener(null);
            return;
        }
        chooseView.setVisibility(View.VISIBLE);
        chooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on each tap in the map's value order, which HashMap does not
                // fix, so names and list share one snapshot by index.
                final List<StockListBean> list = new ArrayList<>(stocks.values());
                String[] names = new String[list.size()];
                int checked = -1;
                for (int i = 0; i < list.size(); i++) {
                    StockListBean s = list.get(i);
                    names[i] = s.getStock_name() + "（" + s.getStock_number() + "）";
                    // The current stock is pre-checked; -1 checks no row.
                    if (s.getStock_id() != null && s.getStock_id().equals(bean.getStock_id())) checked = i;
                }
                new AlertDialog.Builder(context).setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // All flags are cleared first, so only the picked stock stays selected.
                        for (StockListBean s : list) s.setSelected(false);
                        select(bean, list.get(which));
                        dialog.dismiss();
                        // The listener runs after the bean holds the new stock, so whatever it
                        // redraws shows the pick.
                        if (listener != null) listener.onSwithOk();
                    }
                }).show();
            }
        });
    }

    private void select(OptionsDataBean bean, StockListBean stock) {
        stock.setSelected(true);
        bean.setStock_id(stock.getStock_id());
        bean.setStock_name(stock.getStock_name());
        bean.setStock_number(stock.getStock_number());
    }
}
