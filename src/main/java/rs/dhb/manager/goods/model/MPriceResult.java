/*
 * Adds to the base result a data block that pairs one goods record with its price options. getData
 * and both inner getters return fields as set, so any of them may be null.
 */
package rs.dhb.manager.goods.model;

import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptions;

import rs.dhb.manager.basemodel.BaseResult;

public class MPriceResult extends BaseResult {
	private MPriceData data;

	public MPriceData getData() {
		return data;
	}

	public void setData(MPriceData data) {
		this.data = data;
	}

	public static class MPriceData {
		private GoodsOrder goods_info;
		private NOptions price_info;

		public GoodsOrder getGoods_info() {
			return goods_info;
		}

		public NOptions getPrice_info() {
			return price_info;
		}

		public void setGoods_info(GoodsOrder goods_info) {
			this.goods_info = goods_info;
		}

		public void setPrice_info(NOptions price_info) {
			this.price_info = price_info;
		}
	}
}
