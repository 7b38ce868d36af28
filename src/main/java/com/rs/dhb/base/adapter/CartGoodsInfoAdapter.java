/*
 * Lists the split orders of a cart checkout in a ListView, one row per CheckResult.SplitOrder.
 * getView inflates or reuses a row, keeps a GoodsHolder2 in its tag and fills it with the order's
 * name, counts, up to five goods images, remark, total and fees. The remark field writes edits
 * back into the order through a TextWatcher that is replaced on each bind. Taps on the images or
 * the count line go to the OnItemClickListener with the row position.
 */
package com.rs.dhb.base.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.utils.DhbLog;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CartGoodsInfoAdapter extends BaseAdapter {

    /**
     * Stored as given; may be null, which getCount and getItem treat as an empty list.
     */
    private List<CheckResult.SplitOrder> splitOrders;

    private OnItemClickListener listener;

    public CartGoodsInfoAdapter(List<CheckResult.SplitOrder> splitOrders) {
        this.splitOrders = splitOrders;
    }

    /**
     * A non-empty notice shows the tip block with its text; an empty or null notice only hides the
     * outer block.
     */
    private void bindFeeTips(CheckResult.SplitOrder order, GoodsHolder2 holder2) {
        String notice = order.getNotice();
        if (!TextUtils.isEmpty(notice)) {
            holder2.feeTipsLl.setVisibility(View.VISIBLE);
            holder2.feeTipsTv.setText(notice);
            holder2.feeTipsTv.setVisibility(View.VISIBLE);
        } else {
            holder2.feeTipsLl.setVisibility(View.GONE);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the list asks getView for no rows.
        return ListUtils.isNullOrEmpty(splitOrders) ? 0 : splitOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.isNullOrEmpty(splitOrders) ? null : splitOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CheckResult.SplitOrder order = splitOrders.get(position);
        GoodsHolder2 holder2;
        // A new row gets its holder stored in the tag and a reused row gets it back from there, so
        // every field below must be set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_goods_info_layout, parent, false);
            holder2 = new GoodsHolder2(convertView);
            convertView.setTag(holder2);
        } else {
            holder2 = (GoodsHolder2) convertView.getTag();
        }
        if (StringUtils.isEmpty(order.getSplit_type_name())) {
            holder2.store_name.setVisibility(View.GONE);
        } else {
            holder2.store_name.setVisibility(View.VISIBLE);
            holder2.store_name.setText(order.getSplit_type_name());
        }

        // 种类和数量
        String goods_count = "";
        if (!StringUtils.isEmpty(order.getType_count())) {
            goods_count = goods_count + order.getType_count() + "种";
        }
        if (!StringUtils.isEmpty(order.getTotal_count())) {
            goods_count = goods_count + order.getTotal_count() + "个商品";
        }
        holder2.goods_info_count.setText(goods_count);

        // 商品图片列表
        final List<CheckResult.Goods.ListBean> list = order.getList();
        final List<CheckResult.Goods.ListBean> show;
        // At most five images are shown: a list of eight is cut to its first five through subList,
        // a view on the same list; a null list is passed on as null.
        if (list != null && list.size() > 5) {
            show = list.subList(0, 5);
        } else {
            show = list;
        }
        holder2.goods_img_list.setAdapter(new CheckGoodsFlowAdapter(show));

        // 备注与价格信息
        if (holder2.remarkWatcher != null) {
            holder2.extra_info.removeTextChangedListener(holder2.remarkWatcher);
        }
        holder2.extra_info.setText(order.getRemark());
        // The tip text and hint are set on every bind, so a recycled row keeps no old tip.
        holder2.remark_text.setText(order.getRemarkTips());
        holder2.extra_info.setHint(order.getRemarkHint());
        // 总价
        String total_price = order.getTotal_price();
        holder2.count_v.setText(total_price);

        Double sFee = null;
        try {
            // A null or non-numeric fee makes parseDouble throw; the error is logged and sFee
            // stays null, which hides the fee row below.
            sFee = Double.parseDouble(order.getS_fee());
        } catch (Exception e) {
            DhbLog.error("CartGoodsInfoAdapter", "Double.parseDouble(order.getS_fee()) error", e);
        }
        // Shown only when the invoice option is on and the fee parses to a non-zero value: "0.00"
        // hides it, while "12.5" shows "+12.5" using the original string.
        if (ConfigHelper.showInvoice() && sFee != null && sFee != 0) {
            holder2.sf_layout.setVisibility(View.VISIBLE);
            holder2.sui_fee.setText("+" + order.getS_fee());
        } else {
            holder2.sf_layout.setVisibility(View.GONE);
        }
        // 运费
        String y_fee = order.getY_fee();
        // An empty or null freight is shown as "+0".
        if (StringUtils.isEmpty(y_fee)) {
            y_fee = "0";
        }
        holder2.yf_fee.setText("+" + y_fee);

        // Both click listeners are set again on each bind so they report this row's position, not
        // that of the order the view showed before.
        holder2.goods_img_list.setOnTagClickListener((view, position1, parent1) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
            return false;
        });
        holder2.goods_info_count.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        // The previous watcher is removed before the remark text is set, so a recycled view only
        // writes edits into the order it currently shows.
        holder2.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                order.setRemark(s.toString());
            }
        };
        holder2.extra_info.addTextChangedListener(holder2.remarkWatcher);
        bindFeeTips(order, holder2);
        return convertView;
    }

    public class GoodsHolder2 {
        @BindView(R.id.store_name)
        TextView store_name;
        @BindView(R.id.goods_info_count)
        TextView goods_info_count;
        @BindView(R.id.extra_info)
        TextView extra_info;
        @BindView(R.id.count_v)
        TextView count_v;
        @BindView(R.id.sui_fee)
        TextView sui_fee;
        @BindView(R.id.sf_layout)
        RelativeLayout sf_layout;
        @BindView(R.id.yf_fee)
        TextView yf_fee;
        @BindView(R.id.goods_img_list)
        TagFlowLayout goods_img_list;
        @BindView(R.id.remark_text)
        TextView remark_text;
        @BindView(R.id.feeTipsLl)
        View feeTipsLl;
        @BindView(R.id.feeTipsTv)
        TextView feeTipsTv;
        /**
         * The watcher currently attached to extra_info, kept so the next bind can detach it; null
         * until the first bind.
         */
        TextWatcher remarkWatcher;

        public GoodsHolder2(View cv) {
            ButterKnife.bind(this, cv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
