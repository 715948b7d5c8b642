/*
 * Requests a commodity list. run() serialises the CommodityBean with Gson, URL-encodes the JSON as
 * GBK, and sends it in a GET NotificationIQ with the fixed id "GetCommodityList" and the token
 * over XMPPManager's connection. It then calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.CommodityBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class GetCommodityListTask implements Runnable {

	private final static String TAG = "GetCommodityListTask";

	private XMPPManager mXmppManager;
	private CommodityBean commodityBean;
	private String token;

	public GetCommodityListTask(XMPPManager xmppManager,
			CommodityBean commodityBean, String token) {
		mXmppManager = xmppManager;
		this.commodityBean = commodityBean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "GetCommodityListTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		// getUser() is called at run time, so the connection must already exist when the task
		// executes.
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("GetCommodityList");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// Fields of the bean are read here, so the list query reflects the bean's state when
			// the task runs, not when it was built.
			msg = URLEncoder.encode(mGson.toJson(commodityBean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// runTask() is reached only when sendPacket returns normally.
		mXmppManager.runTask();
	}
}
