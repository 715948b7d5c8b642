// Request bean of AddVerifyCodeTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class Verifycode implements Serializable {
	private static final long serialVersionUID = 1L;
}
