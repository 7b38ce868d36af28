/*
 * Cart list for the manager side, with a row type for each MOnlineCartGoodsItem item type. The
 * constructor registers a layout for every type and creates one binder per kind of row, each given
 * this adapter. convert sends every row to the binder for its type. The binders get the activity,
 * the group and the live list through getContext, getGroup and getCartList. Items must report one
 * of the registered types; any other type is left unbound in convert.
 */
package rs.dhb.manager.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;

import java.util.ArrayList;
import java.util.List;

import app.cart.adapter.BadgeCartBinder;
import app.cart.adapter.CartBadgeBinder;
import app.cart.adapter.CartClearLoseEfficacyHelper;
import app.cart.adapter.CartGoodsNameBinder;
import app.cart.adapter.CartItemBinder2;
import app.cart.adapter.CartOptionBinder;
import app.cart.adapter.ErrorCartBinder;
import app.cart.adapter.SimpleCartBinder;
import rs.dhb.manager.cart.MOnLineCartGoodsListGroup;
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem;

/**
 * Manager cart list: one row type per MOnlineCartGoodsItem view type, each bound by its binder.
 */
public class MOnLineCartAdapter extends BaseMultiItemQuickAdapter<MOnlineCartGoodsItem, BaseViewHolder> {

	private final Activity activity;
	private final MOnLineCartGoodsListGroup group;
	private final CartItemBinder2 singleBinder;
	private final CartGoodsNameBinder multiHeadBinder;
	private final CartOptionBinder optionBinder;
	private final SimpleCartBinder giftHeadBinder;
	private final BadgeCartBinder giftBinder;
	private final ErrorCartBinder errorBinder;
	private final CartClearLoseEfficacyHelper invalidHeadBinder;
	private final CartBadgeBinder invalidBinder;

	public MOnLineCartAdapter(Activity activity, MOnLineCartGoodsListGroup group, List<MOnlineCartGoodsItem> data) {
		super(data);
		this.activity = activity;
		// mContext is the library's context field; setting it to the activity here makes it usable
		// from construction on.
		this.mContext = activity;
		this.group = group;
		// TYPE_SINGLE and TYPE_GIFT share one layout but are filled by different binders.
		addItemType(MOnlineCartGoodsItem.TYPE_SINGLE, R.layout.item_m_online_cart_goods);
		addItemType(MOnlineCartGoodsItem.TYPE_MULTI_HEAD, R.layout.item_m_online_cart_multi_head);
		addItemType(MOnlineCartGoodsItem.TYPE_MULTI, R.layout.item_m_online_cart_option);
		addItemType(MOnlineCartGoodsItem.TYPE_GIFT_HEAD, R.layout.item_m_online_cart_gift_head);
		addItemType(MOnlineCartGoodsItem.TYPE_GIFT, R.layout.item_m_online_cart_goods);
		addItemType(MOnlineCartGoodsItem.TYPE_EXCEPTION, R.layout.item_m_online_cart_error);
		addItemType(MOnlineCartGoodsItem.TYPE_INVALID_HEAD, R.layout.item_m_online_cart_invalid_head);
		addItemType(MOnlineCartGoodsItem.TYPE_INVALID, R.layout.item_m_online_cart_invalid);
		// The binders are made after the types are registered and all receive this adapter, so
		// they work on the same data.
		singleBinder = new CartItemBinder2(this);
		multiHeadBinder = new CartGoodsNameBinder(this);
		optionBinder = new CartOptionBinder(this);
		giftHeadBinder = new SimpleCartBinder(this);
		giftBinder = new BadgeCartBinder(this);
		errorBinder = new ErrorCartBinder(this);
		invalidHeadBinder = new CartClearLoseEfficacyHelper(this);
		invalidBinder = new CartBadgeBinder(this);
	}

	public Activity getContext() {
		return activity;
	}

	public MOnLineCartGoodsListGroup getGroup() {
		return group;
	}

	/**
	 * When the data is some other List, it is replaced once by an ArrayList copy through
	 * setNewData, so the cast below holds and later calls return that same list. Changes made to
	 * the returned list are changes to the adapter's own rows.
	 */
	public ArrayList<MOnlineCartGoodsItem> getCartList() {
		List<MOnlineCartGoodsItem> data = getData();
		if (!(data instanceof ArrayList)) {
			setNewData(new ArrayList<>(data));
		}
		return (ArrayList<MOnlineCartGoodsItem>) getData();
	}

	/**
	 * Same list as getCartList.
	 */
	public ArrayList<MOnlineCartGoodsItem> getCartGoodsItems() {
		return getCartList();
	}

	@Override
	protected void convert(BaseViewHolder helper, MOnlineCartGoodsItem item) {
		// A row's item type alone picks its binder.
		switch (item.getItemType()) {
			case MOnlineCartGoodsItem.TYPE_SINGLE:
				singleBinder.bind(helper, item);
				break;
			case MOnlineCartGoodsItem.TYPE_MULTI_HEAD:
				multiHeadBinder.bind(helper, item);
				break;
			case MOnlineCartGoodsItem.TYPE_MULTI:
				optionBinder.bind(helper, item);
				break;
			case MOnlineCartGoodsItem.TYPE_GIFT_HEAD:
				giftHeadBinder.bindPlainItem(helper, item);
				break;
			case MOnlineCartGoodsItem.TYPE_GIFT:
				giftBinder.bindBadgeItem(helper, item);
				break;
			case MOnlineCartGoodsItem.TYPE_EXCEPTION:
				errorBinder.bindItem(helper, item);
				break;
			case MOnlineCartGoodsItem.TYPE_INVALID_HEAD:
				invalidHeadBinder.bindClearButton(helper, item);
				break;
			case MOnlineCartGoodsItem.TYPE_INVALID:
				// Invalid rows are bound twice, first the head view, then the error message, by
				// two different binders.
				invalidBinder.bindHeadView(helper, item);
				errorBinder.bindErrorMessage(helper, item);
				break;
			// Unregistered types leave the holder as it was inflated.
			default:
				break;
		}
	}
}
