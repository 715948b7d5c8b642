// Envelope of the JSON services: svcCont carries the body.
package cn.honor.cy.bean.comm;

import java.io.Serializable;

/**
 * Holds a svcCont string beside three outcome fields, isSuccess, errorCode and errorText, all
 * plain strings.
 */
public class CommPacket implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * svcCont is a single string, so any structured content must be encoded into it and decoded by
	 * the reader.
	 */
	private String svcCont;
	/**
	 * isSuccess is a string rather than a boolean, so callers compare its text; it is null until
	 * set.
	 */
	private String isSuccess;
	private String errorCode;
	private String errorText;

	public String getSvcCont() { return svcCont; }
	public void setSvcCont(String svcCont) { this.svcCont = svcCont; }
	public String getIsSuccess() { return isSuccess; }
	public void setIsSuccess(String isSuccess) { this.isSuccess = isSuccess; }
	public String getErrorCode() { return errorCode; }
	public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
	public String getErrorText() { return errorText; }
	public void setErrorText(String errorText) { this.errorText = errorText; }
}
