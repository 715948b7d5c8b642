// Receipt address of an order.
package cn.honor.cy.bean.order;

import java.io.Serializable;

/**
 * Receiver details held by OrderManagerBean.shipping; all four parts are plain strings with no
 * format check, and area and address are stored apart.
 */
public class ShippingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String consignee;
	private String phone;
	private String area;
	private String address;

	public String getConsignee() { return consignee; }
	public void setConsignee(String consignee) { this.consignee = consignee; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getArea() { return area; }
	public void setArea(String area) { this.area = area; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
}
