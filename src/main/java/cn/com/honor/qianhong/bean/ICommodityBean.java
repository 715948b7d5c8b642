// Request bean of IndexCommodityTask and AddressManageTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ICommodityBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
