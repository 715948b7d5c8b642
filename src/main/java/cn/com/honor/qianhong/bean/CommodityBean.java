// Goods list request (GetCommodityList).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

/**
 * Holds a shopId and a state value as strings; both start null, and the setters store whatever
 * they are given without checking it.
 */
public class CommodityBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shopId;
	private String state;

	public String getShopId() { return shopId; }
	public void setShopId(String shopId) { this.shopId = shopId; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
}
