// One goods item of the goods management list.
package cn.honor.cy.bean;

import java.io.Serializable;

/**
 * Holds one row of goods data as strings only: an identifier, type, name, image, price and stock,
 * plus publish, audit and state fields. No field is parsed or checked here, so every value,
 * including the numeric-looking price and stock, reaches callers exactly as it was set, or null.
 */
public class CommodityResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nId;
	private String type;
	private String full_name;
	private String logoUrl;
	private String price;
	private String stock;
	private String publish_type;
	private String publish_id;
	private String audit_flag;
	private String is_publish;
	private String state;

	/**
	 * The getter getnId keeps the lowercase n of nId, so JavaBeans introspection derives the
	 * property name nId from it; renaming either the field or the accessor changes that name.
	 */
	public String getnId() { return nId; }
	public void setnId(String nId) { this.nId = nId; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getFull_name() { return full_name; }
	public void setFull_name(String full_name) { this.full_name = full_name; }
	public String getLogoUrl() { return logoUrl; }
	public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getStock() { return stock; }
	public void setStock(String stock) { this.stock = stock; }
	public String getPublish_type() { return publish_type; }
	public void setPublish_type(String publish_type) { this.publish_type = publish_type; }
	public String getPublish_id() { return publish_id; }
	public void setPublish_id(String publish_id) { this.publish_id = publish_id; }
	public String getAudit_flag() { return audit_flag; }
	public void setAudit_flag(String audit_flag) { this.audit_flag = audit_flag; }
	public String getIs_publish() { return is_publish; }
	public void setIs_publish(String is_publish) { this.is_publish = is_publish; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
}
