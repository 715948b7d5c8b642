// One product in the B2B cart.
package cn.honor.cy.bean.entity;

import java.io.Serializable;

/**
 * Describes one product entry with an id, a productId, name, price, num, stock and image, plus a
 * boolean selectForProduct.
 */
public class ProductBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String productId;
	private String name;
	/**
	 * price is a double (0.0 when unset), while num and stock are strings, so comparing num
	 * against stock needs both parsed, e.g. "3" against "5".
	 */
	private double price;
	private String num;
	private String stock;
	private String image;
	/**
	 * selectForProduct starts false and has an is-style getter, so JavaBeans introspection exposes
	 * it as the property selectForProduct.
	 */
	private boolean selectForProduct;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public double getPrice() { return price; }
	public void setPrice(double price) { this.price = price; }
	public String getNum() { return num; }
	public void setNum(String num) { this.num = num; }
	public String getStock() { return stock; }
	public void setStock(String stock) { this.stock = stock; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public boolean isSelectForProduct() { return selectForProduct; }
	public void setSelectForProduct(boolean selectForProduct) { this.selectForProduct = selectForProduct; }
}
