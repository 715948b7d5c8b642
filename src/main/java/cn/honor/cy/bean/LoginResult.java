// Login result kept after Loginin.
package cn.honor.cy.bean;

import java.io.Serializable;

/**
 * Keeps a userId and a shopId along with a chooseWhichOne string, all as plain mutable fields.
 */
public class LoginResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String shopId;
	/**
	 * chooseWhichOne is an unvalidated string; any value set is returned unchanged.
	 */
	private String chooseWhichOne;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getShopId() { return shopId; }
	public void setShopId(String shopId) { this.shopId = shopId; }
	public String getChooseWhichOne() { return chooseWhichOne; }
	public void setChooseWhichOne(String chooseWhichOne) { this.chooseWhichOne = chooseWhichOne; }
}
