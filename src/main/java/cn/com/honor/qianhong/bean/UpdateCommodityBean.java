// Goods shelf change request (UpdateCommodity).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

/**
 * Describes a change to one goods item: id and shopId locate it, while price, stock and state
 * carry the new values.
 */
public class UpdateCommodityBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String shopId;
	/**
	 * price and stock are strings, so numeric format and validation are left to whoever fills
	 * them; an unset field stays null.
	 */
	private String price;
	private String stock;
	private String state;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getShopId() { return shopId; }
	public void setShopId(String shopId) { this.shopId = shopId; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getStock() { return stock; }
	public void setStock(String stock) { this.stock = stock; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
}
