/*
 * Holds a cart response: action_time, code and message strings with an MCartData payload of count,
 * total_price and a list of MOptionsResult.GoodsOrder. MCartoption is a separate static nested
 * bean for one option line. Its number_price uses MOptionsResult.NumberPrice, a type distinct from
 * the NumberPrice nested in MCartOfflineOptionsModel. All fields are kept as raw strings or
 * references, and nothing here parses, totals or validates them.
 */
package rs.dhb.manager.veltevel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested MCartoption, the outer type does not implement Serializable.
 */
public class MCartResult {
	private String action_time;
	private String code;
	private MCartData data;
	private String message;

	
	public String getAction_time()
	{
		return action_time;
	}

	
	public String getCode()
	{
		return code;
	}

	
	public MCartData getData()
	{
		return data;
	}

	
	public String getMessage()
	{
		return message;
	}

	
	public void setAction_time(String action_time)
	{
		this.action_time = action_time;
	}

	
	public void setCode(String code)
	{
		this.code = code;
	}

	
	public void setData(MCartData data)
	{
		this.data = data;
	}

	
	public void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * Inner and non-static, so it needs an enclosing MCartResult to be created, as in result.new
	 * MCartData(). total_price is a stored string and is never derived from the list here.
	 */
	public class MCartData{
		private String count;
		private List<MOptionsResult.GoodsOrder> list;
		private String total_price;
		
		public String getCount()
		{
			return count;
		}
		/**
		 * Returns the stored list itself, so edits made through it change this payload.
		 */
		public List<MOptionsResult.GoodsOrder> getList()
		{
			return list;
		}
		public String getTotal_price()
		{
			return total_price;
		}
		public void setCount(String count)
		{
			this.count = count;
		}
		public void setList(List<MOptionsResult.GoodsOrder> list)
		{
			this.list = list;
		}
		public void setTotal_price(String total_price)
		{
			this.total_price = total_price;
		}
		
		
	}
	
	/**
	 * Declared Serializable; as a static nested class it holds no enclosing MCartResult,
	 * so an instance serializes on its own.
	 */
	public static class MCartoption implements Serializable{
		private String available_number;
		private String available_ok;
		private String goods_id;
		private String min_ok;
		private String number;
		/**
		 * Holds MOptionsResult.NumberPrice elements. setNumber_price stores the caller's list
		 * without copying, so later edits to that list show here.
		 */
		private List<MOptionsResult.NumberPrice> number_price;
		private String offer_whole_price;
		private String options_id;
		private String options_name;
		private String price_id;
		/**
		 * selling_price and whole_price are separate raw strings, and nothing in this class
		 * relates one to the other.
		 */
		private String selling_price;
		private String units;
		private String whole_price;
		
		public String getAvailable_number()
		{
			return available_number;
		}
		public String getAvailable_ok()
		{
			return available_ok;
		}
		public String getGoods_id()
		{
			return goods_id;
		}
		public String getMin_ok()
		{
			return min_ok;
		}
		public String getNumber()
		{
			// number is an unparsed string, and no method here converts it.
			return number;
		}
		public List<MOptionsResult.NumberPrice> getNumber_price()
		{
			return number_price;
		}
		public String getOffer_whole_price()
		{
			return offer_whole_price;
		}
		public String getOptions_id()
		{
			return options_id;
		}
		public String getOptions_name()
		{
			return options_name;
		}
		public String getPrice_id()
		{
			return price_id;
		}
		public String getSelling_price()
		{
			return selling_price;
		}
		public String getUnits()
		{
			return units;
		}
		public String getWhole_price()
		{
			return whole_price;
		}
		public void setAvailable_number(String available_number)
		{
			this.available_number = available_number;
		}
		public void setAvailable_ok(String available_ok)
		{
			this.available_ok = available_ok;
		}
		public void setGoods_id(String goods_id)
		{
			this.goods_id = goods_id;
		}
		public void setMin_ok(String min_ok)
		{
			this.min_ok = min_ok;
		}
		public void setNumber(String number)
		{
			this.number = number;
		}
		public void setNumber_price(List<MOptionsResult.NumberPrice> number_price)
		{
			this.number_price = number_price;
		}
		public void setOffer_whole_price(String offer_whole_price)
		{
			this.offer_whole_price = offer_whole_price;
		}
		public void setOptions_id(String options_id)
		{
			this.options_id = options_id;
		}
		public void setOptions_name(String options_name)
		{
			this.options_name = options_name;
		}
		public void setPrice_id(String price_id)
		{
			this.price_id = price_id;
		}
		public void setSelling_price(String selling_price)
		{
			this.selling_price = selling_price;
		}
		public void setUnits(String units)
		{
			this.units = units;
		}
		public void setWhole_price(String whole_price)
		{
			this.whole_price = whole_price;
		}
	 
		
		
	}
	
	
}
