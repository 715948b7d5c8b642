// Shop activities: the list from the stand-in, withdrawing, and the pages each row opens.
package com.minelin.cyb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minelin.cyb.R;
import com.minelin.cyb.StandInTest;
import com.minelin.cyb.activity.AddWebActivity;
import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.activity.PartyWebActivity;
import com.minelin.cyb.activity.SettingWebActivity;
import com.minelin.cyb.utils.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.XmppStandIn;

/**
 * Every test starts from the grid of the main screen's activities entry, already bound, so the
 * assertions read rows straight from the grid's adapter.
 */
public class ActivityFragmentTest extends StandInTest {

	/**
	 * Each row's page URL is this prefix plus the row's acId and "&companyId=2001". For the first
	 * row, assertOpens expects the prefix followed by "301&companyId=2001".
	 */
	private static final String PAGE = "http://android.shop.example/activity/details.jhtml?acId=";
	private MainSlidingActivity mActivity;
	/**
	 * Assigned inside the waitFor condition in openActivities, so it stays null until the fragment
	 * has put the grid on screen.
	 */
	private GridView mGrid;

	/** Signs in, opens the main screen and picks the menu's activities entry. */
	@Before
	public void openActivities() {
		// Must run before the intent is built, because the intent copies the login result that
		// MyApplication holds.
		signIn();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainSlidingActivity.class)
				.putExtra(IntentUtil.LoginResult, MyApplication.getInstance().getLoginResult());
		mActivity = Robolectric.buildActivity(MainSlidingActivity.class, i).setup().get();
		((ListView) mActivity.findViewById(R.id.lv_menu)).performItemClick(null, 8, 8);
		// The grid and its adapter appear only after the menu click has been handled, so the
		// condition looks the grid up again on each try and keeps it in mGrid once both exist.
		waitFor(() -> (mGrid = (GridView) mActivity.findViewById(R.id.gv_gridview)) != null && mGrid.getAdapter() != null);
	}

	private View row(int position) {
		// A null convertView makes the adapter inflate a new row on every call, so a row read
		// after a refresh shows current data rather than a recycled view.
		return mGrid.getAdapter().getView(position, null, mGrid);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Two activities are expected. The first is in progress and offers withdrawing and changing
	 * its settings; the second has not started and offers joining and viewing its details.
	 */
	@Test
	public void listShowsTheShopsActivities() {
		assertEquals(2, mGrid.getAdapter().getCount());
		View r = row(0);
		assertEquals("满100减10", text(r, R.id.tv_title));
		assertEquals("进行中", text(r, R.id.tv_state));
		assertEquals("退出", text(r, R.id.tv_exit));
		assertEquals("修改配置", text(r, R.id.tv_checkOrset));
		r = row(1);
		assertEquals("未开始", text(r, R.id.tv_state));
		assertEquals("参与", text(r, R.id.tv_exit));
		assertEquals("查看详情", text(r, R.id.tv_checkOrset));
	}

	@Test
	public void withdrawAsksSendsAndRefreshes() {
		// The right half of a running activity's row asks for confirmation in an AlertDialog
		// instead of sending at once.
		row(0).findViewById(R.id.rl_layoutright).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		// Clears earlier messages so that only what the positive button sends is searched below.
		xmpp.clearReceived();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Row 0 shows the join label only after the list is refreshed, so this wait also covers
		// the withdraw reply.
		waitFor(() -> "参与".equals(text(row(0), R.id.tv_exit)));
		boolean sent = false;
		for (XmppStandIn.Received r : xmpp.received()) {
			// True if any message has the withdraw id and carries 301, the first row's acId.
			sent |= "WithdrawCouponsActivity".equals(r.id) && r.message.contains("301");
		}
		assertTrue(sent);
	}

	/**
	 * Row 0 (acId 301) opens settings from its left half and the party page from ll_gvlayout2. Row
	 * 1 (acId 302) opens the add page from its right half and the party page from its left.
	 */
	@Test
	public void rowsOpenTheirPages() {
		assertOpens(row(0).findViewById(R.id.rl_layoutleft), SettingWebActivity.class, "301");
		assertOpens(row(0).findViewById(R.id.ll_gvlayout2), PartyWebActivity.class, "301");
		assertOpens(row(1).findViewById(R.id.rl_layoutright), AddWebActivity.class, "302");
		Intent party = assertOpens(row(1).findViewById(R.id.rl_layoutleft), PartyWebActivity.class, "302");
		// Starts the party page with the very intent the click produced, to check its "活动详情" title
		// and that its WebView loads the url extra.
		PartyWebActivity page = Robolectric.buildActivity(PartyWebActivity.class, party).setup().get();
		assertEquals("活动详情", page.getTitle().toString());
		assertEquals(party.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
	}

	private Intent assertOpens(View clicked, Class<?> page, String acId) {
		clicked.performClick();
		// Runs what the click posted to the main looper, so the start has happened before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity takes the intent off the list, so each call checks the start made
		// by its own click.
		Intent i = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(page.getName(), i.getComponent().getClassName());
		assertEquals(PAGE + acId + "&companyId=2001", i.getStringExtra("url"));
		return i;
	}
}
