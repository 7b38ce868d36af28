/*
 * Holds everything a unit or price edit needs, as public fields: ids, the chosen unit and input,
 * prices per unit level, stock and order limits, and unit-conversion data. It has no methods, so
 * callers fill and read the fields directly.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;

/**
 * Function :纯单位或降价编辑
 */

public class SimpleEditItem implements Serializable{
	public String goodsId;
	public String priceId;
	public String promotion_id;

	//是否是一键开单或者编辑粘贴开单
	public boolean isMultiple = false;
	public String unit;
	public String toastMsg;//提示信息

	public String inputNumber;//选中的输入数量
	public double oldPrice;//单位当前设价价格
	public double dfPrice;//默认当前设价下价格
	public double bigPrice;
	public double middlePrice;

	//特价
	public double specialPrice=-1d;
	public double specialMiddlePrice=-1d;
	public double specialBigPrice=-1d;

	public String offerPrice;//商家设价


	public String containerUnit;
	public String orderUnit;

	public String baseUnit;//基础单位
	public String chosenUnit;//当前选中的单位
	public boolean isSaleLimit;//是否是限购的商品

	public String info;
	public double maxStock;//最高库存
	public double minOrder;//最低起批量
	public double goodsCount;//购物车数量
	public double limitNumber;//限购数量
	public String is_double_sell;//当前商品能否双售

	public double cvsNumber;//进位比例
	public String zsNumber;//载体单位和基础单位比例
	public String zsUnit;//载体单位
	public int translation;

	/**
	 * The unit list and the tiered number prices are stored as given and may be null.
	 */
	public List<MultiUnitsBean> units_list;
	public List<MCartOfflineOptionsModel.NumberPrice> numberPrice;
	/**
	 * Defaults to false until a caller sets it.
	 */
	public boolean notControlOfflineMinOrder = false;
}
