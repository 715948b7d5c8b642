// Order detail (OrderDetialsActivity) as its callers start it: fetch, accept, reject reason, confirmation code.
package com.minelin.cyb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.minelin.cyb.R;
import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.activity.OrderDetialsActivity;
import com.minelin.cyb.utils.IntentUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts OrderDetialsActivity directly with the extras its callers pass, and checks the backend
 * orders table after each action.
 */
public class OrderDetialsTest extends OrderScreens {

	/**
	 * Opens order 3 for shop 2001 with the given currentstatus. It waits until order number S1003
	 * is shown, which means the details have loaded.
	 */
	private OrderDetialsActivity open(int currentstatus) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetialsActivity.class).putExtra("orderid", "3")
				.putExtra("currentstatus", currentstatus).putExtra("type", 0).putExtra("shopId", "2001");
		OrderDetialsActivity a = open(OrderDetialsActivity.class, i);
		waitFor(() -> "S1003".equals(text(a, R.id.tv_ddh)));
		return a;
	}

	/**
	 * With status 0 the order is accepted at once. On success the screen starts
	 * MainSlidingActivity with OrderJump 1, and order 3's orderStatus becomes "1".
	 */
	@Test
	public void showsAndAccepts() {
		OrderDetialsActivity a = open(0);
		assertShown("李四", a, R.id.tv_xiadanren);
		assertShown("90.00", a, R.id.tv_zongjiner);
		a.findViewById(R.id.btn_accept_order).performClick();
		// The start follows the server reply, so the test waits for it before taking it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(MainSlidingActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(1, main.getIntExtra(IntentUtil.OrderJump, 0));
		assertEquals("1", stored("orders", "3", "orderStatus"));
	}

	/**
	 * Order 99 is expected to return no details, so the test waits only for loading to end. It
	 * then checks that the phone button shows no dialog. A confirm broadcast whose bean holds only
	 * property1 must end in the failure toast, not a crash.
	 */
	@Test
	public void missingDetailsOrStatusAreNoCrash() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetialsActivity.class).putExtra("orderid", "99")
				.putExtra("currentstatus", 1).putExtra("type", 0).putExtra("shopId", "2001");
		OrderDetialsActivity a = open(OrderDetialsActivity.class, i);
		waitFor(() -> a.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		a.findViewById(R.id.OM_order_btn_phonenumber).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Sent on the confirm-reply action the screen listens for, with ResultCode "1" and a bean
		// holding none of the order fields.
		a.sendBroadcast(new Intent("com.minelin.cyb.confirmorder.back.action").putExtra("ResultCode", "1")
				.putExtra("confirmorderbean", "{\"property1\":\"ok\"}"));
		waitForToast("确认订单失败");
	}

	/**
	 * A reason made only of spaces counts as empty. It gives a prompt toast, hides loading again
	 * and sends no RejectOrder.
	 */
	@Test
	public void blankRejectReasonSendsNothing() {
		OrderDetialsActivity a = open(0);
		a.findViewById(R.id.btn_refused_order).performClick();
		answer("   ");
		waitForToast("请输入拒单原因");
		assertEquals(View.GONE, a.findViewById(R.id.loading_view).getVisibility());
		assertFalse(sent("RejectOrder"));
	}

	/**
	 * Status 1 turns the button into confirm order, which asks for a code. "0000" is refused with
	 * the server's error toast, and orderStatus stays "0".
	 */
	@Test
	public void wrongConfirmationCodeShowsTheServersError() {
		OrderDetialsActivity a = open(1);
		assertShown("确认订单", a, R.id.btn_accept_order);
		a.findViewById(R.id.btn_accept_order).performClick();
		answer("0000");
		waitForToast("验证码错误");
		assertEquals("0", stored("orders", "3", "orderStatus"));
	}
}
