// B2B cart (MyPackageActivity) against the stand-in: loading, quantity, removal, address checks and picker, order to payment.
package com.minelin.cyb.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.honor.cy.bean.entity.ProductBean;
import cn.honor.cy.bean.entity.ShoppingCartResult;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.minelin.cyb.R;
import com.minelin.cyb.StandInTest;
import com.minelin.cyb.activity.AddressListActivity;
import com.minelin.cyb.activity.GoodDetailsActivity;
import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.activity.MyPackageActivity;
import com.minelin.cyb.activity.PayWebActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.XmppStandIn;

/**
 * Exercises the B2B cart screen through real server replies; each test starts with a signed-in,
 * loaded cart taken from the seed store.
 */
public class CartTest extends StandInTest {

	/**
	 * ACTION is a format for reply broadcasts, for example "FINDB2BSHOPPINGCART" gives
	 * com.minelin.cyb.FINDB2BSHOPPINGCART_BACK_ACTION. ADDRESS is the address-query reply action.
	 */
	private static final String ACTION = "com.minelin.cyb.%s_BACK_ACTION", ADDRESS = "com.minelin.cyb.addareabookquery.back.action";
	/**
	 * Count of replies received per action, filled by the receiver registered in openCart.
	 */
	private final Map<String, Integer> mReplies = new HashMap<String, Integer>();
	private ActivityController<MyPackageActivity> mController;
	private MyPackageActivity mActivity;
	/**
	 * The adapter behind the cart list, read once the loads have finished.
	 */
	private ExpandableListAdapter mCart;

