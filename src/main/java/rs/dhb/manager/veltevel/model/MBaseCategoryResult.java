/*
 * Holds a category response: the action_time, code and message envelope plus an MBaseCategoryData
 * payload. That payload carries only a list of BaseCategory, with none of the count, cpage or
 * is_end strings the other result types have.
 */
package rs.dhb.manager.veltevel.model;

import data.dhb.db.BaseCategory;

import java.util.List;

public class MBaseCategoryResult {
	private String action_time;
	private String code;
	private MBaseCategoryData data;
	private String message;
	
	public String getAction_time()
	{
		return action_time;
	}
	public String getCode()
	{
		return code;
	}
	public MBaseCategoryData getData()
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
	public void setData(MBaseCategoryData data)
	{
		this.data = data;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	
	/**
	 * Inner class; creating one from outside the outer type takes outer.new MBaseCategoryData().
	 */
	public class MBaseCategoryData{
		private List<BaseCategory> list;

		public List<BaseCategory> getList()
		{
			return list;
		}

		public void setList(List<BaseCategory> list)
		{
			this.list = list;
		}
		
	}
	

}
