/*
 * Fills list rows for the order lines in OrderDetailResult.OrderList and stores the receipt
 * quantities entered for those lines, keyed by row position. getView binds the picture, name,
 * code, options, price, quantity, batch and remark views. For lines that take a quantity, it shows
 * either an editable field, capped by a filter, or a read-only label. A ReceiptTextWatcher copies
 * each edit into inputNumbers, and buildShipsJson later turns that map into a JSON array. Because
 * row views are recycled, getView strips the old filters and watcher from a reused field before it
 * attaches new ones, and finds the old watcher through the watchers map.
 */
package rs.dhb.manager.adapter;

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
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.presenter.PromotionTagBinder;
import com.rs.dhb.view.ShowTextDialog;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.MaxTextLengthFilter;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;

public class MOrderGoodsAdapter2 extends BaseAdapter {

	private Context context;
	
	/**
	 * Set only by the four-argument constructor and false otherwise; when true, every row shows
	 * the quantity area and buildShipsJson emits entries.
	 */
	private boolean editable;
	private List<OrderDetailResult.OrderList> orderList;
	private Fragment fragment;
	/**
	 * The value "F" makes rows show the settle price instead of the order price.
	 */
	private String settleType;
	private PromotionTagBinder promotionBinder;
	private LayoutInflater inflater;
	/**
	 * Row position mapped to the quantity text last shown or typed; getView prefers it over the
	 * bean's value, so typed text survives scrolling a row out and back in.
	 */
	TreeMap<Integer, String> inputNumbers = new TreeMap<Integer, String>();
	/**
	 * Keyed by the EditText's hashCode, so the watcher attached to a recycled field can be found
	 * and removed before a new one is added.
	 */
	private TreeMap<Integer, TextWatcher> watchers = new TreeMap<Integer, TextWatcher>();

	public MOrderGoodsAdapter2(boolean editable, List<OrderDetailResult.OrderList> orderList, Fragment fragment, String settleType) {
		this(orderList, fragment, settleType);
		this.editable = editable;
	}
	
