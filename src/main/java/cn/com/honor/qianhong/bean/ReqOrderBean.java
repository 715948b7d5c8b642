// Request bean of GetListOrder (one order).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

/**
 * Identifies one order by orderId and a user by userId, both strings that stay null until their
 * setters run.
 */
public class ReqOrderBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String userId;

	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
}
