// Request bean of InventoryCommodityTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class InventoryCommodity implements Serializable {
	private static final long serialVersionUID = 1L;
}
