/*
 * Lists the options of one GoodsOrder for entering order quantities. Each row shows the option
 * name, stock, the price for the selected unit, up to three tiered prices and a MinusPlusEditView
 * quantity field. Typed text goes from QuantityWatcher to updateCarNum, which stores it as the
 * option's car_num. validateQuantity then checks the minimum order and stock, sets the option's
 * notOK flag and reports the whole list through listener.valueChange. When the order unit is
 * base_units and a distinct container unit exists, UnitClickListener lets the unit button toggle
 * units, recompute the price and revalidate.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.veltevel.model.MOptionsResult;

/**
 * 订货
 */
public class OptionsAdapter extends BaseAdapter {
	
	/**
	 * The options shown, one per row. updateCarNum writes quantities into these objects, and
	 * validateQuantity hands the whole list to listener.valueChange.
	 */
	private List<MOptionsResult.MOptions> meldaNia;
	/**
	 * Shared by every row: it supplies the unit names, minimum order, conversion number and stock
	 * rules.
	 */
	private MOptionsResult.GoodsOrder goodsOrder;
	private AdapterListener listener;

	/**
	 * Position of the last quantity field released by a touch, read from that field's tag; it
	 * stays -1 until the first touch.
	 */
	private int selectedIndex = -1;
	private int lastIndex;

	public OptionsAdapter(List<MOptionsResult.MOptions> meldaNia, MOptionsResult.GoodsOrder goodsOrder, AdapterListener listener) {
		super();
		this.meldaNia = meldaNia;
		this.goodsOrder = goodsOrder;
		this.listener = listener;
	}
	

    /**
     * 设置车上数量
     */
	final void updateCarNum(final String carNum, final int position){
		// Positions greater than the list size return without any change.
		if(position > meldaNia.size()){
			return;
		}
		meldaNia.get(position).setCar_num(carNum);

		// An empty quantity marks the option with CanNotReadNum true; any other value clears that
		// mark.
		if (StringUtils.isEmpty(carNum)){
			meldaNia.get(position).setCanNotReadNum(true);
		} else {
			meldaNia.get(position).setCanNotReadNum(false);
		}
	}

    /**
     * index is the number of price tiers. 0 hides all three tier layouts. 1 and 2 fill that many
     * tiers and leave the rest INVISIBLE, so the row keeps its height. 3 or more fill only the
     * first three. For tiers starting at 10 and 50 priced 9.5 and 9, index 2 shows "≥10" 9.5 and
     * "≥50" 9. With 0 the list is never read.
     */
    private void bindStagePrices(int index, List<MOptionsResult.NumberPrice> numberPrice, ViewHolder holder){
			if(index==0){
				holder.stageLayout1.setVisibility(View.GONE);
				holder.stageLayout2.setVisibility(View.GONE);
				holder.stageLayout3.setVisibility(View.GONE);
			}else if(index==1){
				holder.stageLayout1.setVisibility(View.VISIBLE);
				holder.stageLayout2.setVisibility(View.INVISIBLE);
				holder.stageLayout3.setVisibility(View.INVISIBLE);
				
				MOptionsResult.NumberPrice np1 = numberPrice.get(0);
				String s1 = "≥" + np1.getStart();
				holder.stage1Text.setText(s1);
				holder.stage1Price.setText(np1.getPrice());
				
			}else if(index==2){
				holder.stageLayout1.setVisibility(View.VISIBLE);
				holder.stageLayout2.setVisibility(View.VISIBLE);
				holder.stageLayout3.setVisibility(View.INVISIBLE);
				MOptionsResult.NumberPrice np1 = numberPrice.get(0);
				String s1 = "≥" + np1.getStart();
				holder.stage1Text.setText(s1);
				holder.stage1Price.setText(np1.getPrice());
				MOptionsResult.NumberPrice np2 = numberPrice.get(1);
				String s2 = "≥" + np2.getStart();
				holder.stage2Text.setText(s2);
				holder.stage2Price.setText(np2.getPrice());
			}else{
				holder.stageLayout1.setVisibility(View.VISIBLE);
				holder.stageLayout2.setVisibility(View.VISIBLE);
				holder.stageLayout3.setVisibility(View.VISIBLE);
				
				MOptionsResult.NumberPrice np1 = numberPrice.get(0);
				String s1 = "≥" + np1.getStart();
				holder.stage1Text.setText(s1);
				holder.stage1Price.setText(np1.getPrice());
				MOptionsResult.NumberPrice np2 = numberPrice.get(1);
				String s2 = "≥" + np2.getStart();
				holder.stage2Text.setText(s2);
				holder.stage2Price.setText(np2.getPrice());
				MOptionsResult.NumberPrice np3 = numberPrice.get(2);
				String s3 = "≥" + np3.getStart();
				holder.stage3Text.setText(s3);
				holder.stage3Price.setText(np3.getPrice());
			}
		}

