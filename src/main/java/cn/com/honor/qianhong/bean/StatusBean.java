// Result of an order action (status "1" = done, property1 = message).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

/**
 * Pairs a status string with a second text in property1; this class sets and reads both without
 * interpreting them.
 */
public class StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both fields start null, so a missing status is null rather than an empty string.
	 */
	private String status;
	private String property1;

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getProperty1() { return property1; }
	public void setProperty1(String property1) { this.property1 = property1; }
}
