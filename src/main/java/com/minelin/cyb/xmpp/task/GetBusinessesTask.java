/*
 * Requests business information from the server. run() serialises the ReqBusinessBean to JSON,
 * percent-encodes it as GBK and puts it in a GET NotificationIQ with the fixed id "GetBusinesses"
 * and the caller's token. It sends the IQ on XMPPManager's connection and then calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ReqBusinessBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 获取商家信息
 * 
 */
public class GetBusinessesTask implements Runnable {

	private final static String TAG = "GetBusinessesTask";

	private XMPPManager mXmppManager;
	private ReqBusinessBean bean;
	private String token;

	public GetBusinessesTask(XMPPManager xmppManager, ReqBusinessBean bean,
			String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "GetBusinessesTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		// The sender is read from the connection inside run(), so a connection must exist when the
		// task executes.
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("GetBusinesses");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// If GBK is rejected, msg stays empty and the request still goes out.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// runTask() follows only a send that did not throw.
		mXmppManager.runTask();
	}

}
