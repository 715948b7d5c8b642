// One B2B (agency) order of one seller.
package cn.honor.cy.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Held in the list of a VipBtbOrderParent, with its own goods lines in list; every amount and
 * count here is text, unlike the parent's double total.
 */
public class VipBtbOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String sn;
	private String status;
	/**
	 * Points back at the parent order that groups this order with others; nothing here checks that
	 * it matches the parent that actually holds it.
	 */
	private String btb_order_parent_id;
	/**
	 * Buyer and seller are kept as separate ids: company_seller_id names the seller whose goods
	 * fill list, and company_buyer_id names the ordering company.
	 */
	private String company_buyer_id;
	private String company_seller_id;
	private String company_name;
	/**
	 * The seller's contact number, kept apart from phone, which sits with the delivery fields
	 * contact, address and area.
	 */
	private String sellerphone;
	private String distribution;
	private String verificationCode;
	/**
	 * Keep the longistics_num spelling as it stands, because any name-based mapping such as Gson's
	 * ties the field to that exact key; logisticsName next to it uses camel case instead.
	 */
	private String longistics_num;
	private String logisticsName;
	/**
	 * product_count and total_price are strings, so summing orders means parsing them first;
	 * nothing here keeps them in line with the items in list.
	 */
	private String product_count;
	private String total_price;
	private String freight;
	private String create_date;
	private String area_id;
	private String areaName;
	private String address;
	private String contact;
	private String phone;
	/**
	 * Null until set; holds only this seller's VipBtbOrderItem lines.
	 */
	private List<VipBtbOrderItem> list;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getSn() { return sn; }
	public void setSn(String sn) { this.sn = sn; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getBtb_order_parent_id() { return btb_order_parent_id; }
	public void setBtb_order_parent_id(String btb_order_parent_id) { this.btb_order_parent_id = btb_order_parent_id; }
	public String getCompany_buyer_id() { return company_buyer_id; }
	public void setCompany_buyer_id(String company_buyer_id) { this.company_buyer_id = company_buyer_id; }
	public String getCompany_seller_id() { return company_seller_id; }
	public void setCompany_seller_id(String company_seller_id) { this.company_seller_id = company_seller_id; }
	public String getCompany_name() { return company_name; }
	public void setCompany_name(String company_name) { this.company_name = company_name; }
	public String getSellerphone() { return sellerphone; }
	public void setSellerphone(String sellerphone) { this.sellerphone = sellerphone; }
	public String getDistribution() { return distribution; }
	public void setDistribution(String distribution) { this.distribution = distribution; }
	public String getVerificationCode() { return verificationCode; }
	public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
	public String getLongistics_num() { return longistics_num; }
	public void setLongistics_num(String longistics_num) { this.longistics_num = longistics_num; }
	public String getLogisticsName() { return logisticsName; }
	public void setLogisticsName(String logisticsName) { this.logisticsName = logisticsName; }
	public String getProduct_count() { return product_count; }
	public void setProduct_count(String product_count) { this.product_count = product_count; }
	public String getTotal_price() { return total_price; }
	public void setTotal_price(String total_price) { this.total_price = total_price; }
	public String getFreight() { return freight; }
	public void setFreight(String freight) { this.freight = freight; }
	public String getCreate_date() { return create_date; }
	public void setCreate_date(String create_date) { this.create_date = create_date; }
	public String getArea_id() { return area_id; }
	public void setArea_id(String area_id) { this.area_id = area_id; }
	public String getAreaName() { return areaName; }
	public void setAreaName(String areaName) { this.areaName = areaName; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getContact() { return contact; }
	public void setContact(String contact) { this.contact = contact; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public List<VipBtbOrderItem> getList() { return list; }
	public void setList(List<VipBtbOrderItem> list) { this.list = list; }
}
