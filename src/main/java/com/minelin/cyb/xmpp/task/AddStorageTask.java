/*
 * Sends one add-storage request. run() fills a GET NotificationIQ with the id "AddStorage", the
 * token, and the AddStorageBean as GBK URL-encoded JSON. It sends the IQ on the manager's
 * connection, then calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.honor.cy.bean.AddStorageBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class AddStorageTask implements Runnable {

	private final static String TAG = "AddStorageTask";

	private XMPPManager mXmppManager;
	private AddStorageBean bean;
	/**
	 * Copied unchanged into the IQ's token field on each run; nothing here checks it for null or
	 * empty.
	 */
	private String token;

	public AddStorageTask(XMPPManager xmppManager, AddStorageBean bean,
			String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "AddStorageTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("AddStorage");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// For example, a bean serialised as {"n":"a b"} is sent as %7B%22n%22%3A%22a+b%22%7D.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// runTask() follows the send and is skipped if the send throws.
		mXmppManager.runTask();
	}

}
