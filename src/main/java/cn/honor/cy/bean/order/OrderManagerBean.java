// One order of the new order flows (QueryOrderDetilsNew, UpdateOrderStatus).
package cn.honor.cy.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable order holding its ShippingBean address and its OrderItemBean lines; amounts are
 * doubles and counts are ints, so unlike the B2B beans they need no parsing.
 */
public class OrderManagerBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so it reads 0 if never set; the order number itself is kept as text in
	 * orderSn.
	 */
	private int id;
	private String companyId;
	private String orderSn;
	private String orderStatus;
	private String paymentMethod;
	/**
	 * An int here, while VipBtbOrder and VipBtbOrderParent keep distribution as a String; this
	 * class does not interpret its values.
	 */
	private int distribution;
	private String companyName;
	private double totalAmount;
	private int productCount;
	/**
	 * Primitive doubles read 0.0 when never set, but the three fees below are boxed Double and
	 * stay null, so a reader must check them before unboxing or get a NullPointerException.
	 */
	private double shipment;
	private Double couponFee;
	private Double accFee;
	private Double aliPayfee;
	/**
	 * Null until set; the getter returns the same object, so changes made through it change this
	 * order.
	 */
	private ShippingBean shipping;
	/**
	 * The lines of this order; productCount is stored separately, and nothing here ties it to the
	 * size of this list.
	 */
	private List<OrderItemBean> orderItemList;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getCompanyId() { return companyId; }
	public void setCompanyId(String companyId) { this.companyId = companyId; }
	public String getOrderSn() { return orderSn; }
	public void setOrderSn(String orderSn) { this.orderSn = orderSn; }
	public String getOrderStatus() { return orderStatus; }
	public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
	public String getPaymentMethod() { return paymentMethod; }
	public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }
	public int getDistribution() { return distribution; }
	public void setDistribution(int distribution) { this.distribution = distribution; }
	public String getCompanyName() { return companyName; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
	public double getTotalAmount() { return totalAmount; }
	public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }
	public int getProductCount() { return productCount; }
	public void setProductCount(int productCount) { this.productCount = productCount; }
	public double getShipment() { return shipment; }
	public void setShipment(double shipment) { this.shipment = shipment; }
	public Double getCouponFee() { return couponFee; }
	public void setCouponFee(Double couponFee) { this.couponFee = couponFee; }
	public Double getAccFee() { return accFee; }
	public void setAccFee(Double accFee) { this.accFee = accFee; }
	public Double getAliPayfee() { return aliPayfee; }
	public void setAliPayfee(Double aliPayfee) { this.aliPayfee = aliPayfee; }
	public ShippingBean getShipping() { return shipping; }
	public void setShipping(ShippingBean shipping) { this.shipping = shipping; }
	public List<OrderItemBean> getOrderItemList() { return orderItemList; }
	public void setOrderItemList(List<OrderItemBean> orderItemList) { this.orderItemList = orderItemList; }
}
