package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ReqCompanyNameBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class AddNoStockTask implements Runnable {

	private final static String TAG = "AddNoStockTask";

	private XMPPManager mXmppManager;
	private ReqCompanyNameBean bean;
	private String token;

	public AddNoStockTask(XMPPManager xmppManager, ReqCompanyNameBean bean, String token) {
		mXmppManager = xmppManager;
		this.bean = bean;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "AddNoStockTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		// Every request of this kind carries the same id, so two pending requests cannot be told
		// apart by id alone.
		niq.setId("Addnostock");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// On UnsupportedEncodingException, msg keeps its "" default and the IQ still goes out
			// with an empty message.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		mXmppManager.runTask();
	}

}
