// New goods to store or put on shelf (AddStorageSpecification).
package cn.honor.cy.bean;

import cn.honor.cy.bean.entity.Specification;
import java.io.Serializable;
import java.util.List;

/**
 * Gathers the data that describes a new goods item for a shop: where it belongs (shopId, classId),
 * what it is (name, weight, introduction, logo strings), how it is priced and stocked, and a list
 * of Specification entries. The class only stores values; every getter returns exactly what the
 * matching setter last received, with no defaults beyond Java's own.
 */
public class AddStorageBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shopId;
	private String classId;
	private String name;
	/**
	 * price and originalPrice are doubles, so unset values read as 0.0, while stock and weight are
	 * strings that read as null.
	 */
	private double price;
	private double originalPrice;
	private String weight;
	private String stock;
	private String logo;
	private String logoUrl;
	private String logoUrl1;
	private String introduction;
	/**
	 * productFlag is an int and reads 0 when never set.
	 */
	private int productFlag;
	private String setting;
	private String publicId;
	/**
	 * The list is stored and returned by reference with no copy, so edits made through
	 * getSpecifications change this bean; it is null until set.
	 */
	private List<Specification> specifications;

	public String getShopId() { return shopId; }
	public void setShopId(String shopId) { this.shopId = shopId; }
	public String getClassId() { return classId; }
	public void setClassId(String classId) { this.classId = classId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public double getPrice() { return price; }
	public void setPrice(double price) { this.price = price; }
	public double getOriginalPrice() { return originalPrice; }
	public void setOriginalPrice(double originalPrice) { this.originalPrice = originalPrice; }
	public String getWeight() { return weight; }
	public void setWeight(String weight) { this.weight = weight; }
	public String getStock() { return stock; }
	public void setStock(String stock) { this.stock = stock; }
	public String getLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public String getLogoUrl() { return logoUrl; }
	public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
	public String getLogoUrl1() { return logoUrl1; }
	public void setLogoUrl1(String logoUrl1) { this.logoUrl1 = logoUrl1; }
	public String getIntroduction() { return introduction; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public int getProductFlag() { return productFlag; }
	public void setProductFlag(int productFlag) { this.productFlag = productFlag; }
	public String getSetting() { return setting; }
	public void setSetting(String setting) { this.setting = setting; }
	public String getPublicId() { return publicId; }
	public void setPublicId(String publicId) { this.publicId = publicId; }
	public List<Specification> getSpecifications() { return specifications; }
	public void setSpecifications(List<Specification> specifications) { this.specifications = specifications; }
}
