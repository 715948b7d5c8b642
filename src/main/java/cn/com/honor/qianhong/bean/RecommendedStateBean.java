// Request bean of RecommendedStateTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class RecommendedStateBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
