// Base of the goods tests: signs in, opens the main screen and picks an entry of its sliding menu.
package com.minelin.cyb.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.minelin.cyb.R;
import com.minelin.cyb.StandInTest;
import com.minelin.cyb.activity.MainSlidingActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.XmppStandIn;

abstract class GoodsMenuTest extends StandInTest {
	/** Entries of R.array.home_left_menu. */
	static final int GOODS_MANAGE = 3, ADD_MENU = 9, NEW_GOODS = 10;
	protected MainSlidingActivity main;

	protected void openMenu(int position) {
		signIn();
		main = Robolectric.buildActivity(MainSlidingActivity.class).setup().get();
		((ListView) main.findViewById(R.id.lv_menu)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity the main screen started last (it must be of class c), created from its intent. */
	protected <T extends Activity> T started(Class<T> c) {
		Intent i = shadowOf(main).peekNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Hands the picker's result back to the main screen as Android does when it finishes. */
	protected void finishPicker(Activity picker) {
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static JsonElement goods(String field, String value) {
		return backend.find("goods", field, value);
	}

	protected static int sent(String id) {
		int n = 0;
		for (XmppStandIn.Received r : xmpp.received()) {
			n += id.equals(r.id) ? 1 : 0;
		}
		return n;
	}

	protected static String str(JsonElement row, String field) {
		return Backend.str(row, field);
	}
}
