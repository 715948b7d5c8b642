/*
 * Shows the reviews for one order. The id comes from the intent extra "d_id", and a getReview
 * request goes out through the XMPP manager once NotificationService.preProccess is ready. The
 * broadcast reply is parsed as a JSON list of ReviewBean and shown in the ListView through
 * OrderDiscussAdapter.
 */
package com.minelin.cyb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.honor.qianhong.bean.ReviewBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.adapter.OrderDiscussAdapter;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.List;

public class OrderDiscussActivity extends BaseFlingRightActivity {
	
	private ListView lv ;
	private TextView tv_plsj,tv_plnr,tv_Pf,	tv_mj;
	String d_id ;
	ReviewBean rBean ;
	OrderDiscussAdapter oa ;
	private OrderDiscussBroadcastReceiver receiver = null; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_message_assess);
		// Registered before executeGetReview, so the reply cannot arrive before a listener exists.
		startReceiver();
		lv = (ListView) findViewById(R.id.lv);
		d_id = getIntent().getStringExtra("d_id");
		executeGetReview(d_id);
	}
	
	private void executeGetReview(final String orderId) {
		
		// A final parameter lets the anonymous listener send the id later, when preprocessing finishes.
		
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				NotificationService.getmXMPPManager().getReview(orderId);
			}
			@Override
			public void preProccessFailed(int failType) {
			
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering first keeps a late review reply from setting an adapter on a list whose
		// activity is already being torn down.
		stopReceiver();
		super.onDestroy();
		
	}
	private void startReceiver() {
		Log.v(tag, "startReceiver");
		if (receiver == null) {
			Log.v(tag, "receiver null");
			IntentFilter intentFilter = new IntentFilter("com.minelin.cyb.getreview.back.action"); 
			receiver = new OrderDiscussBroadcastReceiver();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(receiver, intentFilter);
			}
		}
	}

	private void stopReceiver(){
		if(receiver!=null){
			unregisterReceiver(receiver);
		}
	}

	public class OrderDiscussBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Gson gson = new Gson();
			String code = intent.getStringExtra("ResultCode");
			Log.v(tag, "code:" + code);
			Log.v(tag, "intent.getAction():" + intent.getAction());
			
				if (intent.getAction().equals("com.minelin.cyb.getreview.back.action")) {
					if ("1".equals(code)) {
						// TypeToken keeps the generic element type, so Gson builds ReviewBean
						// objects rather than raw maps. A null parse result leaves the list
						// without an adapter.
						List<ReviewBean> reviewList = gson.fromJson(intent.getStringExtra("getReviewBean"),
										new TypeToken<List<ReviewBean>>() {}.getType());
						if (reviewList != null) {
							oa = new OrderDiscussAdapter(OrderDiscussActivity.this, reviewList , 0);
							lv.setAdapter(oa);
						}
					}
				}
		}
	}
}
