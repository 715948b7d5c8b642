// Request bean of LegalPersonTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class LegalpersonBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
