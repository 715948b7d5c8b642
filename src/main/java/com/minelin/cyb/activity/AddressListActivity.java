// Address list of the shop (FindAddress); with "flag" = "cart" a tap returns "addressCart" (AreaBook) and "norefresh".
package com.minelin.cyb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.honor.cy.bean.AreaBook;
import cn.honor.cy.bean.comm.CommPacket;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the shop's addresses: onCreate registers the reply receiver, then sends FindAddress, and
 * each reply rebuilds the rows; a tap returns an entry only when the screen was opened with flag
 * "cart".
 */
public class AddressListActivity extends BaseFlingRightActivity {
	private ListView lv;
	/**
	 * Replaced whole on each reply; row positions in the list view match the indexes here, which
	 * the click handler relies on.
	 */
	private List<AreaBook> mList = new ArrayList<AreaBook>();
	private AddressReceiver receiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.cart_address_title);
		setContentView(R.layout.goods_list_page);
		lv = (ListView) findViewById(R.id.lv_goods_list);
		// Without flag "cart" no click listener is set, so the list can only be viewed.
		if ("cart".equals(getIntent().getStringExtra("flag"))) {
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent data = new Intent();
					data.putExtra("addressCart", mList.get(position));
					data.putExtra("norefresh", "true");
					setResult(RESULT_OK, data);
					finish();
				}
			});
		}
		// The receiver is registered before the request goes out, so a quick reply is not missed.
		startReceiver();
		findAddress();
	}

	private void findAddress() {
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				// The request carries only the logged-in shop's id, taken from the login result
				// held by MyApplication, as the company id.
				AreaBook ab = new AreaBook();
				ab.setCompanyId(MyApplication.getInstance().getLoginResult().getShopId());
				CommPacket commPacket = new CommPacket();
				commPacket.setSvcCont(new Gson().toJson(ab));
				NotificationService.getmXMPPManager().requestServerData(new Gson().toJson(commPacket), "FindAddress");
			}

			@Override
			public void preProccessFailed(int failType) {
				// Fail type 101 shows the network message and 102 the XMPP login message; any
				// other type shows nothing.
				if (failType == 101) {
					Toast.makeText(AddressListActivity.this, R.string.network_conn_failed, Toast.LENGTH_SHORT).show();
				} else if (failType == 102) {
					Toast.makeText(AddressListActivity.this, R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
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
			receiver = new AddressReceiver();
			// The reply comes as a broadcast on this action; on TIRAMISU and later the overload
			// that takes RECEIVER_NOT_EXPORTED is used, so the receiver is not exported.
			IntentFilter filter = new IntentFilter("com.minelin.cyb.addareabookquery.back.action");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(receiver, filter);
			}
		}
	}

	private void stopReceiver() {
		// Guards the case where no receiver was ever registered.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	public class AddressReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a ResultCode of "1" counts as success; anything else, a missing code included,
			// shows an error and leaves the list as it was.
			String code = intent.getStringExtra("ResultCode");
			Log.v(tag, "code:" + code);
			if (!"1".equals(code)) {
				Toast.makeText(AddressListActivity.this, R.string.server_response_error, Toast.LENGTH_SHORT).show();
				return;
			}
			Gson gson = new Gson();
			// The addresses arrive wrapped: the AreaBookQuery extra is CommPacket JSON, and its
			// svcCont is itself JSON for a list of AreaBook.
			CommPacket commPacket = gson.fromJson(intent.getStringExtra("AreaBookQuery"), CommPacket.class);
			List<AreaBook> list = gson.fromJson(commPacket.getSvcCont(), new TypeToken<List<AreaBook>>() {
			}.getType());
			// A null parse result becomes an empty list, so the loop below and later taps work on
			// zero rows.
			mList = list == null ? new ArrayList<AreaBook>() : list;
			List<String> rows = new ArrayList<String>();
			for (AreaBook ab : mList) {
				// Each row fills the cart_address_item string with name, phone, the three name
				// parts and addr, in that argument order.
				rows.add(getString(R.string.cart_address_item, ab.getName(), ab.getPhone(), ab.getName1(), ab.getName2(),
						ab.getName3(), ab.getAddr()));
			}
			// A fresh adapter on each reply replaces the earlier rows.
			lv.setAdapter(new ArrayAdapter<String>(AddressListActivity.this, android.R.layout.simple_list_item_1, rows));
		}
	}
}
