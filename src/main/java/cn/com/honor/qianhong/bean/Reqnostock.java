// Request bean of NoStockTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class Reqnostock implements Serializable {
	private static final long serialVersionUID = 1L;
}
