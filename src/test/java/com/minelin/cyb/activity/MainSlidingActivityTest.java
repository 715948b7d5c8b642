// Main screen: the jump target from the launch intent and from a push payload, also on a running screen, the menu,
// back with the menu open, back twice.
package com.minelin.cyb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ListView;

import com.minelin.cyb.R;
import com.minelin.cyb.StandInTest;
import com.minelin.cyb.fragment.AgencyOrderFragment;
import com.minelin.cyb.fragment.ApplyshopNewFragment;
import com.minelin.cyb.fragment.GoodOrderFragment;
import com.minelin.cyb.fragment.HomePageFragment;
import com.minelin.cyb.fragment.NewMessageCenterFragment;
import com.minelin.cyb.fragment.NewOrderFragment;
import com.minelin.cyb.fragment.NewOrderFragmentA;
import com.minelin.cyb.fragment.ReserveOrdeListFragment;
import com.minelin.cyb.utils.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Opens MainSlidingActivity with various launch intents and push payloads, then checks which
 * fragment fills content_frame and how the menu and the back key behave.
 */
public class MainSlidingActivityTest extends StandInTest {

	/**
	 * Replaced on every call to shown; later steps in a test act on the most recently opened
	 * screen.
	 */
	private MainSlidingActivity mActivity;
	private ActivityController<MainSlidingActivity> mController;

	/**
	 * A sign-in before each test gives MyApplication a login result to pass to the screen.
	 */
	@Before
	public void signedIn() {
		signIn();
	}

	/** Opens the main screen as sign-in does; jump -1 = no MainJump, push = the push payload's type1 or null. */
	private Class<?> shown(String flow, int jump, String push) {
		Context app = RuntimeEnvironment.getApplication();
		// Stored with commit, so ChooseWhichOne is written synchronously before the activity is
		// built.
		app.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("ChooseWhichOne", flow).commit();
		Intent i = new Intent(app, MainSlidingActivity.class).putExtra(IntentUtil.LoginResult,
				MyApplication.getInstance().getLoginResult());
		if (jump != -1) {
			i.putExtra(IntentUtil.MainJump, jump);
		}
		if (push != null) {
			// For example, push "3" gives {"type1":"3","title":"t"}.
			i.putExtra("push_obj", "{\"type1\":\"" + push + "\",\"title\":\"t\"}");
		}
		// setup runs the screen up to resumed, and idling lets the pending fragment transaction
		// finish before content is read.
		mController = Robolectric.buildActivity(MainSlidingActivity.class, i).setup();
		mActivity = mController.get();
		shadowOf(Looper.getMainLooper()).idle();
		return content().getClass();
	}

	private Fragment content() {
		return mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void launchTargetPicksContent() {
		// With no MainJump the home page is shown. Jumps 7 and 8 both lead to the message center,
		// and jump 11 also changes the screen title.
		assertSame(HomePageFragment.class, shown("", -1, null));
		assertSame(ApplyshopNewFragment.class, shown("", 1, null));
		assertSame(GoodOrderFragment.class, shown("", 6, null));
		assertSame(NewMessageCenterFragment.class, shown("", 7, null));
		assertSame(NewMessageCenterFragment.class, shown("", 8, null));
		assertSame(ReserveOrdeListFragment.class, shown("", 11, null));
		assertEquals("预约订单", mActivity.getTitle().toString());
		assertSame(AgencyOrderFragment.class, shown("", 12, null));
	}

	@Test
	public void orderTargetFollowsChosenFlow() {
		// Jump 4 depends on ChooseWhichOne: "A" gives NewOrderFragmentA, "B" gives
		// NewOrderFragment, and an empty value falls back to the home page.
		assertSame(NewOrderFragmentA.class, shown("A", 4, null));
		assertSame(NewOrderFragment.class, shown("B", 4, null));
		assertSame(HomePageFragment.class, shown("", 4, null));
	}

	@Test
	public void pushPayloadPicksContent() {
		// Every case also has MainJump 1, yet the push type1 decides the content. With type1 "9"
		// the result is ApplyshopNewFragment, the same as jump 1 alone.
		assertSame(NewOrderFragment.class, shown("B", 1, "0"));
		assertSame(NewMessageCenterFragment.class, shown("", 1, "1"));
		assertSame(NewMessageCenterFragment.class, shown("", 1, "2"));
		assertSame(ReserveOrdeListFragment.class, shown("", 1, "3"));
		assertSame(AgencyOrderFragment.class, shown("", 1, "4"));
		assertSame(ApplyshopNewFragment.class, shown("", 1, "9"));
	}

	@Test
	public void runningScreenTakesNewTarget() {
		shown("A", -1, null);
		// as OrderDetialsActivity brings it forward after accepting an order
		mController.pause().newIntent(new Intent(mActivity, MainSlidingActivity.class).putExtra(IntentUtil.MainJump, 4)
				.putExtra(IntentUtil.OrderJump, 1).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)).resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content() instanceof NewOrderFragmentA);
		// A push payload in a later intent also switches the content of the running screen.
		mController.pause().newIntent(new Intent(mActivity, MainSlidingActivity.class).putExtra("push_obj", "{\"type1\":\"4\"}"))
				.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content() instanceof AgencyOrderFragment);
		// a later resume keeps it
		mController.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content() instanceof AgencyOrderFragment);
	}

	@Test
	public void recreatedScreenKeepsItsContent() {
		shown("", 6, null);
		((ListView) mActivity.findViewById(R.id.lv_menu)).performItemClick(null, 4, 4);
		shadowOf(Looper.getMainLooper()).idle();
		mActivity = mController.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content() instanceof NewMessageCenterFragment);
	}

	@Test
	public void menuEntrySwitchesContentAndCloses() {
		shown("", -1, null);
		// The home action opens the sliding menu.
		shadowOf(mActivity).clickMenuItem(android.R.id.home);
		assertTrue(mActivity.getSlidingMenu().isMenuShowing());
		ListView menu = (ListView) mActivity.findViewById(R.id.lv_menu);
		// Menu entry 4 swaps the content to the message center and closes the menu.
		menu.performItemClick(null, 4, 4);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content() instanceof NewMessageCenterFragment);
		assertFalse(mActivity.getSlidingMenu().isMenuShowing());
		// Menu entry 11 starts MyPackageActivity instead of swapping the content.
		menu.performItemClick(null, 11, 11);
		assertEquals(MyPackageActivity.class.getName(),
				shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backClosesOpenMenu() {
		shown("", -1, null);
		mActivity.getSlidingMenu().showMenu();
		// Both the down and the up events are dispatched; with the menu open, back only closes the
		// menu and the screen stays.
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(mActivity.getSlidingMenu().isMenuShowing());
		assertFalse(mActivity.isFinishing());
	}

	@Test
	public void backTwiceLeaves() {
		shown("", -1, null);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back is not consumed, does not finish the screen and shows a toast. A second
		// back within the same run is consumed and finishes the screen.
		assertFalse(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(mActivity.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(mActivity.isFinishing());
	}
}
