// One goods line of the GetListOrder reply (RespOrderBean.list).
package cn.honor.cy.bean;

import java.io.Serializable;

public class RespCommodity implements Serializable {
	private static final long serialVersionUID = 1L;
}