	/** Signs in and opens the cart; waits for both loads (onCreate and onResume). */
	@Before
	public void openCart() {
		signIn();
		IntentFilter f = new IntentFilter(ADDRESS);
		// A single filter listens for the address reply and the three cart reply actions.
		for (String a : new String[] { "FINDB2BSHOPPINGCART", "PRICECHECKING", "ADDBTBORDER" }) {
			f.addAction(String.format(ACTION, a));
		}
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				// merge starts a new action at 1 and adds 1 for each later reply.
				mReplies.merge(i.getAction(), 1, Integer::sum);
			}
		}, f, Context.RECEIVER_NOT_EXPORTED);
		mController = Robolectric.buildActivity(MyPackageActivity.class).setup();
		mActivity = mController.get();
		// The adapter is read only after the second cart reply, so it reflects the loaded cart.
		waitForReplies(String.format(ACTION, "FINDB2BSHOPPINGCART"), 2);
		ExpandableListView list = ((PullToRefreshExpandableListView) mActivity.findViewById(android.R.id.list)).getRefreshableView();
		mCart = list.getExpandableListAdapter();
	}

	private void waitForReplies(String action, int n) {
		// Compares with >=, so extra replies never keep a wait from ending.
		waitFor(() -> mReplies.getOrDefault(action, 0) >= n);
	}

	private View item(int group, int child) {
		// Builds a new row view straight from the adapter, with no recycled view and no parent.
		return mCart.getChildView(group, child, false, null, null);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static JsonObject cartRow(String productId) {
		// Returns null once the row is gone from the store, which the removal and order checks
		// rely on.
		return backend.find("cart", "productId", productId);
	}

	/**
	 * Accepts the most recently shown dialog with its positive button.
	 */
	private void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Next: the receipt popup with the default address from the store, after the store is changed by edit. */
	private View receipt(Consumer<JsonObject> edit) {
		// The first address row is edited before the click, so the address query answered by the
		// server already reflects the change.
		edit.accept(backend.table("addresses").get(0).getAsJsonObject());
		mActivity.findViewById(R.id.btn_balance).performClick();
		waitForReplies(ADDRESS, 1);
		// The receipt is the most recent popup window; its content view is returned for further
		// clicks.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** bt_next on that receipt is refused and asks for delivery information; no price check is sent. */
	private void assertStopped(View receipt) throws InterruptedException {
		receipt.findViewById(R.id.bt_next).performClick();
		// The sleep plus one looper run give any wrongly sent request or toast time to appear
		// before the checks.
		Thread.sleep(300);
		waitFor(() -> true);
		assertEquals("\u8bf7\u6dfb\u52a0\u6d3e\u9001\u4fe1\u606f", ShadowToast.getTextOfLatestToast());
		for (XmppStandIn.Received r : xmpp.received()) {
			assertFalse("PriceChecking".equals(r.id));
		}
	}

	@Test
	public void cartLoadsGroupedBySupplier() {
		// The seed cart holds two supplier groups; the second group's first product has quantity
		// 2, and the total is shown for the whole cart.
		assertEquals(2, mCart.getGroupCount());
		assertEquals("\u6c7d\u914d\u4f9b\u5e94\u5546", ((ShoppingCartResult) mCart.getGroup(0)).getShopName());
		ProductBean p = (ProductBean) mCart.getChild(1, 0);
		assertEquals("\u5239\u8f66\u7247", p.getName());
		assertEquals("X2", text(item(1, 0), R.id.shuliang));
		assertEquals("\u5408\u8ba1\uff1a\uffe5300.00", text(mActivity.getWindow().getDecorView(), R.id.tv_money));
	}

	@Test
	public void selectAllBeforeAnyReplyShowsZero() {
		// With no active network the new cart screen gets no reply; selecting all then shows a
		// zero total instead of failing.
		shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MyPackageActivity offline = Robolectric.buildActivity(MyPackageActivity.class).setup().get();
		offline.findViewById(R.id.cb_all).performClick();
		assertEquals("\u5408\u8ba1\uff1a\uffe50.00", text(offline.getWindow().getDecorView(), R.id.tv_money));
	}

	@Test
	public void pullDownReloads() {
		// Removing product 5002 from the store leaves one supplier group for the reload.
		backend.table("cart").remove(cartRow("5002"));
		PullToRefreshExpandableListView ptr = (PullToRefreshExpandableListView) mActivity.findViewById(android.R.id.list);
		// pulled down past the header and let go
		long t = SystemClock.uptimeMillis();
		// Each pair is an action and a y position at x = 100: a press at 10, moves to 40, 50 and
		// 400, and a release at 400, far enough to pass the header and trigger a refresh.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 40 },
				{ MotionEvent.ACTION_MOVE, 50 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
		}
		// a layout pass before the reply comes
		ExpandableListView list = ptr.getRefreshableView();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// The third cart reply is the reload triggered by the pull; after it the list shows a
		// single group.
		waitForReplies(String.format(ACTION, "FINDB2BSHOPPINGCART"), 3);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void rowOpensGoodsDetails() {
		// The supplier goods row for the first cart product; its full name and price must appear
		// on the details page.
		JsonObject goods = backend.find("suppliers", "product_id", ((ProductBean) mCart.getChild(0, 0)).getProductId());
		item(0, 0).findViewById(R.id.favorite_item_layout).performClick();
		Intent details = shadowOf(mActivity).getNextStartedActivity();
		View page = Robolectric.buildActivity(GoodDetailsActivity.class, details).setup().get().getWindow().getDecorView();
		waitFor(() -> text(page, R.id.tv_plain_text).contains(Backend.str(goods, "full_name")));
		assertTrue(text(page, R.id.tv_plain_text).contains("\uffe5" + Backend.str(goods, "price")));
	}

	@Test
	public void quantityChangeReachesTheStore() {
		// Options item 1001 is clicked before the row's edit control is used.
		shadowOf(mActivity).clickMenuItem(1001);
		item(0, 0).findViewById(R.id.ll_edit).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.rl_plus).performClick();
		// One press of plus and then confirm; the test waits until the stored quantity of product
		// 5001 reads "5".
		d.findViewById(R.id.btnSure).performClick();
		waitFor(() -> "5".equals(Backend.str(cartRow("5001"), "num")));
	}

	@Test
	public void removalReachesTheStore() {
		shadowOf(mActivity).clickMenuItem(1001);
		// Only the row of product 5001 is checked, so after the balance button and the
		// confirmation 5001 leaves the store while 5002 stays.
		item(1, 0).findViewById(R.id.goods_check).performClick();
		mActivity.findViewById(R.id.btn_balance).performClick();
		confirm();
		waitFor(() -> cartRow("5001") == null && mCart.getGroupCount() == 1);
		assertNotNull(cartRow("5002"));
	}

	@Test
	public void noAddressStopsTheOrder() throws InterruptedException {
		// With no address rows at all, the receipt cannot continue to the price check.
		assertStopped(receipt(a -> backend.table("addresses").remove(a)));
	}

	@Test
	public void noNameStopsTheOrder() throws InterruptedException {
		assertStopped(receipt(a -> a.addProperty("name", "")));
	}

	@Test
	public void shortPhoneStopsTheOrder() throws InterruptedException {
		// A ten-digit phone is refused; the eleven-digit 13800138000 in the picker test is
		// accepted.
		assertStopped(receipt(a -> a.addProperty("phone", "1380013800")));
	}

	@Test
	public void pickedAddressFillsTheReceipt() {
		// With no default address the name field starts empty, and the address picker fills it.
		View receipt = receipt(a -> a.addProperty("isDefault", false));
		assertEquals("", text(receipt, R.id.et_name));
		receipt.findViewById(R.id.addadr).performClick();
		Intent pick = shadowOf(mActivity).getNextStartedActivityForResult().intent;
		// The cart is paused before the list screen is built, as during a real switch to another
		// screen.
		mController.pause();
		AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv_goods_list);
		waitFor(() -> lv.getAdapter() != null);
		lv.performItemClick(null, 0, 0);
		// The picker's result code and intent are handed back to the cart by hand, which fills the
		// name and phone fields.
		shadowOf(mActivity).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("\u738b\u7ecf\u7406", text(receipt, R.id.et_name));
		assertEquals("13800138000", text(receipt, R.id.et_number));
	}

	@Test
	public void goodOrderGoesToPayment() {
		View receipt = receipt(a -> {
		});
		// The first bt_next sends the price check and shows the amount due. The second asks for
		// confirmation, which sends the order.
		receipt.findViewById(R.id.bt_next).performClick();
		waitForReplies(String.format(ACTION, "PRICECHECKING"), 1);
		assertEquals("\u5e94    \u4ed8: \uffe5300.0", text(receipt, R.id.tv_price));
		receipt.findViewById(R.id.bt_next).performClick();
		confirm();
		waitForReplies(String.format(ACTION, "ADDBTBORDER"), 1);
		// Two screens are started in order: first PayWebActivity, then MainSlidingActivity.
		Intent pay = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(PayWebActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(MainSlidingActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
		// intentPrice matches the 300.0 due shown on the receipt.
		assertEquals("300.0", pay.getStringExtra("intentPrice"));
		String page = text(Robolectric.buildActivity(PayWebActivity.class, pay).setup().get().getWindow().getDecorView(), R.id.tv_plain_text);
		assertTrue(page.contains(pay.getStringExtra("ddbh")) && page.contains("\u672a\u652f\u4ed8"));
		// The stored order is looked up by the parent id passed to the payment screen as ddbh;
		// buyer 2001 and seller 3001 come from the seed data.
		JsonObject order = backend.find("btbOrders", "btb_order_parent_id", pay.getStringExtra("ddbh"));
		assertEquals("2001", Backend.str(order, "company_buyer_id"));
		assertEquals("3001", Backend.str(order, "company_seller_id"));
		assertEquals("60.00", Backend.str(order, "total_price"));
		// Both ordered products are gone from the cart table after the order.
		assertNull(cartRow("5001"));
		assertNull(cartRow("5002"));
	}
}
