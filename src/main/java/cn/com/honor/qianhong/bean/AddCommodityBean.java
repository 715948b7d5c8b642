// Request bean of AddCommodityTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class AddCommodityBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