    /**
     * 验证订货量
     */
	final void validateQuantity(String input, MOptionsResult.MOptions ms, ViewHolder holder){
		// Numeric input "0" returns at once, leaving the tip and flag as they were and notifying
		// no one. Non-numeric input clears the tip and flag. For other input, the quantity is
		// scaled into base units when the container unit is selected and checked first against the
		// minimum order, then against stock. The first failing check shows a tip, sets notOK and
		// returns. Every path except the "0" one ends in listener.valueChange with the full list.
		double carCount=0.0d;
		double minCount;
		double conversionCount;
		double buylimit;
		if (StringUtils.isNumeric(input)){
			if (input.equals("0")){
				return;
			}
			carCount = Double.valueOf(input);
			minCount = Double.valueOf(goodsOrder.getMin_order());
			conversionCount = Double.valueOf(goodsOrder.getConversion_number());

			// When available_number is empty, the stock checks are skipped.
			boolean noAvailable = StringUtils.isEmpty(ms.getAvailable_number());
			// The 0 here is never compared, because an empty available number is caught by the
			// skip branch below.
			buylimit = noAvailable ? 0 : Double.valueOf(ms.getAvailable_number());

			// Quantities entered in container units are converted: 2 with a conversion number of
			// 12 becomes 24 before the minimum-order and stock comparisons.
			if (!StringUtils.isEmpty(goodsOrder.getContainer_units()) && holder.unitButton.getText().toString().equals(goodsOrder.getContainer_units())){
				carCount = carCount * conversionCount;
			}
			if (carCount < minCount){
				holder.tipsView.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
				holder.tipsView.setVisibility(View.VISIBLE);
				ms.setNotOK(true);
				listener.valueChange(0, meldaNia);
				return;
			} else {
				holder.tipsView.setVisibility(View.GONE);
				ms.setNotOK(false);
			}
			// Stock checks are skipped when the goods order ignores availability or no available
			// number is given. Under control "N" the quantity must not exceed available stock.
			// Under "P" the option is flagged with a fixed tip whatever the quantity. Any other
			// value keeps the result of the minimum-order check.
			if (goodsOrder.isIgnore_available() || noAvailable){
				holder.tipsView.setVisibility(View.GONE);
				ms.setNotOK(false);
			} else if (goodsOrder.getInventory_control().equals("N")){
				if (carCount > buylimit){
					holder.tipsView.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
					holder.tipsView.setVisibility(View.VISIBLE);
					ms.setNotOK(true);
					listener.valueChange(0, meldaNia);
					return;
				} else {
					holder.tipsView.setVisibility(View.GONE);
					ms.setNotOK(false);
				}
			} else if (goodsOrder.getInventory_control().equals("P")){
				holder.tipsView.setText("售罄");
				holder.tipsView.setVisibility(View.VISIBLE);
				ms.setNotOK(true);
				listener.valueChange(0, meldaNia);
				return;
			}
		} else {
			holder.tipsView.setVisibility(View.GONE);
			ms.setNotOK(false);
		}
		listener.valueChange(0, meldaNia);
	}


	
	/**
	 * The price depends on which unit name tv currently shows. The base unit gives whole_price.
	 * The container unit gives offer_whole_price when it is numeric, otherwise whole_price times
	 * the conversion number, so a whole price of 5 with conversion 12 gives 60. Text matching
	 * neither leaves 0. The result is rounded by CommonUtil.roundPriceBySystem.
	 */
	public String computePrice(TextView tv, MOptionsResult.MOptions o){
		double price = 0.0;
		if (tv.getText().toString().equals(goodsOrder.getBase_units())){
			price = Double.valueOf(o.getWhole_price());
		} else if (tv.getText().toString().equals(goodsOrder.getContainer_units())){
			price = StringUtils.isNumeric(o.getOffer_whole_price()) ? Double.valueOf(o.getOffer_whole_price()) : Double.valueOf(o.getWhole_price()) * Double.valueOf(goodsOrder.getConversion_number());
		}
		return CommonUtil.roundPriceBySystem(price);
	}

	@Override
	public int getCount() {
		return meldaNia.size();
	}

