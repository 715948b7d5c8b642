/*
 * Sends one feedback record to the server. run() wraps the Feedback bean as URL-encoded JSON in a
 * GET NotificationIQ that carries the id "AddFeedback" and the given token. It sends the packet on
 * the manager's connection, then calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.Feedback;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class AddFeedBackTask implements Runnable {

	private final static String TAG = "AddFeedBackTask";

	private XMPPManager mXmppManager;
	private Feedback bean;
	private String token;

	public AddFeedBackTask(XMPPManager xmppManager, Feedback bean, String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "AddFeedBackTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		// The sender is read from the connection when the task runs, not when it is built, so a
		// connection must exist by then.
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("AddFeedback");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// The JSON is percent-encoded as GBK bytes. Each Chinese character becomes two %XX
			// pairs and a space becomes '+'.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		mXmppManager.runTask();
	}

}
