// One goods line of an order (FindOrdersItem reply).
package cn.honor.cy.bean.entity;

import java.io.Serializable;

/**
 * Holds one order line as three strings: product_name, quantity and price.
 */
public class OrderItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String product_name;
	/**
	 * quantity and price are text, so a line total requires parsing both first, e.g. "2" and
	 * "3.50" give 7.0.
	 */
	private String quantity;
	private String price;

	public String getProduct_name() { return product_name; }
	public void setProduct_name(String product_name) { this.product_name = product_name; }
	public String getQuantity() { return quantity; }
	public void setQuantity(String quantity) { this.quantity = quantity; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
}
