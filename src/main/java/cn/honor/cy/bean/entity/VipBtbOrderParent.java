// B2B order of one buyer over several sellers (PriceChecking, AddBtbOrder).
package cn.honor.cy.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Groups VipBtbOrder entries under one company id, one distribution value and one total.
 */
public class VipBtbOrderParent implements Serializable {
	private static final long serialVersionUID = 1L;
	private String company_id;
	private String distribution;
	/**
	 * A double, unlike the string totals of the child orders, and not derived from them here;
	 * children of "10.00" and "5.50" would match a total of 15.5, but nothing enforces that.
	 */
	private double total_price;
	private List<VipBtbOrder> list;

	public String getCompany_id() { return company_id; }
	public void setCompany_id(String company_id) { this.company_id = company_id; }
	public String getDistribution() { return distribution; }
	public void setDistribution(String distribution) { this.distribution = distribution; }
	public double getTotal_price() { return total_price; }
	public void setTotal_price(double total_price) { this.total_price = total_price; }
	public List<VipBtbOrder> getList() { return list; }
	public void setList(List<VipBtbOrder> list) { this.list = list; }
}
