// Request bean of ResYzmTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class YzmBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
