// The order lists the main screen hosts: flow B and flow A (target 4) and the B2B orders (target 12).
package com.minelin.cyb.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.honor.cy.bean.entity.Order;
import cn.honor.cy.bean.entity.VipBtbOrder;
import cn.honor.cy.bean.order.OrderManagerBean;

import com.google.gson.Gson;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.AgencyOrderDetialsActivity;
import com.minelin.cyb.activity.NewOrderDetailsActivity;
import com.minelin.cyb.activity.NewOrderDetailsActivityA;

import org.junit.Test;

/**
 * Checks the rows each order list shows and the intent a row click starts. It covers flow B and
 * flow A under main jump 4, and the B2B lists under jump 12. Each test opens the main screen
 * through openList, waits in rows for the expected first row, then inspects the intent returned by
 * click.
 */
public class OrderListTest extends OrderScreens {

	@Test
	public void flowBListsTheShopsOrdersAndOpensTheDetail() {
		openList("B", 4, 0);
		assertEquals("订单号：S1001　￥243.00\n订单号：S1002　￥420.00\n订单号：S1003　￥90.00\n", rows("订单号：S1001"));
		Intent i = click(1);
		assertEquals(NewOrderDetailsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("S1002", ((OrderManagerBean) i.getSerializableExtra("OrderManagerBean")).getOrderSn());
	}

	@Test
	public void flowAListsTheOrderJumpStatus() {
		openList("A", 4, 18);
		// Flow A with orderJump 18 lists only S1002, the second row of the flow-B list, and its
		// intent identifies the order by id 2 rather than by sn.
		assertEquals("订单号：S1002　￥420.00\n", rows("订单号：S1002"));
		Intent i = click(0);
		assertEquals(NewOrderDetailsActivityA.class.getName(), i.getComponent().getClassName());
		assertEquals(2, ((OrderManagerBean) i.getSerializableExtra("OrderManagerBean")).getId());
	}

	@Test
	public void agencyListsEachTypeAndOpensItsDetail() {
		openList("", 12, 0);
		assertEquals("订单号：B1001　汽配供应商　￥290.00\n", rows("订单号：B1001"));
		Intent i = click(0);
		assertEquals(AgencyOrderDetialsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(0, i.getIntExtra("type", -1));
		assertEquals("11", new Gson().fromJson(i.getStringExtra("agencyorder"), VipBtbOrder.class).getId());
		// After each tab switch, rows is called before click to wait until the new tab's first row
		// is in place, so the click does not land on the previous tab's adapter; the text rows
		// returns at the company tab is not checked.
		mMain.findViewById(R.id.rb_seller).performClick();
		assertEquals("订单号：B1002　车友小店　￥198.00\n", rows("订单号：B1002"));
		assertEquals(1, click(0).getIntExtra("type", -1));
		mMain.findViewById(R.id.rb_company).performClick();
		rows("订单号：C1001");
		i = click(0);
		assertEquals(2, i.getIntExtra("type", -1));
		// The company tab passes its order as JSON of an Order under the "order" extra, not as the
		// VipBtbOrder "agencyorder" of the first tab.
		assertEquals("0", new Gson().fromJson(i.getStringExtra("order"), Order.class).getShipping_status());
	}
}
