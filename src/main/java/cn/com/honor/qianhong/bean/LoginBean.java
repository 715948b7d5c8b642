// Sign-in request (Loginin); also holds the XMPP credentials.
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

/**
 * Carries a username and password pair as plain strings with matching accessors.
 */
public class LoginBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String username;
	/**
	 * The password is stored exactly as given, with no trimming or encoding, and is part of the
	 * object's serialized form.
	 */
	private String password;

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
}
