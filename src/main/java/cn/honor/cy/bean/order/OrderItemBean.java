// One goods line of a flow order (OrderManagerBean.orderItemList).
package cn.honor.cy.bean.order;

import java.io.Serializable;

/**
 * A numeric line, unlike VipBtbOrderItem: quantity is an int and price a double, so a line total
 * is quantity * price, for example 3 * 2.5 = 7.5.
 */
public class OrderItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String productName;
	private int quantity;
	/**
	 * Being a double, sums of prices can carry binary rounding error.
	 */
	private double price;

	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public int getQuantity() { return quantity; }
	public void setQuantity(int quantity) { this.quantity = quantity; }
	public double getPrice() { return price; }
	public void setPrice(double price) { this.price = price; }
}
