// Helpers of the order screen tests: signs in, opens the lists the way the app does and the details their rows give.
package com.minelin.cyb.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minelin.cyb.R;
import com.minelin.cyb.StandInTest;
import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.utils.IntentUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.XmppStandIn;

public abstract class OrderScreens extends StandInTest {

	protected MainSlidingActivity mMain;
	protected ListView mList;

	@Before
	public void signedIn() {
		signIn();
	}

	/** The main screen as OrderDetialsActivity / MyPackageActivity open it (orderJump 0: none); waits for the list. */
	protected void openList(String flow, int jump, int orderJump) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("ChooseWhichOne", flow).commit();
		Intent i = new Intent(app, MainSlidingActivity.class).putExtra(IntentUtil.MainJump, jump)
				.putExtra(IntentUtil.LoginResult, MyApplication.getInstance().getLoginResult());
		if (orderJump != 0) {
			i.putExtra(IntentUtil.OrderJump, orderJump);
		}
		mMain = Robolectric.buildActivity(MainSlidingActivity.class, i).setup().get();
		waitFor(() -> (mList = (ListView) mMain.findViewById(R.id.lv_orders)) != null && mList.getAdapter() != null);
	}

	/** Waits until the list's first row starts with text, then returns the rows. */
	protected String rows(String first) {
		waitFor(() -> mList.getAdapter() != null && mList.getCount() > 0 && mList.getAdapter().getItem(0).toString().startsWith(first));
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < mList.getCount(); i++) {
			s.append(mList.getAdapter().getItem(i)).append('\n');
		}
		return s.toString();
	}

	/** Clicks a row and returns the intent it starts. */
	protected Intent click(int position) {
		mList.performItemClick(null, position, position);
		return shadowOf(mMain).getNextStartedActivity();
	}

	protected <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types into the input dialog MTool shows and presses OK. */
	protected static void answer(String input) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(input);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static String stored(String table, String id, String field) {
		return Backend.str(backend.find(table, "id", id), field);
	}

	protected static boolean sent(String id) {
		for (XmppStandIn.Received r : xmpp.received()) {
			if (id.equals(r.id)) {
				return true;
			}
		}
		return false;
	}

	protected static void assertShown(String expected, Activity a, int id) {
		assertEquals(expected, text(a, id));
	}
}
