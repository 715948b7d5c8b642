// B2B order detail (AgencyOrderDetialsActivity) opened from the B2B list: receipt, pickup code, shipping.
package com.minelin.cyb.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.minelin.cyb.R;
import com.minelin.cyb.activity.AgencyOrderDetialsActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * Each test opens the B2B order list, picks a tab and opens that tab's first order. Outcomes are
 * checked in the backend tables btbOrders and companyOrders.
 */
public class OrderAgencyDetailsTest extends OrderScreens {

	@Before
	public void openB2bList() {
		// The tests begin once the list shows order B1001 in its first row.
		openList("", 12, 0);
		rows("订单号：B1001");
	}

	/** Picks the tab, opens its first order and waits for the goods lines. */
	private AgencyOrderDetialsActivity openFirst(int tab, String sn) {
		// Tab 0 keeps the tab the list opened on, without a click.
		if (tab != 0) {
			mMain.findViewById(tab).performClick();
		}
		rows("订单号：" + sn);
		AgencyOrderDetialsActivity a = open(AgencyOrderDetialsActivity.class, click(0));
		// Waits for more than one row in ll1, so the goods lines have loaded and not just the
		// first row.
		waitFor(() -> ((ListView) a.findViewById(R.id.ll1)).getCount() > 1);
		return a;
	}

	/**
	 * On the buyer side, confirming receipt hides the bottom bar and sets the stored status to
	 * "4". The back key must then leave result code 2457.
	 */
	@Test
	public void buyerConfirmsReceipt() {
		AgencyOrderDetialsActivity a = openFirst(0, "B1001");
		assertShown("物流单号 :  SF123", a, R.id.tv_wuliu);
		assertShown("确认收货", a, R.id.btn_accept_order);
		a.findViewById(R.id.btn_accept_order).performClick();
		waitForToast("操作成功");
		assertEquals(View.GONE, a.findViewById(R.id.ll_bottom).getVisibility());
		assertEquals("4", stored("btbOrders", "11", "status"));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2457, shadowOf(a).getResultCode());
	}

	/**
	 * On the seller side, pickup code "0000" is refused with the server's error toast, and the
	 * order keeps status "2".
	 */
	@Test
	public void sellerWithAWrongPickupCodeSeesTheServersError() {
		AgencyOrderDetialsActivity a = openFirst(R.id.rb_seller, "B1002");
		assertShown("买家已取货", a, R.id.btn_accept_order);
		a.findViewById(R.id.btn_accept_order).performClick();
		answer("0000");
		waitForToast("验证码错误");
		assertEquals("2", stored("btbOrders", "12", "status"));
	}

	/**
	 * For a store order, the entered logistics number is stored and the order status becomes "3".
	 */
	@Test
	public void storeOrderShipsWithALogisticsNumber() {
		AgencyOrderDetialsActivity a = openFirst(R.id.rb_company, "C1001");
		assertShown("发货", a, R.id.btn_accept_order);
		a.findViewById(R.id.btn_accept_order).performClick();
		answer("SF999");
		waitForToast("操作成功");
		assertEquals("SF999", stored("companyOrders", "21", "longistics_num"));
		assertEquals("3", stored("companyOrders", "21", "order_status"));
	}
}
