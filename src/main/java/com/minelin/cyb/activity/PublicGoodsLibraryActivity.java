// Public goods library: lists the shared goods (SelectBaseProductPublic); with "flag" "add" a tap hands the
// chosen one back to the new-goods form as "BaseProductPublicEntity".
package com.minelin.cyb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.honor.cy.bean.base.BaseProductPublicEntity;
import cn.honor.cy.bean.comm.CommPacket;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate registers the receiver first and then asks for the list. The reply comes back as a
 * broadcast, replaces mList and rebuilds the rows from it in the same order. That order is what
 * lets a tapped row position index straight into mList.
 */
public class PublicGoodsLibraryActivity extends BaseFlingRightActivity {
	private ListView lv;
	/**
	 * Only the value "add" makes rows selectable; any other value, or no extra at all, leaves taps
	 * without effect.
	 */
	private String mFlag;
	/**
	 * Stays empty until the first successful reply, and each later reply replaces it whole.
	 */
	private List<BaseProductPublicEntity> mList = new ArrayList<BaseProductPublicEntity>();
	private PublicGoodsReceiver receiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.goods_public_title);
		setContentView(R.layout.goods_list_page);
		mFlag = getIntent().getStringExtra("flag");
		lv = (ListView) findViewById(R.id.lv_goods_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if ("add".equals(mFlag)) {
					Intent data = new Intent();
					// The entity is passed back to the caller of startActivityForResult under the
					// key it reads, and the page closes at once.
					data.putExtra("BaseProductPublicEntity", mList.get(position));
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
		// The receiver is registered before the request goes out, so the reply broadcast has
		// somewhere to land.
		startReceiver();
		selectBaseProductPublic();
	}

	private void selectBaseProductPublic() {
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				// The packet is empty, so the request carries no filter. It is sent only once
				// preProccess reports the connection ready.
				NotificationService.getmXMPPManager().requestServerData(new Gson().toJson(new CommPacket()), "SelectBaseProductPublic");
			}

			@Override
			public void preProccessFailed(int failType) {
				// 101 shows the network-failure message and 102 the login-failure message; any
				// other code shows nothing.
				if (failType == 101) {
					Toast.makeText(PublicGoodsLibraryActivity.this, R.string.network_conn_failed, Toast.LENGTH_SHORT).show();
				} else if (failType == 102) {
					Toast.makeText(PublicGoodsLibraryActivity.this, R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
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
			receiver = new PublicGoodsReceiver();
			registerReceiver(receiver, new IntentFilter("com.minelin.cyb.SELECTBASEPRODUCTPUBLIC_BACK_ACTION"));
		}
	}

	private void stopReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	public class PublicGoodsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v(tag, "code:" + intent.getStringExtra("ResultCode"));
			Gson gson = new Gson();
			CommPacket commPacket = gson.fromJson(intent.getStringExtra("SELECTBASEPRODUCTPUBLIC_RESPONSE_MODEL"), CommPacket.class);
			// Gson yields null when the extra is missing. Nothing changes unless a packet arrives
			// with isSuccess "1".
			if (commPacket != null && "1".equals(commPacket.getIsSuccess())) {
				List<BaseProductPublicEntity> model = gson.fromJson(commPacket.getSvcCont(),
						new TypeToken<List<BaseProductPublicEntity>>() {}.getType());
				if (model != null) {
					mList = model;
					List<String> names = new ArrayList<String>();
					for (BaseProductPublicEntity e : mList) {
						// Row label example: full name "Tea" and price 12.5 give "Tea  ￥12.5".
						names.add(e.getFull_name() + "  ￥" + e.getPrice());
					}
					// A new adapter is built on each reply, so the shown rows always match the
					// current mList.
					lv.setAdapter(new ArrayAdapter<String>(PublicGoodsLibraryActivity.this, android.R.layout.simple_list_item_1, names));
				}
			}
		}
	}
}
