// Request bean of ChangePasswordTask and GetPasswordTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ChangePasswordBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
