// Request bean of RegisteredTask (sent as JSON).
package cn.honor.cy.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
