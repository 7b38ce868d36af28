/*
 * Lists the goods lines of one order in a ListView, each row showing picture, name, options, batch
 * button, price, units, ordered quantity, remark, collaborator block and promotion, plus a
 * receipt-quantity section when editable or received. getView binds a recycled Holder and, for the
 * receipt section, swaps the row's TextWatcher and restores any value kept in receiptNumbers by
 * position. ReceiptWatcher writes typed values back into that map, and buildReceiptJson later
 * turns the map into a JSON array. Tapping a row opens the goods detail screen through the hosting
 * fragment.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.presenter.PromotionTagBinder;
import com.rs.dhb.view.ShowTextDialog;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.MaxTextLengthFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsAdapter extends BaseAdapter {

    private List<OrderDetailResult.OrderList> orderList;
    private Context context;
    private Fragment fragment;
    private LayoutInflater inflater;
    /**
     * When false, the receipt section shows only for received rows, and buildReceiptJson returns
     * an empty array.
     */
    private boolean editable;
    /**
     * Receipt quantity text per row position, written by getView and ReceiptWatcher and read by
     * buildReceiptJson. It is package-private so ReceiptWatcher can write to it. Only positions
     * that have been bound at least once appear here.
     */
    TreeMap<Integer, String> receiptNumbers = new TreeMap<Integer, String>();
    /**
     * The watcher currently attached to each receipt EditText, keyed by that EditText's hashCode,
     * so a recycled EditText can have its previous row's watcher removed.
     */
    private TreeMap<Integer, TextWatcher> textWatchers = new TreeMap<Integer, TextWatcher>();

    /**
     * context comes from fragment.getActivity(), so the fragment must be attached; otherwise
     * getSystemService is called on null and throws.
     */
    public OrderGoodsAdapter(List<OrderDetailResult.OrderList> orderList, Fragment fragment) {
        this.orderList = orderList;
        this.context = fragment.getActivity();
        this.fragment = fragment;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        promotionHelper = new PromotionTagBinder();
    }

    public OrderGoodsAdapter(boolean editable, List<OrderDetailResult.OrderList> orderList,
                             Fragment fragment) {
        this(orderList, fragment);
        this.editable = editable;

    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return orderList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    class Holder {
        @BindView(R.id.od_gds_l_img)
        SimpleDraweeView imgV;
        @BindView(R.id.od_gds_l_name)
        TextView textV;
        @BindView(R.id.od_gds_l_dgg)
        TextView optionsV;
        @BindView(R.id.id_dhd_pcxq_tv)
        TextView id_dhd_pcxq_tv;
        @BindView(R.id.od_gds_l_price)
        TextView priceV;
        @BindView(R.id.od_gds_l_unit1)
        TextView unitV;
        @BindView(R.id.od_gds_l_hold)
        TextView holdV;
        @BindView(R.id.od_gds_l_num)
        TextView numV;
        @BindView(R.id.od_gds_deliver)
        RelativeLayout layLine;
        @BindView(R.id.ll_input_receipt_num)
        LinearLayout ll_input_receipt_num;
        @BindView(R.id.input_receipt_num)
        EditText input_receipt_num;
        @BindView(R.id.tv_input_receipt_num)
        TextView tv_input_receipt_num;
        @BindView(R.id.unicom_layout)
        View unicomLayout;
        @BindView(R.id.unicom_name)
        TextView unicomName;
        @BindView(R.id.unicom_contact)
        TextView unicomContact;
        @BindView(R.id.unicom_phone)
        TextView unicomPhone;

        //: 备注
        @BindView(R.id.id_remark_ll)
        LinearLayout id_remark_ll;
        @BindView(R.id.id_remark_tv)
        TextView id_remark_tv;
        //: 活动信息
        @BindView(R.id.id_promotion_tv)
        TextView id_promotion_tv;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Collaborator id of the last row that chose to show the collaborator block, so consecutive
     * rows of the same collaborator show it once.
     */
    private String lastCollaboratorId;
    /**
     * First show/hide decision per position, cached so a row rebound while scrolling keeps its
     * result whatever lastCollaboratorId holds by then.
     */
    private Map<Integer, Boolean> collaboratorFlags = new HashMap<Integer, Boolean>();

    private PromotionTagBinder promotionHelper;

    /**
     * Example: rows bound in order 0, 1, 2 with collaborator ids 5, 5, 7 get true, false, true, so
     * the block appears on rows 0 and 2. An empty id, an id of "0" or a missing collaborator
     * object gives false.
     */
    private void bindCollaborator(Holder holder, OrderDetailResult.OrderList orderList, int position) {
        if (!StringUtils.isEmpty(orderList.getCollaborator_id()) && !"0".equals(orderList.getCollaborator_id()) && orderList.getCollaborator() != null
                && !orderList.getCollaborator_id().equals(lastCollaboratorId)) {
            if (collaboratorFlags.get(position) == null) {
                collaboratorFlags.put(position, true);
            }
            lastCollaboratorId = orderList.getCollaborator_id();
        } else {
            if (collaboratorFlags.get(position) == null) {
                collaboratorFlags.put(position, false);
            }
        }

        if (collaboratorFlags.get(position) != null && collaboratorFlags.get(position)) {
            holder.unicomLayout.setVisibility(View.VISIBLE);
            holder.unicomName.setText(String.format("联营商：%s", orderList.getCollaborator().getCollaborator_name()));
            holder.unicomContact.setText(String.format("联系人：%s", orderList.getCollaborator().getContact()));
            holder.unicomPhone.setText(String.format("联系电话：%s", orderList.getCollaborator().getPhone()));
        } else {
            holder.unicomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Received rows use partial_receipt_number, and other rows use orders_number. Double.valueOf
     * throws on null or non-numeric text, and getView catches this.
     */
    private Double getReceiptNumber(OrderDetailResult.OrderList orderList) {
        return Double.valueOf(isReceived(orderList)
                ? orderList.getPartial_receipt_number()
                : orderList.getOrders_number());
    }

    private boolean isReceived(OrderDetailResult.OrderList orderList) {
        // A missing ship_info counts as not received; otherwise status_cn must equal the fixed
        // status text exactly.
        return orderList.getShip_info() != null && "已收货".equals(orderList.getShip_info().getStatus_cn());
    }

    private boolean isPartialReceiptEnabled(OrderDetailResult.OrderList orderList) {
        return !TextUtils.isEmpty(orderList.getPartial_receipt_goods_enable()) && "T".equals(orderList.getPartial_receipt_goods_enable());
    }

    private boolean isPendingReceipt(OrderDetailResult.OrderList orderList) {
        return orderList.getShip_info() != null && "待收货".equals(orderList.getShip_info().getStatus_cn());
    }

    /**
     * Starts the detail activity for a result through the fragment with request code 0, passing
     * the id as goodsItemId.
     */
    private void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(fragment.getActivity(), NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsId);
        AppUtils.startFragmentForResultWithAnim(intent, fragment, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        final OrderDetailResult.OrderList itemData = orderList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.od_gds_lv_layout, null);
            holder = new Holder(convertView);
            // The goods id lives on textV's tag, so the click listener, created once per inflated
            // view, opens whichever goods the view shows now; the reuse branch refreshes the tag.
            holder.textV.setTag(itemData.getGoods_id());
            final Holder clickHolder = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                openGoodsDetail(clickHolder.textV.getTag().toString());
              }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            holder.textV.setTag(itemData.getGoods_id());
        }

        showRemark(itemData.getRemark(), holder.id_remark_ll, holder.id_remark_tv);

        holder.imgV.setTag(itemData.getGoods().getGoods_picture());
        // A null or empty picture URL shows the invalid2 drawable instead.
        if (itemData.getGoods().getGoods_picture() != null
                && !itemData.getGoods().getGoods_picture().equals("")) {
            holder.imgV.setImageURI(Uri.parse(itemData.getGoods().getGoods_picture()));
        } else {
            holder.imgV.setImageResource(R.drawable.invalid2);
        }

        holder.textV.setText(itemData.getGoods().getGoods_name());
        final String batchNum = itemData.getBatch_num();
        if (!StringUtils.isEmpty(batchNum)) {
            holder.id_dhd_pcxq_tv.setVisibility(View.VISIBLE);
            // Each bind replaces the listener, so the dialog shows this row's batch_num and not
            // one captured for an earlier row.
            holder.id_dhd_pcxq_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new ShowTextDialog(context, R.style.Translucent_NoTitle,
                            batchNum).show();

                }
            });
        } else {
            holder.id_dhd_pcxq_tv.setVisibility(View.GONE);
        }
        StringBuilder info = new StringBuilder();
        if (itemData.getGoods().getMulti_data() != null
                && itemData.getGoods().getMulti_data().size() > 0) {
            holder.optionsV.setVisibility(View.VISIBLE);
            for (MultiOptionsResult.MultiOptions multi : itemData.getGoods()
                    .getMulti_data()) {
                info.append(multi.getOptions_name());
                info.append("，");
            }
            // Drops the trailing separator: options Red and L build "Red，L，" and display "Red，L".
            String options = info.substring(0, info.length() - 1);
            holder.optionsV.setText(options);
        } else {
            holder.optionsV.setVisibility(View.GONE);
        }
        holder.priceV.setText(itemData.getOrders_price());
        holder.unitV.setText(itemData.getOrders_units());
        holder.numV
                .setText(AppUtils.appContext.getString(R.string.string_goods_bianhao_l1h)
                        + itemData.getGoods().getGoods_num());
        String units = itemData.getOrders_units();
        // This Double.valueOf is outside the try, so non-numeric orders_number text throws out of
        // getView.
        holder.holdV.setText(NumberUtils.trimPointZero(Double.valueOf(itemData.getOrders_number())) + units);

        if (position == orderList.size() - 1) {
            holder.layLine.setVisibility(View.GONE);
        } else {
            holder.layLine.setVisibility(View.VISIBLE);
        }
        if (!editable && !isReceived(itemData)) {
            holder.ll_input_receipt_num.setVisibility(View.GONE);
        } else {
            holder.ll_input_receipt_num.setVisibility(View.VISIBLE);

            // The quantity is editable only on pending rows with partial receipt enabled; every
            // other shown case displays it as read-only text with units.
            if (isPartialReceiptEnabled(itemData) && isPendingReceipt(itemData)) {
                holder.input_receipt_num.setVisibility(View.VISIBLE);
                holder.tv_input_receipt_num.setVisibility(View.GONE);
            } else {
                holder.input_receipt_num.setVisibility(View.GONE);
                holder.tv_input_receipt_num.setVisibility(View.VISIBLE);
            }
            try {
                // Detaches the watcher this EditText got for its previous row, so watchers do not
                // pile up and a stale one cannot react to this row's text.
                holder.input_receipt_num.removeTextChangedListener(textWatchers.remove(holder.input_receipt_num.hashCode()));
                Double number = getReceiptNumber(itemData);
                // A value kept from earlier binding or typing takes priority; only an empty entry
                // falls back to the quantity from getReceiptNumber.
                String receiptNumber = receiptNumbers.get(position);
                if (TextUtils.isEmpty(receiptNumber)) {
                    receiptNumber = NumberUtils.trimPointZero(number);
                }
                // The tag records which position this EditText serves now; ReceiptWatcher and the
                // max-value provider both read it.
                holder.input_receipt_num.setTag(position);
                holder.input_receipt_num.setText(String.valueOf(receiptNumber));
                holder.tv_input_receipt_num.setTag(position);
                holder.tv_input_receipt_num.setText(receiptNumber + holder.unitV
                        .getText().toString());

                // Writes the shown value into the item, so for a received row getReceiptNumber
                // later returns this value.
                itemData.setPartial_receipt_number(receiptNumber);

                // Two decimal places unless config overrides; the max flag is true only while the
                // input is visible.
                applyInputFilter(holder.input_receipt_num, 2, number, holder.input_receipt_num.getVisibility() == View.VISIBLE);

                receiptNumbers.put(position, holder.input_receipt_num.getText()
                        .toString());

                // The new watcher is added after setText, so filling in the initial value does not
                // trigger it.
                TextWatcher receiptWatcher = new ReceiptWatcher(this, holder, position);
                holder.input_receipt_num
                        .addTextChangedListener(receiptWatcher);
                textWatchers.put(holder.input_receipt_num.hashCode(), receiptWatcher);
            } catch (Exception e) {
                e.printStackTrace();
                holder.ll_input_receipt_num.setVisibility(View.GONE);
            }
        }

        bindCollaborator(holder, itemData, position);

        promotionHelper.resetAndBindPromotion(itemData.getPromotion(), holder.id_promotion_tv);

        return convertView;
    }

    /**
     * GONE for an empty remark, so recycled rows drop old remarks and leave no gap.
     */
    private void showRemark(String remark, LinearLayout area, TextView content) {
        if (!TextUtils.isEmpty(remark)) {
            area.setVisibility(View.VISIBLE);
            content.setText(remark);
        } else {
            area.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "[]" unless the adapter is editable and both the list and receiptNumbers are
     * non-empty. Entries follow ascending position, and an empty stored number becomes "0".
     * Example: {0:"3", 2:""} gives two objects, with the ships_list_id of rows 0 and 2 and numbers
     * "3" and "0".
     */
    public String buildReceiptJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            if (editable && orderList.size() > 0
                    && receiptNumbers.size() > 0) {
                for (Integer key : receiptNumbers.keySet()) {
                    JSONObject jo = new JSONObject();
                    OrderDetailResult.OrderList orderList2 = orderList
                            .get(key);
                    String number = receiptNumbers.get(key);
                    jo.put("ships_list_id", orderList2.getShips_list_id());
                    jo.put("number",
                            StringUtils.isEmpty(number) ? "0" : receiptNumbers
                                    .get(key));
                    jsonArray.put(jo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    /**
     * Replaces all earlier filters on input with one MaxTextLengthFilter. Precision is digitsCount
     * unless the app config's quantitative_accuracy is set, and that text must parse as an integer
     * or parseInt throws. The provider looks up the maximum each time from the row named by
     * input's tag, so a recycled EditText is bounded by its current row.
     */
    public void applyInputFilter(EditText input, int digitsCount, double totalNumber, boolean max) {
        int quantitative_accuracy = digitsCount;
        APPConfigResult.APPConfigData config = DhbApplication.appConfigData;
        if (config != null
                && config.getGoods_set() != null
                && !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy())) {
            quantitative_accuracy = Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy());
        }
        input.setFilters(new InputFilter[]{
                new MaxTextLengthFilter(context, quantitative_accuracy, totalNumber, max, new MaxTextLengthFilter.MaxValueProvider() {
                    @Override
                    public double provideMaxValue() {
                        OrderDetailResult.OrderList bean = orderList.get(Integer.valueOf(input.getTag()
                                .toString()));
                        return getReceiptNumber(bean);
                    }
                })
        });
    }

    /**
     * Reduces TextWatcher to onHolderChanged, called after each change with the holder given at
     * construction. It is an inner class, so subclasses need an enclosing OrderGoodsAdapter.
     */
    abstract class HolderTextWatcher implements TextWatcher {
        Holder holder;

        public HolderTextWatcher(Holder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            onHolderChanged(holder);
        }

        public abstract void onHolderChanged(Holder holder);
    }
}
