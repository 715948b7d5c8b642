/*
 * Sends one password-change request. run() builds a GET NotificationIQ with the fixed id
 * "ChangePassword" and the token, and sets its message to the ChangePasswordBean as GBK
 * URL-encoded JSON. It sends the IQ on XMPPManager's connection, then calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ChangePasswordBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class ChangePasswordTask implements Runnable {

	private final static String TAG = "ChangePasswordTask";

	private XMPPManager mXmppManager;
	private ChangePasswordBean bean;
	private String token;

	public ChangePasswordTask(XMPPManager xmppManager,
			ChangePasswordBean bean, String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "ChangePasswordTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("ChangePassword");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// Whatever fields the bean holds are serialised into the message as they are; this
			// method does nothing else to them.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// On an encoding failure, the message set here is the "" default.
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// runTask() is skipped when an exception from the connection ends run() early.
		mXmppManager.runTask();
	}

}
