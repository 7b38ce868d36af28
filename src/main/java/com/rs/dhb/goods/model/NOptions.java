/*
 * Models one option (SKU) row of the goods option dialog. It holds server-supplied prices,
 * barcodes, names, cart numbers and gift data on top of the shared DialogOptionModel state.
 * Several getters replace a null field with "" and a few round prices on read. getMaxStock reduces
 * the inherited maximum stock by the gift quantity, scaled by the rate of the gift's unit. The
 * cart number is filled lazily from the inherited number unless canNotReadNum is set.
 * managerSaveUpdatePrice keeps a changed price in the base, middle or container update slot,
 * picked by the current unit.
 */
package com.rs.dhb.goods.model;

import android.text.TextUtils;

import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class NOptions extends DialogOptionModel implements Serializable {
	private String big_unit_whole_price;
	private String calculate_cart_num;
	private String car_num;
	private String cart_big_price;
	private String cart_middle_price;
	private String cart_price;
	private NOptionsResult.OptionPromotion default_promotion;
	private String goods_picture;
	private String inventory_control_name;
	private boolean isNotOK;
	private String middle_barcode;
	private String middle_offer_price;
	private String middle_unit_whole_price;
	private String offer_price;
	private String offer_single_price;
	private String offer_whole_price;
	private String options_barcode;
	private String options_name;
	private String selling_price;
	private String show_number;
	private String show_price;
	private String subtitle;
	private String unit_price;
	private String zsNum;
	private String zsUnit;
	/**
	 * When true, getCar_num stops filling car_num from getNumber, so the cart number stays null
	 * until it is set.
	 */
	private boolean canNotReadNum = false;

	/**
	 * Parses the inherited gift number and reports a gift only for a value above zero, so a zero
	 * or negative count means no gift.
	 */
	private boolean existGift() {
		double giftNum = parseNumber(getGiftNumber());
		return giftNum > 0;
	}

	/**
	 * 获取不包含赠品的最大库存（不包括无限库存和载体为空的库存）
	 * 
	 * @param managerStock
	 *            默认主品下的的最大库存
	 * @return 最大库存剔除赠品
	 */
	private double getManagerMaxStockExcludeGift(double managerStock) {
		// A stock of exactly 99999999 is returned unchanged, with no gift deducted.
		if (managerStock == 99999999d) {
			return managerStock;
		}
		double giftNum;
		try {
			// Scales the gift count by the rate number of the unit bean found for zsUnit. For
			// example, 2 gifts at rate 12 remove 24, so a stock of 100 gives 76. The result is not
			// clamped, so a gift larger than the stock gives a negative value.
			double py = NumberUtils.multiplyDoubles(parseNumber(getGiftNumber()), NumberUtils.parseDouble(getUnitsBeanByUnit(getZsUnit()).getRate_number()));
			giftNum = managerStock - py;
		} catch (Exception e) {
			e.printStackTrace();
			return managerStock;
		}
		return giftNum;
	}
	public String getBig_unit_whole_price() {
		return big_unit_whole_price == null ? "" : big_unit_whole_price;
	}

	/**
	 * Reads the car_num field directly, not getCar_num, and writes into calculate_cart_num
	 * whenever that is empty or car_num is non-empty. A non-empty car_num therefore always wins.
	 * For example, calc "3" and car "5" gives "5", calc "3" and car null gives "3", and calc null
	 * and car null gives null.
	 */
	public String getCalculate_cart_num() {

		if (StringUtils.isEmpty(calculate_cart_num) || !StringUtils.isEmpty(car_num)) {
			calculate_cart_num = car_num;
		}
		return calculate_cart_num;
	}

	public String getCar_num() {
		// The number is filled only once. After the first non-null fill, later changes to
		// getNumber are not seen here until setCar_num is called.
		if(car_num==null&&!isCanNotReadNum()){
			car_num = getNumber();
		}
		return car_num;
	}

	public String getCart_big_price() {
		return cart_big_price == null ? "" : cart_big_price;
	}

	public String getCart_middle_price() {
		return cart_middle_price == null ? "" : cart_middle_price;
	}

	public String getCart_price() {
		return cart_price;
	}

	public NOptionsResult.OptionPromotion getDefault_promotion() {
		return default_promotion;
	}

	public String getGoods_picture() {
		return goods_picture == null ? "" : goods_picture;
	}

	public String getInventory_control_name() {
		return inventory_control_name;
	}

	@Override
	protected double getMaxStock() {
		// The gift deduction applies only when existGift finds a positive gift count. Otherwise
		// the inherited maximum is returned as is.
		double maxStock = super.getMaxStock();
		if(existGift()){
			return getManagerMaxStockExcludeGift(maxStock);
		}
		return maxStock;

	}

	public String getMiddle_barcode() {
		return middle_barcode == null ? "" : middle_barcode;
	}

	public String getMiddle_offer_price() {
		return middle_offer_price == null ? "" : middle_offer_price;
	}

	public String getMiddle_unit_whole_price() {
		return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
	}

	public String getOffer_price() {
		return offer_price == null ? "" : offer_price;
	}

	public String getOffer_single_price() {
		// The raw value is stored and is rounded by the system price rule on every read.
		// getShow_price works the same way.
		return CommonUtil.roundPriceBySystem(offer_single_price);
	}

	public String getOffer_whole_price() {
		return offer_whole_price;
	}

	public String getOptions_barcode() {
		return options_barcode;
	}

	public String getOptions_name() {
		return options_name;
	}

	public String getSelling_price() {
		return selling_price;
	}

	public String getShow_number() {
		return show_number;
	}

	public String getShow_price() {
		return CommonUtil.roundPriceBySystem(show_price);
	}

	public String getSubtitle() {
		return subtitle == null ? "" : subtitle;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public String getZsNum() {
		return zsNum;
	}

	public String getZsUnit() {
		return zsUnit;
	}

	public boolean isCanNotReadNum() {
		return canNotReadNum;
	}

	public boolean isNotOK() {
		return isNotOK;
	}

	/**
	 * 库存是否售空
	 */
	public boolean managerNoneStock() {
		boolean isManageInventory = ConfigHelper.mInventoryControl();
		// Returns true only when the inventory-control setting reports false and the stock parses
		// to zero or less.
		return !isManageInventory && NumberUtils.parseDouble(getStock()) <= 0;
	}

	/**
	 * 按当前单位保存商家设价
	 */
	public void managerSaveUpdatePrice(@Nullable  String price) {

		// All three update slots are written on every call. The one that matches the unit gets the
		// price and the other two are set to null. An empty price, or one equal to the common SKU
		// price, clears all three.
		String units = getUnits();
		String checkUnits = units;
		String commonSKUPrice = getCommonSKUPrice();

		String basePrice = null;
		String middlePrice = null;
		String containerPrice = null;
		//商家进行改价操作，则保存商家设价信息
		if(!TextUtils.isEmpty(price)&&NumberUtils.parseDouble(price).doubleValue()!= StringUtils.toDouble(commonSKUPrice)){
			if("base_units".equals(checkUnits)){
				basePrice = price;
			}else if("middle_units".equals(checkUnits)){
				middlePrice = price;
			}else{
				// Any unit other than base_units or middle_units, null included, is treated as the
				// container unit.
				containerPrice = price;
			}
		}
		setUpdateBasePrice(basePrice);
		setUpdateMiddlePrice(middlePrice);
		setUpdateContainerPrice(containerPrice);

	}

	public void setBig_unit_whole_price(String big_unit_whole_price) {
		this.big_unit_whole_price = big_unit_whole_price;
	}

	public void setCalculate_cart_num(String calculate_cart_num) {
		this.calculate_cart_num = calculate_cart_num;
	}

	public void setCanNotReadNum(boolean canNotReadNum) {
		this.canNotReadNum = canNotReadNum;
	}

	public void setCar_num(String car_num) {
		this.car_num = car_num;
	}

	public void setCart_big_price(String cart_big_price) {
		this.cart_big_price = cart_big_price;
	}

	public void setCart_middle_price(String cart_middle_price) {
		this.cart_middle_price = cart_middle_price;
	}

	public void setCart_price(String cart_price) {
		this.cart_price = cart_price;
	}

	public void setDefault_promotion(NOptionsResult.OptionPromotion default_promotion) {
		this.default_promotion = default_promotion;
	}

	public void setGoods_picture(String goods_picture) {
		this.goods_picture = goods_picture;
	}

	public void setInventory_control_name(String inventory_control_name) {
		this.inventory_control_name = inventory_control_name;
	}

	public void setMiddle_barcode(String middle_barcode) {
		this.middle_barcode = middle_barcode;
	}

	public void setMiddle_offer_price(String middle_offer_price) {
		this.middle_offer_price = middle_offer_price;
	}

	public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
		this.middle_unit_whole_price = middle_unit_whole_price;
	}

	public void setNotOK(boolean isNotOK) {
		this.isNotOK = isNotOK;
	}

	public void setOffer_price(String offer_price) {
		this.offer_price = offer_price;
	}

	public void setOffer_single_price(String offer_single_price) {
		this.offer_single_price = offer_single_price;
	}

	public void setOffer_whole_price(String offer_whole_price) {
		this.offer_whole_price = offer_whole_price;
	}

	public void setOptions_barcode(String options_barcode) {
		this.options_barcode = options_barcode;
	}

	public void setOptions_name(String options_name) {
		this.options_name = options_name;
	}

	public void setSelling_price(String selling_price) {
		this.selling_price = selling_price;
	}

	public void setShow_number(String show_number) {
		this.show_number = show_number;
	}

	public void setShow_price(String show_price) {
		this.show_price = show_price;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public void setZsNum(String zsNum) {
		this.zsNum = zsNum;
	}

	public void setZsUnit(String zsUnit) {
		this.zsUnit = zsUnit;
	}
}
