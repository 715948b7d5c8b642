// Pickup-code check of a flow-A order (VerifyOrderVzm).
package cn.com.honor.cy.bean.dto;

import java.io.Serializable;

/**
 * Pairs an order_sn with a verification_code in one serializable holder; both fields start null,
 * and the setters accept any string without checks.
 */
public class OrderVercodeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String order_sn;
	private String verification_code;

	public String getOrder_sn() { return order_sn; }
	public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
	public String getVerification_code() { return verification_code; }
	public void setVerification_code(String verification_code) { this.verification_code = verification_code; }
}
