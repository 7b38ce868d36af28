/*
 * Shows the goods of an outbound stock cart in a RecyclerView, with one row type for goods whose
 * options flag is "T" and another for all others. The constructor copies each goods' stock id onto
 * its option entries and lets the shared presenter pick a default stock for each. Single rows edit
 * the first option entry directly, while multiple rows hand the whole option list to a nested
 * MOutStockSubAdapter. Quantities typed by the user are written back into the option beans of the
 * list passed in, so the caller reads the cart state from that same list.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.List;

import rs.dhb.manager.goods.present.MShowStockChooseDialogPresenter;
import rs.dhb.manager.order.model.MOutStoreCartResult;

public class MOutStockCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so edits from the input views land in the caller's beans.
     */
    List<MOutStoreCartResult.DataBean.ShipGoodsBean> goodsList;

    /**
     * View type values returned by getItemViewType and matched again in onCreateViewHolder.
     */
    public static final int TYPE_MULTIPLE = 0x02;

    public static final int TYPE_SINGLE = 0x01;

    //是否是选择模式
    private boolean isChooseMode;

    private Context context;

    /**
     * Serves every single row; each nested list gets its own presenter through its sub adapter.
     */
    private MShowStockChooseDialogPresenter presenter;

    public MOutStockCartAdapter(Context context, List<MOutStoreCartResult.DataBean.ShipGoodsBean> list, boolean isChooseMode) {
        goodsList = list;
        this.isChooseMode = isChooseMode;
        this.context = context;
        // Created before setDefaultStocks runs, since that method depends on it.
        presenter = new MShowStockChooseDialogPresenter(context, isChooseMode);
        //初始化默认的仓库
        setDefaultStocks(list);
    }


    /**
     * Every option entry inherits its goods' stock_id before the presenter applies its default.
     * Multi-option goods with a null or empty option list are skipped, but any other goods must
     * carry at least one option entry because get(0) is read.
     */
    private void setDefaultStocks(List<MOutStoreCartResult.DataBean.ShipGoodsBean> list) {
        for (MOutStoreCartResult.DataBean.ShipGoodsBean g : list) {
            // 多属性
            if (!TextUtils.isEmpty(g.getOptions()) && g.getOptions().equals("T")) {
                List<MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean> optionsData = g.getOptions_data();
                if (optionsData != null && optionsData.size() > 0) {
                    for (MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean optionsDatum : optionsData) {
                        optionsDatum.setStock_id(g.getStock_id());
                        presenter.setDefaultStock(optionsDatum);
                    }
                }
            } else {
                // 单属性
                MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean dataBean = g.getOptions_data().get(0);
                dataBean.setStock_id(g.getStock_id());
                presenter.setDefaultStock(dataBean);
            }
        }
    }

    private SimpleEditItem buildEditItem(MOutStoreCartResult.DataBean.ShipGoodsBean groupItem, SingleOptionViewHolder holder) {
        MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean optionsBean = groupItem.getOptions_data().get(0);
        // The cap arrives from the presenter as text and is parsed to a double. It bounds both
        // maxStock and limitNumber, and the minimum and conversion are 1 because everything is
        // counted in base units.
        double limitmum = NumberUtils.parseDouble(presenter.getCommonMaxOrderNumber(optionsBean));
        // Joins two string resources with the stock and orders numbers. For example, stock 20 and
        // orders 5 with unit "box" give the first resource + "20box" + the second resource +
        // "5box".
        String inputMSG = AppUtils.appContext.getString(R.string.kucun_tx2) + optionsBean.getStock_number() + groupItem.getBase_units() + AppUtils.appContext.getString(R.string._m0l) + optionsBean.getOrders_number() + groupItem.getBase_units();

        SimpleEditItem editItem = new SimpleEditItem();
        editItem.maxStock = limitmum;
        editItem.minOrder = 1;
        editItem.limitNumber = limitmum;
        editItem.cvsNumber = 1;
        editItem.orderUnit = "base_units";
        editItem.chosenUnit = "base_units";
        editItem.baseUnit = groupItem.getBase_units();
        editItem.info = inputMSG;
        // Starts from the quantity currently shown in the input view, not from the bean.
        editItem.inputNumber = holder.inputView.getNum();
        editItem.unit = groupItem.getBase_units();
        editItem.toastMsg = AppUtils.appContext.getString(R.string.chukushu_or2);
        return editItem;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null-safe equals puts goods with no options flag in the single type, matching the
        // else branch of setDefaultStocks.
        if ("T".equals(goodsList.get(position).getOptions())) {
            return TYPE_MULTIPLE;
        }
        return TYPE_SINGLE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MOutStoreCartResult.DataBean.ShipGoodsBean goods = goodsList.get(position);
        if (holder instanceof SingleOptionViewHolder) {
            final MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean bean1 = goods.getOptions_data().get(0);
            final SingleOptionViewHolder singleHolder=(SingleOptionViewHolder)holder;

            // Ties the stock chooser area to this row's option entry; once a switch is confirmed,
            // the whole list is rebound so the rows are redrawn from their beans.
            presenter.handlerStock(singleHolder.id_stock_choose_ll, bean1, new MShowStockChooseDialogPresenter.OnSwithOKListener() {
                @Override
                public void onSwithOk() {
                    notifyDataSetChanged();

                }
            });

            singleHolder.nameView.setText(goods.getGoods_name());
            singleHolder.codeView.setText(AppUtils.appContext.getString(R.string.bianhao_stq) + goods.getGoods_num());
            singleHolder.willStock.setText(AppUtils.appContext.getString(R.string.daichuku_xu0) + bean1.getOrders_number() + goods.getBase_units());
            singleHolder.stockView.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + bean1.getStock_number() + goods.getBase_units());
            // Records the adapter position on the input view as its plain tag; the nested rows use
            // keyed tags instead.
            singleHolder.inputView.setTag(position);

            singleHolder.inputView.setNum(bean1.getCart_number());
            // The edit item is built only when the input view asks for it, so it uses the limit
            // and input number current at that moment.
            singleHolder.inputView.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    singleHolder.inputView.addEditItem(buildEditItem(goods, singleHolder));
                }
            });
            singleHolder.inputView.setValueChanged(new InputView.ValueChangedListener() {
                @Override
                public void onValueChanged(String num) {
                    // A cleared input is stored as "0" rather than an empty string, and the bean
                    // and the view are set to the same value.
                    if (StringUtils.isEmpty(num)) {
                        num = "0";
                    }
                    bean1.setCart_number(num);
                    singleHolder.inputView.setNum(num);
                }
            });
        } else if (holder instanceof MultipleOptionViewHolder) {
            MultipleOptionViewHolder holder1 = (MultipleOptionViewHolder) holder;
            holder1.nameView.setText(goods.getGoods_name());
            holder1.codeView.setText(AppUtils.appContext.getString(R.string.bianhao_stq) + goods.getGoods_num());
            // The cast requires the nested list to sit directly in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.listView.getLayoutParams();
            int width = AppUtils.screenWidth;
            // A zero cached screen width falls back to a width obtained through the list's
            // context.
            if (width == 0) {
                width = CommonUtil.getScreenWidth(holder1.listView.getContext());
            }
            layoutParams.width = width;
            // A new sub adapter is made on every bind; it receives the row position as its group
            // index and the goods' base unit for its labels.
            MOutStockSubAdapter adapter = new MOutStockSubAdapter(context, goods.getOptions_data(), isChooseMode);
            adapter.setPositionAndUnit(position, goods.getBase_units());
            holder1.listView.setAdapter(adapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SINGLE) {
            return new SingleOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_out_stock_single_layout, null, false));
        } else if (viewType == TYPE_MULTIPLE) {
            return new MultipleOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_out_stock_multiple_layout, null, false));
        }
        // Not reached for this adapter's own items, since getItemViewType returns only the two
        // constants.
        return null;
    }

    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    public static class MultipleOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_code)
        TextView codeView;
        @BindView(R.id.options_list)
        RealHeightListView listView;

        public MultipleOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SingleOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_code)
        TextView codeView;
        @BindView(R.id.tv_stock)
        TextView stockView;
        @BindView(R.id.tv_tips)
        TextView tipsView;
        @BindView(R.id.will_out)
        TextView willStock;
        @BindView(R.id.input)
        InputView inputView;

        @BindView(R.id.id_stock_choose_ll)
        View id_stock_choose_ll;

        public SingleOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
