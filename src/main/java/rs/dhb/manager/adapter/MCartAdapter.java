/*
 * Adapts a ListView over an offline cart. Each row is one goods model with its own nested
 * MCartSubAdapter listing the options, plus controls for delete, notes (marks) and
 * expand/collapse. Instances come from Builder, and every goods starts expanded. Removals are
 * coordinated with the static map MHomeActivity.offlineGoodsCart, keyed by goods id. A gift row's
 * id is its base id plus "_GIFT"; removing base goods also drops their gift row, and removing a
 * gift clears zsNum on the base goods' options. Notes are read in an AsyncTask before the note
 * dialog opens, and are saved through CartManager under account id, goods id and uuid.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.order.model.PromotionTag;
import com.rs.dhb.order.presenter.PromotionTagBinder;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import app.cart.CartKeyParser;
import app.cart.CartManager;
import app.cart.PromotionCache;

import data.dhb.db.MCartMark;

import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.view.LengthInputDialog;

/**
 * 线下统计的购物车
 */
public class MCartAdapter extends BaseAdapter {
	/**
	 * Package-private so that DeleteClickListener can open its dialog with this context.
	 */
	Context context;
	private List<MCartOfflineGoodsModel> goodsList;
	/**
	 * Package-private so that DeleteConfirmListener can report deletions through it.
	 */
	AdapterListener listener;
	/**
	 * When null, note lookups return no content and saving only shows a tip toast.
	 */
	private String accountId;
	/**
	 * Part of each note's key, together with accountId and goodsId.
	 */
	private String uuid;
	private PromotionTagBinder promotionHelper;

	private MCartAdapter(Builder builder) {
		this.context = builder.context;
		this.listener = builder.listener;
		this.accountId = builder.accountId;
		this.uuid = builder.uuid;
		this.goodsList = builder.goodsList;

		if (goodsList != null) {
			for (MCartOfflineGoodsModel goodsModel : goodsList) {
				goodsModel.isShowOptions = true;//默认展开规格数量
			}
		}

		promotionHelper = new PromotionTagBinder();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return goodsList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift when rows are removed.
		return arg0;
	}

