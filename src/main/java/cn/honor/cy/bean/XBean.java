// Goods publish change request (UpdateCommodityX).
package cn.honor.cy.bean;

import java.io.Serializable;

/**
 * Describes one goods item by id and shopId with new price, stock and is_publish values, all as
 * strings.
 */
public class XBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String shopId;
	private String price;
	private String stock;
	/**
	 * is_publish is a string, not a boolean, so whatever flag text a caller sets is kept as is,
	 * and it defaults to null.
	 */
	private String is_publish;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getShopId() { return shopId; }
	public void setShopId(String shopId) { this.shopId = shopId; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getStock() { return stock; }
	public void setStock(String stock) { this.stock = stock; }
	public String getIs_publish() { return is_publish; }
	public void setIs_publish(String is_publish) { this.is_publish = is_publish; }
}
