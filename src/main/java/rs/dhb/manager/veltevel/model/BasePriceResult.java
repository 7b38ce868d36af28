/*
 * Holds one paged price response: action_time, code and message strings plus a BasePriceData
 * payload. In the payload, count, cpage, delete_str and is_end stay raw strings, and list holds
 * BaseGoodsPrice entries. Getters hand back the stored objects and setters replace them without
 * copying, so a caller that edits the returned list edits this result's list.
 */
package rs.dhb.manager.veltevel.model;

import data.dhb.db.BaseGoodsPrice;

import java.util.List;

public class BasePriceResult {
	private String action_time;
	private String code;
	private BasePriceData data;
	private String message;
	
	public String getAction_time()
	{
		return action_time;
	}
	public String getCode()
	{
		return code;
	}
	public BasePriceData getData()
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
	public void setData(BasePriceData data)
	{
		this.data = data;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * Declared as an inner class, so each instance is tied to one BasePriceResult, and direct
	 * creation needs outer.new BasePriceData().
	 */
	public class BasePriceData{
		private String count;
		private String cpage;
		private String delete_str;
		private String is_end;
		private List<BaseGoodsPrice> list;
		
		public String getCount()
		{
			return count;
		}
		public String getCpage()
		{
			return cpage;
		}
		public String getDelete_str()
		{
			return delete_str;
		}
		public String getIs_end()
		{
			return is_end;
		}
		public List<BaseGoodsPrice> getList()
		{
			return list;
		}
		public void setCount(String count)
		{
			this.count = count;
		}
		public void setCpage(String cpage)
		{
			this.cpage = cpage;
		}
		public void setDelete_str(String delete_str)
		{
			this.delete_str = delete_str;
		}
		public void setIs_end(String is_end)
		{
			this.is_end = is_end;
		}
		public void setList(List<BaseGoodsPrice> list)
		{
			this.list = list;
		}
		
	}
	

}