	@Override
	public Object getItem(int position) {
		return meldaNia.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MOptionsResult.MOptions options = meldaNia.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = ((LayoutInflater) (parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE))).inflate(
					R.layout.list_m_add_spc_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.tipsView = (TextView) convertView.findViewById(R.id.tips_v);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_v);
			viewHolder.storeNumView = (TextView) convertView.findViewById(R.id.storeNumV);
			viewHolder.priceView = (TextView)convertView.findViewById(R.id.priceV);
			viewHolder.unitView = (TextView)convertView.findViewById(R.id.unitV);
			viewHolder.numEdit = (MinusPlusEditView)convertView.findViewById(R.id.n_goods_l_num_unit_l_et);
			viewHolder.unitButton = (TextView) convertView.findViewById(R.id.goods_num_unit);
			viewHolder.stageLayout1 = (LinearLayout)convertView.findViewById(R.id.stage_layout1);
			viewHolder.stageLayout2 = (LinearLayout)convertView.findViewById(R.id.stage_layout2);
			viewHolder.stageLayout3 = (LinearLayout)convertView.findViewById(R.id.stage_layout3);
			viewHolder.stage1Text = (TextView)convertView.findViewById(R.id.stage1);
			viewHolder.stage2Text = (TextView)convertView.findViewById(R.id.stage2);
			viewHolder.stage3Text = (TextView)convertView.findViewById(R.id.stage3);
			viewHolder.stage1Price = (TextView)convertView.findViewById(R.id.stage1Price);
			viewHolder.stage2Price = (TextView)convertView.findViewById(R.id.stage2Price);
			viewHolder.stage3Price = (TextView)convertView.findViewById(R.id.stage3Price);
			viewHolder.goodsNo = (TextView) convertView.findViewById(R.id.goods_no);

