// Cart quantity change (UpdateB2BShoppingCartItem).
package cn.honor.cy.bean.entity;

import java.io.Serializable;

/**
 * Names a user and a product by id together with an int num.
 */
public class ShoppingCartParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String productId;
	/**
	 * num is a primitive int, so an unset value is 0, and any int, including a negative one, is
	 * accepted.
	 */
	private int num;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public int getNum() { return num; }
	public void setNum(int num) { this.num = num; }
}
