// One shop activity (SearchMerchantCoupons, WithdrawCouponsActivity).
package cn.honor.cy.bean.coupon;

import java.io.Serializable;

/**
 * Describes one activity of a company: its ids and name, a start and end date as strings, a
 * cut_unit_price amount, a cut_link string, and two integer status codes.
 */
public class ExCutActivity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String company_id;
	private String acti_id;
	private String acti_name;
	/**
	 * Dates are unparsed strings, so ordering or range checks need the caller to parse them first.
	 */
	private String start_date;
	private String end_date;
	/**
	 * cut_unit_price is a double that reads 0.0 until set.
	 */
	private double cut_unit_price;
	private String cut_link;
	/**
	 * act_status and partin_status are ints that default to 0; this class gives the codes no
	 * meaning and does not check their range.
	 */
	private int act_status;
	private int partin_status;

	public String getCompany_id() { return company_id; }
	public void setCompany_id(String company_id) { this.company_id = company_id; }
	public String getActi_id() { return acti_id; }
	public void setActi_id(String acti_id) { this.acti_id = acti_id; }
	public String getActi_name() { return acti_name; }
	public void setActi_name(String acti_name) { this.acti_name = acti_name; }
	public String getStart_date() { return start_date; }
	public void setStart_date(String start_date) { this.start_date = start_date; }
	public String getEnd_date() { return end_date; }
	public void setEnd_date(String end_date) { this.end_date = end_date; }
	public double getCut_unit_price() { return cut_unit_price; }
	public void setCut_unit_price(double cut_unit_price) { this.cut_unit_price = cut_unit_price; }
	public String getCut_link() { return cut_link; }
	public void setCut_link(String cut_link) { this.cut_link = cut_link; }
	public int getAct_status() { return act_status; }
	public void setAct_status(int act_status) { this.act_status = act_status; }
	public int getPartin_status() { return partin_status; }
	public void setPartin_status(int partin_status) { this.partin_status = partin_status; }
}
