/*
 * Sends one category request built from a ShopBean. run() creates a GET NotificationIQ with the id
 * "GetCategory" and the token, and sets its message to the bean's JSON URL-encoded as GBK. It
 * sends the IQ through the manager's connection, then calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ShopBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class GetCategoryTask implements Runnable {

	private final static String TAG = "GetCategoryTask";

	private XMPPManager mXmppManager;
	private ShopBean bean;
	/**
	 * Placed into the IQ unchanged; no null or empty check is made here.
	 */
	private String token;

	public GetCategoryTask(XMPPManager xmppManager, ShopBean bean, String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "GetCategoryTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("GetCategory");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// For example, {"k":"x y"} becomes %7B%22k%22%3A%22x+y%22%7D, since a space encodes as
			// '+'.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// An exception from the connection ends run() before this call.
		mXmppManager.runTask();
	}

}
