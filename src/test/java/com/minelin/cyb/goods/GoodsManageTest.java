// Goods management lists the shop's goods on sale and in stock and changes them through the server.
package com.minelin.cyb.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.honor.cy.bean.entity.SupplierBean;

import com.google.gson.JsonParser;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.GoodDetailsActivity;
import com.minelin.cyb.adapter.GoodsOrderAdapter;

import org.junit.Test;

/**
 * The waits read backend rows, so each step passes only once the server side has changed, not
 * merely the screen.
 */
public class GoodsManageTest extends GoodsMenuTest {

	/**
	 * Works through the shop's goods in order. It takes nId 1 off sale, puts nId 2 on sale from
	 * stock, publishes nId 3 and deletes nId 1. It then opens the one row left, which must be nId
	 * 3.
	 */
	@Test
	public void goodsChangeShelfAndPublish() {
		openMenu(GOODS_MANAGE);
		waitForRows(1);
		click(0, R.id.tv_down, "下架");
		// waitFor polls the backend until the take-down reply has set state to "0".
		waitFor(() -> "0".equals(str(goods("nId", "1"), "state")));
		// The in-stock tab then lists 3 rows, including the goods just taken down.
		main.findViewById(R.id.rb_in_stock).performClick();
		waitForRows(3);
		click(1, R.id.tv_save, "上架");
		waitFor(() -> "1".equals(str(goods("nId", "2"), "state")));
		// Putting nId 2 on sale removes it from the in-stock list, which leaves 2 rows.
		waitForRows(2);
		click(1, R.id.tv_send_goods, "发布");
		waitFor(() -> "1".equals(str(goods("nId", "3"), "is_publish")));
		click(0, R.id.tv_down, "删除");
		waitFor(() -> goods("nId", "1") == null);
		waitForRows(1);
		// The row's goods area opens the details page with a SupplierBean carrying that goods' id
		// and name.
		row(0).findViewById(R.id.ll_goods).performClick();
		GoodDetailsActivity details = started(GoodDetailsActivity.class);
		SupplierBean s = (SupplierBean) details.getIntent().getSerializableExtra("intent_company");
		assertEquals("3", s.getProduct_id());
		assertEquals("轮胎 205/55R16", s.getFull_name());
	}

	/**
	 * Makes three saves on the same row. Stock "5.5" and price "4x" must send nothing, so only
	 * stock 6 with price 40 goes out. Exactly one UpdateCommodity proves this, and the price is
	 * stored as "40.0".
	 */
	@Test
	public void stockOrPriceThatDoNotParseAreNotSent() {
		openMenu(GOODS_MANAGE);
		main.findViewById(R.id.rb_in_stock).performClick();
		waitForRows(2);
		View row = row(0);
		((TextView) row.findViewById(R.id.et_ku)).setText("5.5");
		row.findViewById(R.id.tv_save).performClick();
		((TextView) row.findViewById(R.id.et_ku)).setText("6");
		((TextView) row.findViewById(R.id.et2_price)).setText("4x");
		row.findViewById(R.id.tv_save).performClick();
		((TextView) row.findViewById(R.id.et2_price)).setText("40");
		row.findViewById(R.id.tv_save).performClick();
		waitFor(() -> "1".equals(str(goods("nId", "2"), "state")));
		assertEquals("6", str(goods("nId", "2"), "stock"));
		assertEquals("40.0", str(goods("nId", "2"), "price"));
		assertEquals(1, sent("UpdateCommodity"));
	}

	/**
	 * Binding a recycled row view to another item must reset every state the previous item set.
	 * The added in-stock goods nId 4 gives a third row whose publish button is disabled.
	 */
	@Test
	public void reboundRowKeepsNothingOfTheRowBefore() {
		backend.table("goods").add(JsonParser.parseString("{nId:'4',shopId:'2001',full_name:'刹车片',price:'80.0',stock:'3',"
				+ "type:'1',publish_type:'3',audit_flag:'0',is_publish:'0',state:'0'}"));
		openMenu(GOODS_MANAGE);
		main.findViewById(R.id.rb_in_stock).performClick();
		waitForRows(3);
		GoodsOrderAdapter adapter = (GoodsOrderAdapter) list().getAdapter();
		View row = row(2);
		assertFalse(row.findViewById(R.id.tv_send_goods).isEnabled());
		// Reuses the third row's view for position 1, whose publish button must be enabled again.
		adapter.getView(1, row, list());
		assertTrue(row.findViewById(R.id.tv_send_goods).isEnabled());

		// Binds position 0 first, so the view holds another item before position 1 returns with
		// publish_type 4 and state 2. In that state both save and publish must be hidden.
		adapter.getView(0, row, list());
		adapter.getItem(1).setPublish_type("4");
		adapter.getItem(1).setState("2");
		adapter.getView(1, row, list());
		assertEquals(View.GONE, row.findViewById(R.id.tv_save).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.tv_send_goods).getVisibility());

		// Takes the stock field of a bound third row, then shrinks the list to one item. The
		// focus-loss listener then refers to a position that no longer exists, and the test passes
		// only if nothing throws.
		EditText stock = (EditText) row(2).findViewById(R.id.et_ku);
		adapter.setList(adapter.getList().subList(0, 1));
		stock.getOnFocusChangeListener().onFocusChange(stock, false);
	}

	private ListView list() {
		return (ListView) main.findViewById(R.id.lv_goods);
	}

	private void waitForRows(int n) {
		// Waits for the exact count because the list is rebound after each server reply.
		waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == n);
	}

	/** The row as the list binds it. */
	private View row(int position) {
		return list().getAdapter().getView(position, null, list());
	}

	/**
	 * Checks the label and visibility before clicking, so a row bound to the wrong goods fails
	 * here rather than sending a wrong request.
	 */
	private void click(int position, int button, String label) {
		TextView b = (TextView) row(position).findViewById(button);
		assertEquals(label, b.getText().toString());
		assertEquals(View.VISIBLE, b.getVisibility());
		b.performClick();
	}
}
