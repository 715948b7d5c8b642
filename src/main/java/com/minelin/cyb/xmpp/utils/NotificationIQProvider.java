// Parses the server's "notification" child element into a NotificationIQ (registered with Smack by XMPPManager).
package com.minelin.cyb.xmpp.utils;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Fills a NotificationIQ from the child elements of a "notification" element, using the same names
 * that NotificationIQ writes.
 */
public class NotificationIQProvider implements IQProvider {

	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		NotificationIQ notification = new NotificationIQ();
		// Walks parser events until the closing "notification" tag. Start tags whose names match
		// no field, and all text or other events, are passed over without setting anything.
		while (true) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.END_TAG && NotificationIQ.ELEMENT.equals(parser.getName())) {
				return notification;
			}
			if (eventType != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if ("jdid".equals(name)) {
				// nextText returns the element's text and leaves the parser on that element's end
				// tag, which the next loop step skips. If an element appears twice, the later
				// value overwrites the earlier one.
				notification.setJdid(parser.nextText());
			} else if ("iqcode".equals(name)) {
				notification.setIqcode(parser.nextText());
			} else if ("token".equals(name)) {
				notification.setToken(parser.nextText());
			} else if ("apiKey".equals(name)) {
				notification.setApiKey(parser.nextText());
			} else if ("title".equals(name)) {
				notification.setTitle(parser.nextText());
			} else if ("message".equals(name)) {
				notification.setMessage(parser.nextText());
			} else if ("uri".equals(name)) {
				notification.setUri(parser.nextText());
			} else if ("resultMsg".equals(name)) {
				notification.setResultMsg(parser.nextText());
			}
		}
	}
}
