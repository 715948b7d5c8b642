// One (non-B2B) order: FindOrdersItem and UpdOrder.
package cn.honor.cy.bean.entity;

import java.io.Serializable;

/**
 * Holds one order's id, parent and company ids, its order, payment and shipping status codes, a
 * distribution string, and the longistics_num and verification_code values, all as strings.
 */
public class Order implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * The three status fields are independent strings; this class keeps no rule tying one to
	 * another, so any combination can be set.
	 */
	private String order_status;
	private String payment_status;
	private String shipping_status;
	private String distribution;
	private String longistics_num;
	/**
	 * verification_code is stored as plain text; this class does not compare or check it.
	 */
	private String verification_code;
	private String order_parent_id;
	/**
	 * Every field uses snake_case, so each accessor name carries the underscore, e.g.
	 * getCompany_id, and a rename must update field and accessors together.
	 */
	private String company_id;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getOrder_status() { return order_status; }
	public void setOrder_status(String order_status) { this.order_status = order_status; }
	public String getPayment_status() { return payment_status; }
	public void setPayment_status(String payment_status) { this.payment_status = payment_status; }
	public String getShipping_status() { return shipping_status; }
	public void setShipping_status(String shipping_status) { this.shipping_status = shipping_status; }
	public String getDistribution() { return distribution; }
	public void setDistribution(String distribution) { this.distribution = distribution; }
	public String getLongistics_num() { return longistics_num; }
	public void setLongistics_num(String longistics_num) { this.longistics_num = longistics_num; }
	public String getVerification_code() { return verification_code; }
	public void setVerification_code(String verification_code) { this.verification_code = verification_code; }
	public String getOrder_parent_id() { return order_parent_id; }
	public void setOrder_parent_id(String order_parent_id) { this.order_parent_id = order_parent_id; }
	public String getCompany_id() { return company_id; }
	public void setCompany_id(String company_id) { this.company_id = company_id; }
}
