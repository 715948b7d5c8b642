// Flow-A order detail (NewOrderDetailsActivityA) opened from its list: pickup code check and status replies.
package com.minelin.cyb.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.minelin.cyb.R;
import com.minelin.cyb.activity.NewOrderDetailsActivityA;
import com.minelin.cyb.xmpp.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives flow-A order 2, opened from the list with orderJump 18, against the in-memory backend. It
 * covers the pickup-code dialog behind the cancel button and a pushed status reply. Each test
 * starts from the detail showing 已支付.
 */
public class OrderFlowADetailsTest extends OrderScreens {

	private NewOrderDetailsActivityA mDetail;

	@Before
	public void openPaidOrder() {
		openList("A", 4, 18);
		rows("订单号：S1002");
		mDetail = open(NewOrderDetailsActivityA.class, click(0));
		waitFor(() -> "已支付".equals(text(mDetail, R.id.order_status)));
	}

	/**
	 * This checks the button's label first, so a wrong button state fails here rather than later
	 * at the dialog lookup.
	 */
	private void enterCode(String code) {
		assertShown("买家已取货", mDetail, R.id.cancel);
		mDetail.findViewById(R.id.cancel).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_yzm)).setText(code);
		d.findViewById(R.id.btn_sure).performClick();
	}

	@Test
	public void rightCodeCompletesTheOrder() {
		enterCode("6688");
		waitFor(() -> mDetail.isFinishing());
		assertEquals("3", stored("orders", "2", "orderStatus"));
	}

	@Test
	public void wrongCodeShowsTheServersError() {
		enterCode("0000");
		waitForToast("验证码错误");
		// A rejected code must leave order 2's stored status unchanged at 18.
		assertEquals("18", stored("orders", "2", "orderStatus"));
	}

	@Test
	public void statusReplyReachesTheScreen() {
		// This feeds a flow-A status reply for order 2 straight into the XMPP manager, as the
		// server would send it. For status 4 the screen must toast 请求成功 and show 已取消.
		NotificationService.getmXMPPManager().requestServerData("{\"svcCont\":\"[{\\\"id\\\":2,\\\"orderStatus\\\":\\\"4\\\"}]\"}",
				"UpdateOrderStatusFlowA");
		waitForToast("请求成功");
		waitFor(() -> "已取消".equals(text(mDetail, R.id.order_status)));
	}
}
