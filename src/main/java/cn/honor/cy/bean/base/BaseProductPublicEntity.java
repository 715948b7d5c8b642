// One goods of the public goods library.
package cn.honor.cy.bean.base;

import java.io.Serializable;

/**
 * Describes one catalogue product with an id, full name, price, cost, weightKg, introduction,
 * image_small and old_url, all stored as text.
 */
public class BaseProductPublicEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String full_name;
	private String price;
	/**
	 * price and cost are separate strings; nothing here relates them or parses either, so any
	 * difference between them must be computed by the caller after parsing.
	 */
	private String cost;
	/**
	 * weightKg is text too, so a unit suffix or blank value is kept exactly as set.
	 */
	private String weightKg;
	private String introduction;
	private String image_small;
	private String old_url;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getFull_name() { return full_name; }
	public void setFull_name(String full_name) { this.full_name = full_name; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getCost() { return cost; }
	public void setCost(String cost) { this.cost = cost; }
	public String getWeightKg() { return weightKg; }
	public void setWeightKg(String weightKg) { this.weightKg = weightKg; }
	public String getIntroduction() { return introduction; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public String getImage_small() { return image_small; }
	public void setImage_small(String image_small) { this.image_small = image_small; }
	public String getOld_url() { return old_url; }
	public void setOld_url(String old_url) { this.old_url = old_url; }
}
