// Goods details: shows the goods given in "intent_company" (a SupplierBean); one holding only the id is asked for
// (QuerySupplierProduct).
package com.minelin.cyb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.SupplierBean;

import com.google.gson.Gson;
import com.minelin.cyb.R;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;
import com.minelin.cyb.xmpp.utils.TagUtil;

/**
 * Shows the goods from the intent at once; when that bean is only a stub, it also registers a
 * receiver, asks the server, and redraws from the reply.
 */
public class GoodDetailsActivity extends BaseFlingRightActivity {
	/**
	 * Rebuilt on every call to show, which first cuts it to zero length so a reply does not append
	 * to the earlier text.
	 */
	private StringBuilder mText = new StringBuilder();
	private GoodReceiver receiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.cart_good_title);
		setContentView(R.layout.goods_plain_page);
		// Null when the extra is absent; show then leaves the text empty.
		SupplierBean s = (SupplierBean) getIntent().getSerializableExtra("intent_company");
		show(s);
		// A bean with a product id but no full name is treated as a stub; the receiver is
		// registered only in this case, which is why stopReceiver checks for null.
		if (s != null && TextUtils.isEmpty(s.getFull_name()) && !TextUtils.isEmpty(s.getProduct_id())) {
			startReceiver();
			querySupplierProduct(s.getProduct_id());
		}
	}

	private void show(SupplierBean s) {
		mText.setLength(0);
		if (s != null) {
			// Each line is added only when its value is non-empty, and always in this fixed order.
			add(R.string.cart_good_id, s.getProduct_id());
			add(R.string.cart_good_name, s.getFull_name());
			add(R.string.cart_good_price, s.getPrice());
			add(R.string.cart_good_market_price, s.getMarket_price());
			add(R.string.cart_good_min_order, s.getMin_order());
			add(R.string.cart_good_stock, s.getStock());
			add(R.string.cart_good_introduction, s.getIntroduction());
		}
		((TextView) findViewById(R.id.tv_plain_text)).setText(mText);
	}

	private void add(int format, String value) {
		if (!TextUtils.isEmpty(value)) {
			// format is a string resource with one placeholder, which value fills.
			mText.append(getString(format, value));
		}
	}

	private void querySupplierProduct(final String productId) {
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				CommPacket commPacket = new CommPacket();
				// Here svcCont is the bare product id, not a bean's JSON as in the other requests.
				commPacket.setSvcCont(productId);
				NotificationService.getmXMPPManager().requestServerData(new Gson().toJson(commPacket),
						TagUtil.QUERYSUPPLIERPRODUCT);
			}

			@Override
			public void preProccessFailed(int failType) {
				// Fail type 101 shows the network message and 102 the XMPP login message; any
				// other type shows nothing.
				if (failType == 101) {
					Toast.makeText(GoodDetailsActivity.this, R.string.network_conn_failed, Toast.LENGTH_SHORT).show();
				} else if (failType == 102) {
					Toast.makeText(GoodDetailsActivity.this, R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
				}
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}

	@Override
	protected void onDestroy() {
		stopReceiver();
		super.onDestroy();
	}

	private void startReceiver() {
		if (receiver == null) {
			receiver = new GoodReceiver();
			IntentFilter filter = new IntentFilter(TagUtil.QUERYSUPPLIERPRODUCT_BACK_ACTION);
			// On TIRAMISU and later the overload that takes RECEIVER_NOT_EXPORTED is used, so the
			// receiver is not exported.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(receiver, filter);
			}
		}
	}

	private void stopReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	public class GoodReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v(tag, "QuerySupplierProduct back");
			// The reply extra is parsed straight into a SupplierBean and shown; if it parses to
			// null, show clears the text.
			show(new Gson().fromJson(intent.getStringExtra(TagUtil.QUERYSUPPLIERPRODUCT_RESPONSE_MODEL), SupplierBean.class));
		}
	}
}
