// Order action request (AcceptOrder, RejectOrder, ConfirmOrder, ConfirmRefund).
package cn.honor.cy.bean;

import java.io.Serializable;

/**
 * Bundles an order id and companyId with a refuseReason and a verificationCode; the class itself
 * requires none of them, so any combination may be left null.
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String companyId;
	/**
	 * refuseReason is kept as free text, with no length or content limit in this class.
	 */
	private String refuseReason;
	private String verificationCode;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getCompanyId() { return companyId; }
	public void setCompanyId(String companyId) { this.companyId = companyId; }
	public String getRefuseReason() { return refuseReason; }
	public void setRefuseReason(String refuseReason) { this.refuseReason = refuseReason; }
	public String getVerificationCode() { return verificationCode; }
	public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
}
