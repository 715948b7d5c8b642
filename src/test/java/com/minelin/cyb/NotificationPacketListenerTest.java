// Reply dispatch rules of NotificationPacketListener.
package com.minelin.cyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.net.URLEncoder;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Feeds hand-built replies straight into the manager's packet listener and checks which broadcast
 * intents each one produces.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPacketListenerTest {

	/**
	 * A fresh service is created before each test and destroyed after it, so every test gets its
	 * own XMPPManager and listener.
	 */
	private ServiceController<NotificationService> service;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		service = Robolectric.buildService(NotificationService.class).create();
	}

	@After
	public void tearDown() {
		service.destroy();
	}

	/**
	 * Clears earlier broadcasts first, so the returned list holds only the intents produced by
	 * this one reply. The token is always "t1".
	 */
	private List<Intent> receive(String id, String iqcode, String message) throws Exception {
		shadowOf(app).clearBroadcastIntents();
		NotificationIQ iq = new NotificationIQ();
		iq.setId(id);
		iq.setIqcode(iqcode);
		iq.setToken("t1");
		// The message is URL-encoded in GBK, the way the server sends it; null stays null to cover
		// a reply with no message.
		iq.setMessage(message == null ? null : URLEncoder.encode(message, "gbk"));
		NotificationService.getmXMPPManager().getmNotificationPacketListener().processPacket(iq);
		return shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void dispatchRules() throws Exception {
		String json = "{\"name\":\"满100减10\"}";
		// A Loginin reply with code 1 carries the decoded JSON as LoginBean, the code as
		// ResultCode and the token. The broadcast is limited to the app's own package.
		Intent login = receive("Loginin", "1", json).get(0);
		assertEquals("com.minelin.cyb.back.action", login.getAction());
		assertEquals(json, login.getStringExtra("LoginBean"));
		assertEquals("1", login.getStringExtra("ResultCode"));
		assertEquals("t1", login.getStringExtra("token"));
		assertEquals(app.getPackageName(), login.getPackage());

		// With code 2 the ResultCode is still sent, but no LoginBean is attached.
		Intent refused = receive("Loginin", "2", json).get(0);
		assertEquals("2", refused.getStringExtra("ResultCode"));
		assertFalse(refused.hasExtra("LoginBean"));

		// The name of the JSON extra depends on the request id; for GetProductCategory it is the
		// one key ending in "Bean", getCategoryBean.
		assertEquals("getCategoryBean", receive("GetProductCategory", "1", json).get(0).getExtras().keySet().stream()
				.filter(k -> k.endsWith("Bean")).findFirst().get());
		assertEquals("0", receive("SelectCategroy", "0", json).get(0).getStringExtra("ResultCode"));

		// QueryServiceItem broadcasts nothing with code 0 and one intent with code 1. An unknown
		// id broadcasts nothing even with code 1.
		assertTrue(receive("QueryServiceItem", "0", json).isEmpty());
		assertEquals(1, receive("QueryServiceItem", "1", json).size());
		assertTrue(receive("NoSuchId", "1", json).isEmpty());

		// Code 3 is handled as a push whatever the id: it uses its own action, puts the JSON under
		// the push-model key, and adds no ResultCode.
		List<Intent> push = receive("push1", "3", json);
		assertEquals(1, push.size());
		assertEquals("com.minelin.chb.xmpp.PushMessage.back.action", push.get(0).getAction());
		assertEquals(json, push.get(0).getStringExtra("com.minelin.cyb.PUSH_MESSAGE_REPONSE_MODEL"));
		assertNull(push.get(0).getStringExtra("ResultCode"));
	}

	@Test
	public void replyWithoutIqcodeOrMessageIsStillBroadcast() throws Exception {
		// A reply without an iqcode is still broadcast on the normal action, with neither a
		// ResultCode nor a bean.
		Intent noCode = receive("Loginin", null, "{}").get(0);
		assertEquals("com.minelin.cyb.back.action", noCode.getAction());
		assertNull(noCode.getStringExtra("ResultCode"));
		assertFalse(noCode.hasExtra("LoginBean"));

		Intent noMessage = receive("GetProductCategory", "1", null).get(0);
		assertEquals("1", noMessage.getStringExtra("ResultCode"));
		// A push (code 3) without a message produces no broadcast, while a normal reply without
		// one does.
		assertTrue(receive("push2", "3", null).isEmpty());
	}
}
