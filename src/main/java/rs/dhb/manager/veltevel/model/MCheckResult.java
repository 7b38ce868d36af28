/*
 * Holds an order-check response: action_time, code and message strings around an MCheckData
 * payload. The payload groups a consignee address, client billing details, invoice settings, a
 * delivery list of strings, is_success, count, total_price and a list of
 * MOptionsResult.GoodsOrder. Every nested type is a non-static inner class and, like the outer
 * type, implements Serializable. Serializing any nested object therefore also writes the
 * MCheckResult it belongs to. Values are stored exactly as set and none are parsed or checked
 * here.
 */
package rs.dhb.manager.veltevel.model;

import java.io.Serializable;
import java.util.List;

/**
 * The outer type has to stay Serializable. Each inner Serializable class writes its enclosing
 * MCheckResult, and serialization would otherwise fail with NotSerializableException.
 */
public class MCheckResult implements Serializable {
	private String action_time;
	private String code;
	private MCheckData data;
	private String message;
	
	
	public String getAction_time()
	{
		return action_time;
	}
	public String getCode()
	{
		return code;
	}
	public MCheckData getData()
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
	public void setData(MCheckData data)
	{
		this.data = data;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	
	
	
	/**
	 * Non-static inner class, so it keeps a reference to its MCheckResult, which is also
	 * Serializable; serializing it writes that enclosing object as well.
	 */
	public class MCheckData implements Serializable{
		private MCheckAddress address;
		private MCheckClient client;
		private MCheckCommonSet common_set;
		private String count;
		/**
		 * Delivery entries are plain strings. The list is held by reference, so edits made through
		 * getDelivery change this payload.
		 */
		private List<String> delivery;
		/**
		 * Kept as a String rather than a boolean, so no conversion happens on set or get.
		 */
		private String is_success;
		private List<MOptionsResult.GoodsOrder> list ;
		/**
		 * total_price and count are set independently of list; nothing here sums the orders to
		 * fill them in.
		 */
		private String total_price;
		public MCheckAddress getAddress()
		{
			return address;
		}
		public MCheckClient getClient()
		{
			return client;
		}
		public MCheckCommonSet getCommon_set()
		{
			return common_set;
		}
		public String getCount()
		{
			return count;
		}
		public List<String> getDelivery()
		{
			return delivery;
		}
		public String getIs_success()
		{
			return is_success;
		}
		public List<MOptionsResult.GoodsOrder> getList()
		{
			return list;
		}
		public String getTotal_price()
		{
			return total_price;
		}
		public void setAddress(MCheckAddress address)
		{
			this.address = address;
		}
		public void setClient(MCheckClient client)
		{
			this.client = client;
		}
		public void setCommon_set(MCheckCommonSet common_set)
		{
			this.common_set = common_set;
		}
		public void setCount(String count)
		{
			this.count = count;
		}
		public void setDelivery(List<String> delivery)
		{
			this.delivery = delivery;
		}
		public void setIs_success(String is_success)
		{
			this.is_success = is_success;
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
	 * Inner like MCheckData: creating it needs result.new MCheckAddress(), and serializing it also
	 * writes that outer result.
	 */
	public class MCheckAddress implements Serializable{
		
		/**
		 * city_id is held as a String beside the free-text consignee fields, and nothing here
		 * looks it up.
		 */
		private String city_id;
		private String consignee;
		private String consignee_address;
		private String consignee_contact;
		private String consignee_phone;
		
		public String getCity_id()
		{
			return city_id;
		}
		public String getConsignee()
		{
			return consignee;
		}
		public String getConsignee_address()
		{
			return consignee_address;
		}
		public String getConsignee_contact()
		{
			return consignee_contact;
		}
		public String getConsignee_phone()
		{
			return consignee_phone;
		}
		public void setCity_id(String city_id)
		{
			this.city_id = city_id;
		}
		public void setConsignee(String consignee)
		{
			this.consignee = consignee;
		}
		public void setConsignee_address(String consignee_address)
		{
			this.consignee_address = consignee_address;
		}
		public void setConsignee_contact(String consignee_contact)
		{
			this.consignee_contact = consignee_contact;
		}
		public void setConsignee_phone(String consignee_phone)
		{
			this.consignee_phone = consignee_phone;
		}
		
	}
	
	/**
	 * Inner class with the same outer-instance and serialization tie as MCheckAddress; it holds
	 * the client's billing and invoice strings.
	 */
	public class MCheckClient implements Serializable{
		
		private String account_name;
		private String bank;
		private String bank_account;
		/**
		 * clearing_form is a raw string, and no set of allowed values is checked here.
		 */
		private String clearing_form;
		private String client_name;
		private String invoice_title;
		private String taxpayer_number;
		
		public String getAccount_name()
		{
			return account_name;
		}
		public String getBank()
		{
			return bank;
		}
		public String getBank_account()
		{
			return bank_account;
		}
		public String getClearing_form()
		{
			return clearing_form;
		}
		public String getClient_name()
		{
			return client_name;
		}
		public String getInvoice_title()
		{
			return invoice_title;
		}
		public String getTaxpayer_number()
		{
			return taxpayer_number;
		}
		public void setAccount_name(String account_name)
		{
			this.account_name = account_name;
		}
		public void setBank(String bank)
		{
			this.bank = bank;
		}
		public void setBank_account(String bank_account)
		{
			this.bank_account = bank_account;
		}
		public void setClearing_form(String clearing_form)
		{
			this.clearing_form = clearing_form;
		}
		public void setClient_name(String client_name)
		{
			this.client_name = client_name;
		}
		public void setInvoice_title(String invoice_title)
		{
			this.invoice_title = invoice_title;
		}
		public void setTaxpayer_number(String taxpayer_number)
		{
			this.taxpayer_number = taxpayer_number;
		}
		
		
		
	}
	/**
	 * Creating one from outside the outer type takes result.new MCheckCommonSet().
	 */
	public class MCheckCommonSet implements Serializable{
		/**
		 * Declared Serializable; being inner it also writes its enclosing MCheckResult, as
		 * MCheckData does.
		 */
		private String added_tax_invoice;
		/**
		 * Each invoice setting and its _point companion are separate strings, set and read with no
		 * link between them.
		 */
		private String added_tax_invoice_point;
		private String plain_invoice;
		private String plain_invoice_point;
		public String getAdded_tax_invoice()
		{
			return added_tax_invoice;
		}
		public String getAdded_tax_invoice_point()
		{
			return added_tax_invoice_point;
		}
		public String getPlain_invoice()
		{
			return plain_invoice;
		}
		public String getPlain_invoice_point()
		{
			return plain_invoice_point;
		}
		public void setAdded_tax_invoice(String added_tax_invoice)
		{
			this.added_tax_invoice = added_tax_invoice;
		}
		public void setAdded_tax_invoice_point(String added_tax_invoice_point)
		{
			this.added_tax_invoice_point = added_tax_invoice_point;
		}
		public void setPlain_invoice(String plain_invoice)
		{
			this.plain_invoice = plain_invoice;
		}
		public void setPlain_invoice_point(String plain_invoice_point)
		{
			this.plain_invoice_point = plain_invoice_point;
		}
		
	}
}
