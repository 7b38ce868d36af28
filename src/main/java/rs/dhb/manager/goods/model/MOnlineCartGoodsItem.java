/*
 * Wraps a goods item for a cart list that mixes several row kinds. getItemType reports
 * viewItemType, so a BaseRecyclerViewAdapterHelper multi-type adapter can choose a row layout; the
 * item also carries an option name, an option number, its list position and an invalid flag.
 */
package rs.dhb.manager.goods.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MOnlineCartGoodsItem extends MGoodsItem implements MultiItemEntity {

	/**
	 * For the multi, gift and invalid kinds, a head code ending in 0 is followed by its row code
	 * ending in 1, as with 30 and 31; single and exception have no head.
	 */
	public static final int TYPE_SINGLE = 10;
	public static final int TYPE_MULTI_HEAD = 20;
	public static final int TYPE_MULTI = 21;
	public static final int TYPE_GIFT_HEAD = 30;
	public static final int TYPE_GIFT = 31;
	public static final int TYPE_EXCEPTION = 40;
	public static final int TYPE_INVALID_HEAD = 50;
	public static final int TYPE_INVALID = 51;

	/**
	 * A new item counts as a single row until setViewItemType changes it.
	 */
	private int viewItemType = TYPE_SINGLE;
	private String options_name;
	private String options_goods_num;

	private int index; //在cart list中的位置
	private boolean is_invalid;

	@Override
	public int getItemType() {
		return viewItemType;
	}

	public int getViewItemType() {
		return viewItemType;
	}

	public void setViewItemType(int viewItemType){
		this.viewItemType = viewItemType;
	}

	public String getOptions_name() {
		return options_name;
	}

	public int getIndex() {
		return index;
	}

	public boolean isIs_invalid() {
		return is_invalid;
	}

	public String getOptions_goods_num() {
		return options_goods_num;
	}

	public void setOptions_name(String options_name) {
		this.options_name = options_name;
	}

	public void setOptions_goods_num(String options_goods_num) {
		this.options_goods_num = options_goods_num;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIs_invalid(boolean is_invalid) {
		this.is_invalid = is_invalid;
	}
}
