// A push from the server ends as a notification opening the main screen; a second sign-in elsewhere forces this one offline.
package com.minelin.cyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.xmpp.NotificationService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * End-to-end push and forced-offline checks, run over a real sign-in against the local XMPP test
 * server.
 */
public class PushTest extends StandInTest {

	@Test
	public void pushOpensMainScreenWithMessage() {
		signIn();
		String json = "{\"type1\":\"3\",\"type2\":\"新订单\"}";
		// The server pushes this JSON to the signed-in shop01 account.
		xmpp.push("shop01", json);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits until exactly one notification has been posted.
		waitFor(() -> shadowOf(nm).size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// The notification's content intent opens MainSlidingActivity and hands over the pushed
		// JSON unchanged as push_obj.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainSlidingActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(json, open.getStringExtra("push_obj"));
	}

	@Test
	public void signInElsewhereForcesOffline() throws Exception {
		signIn();
		// A second client on the same local server port signs in with shop01's credentials while
		// the app is still connected.
		XMPPConnection other = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", 30000));
		other.connect();
		other.login("shop01", "123456");
		try {
			// Waits for the toast the app shows when it is pushed off, then checks that its own
			// connection is closed.
			waitFor(() -> ShadowToast.showedToast("您已被迫下线"));
			assertFalse(NotificationService.getmXMPPManager().isConnected());
		} finally {
			// The second connection is closed even when an assertion fails, so it does not linger
			// into later tests.
			other.disconnect();
		}
	}
}
