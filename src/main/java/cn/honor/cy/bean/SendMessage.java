// Push message payload (push_obj).
package cn.honor.cy.bean;

import java.io.Serializable;

/**
 * Holds two strings, type1 and type2, that are set and read without interpretation; both start
 * null.
 */
public class SendMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type1;
	private String type2;

	public String getType1() { return type1; }
	public void setType1(String type1) { this.type1 = type1; }
	public String getType2() { return type2; }
	public void setType2(String type2) { this.type2 = type2; }
}
