// Request bean of SaveProductTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class NumBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
