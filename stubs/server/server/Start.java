// The host's part of the start (Robolectric stands in for the device): runs the app's LoginActivity against the
// stand-ins, signs in with a seed account (-Dstart.user, -Dstart.password) and prints what the main screen shows.
package server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.minelin.cyb.R;
import com.minelin.cyb.activity.LoginActivity;
import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.xmpp.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		XmppStandIn xmpp = new XmppStandIn(new Backend(Backend.DEFAULT_SEED)).start();
		try {
			Robolectric.buildService(NotificationService.class).create();
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.login_username)).setText(System.getProperty("start.user", "shop01"));
			((EditText) login.findViewById(R.id.login_password)).setText(System.getProperty("start.password", "123456"));
			login.findViewById(R.id.login_button).performClick();
			Intent main = null;
			for (long end = System.currentTimeMillis() + 15000; main == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
				shadowOf(Looper.getMainLooper()).idle();
				main = shadowOf(login).getNextStartedActivity();
			}
			if (main == null) {
				System.out.println("sign-in failed: " + ShadowToast.getTextOfLatestToast());
				return;
			}
			MainSlidingActivity activity = Robolectric.buildActivity(MainSlidingActivity.class, main).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== main screen: " + activity.getTitle());
			print(activity.findViewById(R.id.content_frame), "content: ");
			print(activity.findViewById(R.id.menu_frame), "menu: ");
		} finally {
			xmpp.stop();
		}
	}

	private static void print(View view, String prefix) {
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			for (int i = 0; i < ((AdapterView<?>) view).getAdapter().getCount(); i++) {
				System.out.println(prefix + ((AdapterView<?>) view).getAdapter().getItem(i));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(prefix + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), prefix);
			}
		}
	}
}
