/*
 * Shows one row per GoodsOrder with its picture, badges, name, code, minimum order and unit
 * conversion, plus a nested option list built by a fresh MCartSubAdapter2 on every bind. The
 * nested list's visibility follows the item's showOptions flag, and that flag is the only state
 * the rows change on their data. Tapping the info area flips the flag based on the list's current
 * visibility and reports the row position to the AdapterListener with code 9999. getView applies
 * the flag, so the change appears when the row is bound again. Rows are recycled through a
 * GoodsHolder2 kept in the view tag.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.veltevel.model.MOptionsResult;
import rs.dhb.manager.view.SlideRealHeightListView;

public class GoodsOrderAdapter extends BaseAdapter {
		
		private List<MOptionsResult.GoodsOrder> goodsOrders;
		/**
		 * Used both to get the layout inflater and to build each row's MCartSubAdapter2.
		 */
		private Context context;
		private AdapterListener listener;
		
		public GoodsOrderAdapter(List<MOptionsResult.GoodsOrder> goodsOrders,
				Context context, AdapterListener listener) {
			super();
			this.goodsOrders = goodsOrders;
			this.context = context;
			this.listener = listener;
		}

		@Override
		public int getCount() {
			return goodsOrders.size();
		}

		@Override
		public Object getItem(int position) {
			return goodsOrders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Final so the info-area click listener can reach this row's sub list and code view.
			final GoodsHolder2 holder ;
			if (convertView == null) {
				convertView = ((LayoutInflater) (context.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE))).inflate(
						R.layout.list_m_spc_layout, null);
				holder = new GoodsHolder2();
				holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.goods_l_img);
				holder.tjView = (TextView) convertView.findViewById(R.id.goods_l_tj);
				holder.xpView = (TextView) convertView.findViewById(R.id.goods_l_xp);
				holder.rxView = (TextView) convertView.findViewById(R.id.goods_l_rx);
				holder.zsView = (TextView) convertView.findViewById(R.id.goods_l_zs);
				holder.optionsView = (TextView) convertView.findViewById(R.id.goods_options);
				holder.nameView = (TextView) convertView.findViewById(R.id.od_gds_l_name);
				holder.codeView = (TextView) convertView.findViewById(R.id.od_gds_l_code);
				holder.unitView = (TextView) convertView.findViewById(R.id.od_gds_l_unit1);
				holder.holdView = (TextView) convertView.findViewById(R.id.od_gds_l_hold);
				holder.subList = (SlideRealHeightListView) convertView.findViewById(R.id.list_sub_v);
				holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.info_layout);
				convertView.setTag(holder);
			}else {
				holder = (GoodsHolder2) convertView.getTag();
			}
			
			final MOptionsResult.GoodsOrder gds = goodsOrders.get(position);
			
			holder.imageView.setTag(gds.getGoods_picture());
			if (!StringUtils.isEmpty(gds.getGoods_picture())) {
				// A non-empty picture string is parsed as a URI for the drawee view. An empty one
				// falls back to the invalid2 drawable, so a recycled row drops the old image.
				holder.imageView.setImageURI(Uri.parse(gds.getGoods_picture()));
			} else {
				holder.imageView.setImageResource(R.drawable.invalid2);
			} 
			
			// The four badges are independent substring checks on goods_type, so one value can
			// show several: for example "1,3" shows xpView and rxView and hides tjView and zsView.
			if (!StringUtils.isEmpty(gds.getGoods_type()) && gds.getGoods_type().contains("2")){
				holder.tjView.setVisibility(View.VISIBLE);
			} else {
				holder.tjView.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isEmpty(gds.getGoods_type()) && gds.getGoods_type().contains("3")){
				holder.rxView.setVisibility(View.VISIBLE);
			} else {
				holder.rxView.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isEmpty(gds.getGoods_type()) && gds.getGoods_type().contains("1")){
				holder.xpView.setVisibility(View.VISIBLE);
			} else {
				holder.xpView.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isEmpty(gds.getGoods_type()) && gds.getGoods_type().contains("4")){
				holder.zsView.setVisibility(View.VISIBLE);
			} else {
				holder.zsView.setVisibility(View.GONE);
			}
			
			// The option count is followed by a string resource; with three entries in option_data
			// the text starts with "3".
			holder.optionsView.setText(gds.getOption_data().size()+ AppUtils.appContext.getString(R.string.jianhuopin_crf));
			
			if (StringUtils.isEmpty(gds.getGoods_model())){
				holder.nameView.setText(gds.getGoods_name());
			} else {
				// A model, when present, is appended in full-width brackets after the name.
				holder.nameView.setText(gds.getGoods_name() + "（" + gds.getGoods_model() + "）");
			}
			holder.codeView.setText(AppUtils.appContext.getString(R.string.bianhao_stq) + gds.getGoods_num());
			// The click handler reads the position back from this tag.
			holder.codeView.setTag(position);
			holder.unitView.setText(AppUtils.appContext.getString(R.string.qidingliang_upl) + gds.getMin_order() + gds.getBase_units());
			// Without container units the conversion line is hidden. Otherwise it reads label,
			// container unit, "=", conversion number and base unit, e.g. box=12pcs for container
			// box, conversion 12 and base pcs.
			if (StringUtils.isEmpty(gds.getContainer_units())){
				holder.holdView.setVisibility(View.GONE);
			}else{
				holder.holdView.setVisibility(View.VISIBLE);
				holder.holdView.setText(AppUtils.appContext.getString(R.string.shuangdanwei_mtr) + gds.getContainer_units() + "=" + gds.getConversion_number() + gds.getBase_units());
			}
			
			if (gds.isShowOptions()){
				holder.subList.setVisibility(View.VISIBLE);
			} else {
				holder.subList.setVisibility(View.GONE);
			}
			
			holder.infoLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// isShown reflects the sub list's current on-screen visibility, so the flag is
					// set to the opposite of what the user sees.
					if (holder.subList.isShown()){
						gds.setShowOptions(false);
					} else {
						gds.setShowOptions(true);
					}
					listener.adapterViewClicked(9999, null, holder.codeView.getTag());
				}
			});
			// A new sub adapter is made on every bind, so the nested list always reflects the
			// current gds and its options.
			holder.subList.setAdapter(new MCartSubAdapter2(gds, context, listener));
			return convertView;
		}
		
		/**
		 * Caches the row's views so recycled rows skip the lookups.
		 */
		private class GoodsHolder2 {
			SimpleDraweeView imageView;
			TextView tjView;
			TextView xpView;
			TextView rxView;
			TextView zsView;
			TextView optionsView;
			TextView nameView;
			TextView codeView;
			TextView unitView;
			TextView holdView;
			SlideRealHeightListView subList;
			RelativeLayout infoLayout;
		}

	}