	public MOrderGoodsAdapter2(List<OrderDetailResult.OrderList> orderList, Fragment fragment, String settleType) {
		this.orderList = orderList;
		// The fragment must already be attached: context comes from getActivity() and is used
		// right away to get the inflater.
		this.context = fragment.getActivity();
		this.fragment = fragment;
		this.settleType = settleType;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.promotionBinder = new PromotionTagBinder();
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailResult.OrderList orderBean = orderList.get(position);

		Holder holder = null;
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.od_gds_lv_layout, null);
			holder = new Holder(view);
			holder.textV.setTag(orderBean.getGoods_id());
			view.setTag(holder);

		} else {
			holder = (Holder) view.getTag();
			holder.textV.setTag(orderBean.getGoods_id());
		}

		showRemark(orderBean.getRemark(), holder.id_remark_ll, holder.id_remark_tv);
		
		holder.imgV.setTag(orderBean.getGoods().getGoods_picture());
		// A null or empty picture URL shows the invalid2 placeholder instead.
		if (orderBean.getGoods().getGoods_picture() != null && !orderBean.getGoods().getGoods_picture().equals("")) {
			holder.imgV.setImageURI(Uri.parse(orderBean.getGoods().getGoods_picture()));
		} else {
			holder.imgV.setImageResource(R.drawable.invalid2);
		}

		if (StringUtils.isEmpty(orderBean.getGoods().getGoods_model())) {
			holder.textV.setText(orderBean.getGoods().getGoods_name());
		} else {
			// The model is appended in full-width parentheses; for example, name "Pen" and model
			// "A5" display as "Pen（A5）".
			holder.textV.setText(orderBean.getGoods().getGoods_name() + "（" + orderBean.getGoods().getGoods_model() + "）");
		}

		holder.textCode.setText(AppUtils.appContext.getString(R.string.string_goods_bianhao_l1h) + orderBean.getGoods().getGoods_num());

		// Batch number; it is final so the click listener can capture it and show it in a text
		// dialog.
		final String remark = orderBean.getBatch_num();
		if (!TextUtils.isEmpty(remark)) {
			holder.id_dhd_pcxq_tv.setVisibility(View.VISIBLE);
			holder.id_dhd_pcxq_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new ShowTextDialog(context, R.style.Translucent_NoTitle, remark).show();
				}
			});

		} else {
			holder.id_dhd_pcxq_tv.setVisibility(View.GONE);
		}

		// Option names are joined with a trailing space each, so "Red" and "L" give "Red L "; with
		// no options the text is empty and the view is hidden.
		StringBuilder sb = new StringBuilder();

		if (orderBean.getGoods().getMulti_data() != null && orderBean.getGoods().getMulti_data().size() > 0) {
			holder.optionsV.setVisibility(View.VISIBLE);
			for (MultiOptionsResult.MultiOptions option : orderBean.getGoods().getMulti_data()) {
				sb.append(option.getOptions_name()).append(" ");
			}
		} else {
			holder.optionsV.setVisibility(View.GONE);
		}
		holder.optionsV.setText(sb.toString());

		String price = orderBean.getOrders_price();
		if ("F".equals(settleType)) {
			
			price = orderBean.getSettle_price();
			
		}
		holder.priceV.setText(price);

		holder.unitV.setText(orderBean.getGoods().getBase_units());

		String units = orderBean.getGoods().getBase_units();
		String num = orderBean.getOrders_number();

		// Orders_number must parse as a number here; this runs outside the try below, so a bad
		// value fails the whole getView.
		num = NumberUtils.trimPointZero(Double.valueOf(num));

		holder.holdV.setText(num + units);

		// Only the last row hides layLine.
		if (position == orderList.size() - 1) {
			holder.layLine.setVisibility(View.GONE);
		} else {
			holder.layLine.setVisibility(View.VISIBLE);
		}
		
		if(editable || isReceived(orderBean)){//可编辑或已收货 要输入数量
			holder.ll_input_receipt_num.setVisibility(View.VISIBLE);
			
			if(isPartialReceiptEnabled(orderBean) && isWaitingReceipt(orderBean)) {//开启部分收货 且未收货 可编辑
				holder.input_receipt_num.setVisibility(View.VISIBLE);
				holder.tv_input_receipt_num.setVisibility(View.GONE);
			}else{
				holder.input_receipt_num.setVisibility(View.GONE);
				holder.tv_input_receipt_num.setVisibility(View.VISIBLE);
			}
			
			try {
				//清除复用视图上旧的过滤器和监听
				clearFilters(holder.input_receipt_num);
				holder.input_receipt_num.removeTextChangedListener(this.watchers.remove(holder.input_receipt_num.hashCode()));
				
				Double receiptNumber = getReceiptNumber(orderBean);
				
				// A value typed earlier for this position wins over the bean's receipt number.
				String input = inputNumbers.get(position);
				if(TextUtils.isEmpty(input)){
					input = NumberUtils.trimPointZero(receiptNumber);
				}

				// The tag is set before setText because both the filter's max provider and the
				// watcher read it to learn which row the field currently serves.
				holder.input_receipt_num.setTag(position);
				holder.input_receipt_num.setText(input);
				holder.tv_input_receipt_num.setTag(position);
				holder.tv_input_receipt_num.setText(input+holder.unitV.getText());
				
				// Whatever quantity is shown is written back into the bean.
				orderBean.setPartial_receipt_number(input);
				
				// The default accuracy is 2 decimals; interrupt is true only when the editable
				// field is visible.
				applyReceiptFilter(holder.input_receipt_num, 2, receiptNumber, holder.input_receipt_num.getVisibility() == View.VISIBLE);

				// Stores the text the field actually holds after setText and filtering.
				inputNumbers.put(position, holder.input_receipt_num.getText().toString());
				
				TextWatcher invoiceTextWatcher = new ReceiptTextWatcher(holder, position);
				holder.input_receipt_num.addTextChangedListener(invoiceTextWatcher);
				watchers.put(holder.input_receipt_num.hashCode(), invoiceTextWatcher);
			} catch (Exception e) {
				// Any failure while setting up the quantity area hides that area for this row
				// only.
				e.printStackTrace();
				holder.ll_input_receipt_num.setVisibility(View.GONE);
			}
		}else{
			holder.ll_input_receipt_num.setVisibility(View.GONE);
		}
		promotionBinder.resetAndBindPromotion(orderBean.getPromotion(), holder.id_promotion_tv);
		
		return view;
	}
	
	/**
	 * Returns "[]" unless the adapter is editable and both the list and inputNumbers are
	 * non-empty. Entries come out in ascending position because inputNumbers is a TreeMap. An
	 * empty entry is sent as "0", so position 2 with "" yields {"ships_list_id":…,"number":"0"}.
	 * On a JSONException the stack trace is printed and the array built so far is returned.
	 */
	public String buildShipsJson() {
		JSONArray array = new JSONArray();
		
		try{
			if(editable && orderList.size() > 0 && inputNumbers.size() > 0){
				for (Integer key : inputNumbers.keySet()) {
					JSONObject object = new JSONObject();
					// Every stored position must still be a valid index into orderList.
					OrderDetailResult.OrderList orderBean = orderList.get(key);
					String number = inputNumbers.get(key);
					object.put("ships_list_id", orderBean.getShips_list_id());
					object.put("number", StringUtils.isEmpty(number) ? "0" : inputNumbers.get(key));
					array.put(object);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return array.toString();
	}
	
	public void clearFilters(final EditText editText){
		editText.setFilters(new InputFilter[]{});
	}
	
	/**
	 * A non-empty quantitative_accuracy from the shared system info replaces defaultAccuracy, and
	 * Integer.parseInt throws if that text is not an integer. The max is fetched through the
	 * provider whenever the filter asks for it, using the field's current tag, so a recycled field
	 * is capped by the row it now shows.
	 */
	public void applyReceiptFilter(final EditText editText, final int defaultAccuracy, final double max, final boolean interrupt){
		int accuracy = defaultAccuracy;
		ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
		if (systemInfo != null && systemInfo.getGoods_set() != null) {
			String quantitative_accuracy = systemInfo.getGoods_set().getQuantitative_accuracy();
			accuracy = StringUtils.isEmpty(quantitative_accuracy) ? accuracy : Integer.parseInt(quantitative_accuracy);
		}
		editText.setFilters(new InputFilter[]{new MaxTextLengthFilter(inflater.getContext(), accuracy, max, interrupt, new MaxTextLengthFilter.MaxValueProvider() {
			@Override
			public double provideMaxValue() {
				OrderDetailResult.OrderList order = orderList.get(Integer.valueOf(editText.getTag().toString()));
				return getReceiptNumber(order);
			}
		})});
	}
	
	private boolean isWaitingReceipt(OrderDetailResult.OrderList orderBean) {
		// Both status checks compare the Chinese status text in status_cn, and a missing ship_info
		// counts as false.
		return orderBean.getShip_info() != null && "待收货".equals(orderBean.getShip_info().getStatus_cn());
	}
	
	private boolean isReceived(OrderDetailResult.OrderList orderBean) {
		return orderBean.getShip_info() != null && "已收货".equals(orderBean.getShip_info().getStatus_cn());
	}
	
	private boolean isPartialReceiptEnabled(OrderDetailResult.OrderList orderBean) {
		// True only when the flag is exactly "T".
		return !TextUtils.isEmpty(orderBean.getPartial_receipt_goods_enable()) && "T".equals(orderBean.getPartial_receipt_goods_enable());
	}
	
	private Double getReceiptNumber(OrderDetailResult.OrderList orderBean) {
		// Received lines are capped by partial_receipt_number and the others by orders_number; for
		// example, 10 ordered and 6 received gives a cap of 6. Either value must parse as a
		// double.
		return Double.valueOf(isReceived(orderBean) ? orderBean.getPartial_receipt_number() : orderBean.getOrders_number());
	}
	
	/**
	 * Only afterTextChanged does anything; it passes the bound holder to onValueChanged.
	 */
	abstract class HolderTextWatcher implements TextWatcher {

		Holder holder;

		public HolderTextWatcher(Holder holder) {
			this.holder = holder;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			onValueChanged(holder);
		}

		abstract public void onValueChanged(Holder holder);

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	}
	
	class ReceiptTextWatcher extends HolderTextWatcher {

		final int position;

		ReceiptTextWatcher(Holder holder, int position) {
			super(holder);
			this.position = position;
		}

		@Override
		public void onValueChanged(Holder holder) {
			// A recycled field may now carry another row's tag, so the text is stored only while
			// the field still belongs to this watcher's position.
			if (Integer.valueOf(holder.input_receipt_num.getTag().toString()) == position) {
				inputNumbers.put(position, holder.input_receipt_num.getText().toString());
			}
		}

	}
	
	
	
	class Holder {
		@BindView(R.id.od_gds_l_num)
		TextView textCode;
		@BindView(R.id.od_gds_l_img)
		SimpleDraweeView imgV;
		@BindView(R.id.od_gds_l_name)
		TextView textV;
		@BindView(R.id.od_gds_l_dgg)
		TextView optionsV;
		@BindView(R.id.od_gds_l_price)
		TextView priceV;
		@BindView(R.id.od_gds_l_unit1)
		TextView unitV;
		@BindView(R.id.od_gds_l_hold)
		TextView holdV;
		@BindView(R.id.id_dhd_pcxq_tv)
		TextView id_dhd_pcxq_tv;
		@BindView(R.id.od_gds_deliver)
		RelativeLayout layLine;
		@BindView(R.id.ll_input_receipt_num)
		LinearLayout ll_input_receipt_num;
		@BindView(R.id.input_receipt_num)
		EditText input_receipt_num;
		@BindView(R.id.tv_input_receipt_num)
		TextView tv_input_receipt_num;
		@BindView(R.id.id_remark_ll)
        LinearLayout id_remark_ll;
        @BindView(R.id.id_remark_tv)
        TextView id_remark_tv;
		@BindView(R.id.id_promotion_tv)
		TextView id_promotion_tv;

		public Holder(View v) {
			ButterKnife.bind(this, v);
		}

	}
	
	/**
	 * Opens the goods detail screen with goodsItemId through the fragment, using request code 0.
	 */
	private void openGoodsDetail(String item) {
		Intent intentGd = new Intent(fragment.getActivity(), NewGoodsDetailActivity.class);
		intentGd.putExtra("goodsItemId", item);
		AppUtils.startFragmentForResultWithAnim(intentGd, fragment, 0);
	}
	
	private void showRemark(String remarkStr,LinearLayout remarkRl,TextView idRemarkTv){
        // Shows the remark row with its text when the remark is non-empty; otherwise hides the
        // whole row.
        if (!TextUtils.isEmpty(remarkStr)) {
            remarkRl.setVisibility(View.VISIBLE);
			idRemarkTv.setText(remarkStr);
        } else {
			remarkRl.setVisibility(View.GONE);
        }
    }

}
