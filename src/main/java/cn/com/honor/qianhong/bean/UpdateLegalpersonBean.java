// Request bean of UpdateLegalPersonTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class UpdateLegalpersonBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
