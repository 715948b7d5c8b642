// Request bean of UpdateShopStatusTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ShopStatus implements Serializable {
	private static final long serialVersionUID = 1L;
}
