// Base of the tests that talk to the XMPP stand-in (stubs/server) on 127.0.0.1:30000.
package com.minelin.cyb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.utils.MSharePrefsUtils;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;
import com.minelin.cyb.xmpp.XMPPManager;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import server.XmppStandIn;

/**
 * One server per test class, with a store reloaded from the seed before each test and the app's
 * connection closed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	/**
	 * Static, so all tests in a class share one backend and one server, both started in
	 * startStandIn.
	 */
	protected static Backend backend;
	protected static XmppStandIn xmpp;

	@BeforeClass
	public static void startStandIn() throws IOException {
		backend = new Backend(Backend.DEFAULT_SEED);
		// XmppStandIn serves the backend's store; start returns the same instance, which is kept
		// for stop and for request checks.
		xmpp = new XmppStandIn(backend).start();
	}

	@AfterClass
	public static void stopStandIn() throws IOException {
		xmpp.stop();
	}

	/** Fresh store from the seed file, no recorded requests, no connection left from an earlier test. */
	@Before
	public void resetStandIn() throws IOException {
		// The store object is emptied and refilled in place, so the backend and the server keep
		// the same JsonObject reference. Keys are copied first, because removing entries while
		// iterating keySet would throw a ConcurrentModificationException.
		JsonObject store = backend.store();
		for (String key : new ArrayList<String>(store.keySet())) {
			store.remove(key);
		}
		// The seed file is read as UTF-8, so non-ASCII text in the seed survives the reload.
		try (Reader r = new FileReader(Backend.DEFAULT_SEED, java.nio.charset.StandardCharsets.UTF_8)) {
			for (Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
				store.add(e.getKey(), e.getValue());
			}
		}
		xmpp.clearReceived();
		// The static listener is cleared, so a listener left by an earlier test is never called.
		NotificationService.mPreProccessListener = null;
	}

	@After
	public void closeConnection() {
		// Held in a final local so the lambda below can capture it.
		final XMPPManager m = NotificationService.getmXMPPManager();
		if (m != null) {
			// Destroys the service through the manager and waits for the disconnect, so each test
			// starts without a live connection.
			m.getmNotificationService().onDestroy();
			waitFor(() -> !m.isConnected());
		}
		NotificationService.mPreProccessListener = null;
	}

	/** Signs in as the seed merchant shop01 the way the app does; MyApplication then holds its login result. */
	protected static void signIn() {
		Context app = RuntimeEnvironment.getApplication();
		MSharePrefsUtils.setStringPrefs("username", "shop01", app);
		MSharePrefsUtils.setStringPrefs("password", "123456", app);
		if (NotificationService.getmXMPPManager() == null) {
			Robolectric.buildService(NotificationService.class).create();
		}
		// A failed sign-in fails the test at once. Success is not taken from this callback but
		// awaited through MyApplication.isLoginSuccess.
		NotificationService.preProccess(app, new PreProccessListener() {
			@Override
			public void preProccessDone() {
			}

			@Override
			public void preProccessFailed(int failType) {
				fail("sign-in failed: " + failType);
			}
		});
		waitFor(() -> MyApplication.getInstance().isLoginSuccess());
	}

	/** Runs the main looper and polls until cond holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier cond) {
		// The deadline is 10000 ms from the first call.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles the main looper before every check, so posted callbacks and broadcasts are
			// delivered. The condition is checked once more after the deadline passes, before the
			// test fails.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// A 20 ms pause between polls gives the network threads time to make progress.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Rethrown unchecked, so callers do not have to declare InterruptedException.
				throw new RuntimeException(e);
			}
		}
	}
}
