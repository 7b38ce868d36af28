/*
 * Holds one paged client response as plain mutable fields: an envelope of action_time, code and
 * message strings around a BaseClientData payload. The payload adds delete_str to the count, cpage
 * and is_end strings and carries a list of BaseClient. Every value stays a String or a reference
 * exactly as it was set, and nothing here parses or checks it.
 */
package rs.dhb.manager.veltevel.model;

import data.dhb.db.BaseClient;

import java.util.List;

public class BaseClientResult {
	private String action_time;
	private String code;
	private BaseClientData data;
	private String message;
	
	
	public String getAction_time()
	{
		return action_time;
	}
	public String getCode()
	{
		return code;
	}
	public BaseClientData getData()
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
	public void setData(BaseClientData data)
	{
		this.data = data;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	
	
	/**
	 * Non-static inner class, so constructing it directly needs an outer instance, as in outer.new
	 * BaseClientData(); it is bound to that one BaseClientResult.
	 */
	public class BaseClientData{
		private String count;
		private String cpage;
		private String delete_str;
		private String is_end;
		private List<BaseClient> list;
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
		public List<BaseClient> getList()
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
		public void setList(List<BaseClient> list)
		{
			this.list = list;
		}
		
		
	}
	

}
