// Request bean of SearchCompanyNameTask and SearchListCompanyTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ReqCompanyName implements Serializable {
	private static final long serialVersionUID = 1L;
}
