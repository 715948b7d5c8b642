// The request tasks send their IQ (id, token, GBK URL-encoded JSON) through the signed-in connection.
package com.minelin.cyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.honor.qianhong.bean.ShopStatus;
import cn.com.honor.qianhong.bean.ReqOrderBean;

import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.task.DisConnectTask;
import com.minelin.cyb.xmpp.task.GetBarCodeTask;
import com.minelin.cyb.xmpp.task.GetConfigTask;
import com.minelin.cyb.xmpp.task.SearchCompanyTask;
import com.minelin.cyb.xmpp.task.SearchOrderListTask;
import com.minelin.cyb.xmpp.task.UpdateShopStatusTask;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.XmppStandIn.Received;

/**
 * Checks the XMPP ids and JSON payloads that the request tasks send, the token carried back in a
 * reply, and disconnecting.
 */
public class XmppTaskTest extends StandInTest {

	@Test
	public void tasksSendTheirRequests() {
		signIn();
		// Drops the Loginin record, so the counts below include only this test's requests.
		xmpp.clearReceived();
		XMPPManager m = NotificationService.getmXMPPManager();
		// The connection ID serves as the token passed to each task and is expected back in the
		// reply broadcast.
		String token = m.getmConnection().getConnectionID();
		m.requestServerData("{\"acti_name\":\"满100减10\"}", "Echo");
		ReqOrderBean order = new ReqOrderBean();
		order.setOrderId("9");
		m.getListOrder(order);
		m.getReview("5");
		// Waits for the three manager requests before running the tasks, which fixes the order
		// that the server records.
		waitFor(() -> xmpp.received().size() == 3);
		// The tasks are run directly on the test thread through run(), not on an executor.
		new SearchOrderListTask(m, "A 1", token).run();
		new GetBarCodeTask(m, "690", token).run();
		new SearchCompanyTask(m, "12", token).run();
		new UpdateShopStatusTask(m, new ShopStatus(), token).run();
		new GetConfigTask(m, token).run();
		waitFor(() -> xmpp.received().size() == 8);
		List<Received> got = xmpp.received();
		// Each request is recorded as id plus JSON message. GetListOrder serializes only the
		// orderId that was set, and GetConfig sends no message, which is recorded as null.
		assertEquals("[Echo {\"acti_name\":\"满100减10\"}, GetListOrder {\"orderId\":\"9\"}, GetReview \"5\","
				+ " SearchOrderList \"A 1\", GetBarCode \"690\", SearchCompany \"12\", UpdateShopStatus {}, GetConfig null]",
				got.stream().map(r -> r.id + " " + r.message).collect(Collectors.toList()).toString());
		// Every request is attributed to the signed-in shop01 account.
		assertTrue(got.stream().allMatch(r -> "shop01".equals(r.username)));
		// the reply carries the token back
		Intent[] reply = new Intent[1];
		// The GetListOrder reply comes back as a broadcast on its own action, carrying the token
		// it was sent with.
		waitFor(() -> (reply[0] = broadcast("com.minelin.cyb.getlistorder.back.action")) != null);
		assertNotNull(token);
		assertEquals(token, reply[0].getStringExtra("token"));

		// After DisConnectTask with true, the connection is closed as soon as run returns; the
		// logout broadcast and the server seeing shop01 offline follow.
		new DisConnectTask(m, true).run();
		assertFalse(m.isConnected());
		waitFor(() -> broadcast("com.minelin.cyb.logout.back.action") != null);
		waitFor(() -> !xmpp.isOnline("shop01"));
	}

	/**
	 * Returns the first broadcast so far with the given action, or null when none has been sent.
	 */
	private static Intent broadcast(String action) {
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				return i;
			}
		}
		return null;
	}
}
