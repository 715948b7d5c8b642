/*
 * Logs in anonymously on the manager's XMPP connection, then calls runTask whether or not the
 * login succeeded. The shared pre-process listener is signalled only on success.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.XMPPManager;

import org.jivesoftware.smack.XMPPException;

public class GuestLoginTask implements Runnable {

	private static final String TAG = GuestLoginTask.class.getSimpleName();

	private XMPPManager mXmppManager;

	public GuestLoginTask(XMPPManager mXmppManager) {
		this.mXmppManager = mXmppManager;
	}

	@Override
	public void run() {
		try {
			Log.i(TAG, TAG + " run.....start");
			// If the connection is already authenticated, the anonymous login is skipped and the
			// task moves straight on.
			if (!mXmppManager.getmConnection().isAuthenticated()) {
				mXmppManager.getmConnection().loginAnonymously();
			}
			Log.i(TAG, "openfire guest login success......");

			mXmppManager.runTask();
			// Setting isAlreadyDone before the callback means later runs skip preProccessDone
			// while the flag stays true.
			if (NotificationService.mPreProccessListener != null && !NotificationService.mPreProccessListener.isAlreadyDone) {
				NotificationService.mPreProccessListener.isAlreadyDone = true;
				NotificationService.mPreProccessListener.preProccessDone();
			}
			Log.i(TAG, TAG + " run.....end");
		} catch (XMPPException e) {
			e.printStackTrace();
			// On failure, runTask is called but the listener is not notified.
			mXmppManager.runTask();
		}
	}

}
