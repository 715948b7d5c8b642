// Request bean of AddFeedBackTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class Feedback implements Serializable {
	private static final long serialVersionUID = 1L;
}