			// The watcher and touch listener are attached once per inflated row and capture the
			// holder, not a position. At event time they read the row's position from numEdit's
			// tag and its option from unitButton's tag, because the row may have been rebound
			// since.
			viewHolder.numEdit.getEditText().addTextChangedListener(new QuantityWatcher(viewHolder));
			final ViewHolder touchHolder = viewHolder;
			viewHolder.numEdit.getEditText().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP){
						selectedIndex = (Integer) touchHolder.numEdit.getTag();
					}
					// Returning false leaves the touch to the edit text's normal handling.
					return false;
				}
			});


			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(options.getOptions_name());
		viewHolder.storeNumView.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + options.getAvailable_number());
		// A unit already stored on the option wins: "base_units" shows the base unit name and
		// anything else shows the container name. Without one, the goods order's order unit
		// decides and is recorded on the option, so later binds and price lookups agree.
		if (!StringUtils.isEmpty(options.getUnits())){
			viewHolder.unitButton.setText(options.getUnits().equals("base_units") ? goodsOrder.getBase_units() : goodsOrder.getContainer_units());
			options.setUnits(options.getUnits());
		} else {
			if (goodsOrder.getOrder_units().equals("base_units")){
				viewHolder.unitButton.setText(goodsOrder.getBase_units());
				options.setUnits("base_units");
			} else {
				viewHolder.unitButton.setText(goodsOrder.getContainer_units());
				options.setUnits("container_units");
			}
		}
		viewHolder.priceView.setText(computePrice(viewHolder.unitButton, options));

		viewHolder.unitView.setText("/"+viewHolder.unitButton.getText());
		// There is no unit toggle when container units are missing or both names are equal. The
		// empty listener replaces any UnitClickListener a recycled row still holds.
		if (StringUtils.isEmpty(goodsOrder.getContainer_units()) || goodsOrder.getBase_units().equals(goodsOrder.getContainer_units())){
			viewHolder.unitButton.setBackgroundDrawable(null);

			viewHolder.unitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		} else {

			// The toggle is offered only when the order unit is base_units.
			if (goodsOrder.getOrder_units().equals("base_units")){
				viewHolder.unitButton.setBackgroundResource(R.drawable.qie);
				viewHolder.unitButton.setOnClickListener(new UnitClickListener(options, viewHolder));
			}else{
				viewHolder.unitButton.setBackgroundDrawable(null);

				viewHolder.unitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}

		}

		viewHolder.numEdit.setMinOrder(Double.valueOf(goodsOrder.getMin_order()));
		// Both tags are set before setNum, so any text-change callback fired while the field is
		// filled reads this row's position and option.
		viewHolder.numEdit.setTag(position);

		viewHolder.unitButton.setTag(options);
		// An empty stored quantity clears the field and is validated as null.
		if (StringUtils.isEmpty(options.getCar_num())){
			viewHolder.numEdit.setNum("");
			validateQuantity(null, options, viewHolder);
		} else {
			viewHolder.numEdit.setNum(options.getCar_num());
			validateQuantity(options.getCar_num(), options, viewHolder);

		}
		// A null tier list counts as zero tiers.
		int stageSize = options.getNumber_price() == null ? 0 : options.getNumber_price().size();
		bindStagePrices(stageSize, options.getNumber_price(), viewHolder);

		// Out-of-stock "T" hides the quantity editor (keeping its space) and the unit button.
		// Every other value shows both again, undoing a recycled row's state.
		if (options.getIs_out_of_stock().equals("T")){
			viewHolder.goodsNo.setVisibility(View.VISIBLE);
			viewHolder.numEdit.setVisibility(View.INVISIBLE);
			viewHolder.unitButton.setVisibility(View.GONE);
		} else {
			viewHolder.goodsNo.setVisibility(View.GONE);
			viewHolder.numEdit.setVisibility(View.VISIBLE);
			viewHolder.unitButton.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * @ClassName: ViewHolder
	 * @Description: 界面控件
	 */
	class ViewHolder {
		TextView tipsView;
		TextView nameView;
		TextView storeNumView;
		TextView priceView;
		TextView unitView;
		MinusPlusEditView numEdit;
		TextView unitButton;
		LinearLayout stageLayout1;
		LinearLayout stageLayout2;
		LinearLayout stageLayout3;
		TextView stage1Text;
		TextView stage2Text;
		TextView stage3Text;
		TextView stage1Price;
		TextView stage2Price;
		TextView stage3Price;

		TextView goodsNo;
	}

	/**
	 * Toggles a row between base and container units. It updates the unit label and price, stores
	 * the unit on the option, then revalidates.
	 */
	private class UnitClickListener implements View.OnClickListener {
		
		private MOptionsResult.MOptions options;
		private ViewHolder holder;
		public UnitClickListener(MOptionsResult.MOptions o, ViewHolder h) {
			options = o;
			holder = h;
		}
		
		@Override
		public void onClick(View v) {
			// Only clicks from the unit button view are handled.
			switch (v.getId()) {
			case R.id.goods_num_unit:{
				TextView unitButton = (TextView)v;
				double price = 0.0;
				if (unitButton.getText().toString().equals(goodsOrder.getBase_units())){
					unitButton.setText(goodsOrder.getContainer_units());
					holder.unitView.setText("/" + goodsOrder.getContainer_units());
					// Uses the same container price rule as computePrice: the offer price when
					// numeric, otherwise the whole price times the conversion number.
					price = StringUtils.isNumeric(options.getOffer_whole_price()) ? Double.valueOf(options.getOffer_whole_price()) : Double.valueOf(options.getWhole_price()) * Double.valueOf(goodsOrder.getConversion_number());
				} else if (unitButton.getText().toString().equals(goodsOrder.getContainer_units())){
					holder.unitView.setText("/" + goodsOrder.getBase_units());
					unitButton.setText(goodsOrder.getBase_units());
					price = Double.valueOf(options.getWhole_price());
				}
				holder.priceView.setText(CommonUtil.roundPriceBySystem(price));
				// The stored unit follows the button's new text, so getView shows the same unit
				// when the row is rebound.
				if (holder.unitButton.getText().toString().equals(goodsOrder.getBase_units())){
					options.setUnits("base_units");
				} else {
					options.setUnits("container_units");
				}
				// Revalidating is needed because switching units changes the base-unit amount,
				// e.g. 2 becomes 24 with conversion 12.
				validateQuantity(options.getCar_num(), options, holder);
				break;
			}
			
			default:
				break;
			}
		}
		
	}

	/**
	 * 输入框监听
	 */
	abstract class EditWatcher implements TextWatcher {


		/**
		 * EditWatcher leaves the two earlier callbacks empty and forwards only afterTextChanged to
		 * onInputChanged, together with the holder given at construction.
		 */
		private ViewHolder viewHolder;

		public EditWatcher(ViewHolder holder) {
			this.viewHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			onInputChanged(s, viewHolder);
		}

		public abstract void onInputChanged(Editable s, ViewHolder holder);

	}


	/**
	 * @ClassName: QuantityWatcher
	 * @Description: 数量监听
	 */
	class QuantityWatcher extends EditWatcher {
		final ViewHolder holder;
		public QuantityWatcher(ViewHolder holder) {
			super(holder);
			this.holder = holder;
		}

		@Override
		public void onInputChanged(Editable s, ViewHolder viewHolder) {

			// Numeric input of 0 or less blanks the field and stores null as the option's
			// quantity. A positive number is stored as typed, and non-numeric input stores null.
			// Validation then runs on the raw text, so "0" reaches validateQuantity's early
			// return.
			if(StringUtils.isNumeric(s.toString())){
				double num = Double.valueOf(s.toString());
				int index = (Integer) viewHolder.numEdit.getTag();
				if(num<=0){
					String sss = null;
					holder.numEdit.setNum(sss);
					updateCarNum(sss, index);
				}else{
					String numss = s.toString();
					updateCarNum(numss, index);
				}

			}else{
				int index = (Integer) viewHolder.numEdit.getTag();
				updateCarNum(null, index);
			}
			// The option comes from unitButton's tag, which every bind sets to the current row's
			// option.
			MOptionsResult.MOptions options =  (MOptionsResult.MOptions) holder.unitButton.getTag();
		 	validateQuantity(s.toString(), options, holder);
		}

	}


}
