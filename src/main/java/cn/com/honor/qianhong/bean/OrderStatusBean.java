// Request bean of UpdateOrderStatusTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
