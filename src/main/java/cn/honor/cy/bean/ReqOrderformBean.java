// Request bean of GetOrderFormTask (sent as JSON).
package cn.honor.cy.bean;

import java.io.Serializable;

public class ReqOrderformBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
