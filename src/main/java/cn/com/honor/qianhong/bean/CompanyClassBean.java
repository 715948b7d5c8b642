// Request bean of SearchCompanyClassTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class CompanyClassBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
