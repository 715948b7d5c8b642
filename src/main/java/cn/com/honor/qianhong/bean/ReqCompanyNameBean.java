// Request bean of AddNoStockTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ReqCompanyNameBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
