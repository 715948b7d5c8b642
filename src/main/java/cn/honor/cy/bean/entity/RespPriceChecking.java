// Reply of PriceChecking and AddBtbOrder.
package cn.honor.cy.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a status and sn string, three amounts (producdtPrice, postage, price) and a list of
 * VipBtbOrderItem lines.
 */
public class RespPriceChecking implements Serializable {
	private static final long serialVersionUID = 1L;
	private String status;
	private String sn;
	/**
	 * The three doubles are set independently, and each reads 0.0 until set; this class does not
	 * derive price from producdtPrice and postage.
	 */
	private double producdtPrice;
	private double postage;
	private double price;
	/**
	 * list starts null and is returned by reference.
	 */
	private List<VipBtbOrderItem> list;

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getSn() { return sn; }
	public void setSn(String sn) { this.sn = sn; }
	public double getProducdtPrice() { return producdtPrice; }
	public void setProducdtPrice(double producdtPrice) { this.producdtPrice = producdtPrice; }
	public double getPostage() { return postage; }
	public void setPostage(double postage) { this.postage = postage; }
	public double getPrice() { return price; }
	public void setPrice(double price) { this.price = price; }
	public List<VipBtbOrderItem> getList() { return list; }
	public void setList(List<VipBtbOrderItem> list) { this.list = list; }
}
