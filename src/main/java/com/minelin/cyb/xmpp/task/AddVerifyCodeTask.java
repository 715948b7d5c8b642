/*
 * Sends one verification-code request. run() serialises the Verifycode bean with Gson, URL-encodes
 * the JSON as GBK and sends it as the message of a GET NotificationIQ with the id "AddVerifycode"
 * and the caller's token. It then calls runTask() on XMPPManager.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.Verifycode;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class AddVerifyCodeTask implements Runnable {

	private final static String TAG = "AddVerifyCodeTask";

	private XMPPManager mXmppManager;
	private Verifycode bean;
	private String token;

	public AddVerifyCodeTask(XMPPManager xmppManager, Verifycode bean, String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "AddVerifyCodeTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		// getUser() is called on the manager's connection when run() starts, so the task needs a
		// live connection object at that point.
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("AddVerifycode");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// If the charset is rejected, the exception is only printed and the IQ carries an
			// empty message.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		mXmppManager.runTask();
	}

}
