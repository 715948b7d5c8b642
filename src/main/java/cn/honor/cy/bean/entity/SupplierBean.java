// Goods to publish (AddProjectAndPublish); product_id opens goods details.
package cn.honor.cy.bean.entity;

import java.io.Serializable;

/**
 * Serializable because GoodDetailsActivity reads it back from the "intent_company" extra, and its
 * GoodReceiver has Gson fill it from a reply by field name, so renaming a field changes the JSON
 * key it maps to.
 */
public class SupplierBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * GoodDetailsActivity treats a bean with a non-empty product_id and an empty full_name as a
	 * stub, and asks the server for the full record by this id.
	 */
	private String product_id;
	private String company_id;
	private String full_name;
	/**
	 * Prices, order minimum, stock and weight are all kept as text, so nothing here parses them or
	 * checks their range; GoodDetailsActivity prints them as given and skips the empty ones.
	 */
	private String price;
	private String market_price;
	private String batch_price;
	private String min_order;
	private String stock;
	private String weight_kg;
	private String image;
	private String min_image;
	private String product_category;
	/**
	 * Shown last on the details page, after the stock line, and only when it is non-empty.
	 */
	private String introduction;
	private String publish_type;
	private String publish_id;
	private String productFlag;

	public String getProduct_id() { return product_id; }
	public void setProduct_id(String product_id) { this.product_id = product_id; }
	public String getCompany_id() { return company_id; }
	public void setCompany_id(String company_id) { this.company_id = company_id; }
	public String getFull_name() { return full_name; }
	public void setFull_name(String full_name) { this.full_name = full_name; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getMarket_price() { return market_price; }
	public void setMarket_price(String market_price) { this.market_price = market_price; }
	public String getBatch_price() { return batch_price; }
	public void setBatch_price(String batch_price) { this.batch_price = batch_price; }
	public String getMin_order() { return min_order; }
	public void setMin_order(String min_order) { this.min_order = min_order; }
	public String getStock() { return stock; }
	public void setStock(String stock) { this.stock = stock; }
	public String getWeight_kg() { return weight_kg; }
	public void setWeight_kg(String weight_kg) { this.weight_kg = weight_kg; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public String getMin_image() { return min_image; }
	public void setMin_image(String min_image) { this.min_image = min_image; }
	public String getProduct_category() { return product_category; }
	public void setProduct_category(String product_category) { this.product_category = product_category; }
	public String getIntroduction() { return introduction; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public String getPublish_type() { return publish_type; }
	public void setPublish_type(String publish_type) { this.publish_type = publish_type; }
	public String getPublish_id() { return publish_id; }
	public void setPublish_id(String publish_id) { this.publish_id = publish_id; }
	public String getProductFlag() { return productFlag; }
	public void setProductFlag(String productFlag) { this.productFlag = productFlag; }
}
