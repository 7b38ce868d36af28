/*
 * Lists the goods lines of an order in a ListView, one recycled row per OrderList. Each row shows
 * the picture, name and model, code, chosen options, remark, price, quantity with unit, and
 * promotion tag. The price shown is the order price, or the settle price when priceType is "F".
 * Rows also carry a collaborator block. bindUnicom decides once per position whether a row opens a
 * new collaborator group, using a running collaboratorId and the showUnicomMap cache, both of
 * which persist across getView calls. The result therefore depends on the order in which rows are
 * first drawn.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;
import com.rs.dhb.order.presenter.PromotionTagBinder;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MOrderGoodsAdapter extends BaseAdapter {
	private Context context;
	private Fragment fragment;
	private List<OrderList> orders;
	private LayoutInflater inflater;
	private String priceType;

	private String collaboratorId;
	/**
	 * Maps position to whether that row shows the collaborator block. An entry is written only the
	 * first time a position is bound and is never changed afterwards.
	 */
	private Map<Integer, Boolean> showUnicomMap = new HashMap<>();
	private PromotionTagBinder promotionHelper;

	public MOrderGoodsAdapter(List<OrderList> orders, Fragment fragment,String priceType) {
		this.orders = orders;
		// The context comes from the fragment's activity, so the fragment has to be attached when
		// the adapter is built, or the inflater lookup below fails.
		this.context = fragment.getActivity();
		this.fragment = fragment;
		this.priceType = priceType;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		promotionHelper = new PromotionTagBinder();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		OrderList ogdsm = orders.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.od_m_gds_lv_layout, null);
			holder = new Holder(convertView);
			// The goods id is written to the name view's tag on both paths, so a recycled row
			// never keeps the previous item's id.
			holder.textV.setTag(ogdsm.getGoods_id());
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
			holder.textV.setTag(ogdsm.getGoods_id());
		}

		holder.imgV.setTag(ogdsm.getGoods().getGoods_picture());
		if (ogdsm.getGoods().getGoods_picture() != null
				&& !ogdsm.getGoods().getGoods_picture().equals("")) {
			holder.imgV.setImageURI(Uri.parse(ogdsm.getGoods()
					.getGoods_picture()));
		} else {
			holder.imgV.setImageResource(R.drawable.invalid2);
		}

		if(StringUtils.isEmpty(ogdsm.getGoods().getGoods_model())){
			holder.textV.setText(ogdsm.getGoods().getGoods_name());
		}else{
			holder.textV.setText(ogdsm.getGoods().getGoods_name() + "（"+ogdsm.getGoods().getGoods_model()+"）");
		}
		holder.textCode.setText(AppUtils.appContext.getString(R.string.string_goods_bianhao_l1h)
				+ ogdsm.getGoods().getGoods_num());
		StringBuilder builder = new StringBuilder();
		if (ogdsm.getGoods().getMulti_data() != null
				&& ogdsm.getGoods().getMulti_data().size() > 0) {
			holder.optionsV.setVisibility(View.VISIBLE);
			for (MultiOptionsResult.MultiOptions opt : ogdsm.getGoods()
					.getMulti_data()) {
				builder.append(opt.getOptions_name());
				builder.append("，");
			}
			// Dropping the last character removes the trailing full-width comma, so options Red
			// and L give "Red，L". The size check above keeps this from running on an empty
			// builder.
			String text = builder
					.substring(0, builder.length() - 1);
			holder.optionsV.setText(text);
		} else {
			holder.optionsV.setVisibility(View.GONE);
		}
		if(StringUtils.isEmpty(ogdsm.getRemark())){
			holder.remarkV.setVisibility(View.GONE);
		}else{
			holder.remarkV.setVisibility(View.VISIBLE);
			holder.remarkV.setText("商品备注："+ogdsm.getRemark());
		}
		String nprice = ogdsm.getOrders_price();
		if("F".equals(priceType)){
			nprice=ogdsm.getSettle_price();
		}
		holder.priceV
				.setText(nprice
						);
		holder.unitV.setText(ogdsm.getOrders_units());
		String u_str = ogdsm.getOrders_units();
		if(!TextUtils.isEmpty(ogdsm.getOrders_number())){
			holder.holdV.setText(CommonUtil.setNumberDecimalLimit(ogdsm.getOrders_number())+" "+u_str);
		}else{
			// An empty quantity shows 0.00 followed directly by the unit.
			holder.holdV.setText("0.00"+u_str);
		}

		// The bottom divider is hidden only on the last row.
		if(position==orders.size()-1){
			holder.layLine.setVisibility(View.GONE);
		}else{
			holder.layLine.setVisibility(View.VISIBLE);
		}

		// 联营商品相关操作
		bindUnicom(holder, ogdsm, position);

		// This runs on every bind, because the row may have been recycled from another item.
		promotionHelper.resetAndBindPromotion(ogdsm.getPromotion(),holder.id_promotion_tv);
		return convertView;
	}

	private void bindUnicom(Holder holder, OrderList ogdsm, int position) {
		// A row opens a group when its collaborator id is neither empty nor "0", it has a
		// collaborator object, and its id differs from the last one recorded. For ids A, A, B
		// bound at positions 0, 1 and 2 in that order, positions 0 and 2 get true and position 1
		// gets false.
		if (!StringUtils.isEmpty(ogdsm.getCollaborator_id())
				&& !"0".equals(ogdsm.getCollaborator_id())
				&& ogdsm.getCollaborator()!=null
				&& !ogdsm.getCollaborator_id().equals(collaboratorId)) {

			if (showUnicomMap.get(position) == null) {
				showUnicomMap.put(position, true);
			}
			// collaboratorId is updated even when the position already has a cached answer, so
			// redraws still advance the running id.
			collaboratorId = ogdsm.getCollaborator_id();

		}else{

			if (showUnicomMap.get(position) == null) {
				showUnicomMap.put(position, false);
			}

		}

		// The collaborator object is dereferenced only when the cached flag is true. The first
		// branch sets that flag only when getCollaborator() was non-null at the time.
		if (showUnicomMap.get(position) != null
				&& showUnicomMap.get(position)) {
			holder.unicomLayout.setVisibility(View.VISIBLE);
			holder.unicomName.setText(String.format("联营商：%s", ogdsm
					.getCollaborator().getCollaborator_name()));
			holder.unicomContact.setText(String.format("联系人：%s", ogdsm
					.getCollaborator().getContact()));
			holder.unicomPhone.setText(String.format("联系电话：%s", ogdsm
					.getCollaborator().getPhone()));
		} else {
			holder.unicomLayout.setVisibility(View.GONE);
		}
	}

	class Holder {
		@BindView(R.id.od_gds_l_img)
		SimpleDraweeView imgV;
		@BindView(R.id.od_gds_l_name)
		TextView textV;
		@BindView(R.id.od_gds_l_code)
		TextView textCode;
		@BindView(R.id.od_gds_l_dgg)
		TextView optionsV;
		@BindView(R.id.od_gds_l_price)
		TextView priceV;
		@BindView(R.id.od_gds_l_unit1)
		TextView unitV;
		@BindView(R.id.od_gds_l_hold)
		TextView holdV;
		@BindView(R.id.remark)
		TextView remarkV;
		@BindView(R.id.od_gds_deliver)
		RelativeLayout layLine;
		@BindView(R.id.unicom_layout)
		View unicomLayout;
		@BindView(R.id.unicom_name)
		TextView unicomName;
		@BindView(R.id.unicom_contact)
		TextView unicomContact;
		@BindView(R.id.unicom_phone)
		TextView unicomPhone;

		@BindView(R.id.id_promotion_tv)
		TextView id_promotion_tv;

		public Holder(View convertView) {

			ButterKnife.bind(this, convertView);
		}

	}

}
