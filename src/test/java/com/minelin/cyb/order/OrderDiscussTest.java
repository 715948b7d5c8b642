// Order reviews (OrderDiscussActivity) for the order id it is given.
package com.minelin.cyb.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minelin.cyb.R;
import com.minelin.cyb.activity.OrderDiscussActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the review screen for order 3 and checks its single bound row.
 */
public class OrderDiscussTest extends OrderScreens {

	@Test
	public void showsTheOrdersReviews() {
		// The order id goes in the "d_id" extra.
		OrderDiscussActivity a = open(OrderDiscussActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderDiscussActivity.class).putExtra("d_id", "3"));
		ListView lv = (ListView) a.findViewById(R.id.lv);
		// Reviews arrive after a server reply, so the adapter is set only later.
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(1, lv.getCount());
		// Binds the first row fresh to read its review text and its score label.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("服务很好", ((TextView) row.findViewById(R.id.tv_plnr)).getText().toString());
		assertEquals("评分：5", ((TextView) row.findViewById(R.id.tv_Pf)).getText().toString());
	}
}
