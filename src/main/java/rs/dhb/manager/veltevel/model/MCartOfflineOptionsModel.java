/*
 * Holds one option's raw string data and works out its price for a chosen unit. getPrice first
 * resolves the unit, then prefers a set special price, then a tiered or unit-level whole price,
 * and falls back to chosen_price. The -1 defaults on the three special prices mean "unset".
 */
package rs.dhb.manager.veltevel.model;

import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class MCartOfflineOptionsModel implements Serializable {
	public String options_id;
	public String options_name;
	public String barcode;
	public String whole_price;
	public String units;
	public String base_unit;
	public String order_units;
	public String middle_unit_whole_price;
	public String big_unit_whole_price;
	public String unit_cn;
	public double chosen_price;

	public String price_id;
	public String zsNum;
	public String zsUnit;

	public String available_ok;// 可供状态
	public String available_number;// 可供数量
	public String min_ok;
	public String min_order;
	public String goods_id;
	public String offer_whole_price;
	public String middle_offer_price;
	public String offer_price;
	public String has_stg_price;
	public boolean not_double_sell_ok;
	public String options_count;

	/**
	 * -1 is the sentinel that getPrice tests against; any other value, including 0, is returned as
	 * the price.
	 */
	public double specialPrice = -1;
	public double specialMiddlePrice = -1;
	public double specialBigPrice = -1;
	public List<NumberPrice> number_price;
	private String translation;

	public static class NumberPrice implements Serializable {
		private String end;
		private String price;
		private String start;

		public String getEnd()
		{
			return end;
		}

		public String getPrice()
		{
			return price;
		}

		public String getStart()
		{
			return start;
		}

		/**
		 * Returns true when either StringUtils check reports str as empty; it reads no field of
		 * this entry.
		 */
		public boolean isSameToEmpty(String str)
		{
			if (StringUtils.isEmpty(str) || !StringUtils.isNotEmpty(str))
			{
				return true;
			}
			return false;
		}

		public void setEnd(String end)
		{
			this.end = end;
		}

		public void setPrice(String price)
		{
			this.price = price;
		}

		public void setStart(String start)
		{
			this.start = start;
		}

	}

	/**
	 * Worked example for container units: chosen_price 12.5, container_count "4", offer_price "3",
	 * a non-empty number_price, whole_price "15" and no special big price give 12.5 * 4 - 3 = 47.
	 */
	public double getPrice(String container_count, String middle_count,
			String order_units)
	{
		// A null or empty order_units makes the stored units field decide the branch.
		if (StringUtils.isEmpty(order_units))
		{
			order_units = units;
		}
		if ("container_units".equals(order_units))
		{// 整件
			if (StringUtils.isNotEmpty(container_count))
			{
				String offerPrice = "0";
				if (StringUtils.isNotEmpty(offer_price))
				{
					offerPrice = offer_price;
				}
				// The special big price is returned as is, so the offer amount is never subtracted
				// from it.
				if (specialBigPrice != -1)
				{

					return specialBigPrice;
				}
				// The tiered path runs only when chosen_price differs from the parsed whole_price.
				// Otherwise a set big_unit_whole_price is returned without being multiplied by the
				// count.
				if (!ListUtils.isNullOrEmpty(number_price)
						&& chosen_price != NumberUtils.parseDouble(whole_price))
				{// 阶梯价存在并且不等于整件价

					return chosen_price * NumberUtils.parseDouble(container_count)
							- NumberUtils.parseDouble(offerPrice);
				} else
				{
					if (StringUtils.isNotEmpty(big_unit_whole_price))
					{

						return NumberUtils.parseDouble(big_unit_whole_price);
					} else
					{

						return chosen_price * NumberUtils.parseDouble(container_count)
								- NumberUtils.parseDouble(offerPrice);
					}

				}
			} else if (specialPrice != -1)
			{
				// Reached only with an empty container_count. If specialPrice is also unset,
				// control leaves the branch and chosen_price is returned.
				return specialPrice;
			}

		} else if ("middle_units".equals(order_units)
				&& StringUtils.isNotEmpty(middle_count))
		{// 中包装
			// Follows the same order as the container branch, but with middle_offer_price,
			// specialMiddlePrice and middle_unit_whole_price. An empty middle_count skips this
			// branch and lands in the specialPrice check instead.
			String offerPrice = "0";
			if (StringUtils.isNotEmpty(middle_offer_price))
			{
				offerPrice = middle_offer_price;

			}
			if (specialMiddlePrice != -1)
			{

				return specialMiddlePrice;

			}

			if (!ListUtils.isNullOrEmpty(number_price)
					&& chosen_price != NumberUtils.parseDouble(whole_price))
			{// 阶梯价存在并且不等于整件价

				return chosen_price * NumberUtils.parseDouble(middle_count)
						- NumberUtils.parseDouble(offerPrice);

			} else
			{
				if (StringUtils.isNotEmpty(middle_unit_whole_price))
				{

					return NumberUtils.parseDouble(middle_unit_whole_price);
				} else
				{

					return chosen_price * NumberUtils.parseDouble(middle_count)
							- NumberUtils.parseDouble(offerPrice);
				}

			}

		} else if (specialPrice != -1)
		{
			return specialPrice;
		}
		return chosen_price;
	}

	/**
	 * Never returns null: a null translation reads as an empty string.
	 */
	public String getTranslation() {
		return translation == null ? "" : translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}
}
