// Sign-in through LoginActivity and NotificationService.preProccess against the stand-in.
package com.minelin.cyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import cn.honor.cy.bean.LoginResult;

import com.minelin.cyb.activity.LoginActivity;
import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.utils.IntentUtil;
import com.minelin.cyb.utils.MSharePrefsUtils;
import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in tests that talk to the local XMPP test server. A failed sign-in, a wrong password, a
 * request queued behind sign-in, a guest sign-in and a missing network are each checked.
 */
public class LoginActivityTest extends StandInTest {

	/**
	 * Fills the username and password fields and clicks the sign-in button. NotificationService is
	 * created first only when no static XMPPManager exists yet, because sign-in goes through that
	 * manager.
	 */
	private LoginActivity signInWith(String username, String password) {
		if (NotificationService.getmXMPPManager() == null) {
			Robolectric.buildService(NotificationService.class).create();
		}
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_username)).setText(username);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		activity.findViewById(R.id.login_button).performClick();
		return activity;
	}

	@Test
	public void rightPasswordOpensMainScreen() {
		// Sets chooseWhichOne to "A" on the seed account's loginResult, so the saved
		// ChooseWhichOne preference can be checked after sign-in.
		backend.find("accounts", "username", "shop01").getAsJsonObject("loginResult").addProperty("chooseWhichOne", "A");
		Application app = RuntimeEnvironment.getApplication();
		// An empty password is refused inside the app: the login_empty toast appears and the
		// server records no request.
		signInWith("shop01", "");
		assertEquals(app.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(xmpp.received().isEmpty());

		LoginActivity activity = signInWith("shop01", "123456");
		Intent[] main = new Intent[1];
		// Runs the main looper until LoginActivity starts its next activity. The one-element array
		// lets the lambda hand that intent back out.
		waitFor(() -> (main[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(MainSlidingActivity.class.getName(), main[0].getComponent().getClassName());
		// The shopId 2001 and userId 1001 come from the seed store that resetStandIn reloads
		// before each test.
		assertEquals("2001", ((LoginResult) main[0].getSerializableExtra(IntentUtil.LoginResult)).getShopId());
		assertEquals("A", MSharePrefsUtils.getStringPrefs("ChooseWhichOne", app));
		assertEquals("shop01", MSharePrefsUtils.getStringPrefs("username", app));
		assertTrue(xmpp.isOnline("shop01"));
		assertEquals("2001", MyApplication.getInstance().getLoginResult().getShopId());
		// After the held login result is cleared, Tools.initLoginResult gives MyApplication a
		// login result again, with userId 1001.
		MyApplication.getInstance().setLoginResult(null);
		Tools.initLoginResult();
		assertEquals("1001", MyApplication.getInstance().getLoginResult().getUserId());
	}

	@Test
	public void wrongPasswordStays() throws InterruptedException {
		LoginActivity activity = signInWith("shop01", "654321");
		String wrong = activity.getString(R.string.login_wrong);
		// Waits until the pre-process listener reports it is done and the wrong-password toast has
		// been shown.
		waitFor(() -> NotificationService.mPreProccessListener.isAlreadyDone && ShadowToast.showedToast(wrong));
		// the 102 that follows the refusal is not shown as well
		Thread.sleep(200);
		// An always-true condition just idles the main looper once, so anything posted during the
		// sleep runs before the latest toast is checked.
		waitFor(() -> true);
		assertEquals(wrong, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(MyApplication.getInstance().isLoginSuccess());
		assertFalse(xmpp.isOnline("shop01"));
		// The sign-in button is enabled again after the refusal, so the user can retry.
		assertTrue(activity.findViewById(R.id.login_button).isEnabled());
	}

	@Test
	public void requestBeforeSignInWaitsForIt() {
		Context app = RuntimeEnvironment.getApplication();
		// Saved credentials make preProccess sign in as shop01 instead of as a guest.
		MSharePrefsUtils.setStringPrefs("username", "shop01", app);
		MSharePrefsUtils.setStringPrefs("password", "123456", app);
		Robolectric.buildService(NotificationService.class).create();
		List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		// GetReview is only issued from preProccessDone, so it can reach the server only after
		// sign-in has finished.
		NotificationService.preProccess(app, listener(calls, () -> NotificationService.getmXMPPManager().getReview("77")));
		waitFor(() -> xmpp.received().size() == 2);
		// The server records Loginin before GetReview, which proves the request waited for
		// sign-in.
		assertEquals("[Loginin, GetReview]", xmpp.received().stream().map(r -> r.id).collect(Collectors.toList()).toString());
		// The review id arrives JSON-encoded, as the quoted string "77", and is attributed to the
		// signed-in user.
		assertEquals("\"77\"", xmpp.received().get(1).message);
		assertEquals("shop01", xmpp.received().get(1).username);
		// signed in: the next request is sent at once
		NotificationService.preProccess(app, listener(calls, () -> NotificationService.getmXMPPManager().requestServerData("{}", "Ping")));
		// Both "done" entries are present without any looper run, so on a signed-in connection
		// preProccess calls preProccessDone directly.
		assertEquals("[done, done]", calls.toString());
		waitFor(() -> xmpp.received().size() == 3);
		assertEquals("Ping", xmpp.received().get(2).id);
	}

	@Test
	public void noSavedUserSignsInAsGuest() {
		Robolectric.buildService(NotificationService.class).create();
		List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		NotificationService.preProccess(RuntimeEnvironment.getApplication(), listener(calls, () -> {
		}));
		// With no saved username, preProccess still reports done, and the connection it opened is
		// anonymous.
		waitFor(() -> !calls.isEmpty());
		assertEquals("[done]", calls.toString());
		assertTrue(NotificationService.getmXMPPManager().getmConnection().isAnonymous());
	}

	@Test
	public void noNetworkGives101() {
		Context app = RuntimeEnvironment.getApplication();
		// Clearing the active network makes preProccess fail at once with type 101. The failure is
		// asserted without waiting, and nothing is sent to the server.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildService(NotificationService.class).create();
		List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		NotificationService.preProccess(app, listener(calls, null));
		assertEquals("[failed 101]", calls.toString());
		assertTrue(xmpp.received().isEmpty());
		assertFalse(NotificationService.getmXMPPManager().isConnected());
	}

	/**
	 * Records each callback as text in calls, for example "done" or "failed 101". onDone runs
	 * after "done" is added, and null is passed only where done is not expected.
	 */
	private static PreProccessListener listener(List<String> calls, Runnable onDone) {
		return new PreProccessListener() {
			@Override
			public void preProccessDone() {
				calls.add("done");
				onDone.run();
			}

			@Override
			public void preProccessFailed(int failType) {
				calls.add("failed " + failType);
			}
		};
	}
}
