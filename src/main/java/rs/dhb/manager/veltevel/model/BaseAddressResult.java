/*
 * Holds one paged address response as plain mutable fields. A top-level envelope of action_time,
 * code and message strings wraps a BaseAddressData payload, which has count, cpage, is_end and a
 * list of CommonAddress. No method validates, parses or converts anything, and every getter
 * returns the stored reference, which may be null.
 */
package rs.dhb.manager.veltevel.model;

import data.dhb.db.CommonAddress;

import java.util.List;

public class BaseAddressResult {
	private String action_time;
	private String code;
	private BaseAddressData data;
	private String message;

	public String getAction_time()
	{
		return action_time;
	}

	
	public String getCode()
	{
		return code;
	}

	
	public BaseAddressData getData()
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

	
	public void setData(BaseAddressData data)
	{
		this.data = data;
	}

	
	public void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * This is an inner class, not a static one, so building it directly needs an enclosing
	 * instance, as in result.new BaseAddressData(). It does not implement Serializable.
	 */
	public class BaseAddressData {
		private String count;
		private String cpage;
		private String is_end;
		private List<CommonAddress> list;

		public String getCount()
		{
			return count;
		}

		
		public String getCpage()
		{
			return cpage;
		}

		
		public String getIs_end()
		{
			return is_end;
		}

		
		public List<CommonAddress> getList()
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

		
		public void setIs_end(String is_end)
		{
			this.is_end = is_end;
		}

		
		public void setList(List<CommonAddress> list)
		{
			this.list = list;
		}

		
	}

}
