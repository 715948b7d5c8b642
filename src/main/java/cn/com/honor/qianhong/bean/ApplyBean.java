// Request bean of ApplyShopTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ApplyBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
