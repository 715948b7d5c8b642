// Request bean of ListMessageBeanTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ChangeFlagBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
