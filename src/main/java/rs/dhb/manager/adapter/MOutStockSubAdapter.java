/*
 * Lists the option entries of one multi-option goods inside a row of MOutStockCartAdapter, using a
 * plain BaseAdapter. setPositionAndUnit must be called before the list draws, because getView and
 * buildEditItem put the stored unit into every label and use the stored row position as the group
 * tag. Each line binds its own stock chooser through this adapter's presenter and writes entered
 * quantities back into the option bean, the same object the outer cart list holds.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.goods.present.MShowStockChooseDialogPresenter;
import rs.dhb.manager.order.model.MOutStoreCartResult;

public class MOutStockSubAdapter extends BaseAdapter {


    private List<MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean> optionsList;

    private Context context;

    /**
     * Index of the owning row in the outer adapter, set through setPositionAndUnit and stored on
     * each input view as the group tag.
     */
    private int position;

    /**
     * Base unit of the owning goods; it stays null until setPositionAndUnit runs.
     */
    private String unit;

    //是否是选择模式
    private boolean isChooseMode;

    private MShowStockChooseDialogPresenter presenter;

    public MOutStockSubAdapter(Context context, List<MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean> optionsList, boolean isChooseMode) {
        this.optionsList = optionsList;
        this.isChooseMode = isChooseMode;
        this.context = context;
        presenter = new MShowStockChooseDialogPresenter(context, isChooseMode);
    }

    public void setPositionAndUnit(int position, String unit) {
        this.position = position;
        this.unit = unit;
    }

    /**
     * Follows the same rules as the outer adapter's edit item, except that the unit comes from the
     * field and the cap comes from this line's own option entry.
     */
    private SimpleEditItem buildEditItem(MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean groupItem, Holder holder) {
        MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean optionsBean = groupItem;
        double limitmum = NumberUtils.parseDouble(presenter.getCommonMaxOrderNumber(optionsBean));
        String inputMSG = AppUtils.appContext.getString(R.string.kucun_tx2) + optionsBean.getStock_number() + unit + AppUtils.appContext.getString(R.string._m0l) + optionsBean.getOrders_number() + unit;

        SimpleEditItem editItem = new SimpleEditItem();
        editItem.maxStock = limitmum;
        editItem.minOrder = 1;
        editItem.limitNumber = limitmum;
        editItem.cvsNumber = 1;
        editItem.orderUnit = "base_units";
        editItem.chosenUnit = "base_units";
        editItem.baseUnit = unit;
        editItem.info = inputMSG;
        editItem.inputNumber = holder.inputView.getNum();
        editItem.unit = unit;
        editItem.toastMsg = AppUtils.appContext.getString(R.string.chukushu_or2);
        return editItem;
    }

    @Override
    public int getCount() {
        return optionsList.size();
    }

    @Override
    public Object getItem(int i) {
        return optionsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The list index doubles as the id, so ids shift whenever the option list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Rows are inflated once and then recycled; the holder rides on the view tag so later
        // calls skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_m_outstock_sub_layout, null, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final MOutStoreCartResult.DataBean.ShipGoodsBean.OptionsDataBean bean = optionsList.get(i);

        // Runs on every getView, recycled or not, so the chooser follows the bean now shown; a
        // confirmed switch redraws only this nested list.
        presenter.handlerStock(holder.id_stock_choose_ll, bean, new MShowStockChooseDialogPresenter.OnSwithOKListener() {
            @Override
            public void onSwithOk() {
                notifyDataSetChanged();
            }
        });

        holder.optionsName.setText(bean.getOptions_name());
        holder.stockNum.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + bean.getStock_number() + unit);
        holder.willStockNum.setText(AppUtils.appContext.getString(R.string.daichuku_xu0) + bean.getOrders_number() + unit);
        // Group and child indices are kept under separate tag keys, and the same keys are passed
        // to addEditItem. For example, option 2 of row 5 carries 5 and 2.
        holder.inputView.setTag(R.id.tag_group, position);
        holder.inputView.setTag(R.id.tag_child, i);

        holder.inputView.setNum(bean.getCart_number());
        holder.inputView.setDialogTitle(AppUtils.appContext.getString(R.string.bencichuku_v15));

        // A final copy lets the anonymous callbacks reach this holder.
        final Holder holderRef = holder;
        holder.inputView.setLoadCallback(new InputView.LoadCallback() {
            @Override
            public void onLoad() {
                holderRef.inputView.addEditItem(buildEditItem(bean, holderRef), R.id.tag_group, R.id.tag_child);
            }
        });

        holder.inputView.setValueChanged(new InputView.ValueChangedListener() {
            @Override
            public void onValueChanged(String num) {
                // An emptied input is saved as "0", so the bean never holds an empty quantity.
                if (StringUtils.isEmpty(num)) {
                    num = "0";
                }
                bean.setCart_number(num);
                holderRef.inputView.setNum(num);
            }
        });
        return view;
    }

    public static class Holder {
        @BindView(R.id.options_name)
        TextView optionsName;
        @BindView(R.id.tv_stock)
        TextView stockNum;
        @BindView(R.id.will_stock_num)
        TextView willStockNum;
        @BindView(R.id.tv_tips)
        TextView tipsVIew;
        @BindView(R.id.input)
        InputView inputView;
        @BindView(R.id.id_stock_choose_ll)
        View id_stock_choose_ll;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
