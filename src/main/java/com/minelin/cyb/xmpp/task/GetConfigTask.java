/*
 * Asks the server for configuration. run() sends a GET NotificationIQ with the id "GetConfig" and
 * the token but no message payload, then calls runTask(). Everything runs inside one try block.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import org.jivesoftware.smack.packet.IQ;

public class GetConfigTask implements Runnable {
	private final static String TAG = GetConfigTask.class.getSimpleName();

	private XMPPManager mXmppManager;
	private String token;

	public GetConfigTask(XMPPManager mXmppManager, String token) {
		this.mXmppManager = mXmppManager;
		this.token = token;
	}

	@Override
	public void run() {
		try {
			Log.i(TAG, TAG + " run.....start");
			
			NotificationIQ niq = new NotificationIQ();

			niq.setTo("cheyou.logic.cheyouapp");
			niq.setFrom(mXmppManager.getmConnection().getUser());
			niq.setType(IQ.Type.GET);
			niq.setId("GetConfig");
			niq.setToken(token);

			// Unlike the other request tasks, no setMessage call is made; only the token is sent.
			mXmppManager.getmConnection().sendPacket(niq);
			mXmppManager.runTask();
			
			Log.i(TAG, TAG + " run.....end");
		} catch (Exception e) {
			// When building or sending the IQ throws, runTask() is still called here before the
			// stack trace is printed. In the other request tasks, a failed send skips runTask().
			mXmppManager.runTask();
			e.printStackTrace();
		}

	}
}