	@SuppressLint("SetTextI18n")
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CartViewHolder holder;
		// Views are inflated only when no recycled view is given; the holder is then cached as the
		// view's tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_m_spc_layout, parent,
					false);
			holder = new CartViewHolder();
			holder.imageView = (SimpleDraweeView) convertView
					.findViewById(R.id.goods_l_img);
			holder.optionsText = (TextView) convertView
					.findViewById(R.id.goods_options);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.od_gds_l_name);
			holder.codeText = (TextView) convertView
					.findViewById(R.id.od_gds_l_code);
			holder.promotionText = (TextView) convertView.findViewById(R.id.id_promotion_tv);
			holder.unitText = (TextView) convertView
					.findViewById(R.id.od_gds_l_unit1);

			holder.optionsNumText = (TextView) convertView.findViewById(R.id.tv_options_num);

			holder.holdText = (TextView) convertView
					.findViewById(R.id.od_gds_l_hold);
			holder.subOptionsList = (RealHeightListView) convertView
					.findViewById(R.id.list_sub_v);
			holder.infoLayout = (RelativeLayout) convertView
					.findViewById(R.id.info_layout);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.iv_delete);
			holder.groupLayout = (RelativeLayout) convertView
					.findViewById(R.id.grp_layout);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_layout);
			holder.markButton = (ImageView) convertView.findViewById(R.id.mark_btn);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}
		final MCartOfflineGoodsModel goods = goodsList.get(position);
		holder.imageView.setTag(goods.goods_picture);

		if (!StringUtils.isEmpty(goods.goods_picture)) {
			holder.imageView.setImageURI(Uri.parse(goods.goods_picture));
		} else {
			holder.imageView.setImageResource(R.drawable.invalid2);
		}

		// A new listener is created on every bind, so it always captures this row's current
		// position and goods.
		holder.markButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				queryMarkAndShow(position, goods.goods_id, (ImageView) view);
			}
		});
		setMarkIcon(holder.markButton, goods.hasMark);

		// For name "Tea" and model "500g", this shows "Tea（500g）" with full-width parentheses.
		if (StringUtils.isEmpty(goods.goods_model)) {
			holder.nameText.setText(goods.goods_name);
		} else {
			holder.nameText.setText(goods.goods_name + "（" + goods.goods_model
					+ "）");
		}
		// The code text and its tag are only set when there is a goods number; otherwise the code
		// text is cleared.
		if (!StringUtils.isEmpty(goods.goods_num)) {
			holder.codeText.setText(AppUtils.appContext
					.getString(R.string.bianhao_stq)
					+ goods.goods_num);
			holder.codeText.setTag(position);
		} else {
			holder.codeText.setText("");
		}

		showPromotion(goods, holder.promotionText);

		// 满足起订条件时显示起订量及单位
		holder.unitText.setText("");
		// A do/while(false) block serves as a breakable section; every break leaves unitText
		// empty.
		do {
			if (goods.min_order == null) break;
			ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
			if (systemInfo == null || systemInfo.getOrder_set() == null) break;

			boolean isMinValueUnTag = false;
			// When min_order_all is "T" the minimum applies to every goods; otherwise only goods
			// with exactly one option show it.
			if (("T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all()))) {
				isMinValueUnTag = true;
			} else {
				List<MCartOfflineOptionsModel> optionsList = goods.optionsList;
				if (optionsList != null && optionsList.size()==1) {
					isMinValueUnTag = true;
				}
			}

			if (!isMinValueUnTag) break;


			String encode = null;
			String order_units = goods.order_units;

			// order_units must be non-null here, because a switch on a null String throws
			// NullPointerException. Unknown values fall back to base units.
			switch (order_units) {
				case "base_units":
					encode = goods.base_units;
					break;
				case "middle_units":
					encode = goods.middle_units;
					break;
				case "container_units":
					encode = goods.container_units;
					break;
				default:
					encode = goods.base_units;
			}

			// Shows the minimum, then the unit, then one of two suffix strings chosen by
			// is_double_sell being "1".
			holder.unitText.setText(goods.min_order + encode + ("1".equals(goods.is_double_sell) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli)));
		} while (false);

		//切换显示规格数量
		if (goods.isShowOptions) {
			// Expanded rows show the option sub-list; collapsed rows hide it and show the summed
			// count instead.
			holder.subOptionsList.setVisibility(View.VISIBLE);
			holder.optionsNumText.setVisibility(View.GONE);

		} else {
			holder.subOptionsList.setVisibility(View.GONE);
			holder.optionsNumText.setVisibility(View.VISIBLE);
			holder.optionsNumText.setText(getOptionsCountText(goods));
		}
		holder.infoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toggle reads the sub-list's current visibility rather than the flag, then
				// rebinds all rows.
				goods.isShowOptions = !holder.subOptionsList.isShown();
				notifyDataSetChanged();
			}
		});

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.subOptionsList.getLayoutParams();
		// A negative top margin pulls the sub-list up by the dimen_45_dip amount.
		params.topMargin = -CommonUtil.getDimens(R.dimen.dimen_45_dip);
		holder.subOptionsList.setLayoutParams(params);

		// A fresh sub-adapter is built on every bind for this goods and position.
		MCartSubAdapter subAdapter = new MCartSubAdapter(goods, context,listener, position);
		subAdapter.setListener(new MCartSubAdapter.CartChangeListener() {
			@Override
			public void onOptionRemoved(String goodsId, String priceId) {
				// After removing the matching option, the inner loop stops at once. If that leaves
				// the goods with no options, the goods is removed and the method returns, so no
				// loop continues over a list it has just changed.
				for (MCartOfflineGoodsModel goodsModel : goodsList) {
					if (goodsModel.goods_id.equals(goodsId)){
						for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
							if (optionsModel.price_id.equals(priceId)) {
								goodsModel.optionsList.remove(optionsModel);
								if (goodsModel.optionsList.isEmpty()) {
									goodsList.remove(goodsModel);
									notifyDataSetChanged();
									return;
								}
								break;
							}
						}
					}
				}
				notifyDataSetChanged();
			}

			@Override
			public void onAllOptionsRemoved(String goodsId) {
				// Removing every option removes the goods row along with its map entry or gift
				// link.
				removeGoods(goodsId);
			}

			@Override
			public void onGiftRemoved(String goodsId, String priceId) {
				// Clears the gift quantity on the base goods without refreshing the list.
				resetOptionNum(goodsId, priceId);
			}
		});
		holder.subOptionsList.setAdapter(subAdapter);

		holder.deleteButton.setOnClickListener(new DeleteClickListener( this, goods));

		// The gift header bar shows only above the first gift in a run. For rows [A, B_GIFT,
		// C_GIFT] it shows above B only.
		if (goods.isGift) {
			if (position == 0) {
				holder.groupLayout.setVisibility(View.VISIBLE);
			} else {
				if (!goodsList.get(position - 1).isGift) {
					holder.groupLayout.setVisibility(View.VISIBLE);
				} else {
					holder.groupLayout.setVisibility(View.GONE);
				}
			}
		} else {
			holder.groupLayout.setVisibility(View.GONE);
		}

		// 表头显示隐藏
		if (goods.isGift) {
			// Gift rows are always shown; other rows are shown only if at least one option has a
			// nonzero count.
			holder.rootLayout.setVisibility(View.VISIBLE);
		} else {
			// With option counts "0" and "2" the count is 1 and the row stays visible; with all
			// zeros it is hidden.
			int count = 0;
			for (MCartOfflineOptionsModel option : goods.optionsList) {
				double number = NumberUtils.parseDouble(option.options_count);
				if (number != 0) {
					count++;
				}
			}
			if (count != 0) {
				holder.rootLayout.setVisibility(View.VISIBLE);
			} else {
				holder.rootLayout.setVisibility(View.GONE);
			}
		}
		// With a single row, layout is requested again on a later message-loop turn, after this
		// bind returns.
		if (goodsList != null && goodsList.size() == 1) {
			final View finalConvertView = convertView;
			convertView.post(new Runnable() {
				@Override
				public void run() {
					finalConvertView.requestLayout();
				}
			});
		}
		return convertView;
	}

	/**
	 * Sums options_count, or zsNum for gift goods, then formats the total. Counts "2" and "3" give
	 * 5.0, passed on as "5.0".
	 */
	private String getOptionsCountText(MCartOfflineGoodsModel goodsModel) {
		double count = 0;
		for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
			if (!goodsModel.isGift) {
				count += NumberUtils.parseDouble(optionsModel.options_count);
			} else {
				count += NumberUtils.parseDouble(optionsModel.zsNum);
			}
		}
		return "x " + CommonUtil.roundBySystemNoZeroEnd(String.valueOf(count));
	}

	/**
	 * Looks up the stored note off the main thread. The result is [goodsId] when there is no
	 * account or no note, and [goodsId, content] when a note exists. onPostExecute runs on the
	 * main thread and opens the dialog with that content, or with null.
	 */
	@SuppressLint("StaticFieldLeak")
	private void queryMarkAndShow(final int position, final String goodsId,final ImageView markBtn) {
		new AsyncTask<String, Integer, String[]>() {
			@Override
			protected String[] doInBackground(String... params) {
				if (accountId == null) {
					return new String[]{params[0]};
				}
				List<MCartMark> marks = CartManager.findCartMarks(accountId, params[0], uuid);
				if (!ListUtils.isNullOrEmpty(marks)) {
					return new String[]{marks.get(0).goodsId, marks.get(0).content};
				}
				return new String[]{params[0]};
			}

			@Override
			protected void onPostExecute(String[] result) {
				super.onPostExecute(result);
				String resultGoodsId = result[0];
				String content = result.length == 2 ? result[1] : null;
				showMarkDialog(position, resultGoodsId, content, markBtn);
			}
		}.execute(goodsId);
	}

	/**
	 * If goodsId is base goods in the map, removes that model, its map entry, and its "_GIFT" row:
	 * "123" removes both "123" and "123_GIFT". Otherwise it removes the first row with that id and
	 * clears zsNum on the base goods: "123_GIFT" clears the gift counts of "123". Each in-loop
	 * removal is followed by break.
	 */
	final void removeGoods(String goodsId) {
		if (MHomeActivity.offlineGoodsCart.get(goodsId) != null) {
			goodsList.remove(MHomeActivity.offlineGoodsCart.get(goodsId));
			MHomeActivity.offlineGoodsCart.remove(goodsId);
			for (MCartOfflineGoodsModel offlineGoodsModel : goodsList) {
				if (offlineGoodsModel.goods_id.equals(goodsId + "_GIFT")) {
					goodsList.remove(offlineGoodsModel);
					break;
				}
			}
		} else {
			for (MCartOfflineGoodsModel offlineGoodsModel : goodsList) {
				if (offlineGoodsModel.goods_id.equals(goodsId)) {
					goodsList.remove(offlineGoodsModel);
					//清除赠送数量
					goodsId = goodsId.replace("_GIFT", "");
					MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(goodsId);
					if (goodsModel != null) {
						for (MCartOfflineOptionsModel options : goodsModel.optionsList) {
							options.zsNum = null;
						}
					}
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Acts only on ids missing from the map, such as gift ids, and clears zsNum on the base goods'
	 * option with the same price_id.
	 */
	private void resetOptionNum(String goodsId, String priceId) {
		if (goodsId == null || priceId == null) {
			return;
		}
		if (MHomeActivity.offlineGoodsCart.get(goodsId) != null) {
			return;
		}
		String id = goodsId.replace("_GIFT", "");
		MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(id);
		if (goodsModel == null) {
			return;
		}
		for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
			if (optionsModel.price_id.equals(priceId)) {
				optionsModel.zsNum = null;
				break;
			}
		}
	}

	public void setAllOptionsShown(boolean isShowOptions) {
		if (ListUtils.isNullOrEmpty(goodsList)) {
			return;
		}
		for (MCartOfflineGoodsModel goodsModel : goodsList) {
			goodsModel.isShowOptions = isShowOptions;
		}
		notifyDataSetChanged();
	}

	/**
	 * Both indexes must be in range for the current lists.
	 */
	public void updateAvailableNumber(int goodsPosition, int optionPosition, String available_number) {
		goodsList.get(goodsPosition).optionsList.get(optionPosition).available_number = available_number;
		notifyDataSetChanged();
	}

	/**
	 * Updates both the icon and the model, so the next bind shows the same state.
	 */
	private void updateMarkState(int position, ImageView markBtn, boolean hasMark) {
		setMarkIcon(markBtn, hasMark);
		goodsList.get(position).hasMark = hasMark;
	}

	/**
	 * Empty content deletes the note. Otherwise the note id is uuid, accountId and goodsId
	 * concatenated: "u1", "a2" and "123" give "u1a2123".
	 */
	private void saveMark(String goodsId, String content) {
		if (StringUtils.isEmpty(content)) {
			CartManager.deleteCartMarkById(accountId, goodsId, uuid);
			IntentUtils.showToast(context, context.getString(R.string.request_success));
		} else {
			MCartMark mark = new MCartMark();
			mark.markId = uuid + accountId + goodsId;
			mark.accountId = accountId;
			mark.goodsId = goodsId;
			mark.uuid = uuid;
			mark.content = content;
			CartManager.saveCartMark(mark);
			IntentUtils.showToast(context, context.getString(R.string.add_mark_ok));
		}
	}

	private void setMarkIcon(ImageView markBtn, boolean hasMark) {
		if (hasMark) {
			markBtn.setImageResource(R.drawable.marked);
		} else {
			markBtn.setImageResource(R.drawable.un_marked);
		}
	}

	/**
	 * The tag stays hidden unless the promotion cache has an entry for the parsed base id's prefix
	 * plus suffix. goods_id must be non-null here.
	 */
	private void showPromotion(MCartOfflineGoodsModel goods,TextView textView) {
		textView.setVisibility(View.GONE);
		CartKeyParser.ParsedKey key = CartKeyParser.parse(goods.goods_id.replace("_GIFT", ""));
		String prefix = key.getKeyPrefix();
		String suffix = key.getKeySuffix();
		if (!TextUtils.isEmpty(prefix)) {
			String lookupKey = prefix + suffix;
			Map<String,String> map= PromotionCache.INSTANCE.getPromotion(lookupKey);
			if(map!=null)
			{
				PromotionTag promotionTag=new PromotionTag(map.get("promotion_type_short_nikename"),map.get("promotion_name"));
				promotionHelper.bindPromotion(promotionTag,textView);
			}
		}
	}

	/**
	 * The dialog result is saved as the note. The mark is shown as set only when the result is
	 * non-null and not the empty string.
	 */
	private void showMarkDialog(final int position, final String goodsId, String content, final ImageView markBtn) {
		LengthInputDialog dialog = new LengthInputDialog(context, R.style.Translucent_NoTitle, context.getString(R.string.shangpinbeizhu_h3w), content, context.getString(R.string.tianjiamark), context.getString(R.string.tianjiamark), false, new ResponseCallback() {
			@Override
			public void callBack(int tag, Object result) {
				if (accountId == null) {
					IntentUtils.showToast(context, context.getString(R.string.mark_tips));
				} else {
					saveMark(goodsId, result == null ? null : result.toString());
					updateMarkState(position, markBtn, !(result == null || "".equals(result.toString())));
				}
			}
		}, 1, 0, Gravity.BOTTOM);
		dialog.show();
	}

	private class CartViewHolder {
		SimpleDraweeView imageView;
		TextView optionsText;//规格
		TextView nameText;//商品名
		TextView codeText;//商品编号
		TextView promotionText;//促销标签
		TextView unitText;//起定值
		TextView holdText;//占位
		TextView optionsNumText;//规格基本单位数量显示
		RealHeightListView subOptionsList;//类似底部滑块样式具体规格及操作
		RelativeLayout infoLayout;// 展开按钮依赖布局
		ImageView deleteButton;
		RelativeLayout groupLayout;//上方条
		LinearLayout rootLayout;//非赠品无数量时隐藏
		ImageView markButton;//标记按钮
	}

	/**
	 * Only the context is required; every other field stays null unless set before build.
	 */
	public static class Builder {
		private Context context;
		private AdapterListener listener;
		private String accountId;
		private List<MCartOfflineGoodsModel> goodsList;
		private String uuid;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setListener(AdapterListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setAccountId(String accountId) {
			this.accountId = accountId;
			return this;
		}

		public Builder setGoodsList(List<MCartOfflineGoodsModel> goodsList) {
			this.goodsList = goodsList;
			return this;
		}

		public Builder setUuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public MCartAdapter build() {
			return new MCartAdapter(this);
		}
	}

}
