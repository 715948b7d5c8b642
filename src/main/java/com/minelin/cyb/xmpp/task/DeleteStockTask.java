/*
 * Sends one stock-deletion request. run() packs the DelStock bean as URL-encoded JSON into a GET
 * NotificationIQ with the id "DeleteStock" and the caller's token. It sends it through the
 * manager's connection and then calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.DelStock;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class DeleteStockTask implements Runnable {

	private final static String TAG = "DeleteStockTask";

	private XMPPManager mXmppManager;
	private DelStock bean;
	private String token;

	public DeleteStockTask(XMPPManager xmppManager, DelStock bean, String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "DeleteStockTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		// The sender is whatever user the connection reports when the task runs.
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("DeleteStock");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// Percent-encoding uses GBK bytes. For example, {"id":5} is sent as
			// %7B%22id%22%3A5%7D.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// runTask() is reached only if sending did not throw.
		mXmppManager.runTask();
	}
}
