/*
 * Sends one area lookup built from an ICommodityBean. run() URL-encodes the bean's JSON as GBK and
 * places it in a GET NotificationIQ with the fixed id "FindArea" and the token. It sends the IQ
 * over XMPPManager's connection, then calls runTask().
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ICommodityBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class AddressManageTask implements Runnable {

	private final static String TAG = "addressManageTask";
	private XMPPManager mXmppManager;
	/**
	 * Holds the request bean until run() serialises it. Gson reads the bean's fields at send time,
	 * so changes made before the task runs are included.
	 */
	private ICommodityBean addressManageBean;
	private String token;

	public AddressManageTask(XMPPManager xmppManager, ICommodityBean icBean,String token) {
		mXmppManager = xmppManager;
		this.addressManageBean = icBean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "addressManageTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("FindArea");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// The JSON is percent-encoded byte by byte in GBK. For example, a quote mark becomes
			// %22 and a colon becomes %3A.
			msg = URLEncoder.encode(mGson.toJson(addressManageBean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// runTask() is not reached if sendPacket throws.
		mXmppManager.runTask();
	}

}
