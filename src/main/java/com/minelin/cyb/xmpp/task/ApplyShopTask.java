/*
 * Submits one shop application. run() turns the ApplyBean into JSON, URL-encodes it as GBK, and
 * sends it as the message of a GET NotificationIQ with the id "Applyshop" and the given token on
 * the manager's connection. Afterwards it calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ApplyBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class ApplyShopTask implements Runnable {

	private final static String TAG = "ApplyShopTask";

	private XMPPManager mXmppManager;
	private ApplyBean bean;
	private String token;

	public ApplyShopTask(XMPPManager xmppManager, ApplyBean bean, String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "ApplyShopTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("Applyshop");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// If the charset is rejected, msg stays "" and the request is still sent without a
			// payload.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// This call happens only after sendPacket returns without throwing.
		mXmppManager.runTask();
	}

}
