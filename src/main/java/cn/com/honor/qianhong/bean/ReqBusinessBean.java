// Request bean of GetBusinessesTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ReqBusinessBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
