/*
 * Sends one barcode lookup. run() encodes the barcode string with Gson and URL-encodes it as GBK.
 * It sends the result as the message of a GET NotificationIQ with the id "GetBarCode" and the
 * token, then calls runTask() on XMPPManager.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class GetBarCodeTask implements Runnable {

	private final static String TAG = "GetBarCodeTask";

	private XMPPManager mXmppManager;
	private String barCode;
	private String token;

	public GetBarCodeTask(XMPPManager xmppManager, String barcode, String token) {
		mXmppManager = xmppManager;
		this.barCode = barcode;
		this.token = token;
	}

	@Override
	public void run() {
		Log.i(TAG, "GetBarCodeTask" + " run.....start");

		NotificationIQ niq = new NotificationIQ();

		niq.setTo("cheyou.logic.cheyouapp");
		niq.setFrom(mXmppManager.getmConnection().getUser());
		niq.setType(IQ.Type.GET);
		niq.setId("GetBarCode");
		niq.setToken(token);

		String msg = "";
		Gson mGson = new Gson();
		try {
			// Gson wraps a plain string in JSON quotes, so barcode 123 becomes "123" and is sent
			// as %22123%22. A null barcode serialises as null, without quotes.
			msg = URLEncoder.encode(mGson.toJson(barCode), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);

		mXmppManager.getmConnection().sendPacket(niq);
		// runTask() is not reached if sendPacket throws.
		mXmppManager.runTask();
	}

}
