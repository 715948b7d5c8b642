// Order detail of the GetListOrder reply.
package cn.honor.cy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one order's header fields (number, user, contact, phone, time, total and backReason)
 * together with the list of RespCommodity lines that belong to it.
 */
public class RespOrderBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderNo;
	private String username;
	private String contact;
	private String tel;
	private String time;
	/**
	 * totalMoney is stored as given and is not computed from list here; an unset total reads as
	 * 0.0.
	 */
	private double totalMoney;
	private String backReason;
	/**
	 * The list starts null and is returned by reference, so callers must handle null, and any
	 * change to the returned list alters this order.
	 */
	private List<RespCommodity> list;

	public String getOrderNo() { return orderNo; }
	public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getContact() { return contact; }
	public void setContact(String contact) { this.contact = contact; }
	public String getTel() { return tel; }
	public void setTel(String tel) { this.tel = tel; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public double getTotalMoney() { return totalMoney; }
	public void setTotalMoney(double totalMoney) { this.totalMoney = totalMoney; }
	public String getBackReason() { return backReason; }
	public void setBackReason(String backReason) { this.backReason = backReason; }
	public List<RespCommodity> getList() { return list; }
	public void setList(List<RespCommodity> list) { this.list = list; }
}
