/*
 * Supplies the rows of a goods ListView. Each getView call either reuses a recycled row with its
 * Holder or inflates a new one, then fills it from the MPLGoodsList at that position. Goods with a
 * picture show the image and the name plus model. Goods without one hide the image, and the tag
 * words taken from goods_type go in front of the name, where buildTagSpans turns them into icons.
 * The stock fields decide whether the active cart button or the disabled one shows. Clicks go back
 * to the AdapterListener, with the goods id read from mListData at click time.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.veltevel.model.MPLGoodsListResult.MPLGoodsList;

public class MPLGoodsListAdapter extends BaseAdapter {
	private Context context;
	private List<MPLGoodsList> mListData;
	/**
	 * Receives every row and cart click; the cart button reports position 9000 so the receiver can
	 * tell it apart.
	 */
	private AdapterListener clickListener;

	public MPLGoodsListAdapter(List<MPLGoodsList> data,
							   Context context, AdapterListener clickListenerp) {
		this.context = context;
		this.mListData = data;
		this.clickListener = clickListenerp;
	}

	/**
	 * 将名称前的标签字替换成对应的图标
	 */
    private SpannableString buildTagSpans(String str,int length) {
        // Only the first length characters are inspected, so the goods name after the tag prefix
        // stays plain text.
        SpannableString spanString = new SpannableString(str);
        Drawable d= null;
		Resources mResources = context.getResources();
		// Steps by two and tests only the character at each even index; with length 4, characters
		// 0 and 2 get icons. A length of 0 returns the text unchanged.
		for (int i = 0; i <length ; i+=2) {
			String tag =str.substring(i, i+1);
			switch (tag) {
				case "推":
					d = mResources.getDrawable(R.drawable.recommend);
					break;
				case "热":
					d = mResources.getDrawable(R.drawable.selling);
					break;
				// Any tag character other than the two matched above falls back to the xin icon.
				default:
					d = mResources.getDrawable(R.drawable.xin);
					break;
			}
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());// 需要设置图片边界，否则不显示
			ImageSpan imageSpan = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
			// The span covers the single tag character [i, i+1), which the icon replaces on
			// screen.
			spanString.setSpan(imageSpan, i, i+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}

        return spanString;
    }

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id, so ids are not stable when the list changes.
		return arg0;
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View mView;
		Holder holder;
		// The row is inflated with a null parent, and its Holder is kept in the view tag so
		// recycled rows skip the lookups.
		if (convertView == null) {
			mView = LayoutInflater.from(context).inflate(
					R.layout.list_m_goodslist_layout, null);
			holder = new Holder(mView);
			mView.setTag(holder);
		} else {
			mView = convertView;
			holder = (Holder) mView.getTag();
		}
		MPLGoodsList mpl = mListData.get(position);

		if(mpl.isHasPicture()){
			holder.imgLayout.setVisibility(View.VISIBLE);
			// The photo view is tagged with its picture URL, which may be null.
			holder.photo.setTag(mpl.getGoods_picture());

			// A null or empty URL shows the invalid2 placeholder instead of loading an image.
			if (mpl.getGoods_picture()!=null&&!mpl.getGoods_picture().equals("")) {
				holder.photo.setImageURI(Uri.parse(mpl.getGoods_picture()));
			} else {
				holder.photo
						.setImageResource(R.drawable.invalid2);
			}

			// The model goes in full-width parentheses after the name, for example name "A", model
			// "B" gives "A（B）".
			if (StringUtils.isEmpty(mpl.getGoods_model()))
				holder.title.setText(mpl.getGoods_name());
			else
				holder.title.setText(mpl.getGoods_name()+"（"+mpl.getGoods_model()+"）");

		}else{

			// Without a picture, the image area is collapsed and any tags are drawn inside the
			// title.
			holder.imgLayout.setVisibility(View.GONE);

			// goods_type is matched by substring, so "23" adds the tags for codes 2 and 3. The
			// prefixes always come in the order 2, 3, 1, 4.
			if(!StringUtils.isEmpty(mpl.getGoods_type())){
				String nameStr=mpl.getGoods_name();
				String tui="";
				if(mpl.getGoods_type().contains("2")){
					tui=AppUtils.appContext.getString(R.string.tui_bdc);
				}
				if(mpl.getGoods_type().contains("3")){
					tui+=AppUtils.appContext.getString(R.string.re_qxl);
				}
				if(mpl.getGoods_type().contains("1")){
					tui=tui+AppUtils.appContext.getString(R.string.xin_ty4);
				}
				if(mpl.getGoods_type().contains("4")){
					tui=tui+AppUtils.appContext.getString(R.string.zeng_qvq);
				}
				nameStr=tui+nameStr;
				// Only the prefix length is passed, so no icon spans fall on the goods name.
				holder.title.setText(buildTagSpans(nameStr, tui.length()));
			}else{
				holder.title.setText(mpl.getGoods_name());
			}
		}

		// The price-count line shows only when options is exactly "T"; an empty count leaves the
		// line visible but blank.
		if ("T".equals(mpl.getOptions())) {
			holder.priceCount.setVisibility(View.VISIBLE);
			if (StringUtils.isEmpty(mpl.getPrice_count())) {
				holder.priceCount.setText("");
			} else {
				holder.priceCount.setText(mpl.getPrice_count() + AppUtils.appContext.getString(R.string.zhongguige_nq7));
			}

		} else {
			holder.priceCount.setVisibility(View.GONE);
		}

		// These fields are set on every bind, because a recycled row would otherwise keep the
		// previous goods' text.
		holder.unit.setText(mpl.getBase_units());


		holder.goodsNumV.setText(AppUtils.appContext.getString(R.string.bianhao_stq)
				+ mpl.getGoods_num());

		// Each badge is toggled separately from the same goods_type substring test, and the else
		// branch hides badges left over from a recycled row.
		if (!StringUtils.isEmpty(mpl.getGoods_type())&&mpl.getGoods_type().contains("2")) {
			// 推荐
			holder.suggestV.setVisibility(View.VISIBLE);
		} else {
			holder.suggestV.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(mpl.getGoods_type())&&mpl.getGoods_type().contains("3")) {
			// 热销
			holder.hotV.setVisibility(View.VISIBLE);
		} else {
			holder.hotV.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(mpl.getGoods_type())&&mpl.getGoods_type().contains("1")) {
			// 新品
			holder.newV.setVisibility(View.VISIBLE);
		} else {
			holder.newV.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(mpl.getGoods_type())&&mpl.getGoods_type().contains("4")) {
			// 赠商品
			holder.zengV.setVisibility(View.VISIBLE);
		} else {
			holder.zengV.setVisibility(View.GONE);
		}

		holder.price.setText(mpl.getWhole_price());


		/**
		 * 根据库存标记区分现货商品和缺货商品
		 */
		String mString= mpl.getInventory_control();

		// In stock unless shown otherwise. "Y" is in stock. "N" is in stock only if
		// is_out_of_stock is exactly "false". "P" and any other value are out of stock.
		boolean isXH=false;
		// A null inventory flag is mapped to "" because switching on a null String throws
		// NullPointerException.
		switch (mString == null ? "" : mString){
			case "Y":
				isXH=true;
				break;
			case "N":
				if (!StringUtils.isEmpty(mpl.getIs_out_of_stock())&&
						"false".equals(mpl.getIs_out_of_stock())){
					isXH=true;
				}
				break;
			case "P":
				isXH=false;
				break;
		}

		if(isXH){

			holder.shopping_car_no.setVisibility(View.GONE);
			holder.shopping_car.setVisibility(View.VISIBLE);

			// The cart icon shows whether the goods are already in the cart.
			if (mpl.isInCar()) {
				holder.shopping_car
						.setImageResource(R.drawable.btn_spcar_cfm);
			} else {
				holder.shopping_car
						.setImageResource(R.drawable.btn_spcar);
			}
		}else{

			// Out-of-stock rows swap the cart button for the disabled one, which gets no listener
			// here.
			holder.shopping_car_no.setVisibility(View.VISIBLE);
			holder.shopping_car.setVisibility(View.GONE);
		}

		/**
		 * 购物车按钮
		 */
		holder.shopping_car.setOnClickListener(new ItemClickListener(null,
				position));

		/**
		 * 条目点击
		 */
		mView.setOnClickListener(new ItemClickListener(mView, position));
		// Both listeners are replaced on every bind, so a recycled row reports its current
		// position and not the one it showed before.
		return mView;
	}

	/**
	 * Filled by ButterKnife through the generated Holder_ViewBinding; every field refers to a view
	 * inside one row.
	 */
	class Holder {
		@BindView(R.id.goods_l_img)
		SimpleDraweeView photo;

		@BindView(R.id.goods_l_name)
		TextView title;

		@BindView(R.id.goods_l_price)
		TextView price;
		
		@BindView(R.id.goods_l_car)
		ImageButton shopping_car;

		@BindView(R.id.goods_l_car_no)
		Button shopping_car_no;


		@BindView(R.id.goods_l_tj)
		TextView suggestV;

		
		@BindView(R.id.goods_l_rx)
		TextView hotV;
		
		@BindView(R.id.goods_l_xp)
		TextView newV;
		
		@BindView(R.id.goods_l_zs)
		TextView zengV;

		@BindView(R.id.goods_l_img_layout)
		RelativeLayout imgLayout;


		@BindView(R.id.goods_l_dgg)
		TextView priceCount;

		@BindView(R.id.goods_l_bh)
		TextView goodsNumV;

		@BindView(R.id.goods_l_unit1)
		TextView unit;

		@BindView(R.id.goods_l_price_l)
		LinearLayout priceLayout;

		@BindView(R.id.goods_info_layout_layout)
		RelativeLayout noClickLayout;


		/**
		 * Binding runs once per inflated row; recycled rows reuse this holder from the view tag.
		 */
		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * A null view marks the cart-button listener; a non-null view marks the whole-row listener.
	 */
	class ItemClickListener implements View.OnClickListener {
		View view;
		int position;

		public ItemClickListener(View view, int position) {
			this.view = view;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Cart clicks report position 9000 with no view; row clicks report the real position
			// and the clicked view. Both look the goods id up at click time.
			if (this.view == null) {
				clickListener.adapterViewClicked(9000, null,
						mListData.get(position).getGoods_id());
			} else {
				clickListener.adapterViewClicked(position, v,
						mListData.get(position).getGoods_id());
			}
		}
	}
}
