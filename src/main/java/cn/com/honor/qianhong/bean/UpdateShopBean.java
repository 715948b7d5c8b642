// Request bean of UpdateApplyshopTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class UpdateShopBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
