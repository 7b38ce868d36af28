/*
 * Backs a list view of orders or returns, drawing one row per item and sending row and button taps
 * to a single AdapterListener. The constructor indexes the list into ordersByNum by order number,
 * or by return number when that is empty. Tap handlers find their order from the number text and
 * position tag that getView writes into the row. The isReturn and isSettled flags and the mode
 * string decide which buttons show, which id a tap sends and which totals appear. An optional
 * selection listener, set through setSelection, adds a per-row checkbox that toggles ids in
 * selectedIds.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import app.privilege.PrivilegeCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.Utils.PermissionChecker;
import rs.dhb.manager.order.model.OrderListModel.OrderList;

public class MOrderListAdapter extends BaseAdapter {

	private List<OrderList> orders;
	private LayoutInflater inflater;
	/**
	 * Maps the number shown in a row to its order, so handlers attached when a row is first
	 * inflated can still find the right item after the row is reused.
	 */
	private Map<String, OrderList> ordersByNum = new HashMap<String, OrderList>();
	private AdapterListener clickListener;
	private boolean isReturn;
	private boolean isSettled;
	private String sourceId;
	private String mode;
	/**
	 * Ids of ticked orders. getSelectedIds returns this same list, and setSelection refills it in
	 * place, so a caller's reference keeps seeing later toggles.
	 */
	private List<String> selectedIds = new ArrayList<>();
	private OnSelectChangeListener listener;

	public MOrderListAdapter(Context cx, List<OrderList> list,
			AdapterListener clickListener, boolean isReturn, boolean isSettled,
			String sourceId, String mode) {
		this.sourceId = sourceId;
		this.orders = list;
		this.mode = mode;
		this.isSettled = isSettled;
		this.clickListener = clickListener;
		this.isReturn = isReturn;
		indexOrders();
		// If getSystemService throws, inflater stays null and the first getView that must inflate
		// a row fails.
		try {
			inflater = (LayoutInflater) cx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Settled mode takes precedence over everything else: it reports sourceId parsed as an int in
	 * the position slot, with the order id. So isSettled true and rebuy true still sends
	 * (parseInt(sourceId), null, orders_id). Otherwise rebuy sends the whole order, return lists
	 * send the return id, and the rest send the order id.
	 */
	private void dispatchClick(int pos, OrderList order, boolean rebuy) {
		if (isSettled) {
			this.clickListener.adapterViewClicked(Integer.parseInt(this.sourceId), null,
					order.getOrders_id());
		} else if (rebuy) {
			this.clickListener.adapterViewClicked(pos, null, order);
		} else if (isReturn) {
			this.clickListener.adapterViewClicked(pos, null, order.getReturns_id());
		} else {
			this.clickListener.adapterViewClicked(pos, null, order.getOrders_id());
		}
	}

	private boolean isSelected(OrderList order) {
		return this.selectedIds != null && this.selectedIds.contains(order.getOrders_id());
	}

	public List<String> getSelectedIds() {
		return selectedIds;
	}

	@Override
	public int getCount() {
		return this.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return this.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderList order = this.orders.get(position);
		Holder holder;
		View v = convertView;
		// Listeners are attached only when a row is first inflated. A reused row may show another
		// item later, so each handler reads the row's current number text and position tag instead
		// of keeping the order it was created for.
		if (v == null) {
			v = inflater.inflate(R.layout.list_m_order, null);
			holder = new Holder(v);
			final Holder h = holder;
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dispatchClick((int) h.orderNumV.getTag(),
							MOrderListAdapter.this.ordersByNum.get(h.orderNumV
									.getText().toString()), false);

				}
			});
			// Return lists get no button listeners and have all three buttons hidden from the
			// start.
			if (!isReturn) {

				holder.bugAgainBtn.setOnClickListener(againButton ->
					dispatchClick((int) h.orderNumV.getTag(),
							MOrderListAdapter.this.ordersByNum.get(h.orderNumV
									.getText().toString()), true));

				holder.payBtn.setOnClickListener(payButton -> {
                    OrderList payOrder = MOrderListAdapter.this.ordersByNum
                            .get(h.orderNumV.getText().toString());
                    // The pay payload carries number, unpaid amount, order id and client id under
                    // these keys, and the clicked button goes along as the view.
                    Map<String, String> data = new HashMap<>();
                    data.put("ordersNum", payOrder.getOrders_num());
                    data.put("price", payOrder.getAccount_notpaid());
                    data.put("orderid", payOrder.getOrders_id());
                    data.put("client_id", payOrder.getClient_id());
                    clickListener.adapterViewClicked((int) h.orderNumV.getTag(), payButton,
                            data);
                });
				holder.btnPayRecord.setTag("record");
				holder.btnPayRecord.setOnClickListener(recordButton -> {
                    OrderList recordOrder = MOrderListAdapter.this.ordersByNum
                            .get(h.orderNumV.getText().toString());
                    Map<String, String> data = new HashMap<>();
                    data.put("orderNum", recordOrder.getOrders_num());
                    data.put("should_pay", recordOrder.getDiscount_total());
                    data.put("has_pay", recordOrder.getAccount_paid());
                    data.put("need_pay", recordOrder.getAccount_notpaid());
                    data.put("orders_id", recordOrder.getOrders_id());
                    // canPay is "false" when the paid or unpaid amount is empty or the discount
                    // total is exactly the string "0". For example, paid "10", unpaid "5" and
                    // total "15" give "true". A total of "0.00" also gives "true", because only
                    // the literal "0" matches.
                    String canPay = StringUtils.isEmpty(recordOrder.getAccount_paid())||
                            StringUtils.isEmpty(recordOrder.getAccount_notpaid())||
                            "0".equals(recordOrder.getDiscount_total())?"false":"true";
                    data.put("canPay", canPay);
                    clickListener.adapterViewClicked((int) h.orderNumV.getTag(),
                            recordButton, data);
                });
			} else {
				holder.bugAgainBtn.setVisibility(View.GONE);
				holder.payBtn.setVisibility(View.GONE);
				holder.btnPayRecord.setVisibility(View.GONE);
			}
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}

		// Every visibility is set on each bind, because a reused row still carries the previous
		// item's button states.
		if (isSettled) {
			holder.bugAgainBtn.setVisibility(View.GONE);
			holder.payBtn.setVisibility(View.GONE);
			holder.btnPayRecord.setVisibility(View.GONE);
		} else {
			// The re-order button is hidden when the status equals this string resource. Otherwise
			// it shows only if the cached privileges grant "reOrderButton" under "OrderManager".
			if (AppUtils.appContext.getString(R.string.daihejia_ale).equals(order.getStatus())) {
				holder.bugAgainBtn.setVisibility(View.GONE);
			} else {
				if(PermissionChecker.hasPermission(PrivilegeCache.getPermissions(), "reOrderButton", "OrderManager")){
					holder.bugAgainBtn.setVisibility(View.VISIBLE);
				}else{
					holder.bugAgainBtn.setVisibility(View.GONE);
				}
			}

			// Pay is hidden for this fixed status text or when the unpaid amount parses to zero.
			// For example, "0.00" gives 0 and hides the button, while "12.5" shows it.
			if ("\u5df2\u53d6\u6d88" .equals(order.getStatus())||
					NumberUtils.parseDouble(order.getAccount_notpaid()).doubleValue() == 0) {
				holder.payBtn.setVisibility(View.GONE);
			} else {
				holder.payBtn.setVisibility(View.VISIBLE);
			}

			// The payment-record button uses the same status text, plus a second fixed text
			// compared against the pay status.
			if ("\u5df2\u53d6\u6d88" .equals(order.getStatus())  ||
					"\u5df2\u6536\u6b3e" .equals(order.getPay_status())) {
				holder.btnPayRecord.setVisibility(View.GONE);
			} else {
				holder.btnPayRecord.setVisibility(View.VISIBLE);
			}
		}

		// This runs after the branch above, so return lists hide all three buttons whatever the
		// order's status.
		if (isReturn) {
			holder.bugAgainBtn.setVisibility(View.GONE);
			holder.payBtn.setVisibility(View.GONE);
			holder.btnPayRecord.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(order.getOrders_type()) && AppUtils.appContext.getString(R.string.tepijia_rfb)
				.equals(order.getOrders_type())) {
			holder.tagImgV.setVisibility(View.VISIBLE);
		} else {
			holder.tagImgV.setVisibility(View.GONE);
		}
		// The shown number is the key the tap handlers look up in ordersByNum, and the position
		// tag is the position they report.
		holder.orderNumV.setText(isReturn ? order.getReturns_num() : order
				.getOrders_num());
		holder.orderNumV.setTag(position);
		// An empty status is replaced by a string resource rather than left blank.
		if(StringUtils.isEmpty(order.getStatus())){
			holder.status.setText(AppUtils.appContext.getString(R.string.yiquxiao_gqz));
		}else{
			holder.status.setText(order.getStatus());
		}
		holder.name.setText(order.getClient_name());
		// The summary is built from resource labels around the item count, the order or return
		// wording, and the discount total.
		String content = AppUtils.appContext.getString(R.string.gong_djc)
				+ (isReturn ? order.getReturns_details_count()
						: order.getGoods_count())+ AppUtils.appContext.getString(R.string.zhongshangpin_yvv)
				+ (isReturn ? AppUtils.appContext.getString(R.string.tuidan_ub2) : AppUtils.appContext.getString(R.string.dingdan_tfm))
				+ AppUtils.appContext.getString(R.string.jine_sxc)+ order.getDiscount_total();

		// Settled lists show the settle status in full-width parentheses, and others show the pay
		// status. An empty status appends nothing.
		String payStatus = "";
		if(this.isSettled){
			if(!StringUtils.isEmpty(order.getSettle_status())){
				payStatus = "\uff08"+order.getSettle_status()+"\uff09";
			}
		}else{
			if(!StringUtils.isEmpty(order.getPay_status())){
				payStatus = "\uff08"+order.getPay_status()+"\uff09";
			}
		}

		// Mode "F" rebuilds the summary with settlement wording and the settle total in place of
		// the discount total. Return lists keep their return wording.
		if ("F".equals(this.mode)) {
			content = AppUtils.appContext.getString(R.string.gong_djc)
					+ (isReturn ? order.getReturns_details_count()
							: order.getGoods_count())+ AppUtils.appContext.getString(R.string.zhongshangpin_yvv)
					+ (isReturn ? AppUtils.appContext.getString(R.string.tuidan_ub2) : AppUtils.appContext.getString(R.string.jiesuan_tfm))
					+ AppUtils.appContext.getString(R.string.jine_sxc)+ order.getSettle_total();
		}
		holder.count.setText(content+payStatus);
		holder.time.setText(order.getCreate_date());
		// The checkbox appears only while a selection listener is set. Otherwise its click handler
		// is removed, so a reused row cannot toggle an earlier item.
		if (listener != null) {
			holder.ivSelect.setVisibility(View.VISIBLE);
			holder.ivSelect.setImageResource(isSelected(order) ? R.drawable.box_blue_selected : R.drawable.box_default);
			final Holder holderSelect = holder;
			// This handler is replaced on every bind, so the captured order and position belong to
			// the item currently shown. Each tap flips that order's id in selectedIds, redraws the
			// icon and reports the position with the current row count.
			holder.ivSelect.setOnClickListener(againButton -> {
                if (listener != null && selectedIds != null) {
                    if (isSelected(order)) {
                        selectedIds.remove(order.getOrders_id());
                    } else {
                        selectedIds.add(order.getOrders_id());
                    }
                    holderSelect.ivSelect.setImageResource(isSelected(order) ? R.drawable.box_blue_selected
                            : R.drawable.box_default);
                    listener.onSelectChanged(position, getCount());
                }
            });
		} else {
			holder.ivSelect.setVisibility(View.GONE);
			holder.ivSelect.setOnClickListener(null);
		}
		return v;
	}

	/**
	 * ButterKnife.bind fills these fields through the generated binding, which requires each id to
	 * exist in list_m_order.
	 */
	class Holder {
		@BindView(R.id.order_lv_tag)
		ImageView tagImgV;
		@BindView(R.id.ivSelect)
		ImageView ivSelect;
		@BindView(R.id.order_lv_order)
		TextView orderNumV;
		@BindView(R.id.order_lv_status)
		TextView status;
		@BindView(R.id.order_lv_count)
		TextView count;
		@BindView(R.id.order_lv_time)
		TextView time;
		@BindView(R.id.order_lv_name)
		TextView name;
		@BindView(R.id.buy_again)
		Button bugAgainBtn;
		@BindView(R.id.btn_pay)
		Button payBtn;
		@BindView(R.id.btn_pay_record)
		Button btnPayRecord;

		public Holder(View itemView) {
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Orders without an order number are keyed by their return number. An order whose key repeats
	 * replaces the earlier entry, and entries are only added here, never removed.
	 */
	public void indexOrders() {
		for (OrderList order : this.orders) {
			if(StringUtils.isEmpty(order.getOrders_num())){ // fall back to the return number as key
				this.ordersByNum.put(order.getReturns_num(), order);
			}else{
				this.ordersByNum.put(order.getOrders_num(), order);
			}
			
		}
	}

	/**
	 * Called after each checkbox toggle with the tapped row's position and the total number of
	 * rows.
	 */
	public static interface OnSelectChangeListener {
		void onSelectChanged(int position, int total);
	}

	/**
	 * Replaces the listener and copies the given ids into the existing list, and a null list
	 * simply clears the selection. Rows reflect the change the next time getView draws them.
	 */
	public void setSelection(List<String> selectedOids,
							 OnSelectChangeListener l) {
		this.listener = l;
		selectedIds.clear();
		if (selectedOids != null) {
			selectedIds.addAll(selectedOids);
		}
	}

	/**
	 * Setting a listener this way also clears any existing selection, since it passes null ids to
	 * setSelection.
	 */
	public void setOnSelectChangeListener(OnSelectChangeListener l) {
		setSelection(null, l);
	}
}
