// Request bean of GetMessageTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ReqMessBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
