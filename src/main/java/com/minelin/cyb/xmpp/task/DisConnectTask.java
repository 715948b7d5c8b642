/*
 * Ends the XMPP session. If XMPPManager reports a connection, run() detaches the notification
 * packet listener and disconnects. It then always calls runTask(), and when isReturn is true it
 * broadcasts a logout-back intent through the manager's notification service.
 */
package com.minelin.cyb.xmpp.task;

import android.content.Intent;
import android.util.Log;

import com.minelin.cyb.xmpp.XMPPManager;

public class DisConnectTask implements Runnable {

	private final static String TAG = "DisConnectTask";

	private XMPPManager mXmppManager;
	private boolean isReturn;

	public DisConnectTask(XMPPManager mXmppManager, boolean isReturn) {
		this.mXmppManager = mXmppManager;
		this.isReturn = isReturn;
	}

	@Override
	public void run() {
		if (mXmppManager.isConnected()) {
			Log.i(TAG, "DisConnection()... run()");
			// The listener is removed before disconnect(), so it is unregistered by the time the
			// connection closes.
			mXmppManager
					.getmConnection()
					.removePacketListener(
							mXmppManager.getmNotificationPacketListener());
			mXmppManager.getmConnection().disconnect();
		}
		mXmppManager.runTask();

		// This broadcast is sent even when no connection existed, because it does not depend on
		// the isConnected() check.
		if (isReturn) {
			Intent intent = new Intent("com.minelin.cyb.logout.back.action");
			mXmppManager.getmNotificationService().sendBroadcast(intent);
		}
	}
}
