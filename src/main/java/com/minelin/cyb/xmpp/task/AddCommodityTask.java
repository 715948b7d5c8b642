/*
 * Sends one add-commodity request to the server over XMPPManager's connection. run() builds a GET
 * NotificationIQ with the fixed id "AddCommodity" and the caller's token, fills its message with
 * the bean as URL-encoded JSON, sends it, and then calls runTask() on the manager.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.AddCommodityBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class AddCommodityTask implements Runnable {

	private final static String TAG = "AddCommodityTask";

	private XMPPManager mXmppManager;
	private AddCommodityBean bean;
	private String token;

	public AddCommodityTask(XMPPManager xmppManager, AddCommodityBean bean,
			String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "AddCommodityTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("AddCommodity");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// Gson turns the bean into JSON, and URLEncoder percent-encodes the GBK bytes of that
			// JSON. For example, {"a":1} becomes %7B%22a%22%3A1%7D. If the charset is rejected,
			// msg stays "" and an empty message is sent.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// runTask() is reached only when sendPacket returns normally. An exception from either
		// connection call skips it.
		mXmppManager.runTask();
	}

}
