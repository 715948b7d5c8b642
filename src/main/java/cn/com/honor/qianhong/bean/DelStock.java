// Goods deletion request (DeleteStock).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

/**
 * Names one goods item by id together with its shopId; both are plain strings that start null and
 * are stored unchecked by the setters.
 */
public class DelStock implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String shopId;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getShopId() { return shopId; }
	public void setShopId(String shopId) { this.shopId = shopId; }
}
