// Flow-B order detail (NewOrderDetailsActivity) opened from its list: details, accept, a refused status change.
package com.minelin.cyb.order;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.minelin.cyb.R;
import com.minelin.cyb.activity.NewOrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * Opens flow-B order 1 from its list and checks the detail screen: the shown fields, the goods
 * list, accepting the order, and a cancel the backend refuses.
 */
public class OrderNewDetailsTest extends OrderScreens {

	private NewOrderDetailsActivity mDetail;

	@Before
	public void openFirstOrder() {
		openList("B", 4, 0);
		rows("订单号：S1001");
		mDetail = open(NewOrderDetailsActivity.class, click(0));
		waitFor(() -> "待接单".equals(text(mDetail, R.id.order_status)));
	}

	@Test
	public void showsTheOrderAndAccepts() {
		assertShown("收货人：张三", mDetail, R.id.get_person);
		assertShown("快递", mDetail, R.id.tv_psfs);
		ListView lv = (ListView) mDetail.findViewById(R.id.details_listview1);
		assertEquals(4, lv.getCount());
		assertEquals("雨刮器", ((TextView) lv.getAdapter().getView(2, null, lv).findViewById(R.id.tv_name)).getText().toString());
		// Accepting must close the screen and move order 1's stored status to 7.
		mDetail.findViewById(R.id.jiedan1).performClick();
		waitFor(() -> mDetail.isFinishing());
		assertEquals("7", stored("orders", "1", "orderStatus"));
	}

	@Test
	public void aRefusedStatusShowsTheFailureToast() {
		// This changes the stored status to 4 behind the screen, which still shows 待接单, so the
		// cancel is sent for an order the backend already holds at 4. The failure toast must
		// follow, and the store must keep 4.
		backend.find("orders", "id", "1").addProperty("orderStatus", "4");
		mDetail.findViewById(R.id.cancel).performClick();
		waitForToast("操作失败，请稍后再试");
		assertEquals("4", stored("orders", "1", "orderStatus"));
	}
}
