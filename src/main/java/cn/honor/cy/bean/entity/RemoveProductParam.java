// Cart removal request (RemoveB2BShoppingCartItem).
package cn.honor.cy.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a userId with a list of productIds.
 */
public class RemoveProductParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	/**
	 * The list is stored and returned as the same reference with no copy; it is null until set,
	 * and an empty list is kept as is.
	 */
	private List<String> productIds;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public List<String> getProductIds() { return productIds; }
	public void setProductIds(List<String> productIds) { this.productIds = productIds; }
}
