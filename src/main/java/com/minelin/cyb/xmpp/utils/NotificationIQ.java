// The notification IQ exchanged with the server: child element "notification" in namespace androidpn:iq:notification.
package com.minelin.cyb.xmpp.utils;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Outgoing and incoming notification IQ with eight optional string fields. getChildElementXML
 * writes them in a fixed order, and NotificationIQProvider reads the same element names back.
 */
public class NotificationIQ extends IQ {

	public static final String ELEMENT = "notification";
	public static final String NAMESPACE = "androidpn:iq:notification";

	/**
	 * Each field maps to a child element of the same name, and a null field leaves its element
	 * out. For example, with only title set to "a", the child XML is <notification
	 * xmlns="androidpn:iq:notification"><title>a</title></notification>.
	 */
	private String jdid, iqcode, token, apiKey, title, message, uri, resultMsg;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder("<" + ELEMENT + " xmlns=\"" + NAMESPACE + "\">");
		append(buf, "jdid", jdid);
		append(buf, "iqcode", iqcode);
		append(buf, "token", token);
		append(buf, "apiKey", apiKey);
		append(buf, "title", title);
		append(buf, "message", message);
		append(buf, "uri", uri);
		append(buf, "resultMsg", resultMsg);
		return buf.append("</" + ELEMENT + ">").toString();
	}

	private static void append(StringBuilder buf, String name, String value) {
		// Only null is skipped, so an empty string still produces an empty element such as
		// <uri></uri>. Values go through StringUtils.escapeForXML, so text containing < or &
		// cannot break the surrounding markup.
		if (value != null) {
			buf.append('<').append(name).append('>').append(StringUtils.escapeForXML(value)).append("</").append(name).append('>');
		}
	}

	/**
	 * The id is not a field of this class; getId and setId read and write the packet ID held by
	 * the Smack IQ base class.
	 */
	public String getId() {
		return getPacketID();
	}

	public void setId(String id) {
		setPacketID(id);
	}

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getIqcode() {
		return iqcode;
	}

	public void setIqcode(String iqcode) {
		this.iqcode = iqcode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
