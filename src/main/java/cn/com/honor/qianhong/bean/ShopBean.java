// Request bean of GetCategoryTask and GetProductCategoryTask (sent as JSON).
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

public class ShopBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
