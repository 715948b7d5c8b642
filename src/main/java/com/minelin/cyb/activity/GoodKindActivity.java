// Category picker for new goods: lists the server's categories (SelectCategroy) for "str_productFlag";
// returns "sort_id" and "classname".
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

import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.Category;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A category picker: it registers its receiver, asks SelectCategroy for the categories of the
 * given product flag, lists their names and returns the id and name of the one tapped.
 */
public class GoodKindActivity extends BaseFlingRightActivity {
	private ListView lv;
	/**
	 * Replaced only by a non-null reply list; positions in the list view index into it.
	 */
	private List<Category> mList = new ArrayList<Category>();
	private GoodKindReceiver receiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.goods_kind_title);
		setContentView(R.layout.goods_list_page);
		lv = (ListView) findViewById(R.id.lv_goods_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// sort_id and classname come from the same entry, so the caller always receives a
				// matching pair.
				data.putExtra("sort_id", mList.get(position).getId());
				data.putExtra("classname", mList.get(position).getName());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		startReceiver();
		// When str_productFlag is absent, its null goes into the Category sent to the server.
		selectCategory(getIntent().getStringExtra("str_productFlag"));
	}

	private void selectCategory(final String productFlag) {
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				// The request is a Category holding only productFlag, serialized to JSON inside
				// the CommPacket's svcCont.
				Category c = new Category();
				c.setProductFlag(productFlag);
				CommPacket aCommPacket = new CommPacket();
				aCommPacket.setSvcCont(new Gson().toJson(c));
				NotificationService.getmXMPPManager().requestServerData(new Gson().toJson(aCommPacket), "SelectCategroy");
			}

			@Override
			public void preProccessFailed(int failType) {
				// Fail type 101 shows the network message and 102 the XMPP login message; any
				// other type shows nothing.
				if (failType == 101) {
					Toast.makeText(GoodKindActivity.this, R.string.network_conn_failed, Toast.LENGTH_SHORT).show();
				} else if (failType == 102) {
					Toast.makeText(GoodKindActivity.this, R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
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
			receiver = new GoodKindReceiver();
			// Registered in onCreate and removed in onDestroy, so replies are handled only while
			// this screen exists.
			registerReceiver(receiver, new IntentFilter("com.minelin.cyb.SelectCategroy_Back_Action"));
		}
	}

	private void stopReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	public class GoodKindReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String code = intent.getStringExtra("ResultCode");
			Log.v(tag, "code:" + code);
			// Two checks must pass, the broadcast ResultCode being "1" and the packet's isSuccess
			// being "1"; a failed first check shows an error, and a failed second one is silent.
			if (!"1".equals(code)) {
				Toast.makeText(GoodKindActivity.this, R.string.server_response_error, Toast.LENGTH_SHORT).show();
				return;
			}
			Gson gson = new Gson();
			CommPacket commPacket = gson.fromJson(intent.getStringExtra("SelectCategroy_Bean"), CommPacket.class);
			if (commPacket != null && "1".equals(commPacket.getIsSuccess())) {
				List<Category> model = gson.fromJson(commPacket.getSvcCont(), new TypeToken<List<Category>>() {}.getType());
				// A null list leaves both mList and the shown rows unchanged.
				if (model != null) {
					mList = model;
					List<String> names = new ArrayList<String>();
					for (Category c : mList) {
						// Only names are shown; the ids stay in mList for the click handler.
						names.add(c.getName());
					}
					lv.setAdapter(new ArrayAdapter<String>(GoodKindActivity.this, android.R.layout.simple_list_item_1, names));
				}
			}
		}
	}
}
