// One goods line of a B2B order.
package cn.honor.cy.bean.entity;

import java.io.Serializable;

/**
 * One line inside VipBtbOrder.list; quantity and price are text, so a line total needs parsing,
 * for example "3" and "2.50" give 7.50.
 */
public class VipBtbOrderItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Nothing here ties quantity to a minimum order or to stock.
	 */
	private String product_id;
	private String product_name;
	private String quantity;
	private String price;

	public String getProduct_id() { return product_id; }
	public void setProduct_id(String product_id) { this.product_id = product_id; }
	public String getProduct_name() { return product_name; }
	public void setProduct_name(String product_name) { this.product_name = product_name; }
	public String getQuantity() { return quantity; }
	public void setQuantity(String quantity) { this.quantity = quantity; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
}
