/*
 * Describes one goods entry with public mutable fields: strings for names, units, prices, barcodes
 * and order limits, flags such as isMultiOptions, isShowOptions and isGift, and a list of
 * per-option models. ContainModel builds a fresh copy that keeps only a subset of the source's
 * fields and holds exactly one given option.
 */
package rs.dhb.manager.veltevel.model;

import com.rs.dhb.goods.model.MultiUnitsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MCartOfflineGoodsModel implements Serializable {
	public String goods_count;
	public String goods_name;
	public String min_order;
	public String max_order;
	public String goods_picture;
	public String goods_id;
	public String translation;
	public String whole_price;
	public String goods_num;
	public String base_units;
	public String middle_units;
	public String conversion_number;
	/**
	 * Only the two barcodes start as empty strings; every other String field starts as null.
	 */
	public String base_barcode = "";
	public String middle_barcode = "";
	public String base2middle_unit_rate;
	public String options;
	public String order_units;
	public String container_units;
	public String selling_price;
	public String goods_model;
	public String is_double_sell;

	public List<MCartOfflineOptionsModel> optionsList;// 商品对应的规格集合
	public boolean isMultiOptions;// 是否多规格商品
	public boolean isShowOptions;// 规格集合的展开与收拢标识
	public boolean isShowImg;
	public boolean hasMark;
	public boolean isGift = false;//是否为赠品
	public List<MultiUnitsBean> units_list;

	public static class ContainModel {

		private MCartOfflineGoodsModel mModel;

		public MCartOfflineGoodsModel getModel()
		{
			return mModel;
		}

		/**
		 * Builds a new model and copies goods_id, base_barcode, conversion_number, goods_picture,
		 * goods_name, min_order and the four unit fields into it. It forces isMultiOptions and
		 * isShowOptions to true and sets optionsList to a new list holding only modelOptions, even
		 * when that is null. Prices, counts, middle_barcode and units_list are not copied and keep
		 * their defaults. A null model throws NullPointerException at the first field read.
		 */
		public void setModel(MCartOfflineGoodsModel model,
				MCartOfflineOptionsModel modelOptions)
		{
			mModel = new MCartOfflineGoodsModel();
			mModel.goods_id = model.goods_id;
			mModel.base_barcode = model.base_barcode;
			mModel.conversion_number = model.conversion_number;
			mModel.goods_picture = model.goods_picture;
			mModel.goods_name = model.goods_name;
			mModel.isShowOptions = true;
			mModel.min_order = model.min_order;
			mModel.order_units = model.order_units;
			mModel.base_units = model.base_units;
			mModel.middle_units = model.middle_units;
			mModel.container_units = model.container_units;
			mModel.middle_units = model.middle_units;
			mModel.isMultiOptions = true;
			List<MCartOfflineOptionsModel> list = new ArrayList<>();
			list.add(modelOptions);
			mModel.optionsList = list;
		}

	}
}
