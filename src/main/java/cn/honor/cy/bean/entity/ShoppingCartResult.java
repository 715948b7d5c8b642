// One shop of the B2B cart with its products.
package cn.honor.cy.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Groups a shop, given by shopId and shopName, with its ProductBean list and a select flag.
 */
public class ShoppingCartResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shopId;
	private String shopName;
	/**
	 * select starts false and is independent of each ProductBean's selectForProduct; nothing here
	 * keeps the two in step.
	 */
	private boolean select;
	/**
	 * products is null until set and shares its reference with callers.
	 */
	private List<ProductBean> products;

	public String getShopId() { return shopId; }
	public void setShopId(String shopId) { this.shopId = shopId; }
	public String getShopName() { return shopName; }
	public void setShopName(String shopName) { this.shopName = shopName; }
	public boolean isSelect() { return select; }
	public void setSelect(boolean select) { this.select = select; }
	public List<ProductBean> getProducts() { return products; }
	public void setProducts(List<ProductBean> products) { this.products = products; }
}
