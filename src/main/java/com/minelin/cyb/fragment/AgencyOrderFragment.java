// B2B order list (target 12): the shop's purchases (type 0), sales (type 1) and store orders (type 2); rows open AgencyOrderDetialsActivity.
package com.minelin.cyb.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.Order;
import cn.honor.cy.bean.entity.VipBtbOrder;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.AgencyOrderDetialsActivity;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;
import com.minelin.cyb.xmpp.utils.TagUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reloads the current tab on resume and on each tab change. The request id, reply action and reply
 * extra all come from the three arrays at index mType. One receiver on the application context
 * listens for all three actions. It keeps only replies for the tab now shown.
 */
public class AgencyOrderFragment extends SherlockFragment {
	private static final String tag = AgencyOrderFragment.class.getSimpleName();
	/**
	 * REQUESTS, ACTIONS and BEANS are parallel: index 0 is purchases, 1 sales, 2 store orders. A
	 * new type needs an entry at the same index in all three.
	 */
	private static final String[] REQUESTS = { TagUtil.FINDBTBORDERSBUYER, TagUtil.FINDBTBORDERSSELLER, TagUtil.FINDORDERSCOMPANY };
	private static final String[] ACTIONS = { TagUtil.FINDBTBORDERSBUYER_BACK_ACTION, TagUtil.FINDBTBORDERSSELLER_BACK_ACTION,
			TagUtil.FINDORDERSCOMPANY_BACK_ACTION };
	private static final String[] BEANS = { TagUtil.FINDBTBORDERSBUYER_RESPONSE_MODEL, TagUtil.FINDBTBORDERSSELLER_RESPONSE_MODEL,
			TagUtil.FINDORDERSCOMPANY_RESPONSE_MODEL };
	/**
	 * This is the index of the checked tab and must stay within 0 to 2 for the array lookups.
	 */
	private int mType = 0;
	private ListView lv;
	private View loadingView;
	private List<VipBtbOrder> mList = new ArrayList<VipBtbOrder>();
	/**
	 * Filled only for type 2, from the same reply as mList, so both lists share row positions.
	 */
	private List<Order> mOrders;
	private MyReceiver receiver = null;
	private Gson gson = new Gson();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSherlockActivity().setTitle(R.string.agency_order_title);
		// The receiver is registered once per fragment and stays until onDestroy, across view
		// recreation.
		startReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.order_list, container, false);
		loadingView = rootView.findViewById(R.id.loading_view);
		RadioGroup rg = (RadioGroup) rootView.findViewById(R.id.rg_type);
		rg.setVisibility(View.VISIBLE);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// This uses the checked button's position among the group's children, so the
				// buttons must sit in the order purchases, sales, store.
				mType = group.indexOfChild(group.findViewById(checkedId));
				findOrders();
			}
		});
		lv = (ListView) rootView.findViewById(R.id.lv_orders);
		lv.setEmptyView(rootView.findViewById(R.id.tv_empty));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getSherlockActivity(), AgencyOrderDetialsActivity.class);
				// Details get the tab type and the row as JSON. For store orders the same row is
				// also sent as an Order.
				intent.putExtra("type", mType);
				intent.putExtra("agencyorder", gson.toJson(mList.get(position)));
				if (mType == 2) {
					intent.putExtra("order", gson.toJson(mOrders.get(position)));
				}
				startActivity(intent);
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume refreshes the list after returning from the detail page.
		findOrders();
	}

	@Override
	public void onDestroy() {
		stopReceiver();
		super.onDestroy();
	}

	private void findOrders() {
		// The loading view is hidden again either by the matching reply or by preProccessFailed.
		loadingView.setVisibility(View.VISIBLE);
		// The type is copied now, so the request matches the tab at call time even if mType
		// changes before preProccessDone runs.
		final int type = mType;
		final String shopId = MyApplication.getInstance().getLoginResult().getShopId();
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				CommPacket aCommPacket = new CommPacket();
				// Example: shopId "S1" with type 1 sends a VipBtbOrder with company_seller_id "S1"
				// under FINDBTBORDERSSELLER. Type 0 fills company_buyer_id instead. Type 2 sends
				// an Order with company_id.
				if (type == 2) {
					Order order = new Order();
					order.setCompany_id(shopId);
					aCommPacket.setSvcCont(gson.toJson(order));
				} else {
					VipBtbOrder order = new VipBtbOrder();
					if (type == 0) {
						order.setCompany_buyer_id(shopId);
					} else {
						order.setCompany_seller_id(shopId);
					}
					aCommPacket.setSvcCont(gson.toJson(order));
				}
				NotificationService.getmXMPPManager().requestServerData(gson.toJson(aCommPacket), REQUESTS[type]);
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(loadingView.getContext(), R.string.network_conn_failed, Toast.LENGTH_SHORT).show();
					break;
				case 102:
					Toast.makeText(loadingView.getContext(), R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
					break;
				}
				// The loading view is hidden for every failure code, including ones that show no
				// message.
				loadingView.setVisibility(View.GONE);
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(getSherlockActivity(), mPreProccessListener);
	}

	protected void startReceiver() {
		if (receiver == null) {
			IntentFilter intentFilter = new IntentFilter();
			for (String action : ACTIONS) {
				intentFilter.addAction(action);
			}
			receiver = new MyReceiver();
			// The receiver is registered on the application context and must be unregistered on
			// that same context, as stopReceiver does.
			getSherlockActivity().getApplicationContext().registerReceiver(receiver, intentFilter);
		}
	}

	protected void stopReceiver() {
		if (receiver != null) {
			getSherlockActivity().getApplicationContext().unregisterReceiver(receiver);
			// Resetting to null lets a later startReceiver register again.
			receiver = null;
		}
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String code = intent.getStringExtra("ResultCode");
			Log.v(tag, "code:" + code + " " + intent.getAction());
			// a reply for a tab that is no longer shown is dropped
			if (!ACTIONS[mType].equals(intent.getAction())) {
				return;
			}
			// Loading is hidden even when the result code then turns out to be an error.
			loadingView.setVisibility(View.GONE);
			if (!"1".equals(code)) {
				Toast.makeText(context, R.string.server_response_code_error, Toast.LENGTH_SHORT).show();
				return;
			}
			// The reply sits under the extra name chosen for the current tab in BEANS.
			CommPacket aCommPacket = gson.fromJson(intent.getStringExtra(BEANS[mType]), CommPacket.class);
			if ("1".equals(aCommPacket.getIsSuccess())) {
				mList = gson.fromJson(aCommPacket.getSvcCont(), new TypeToken<List<VipBtbOrder>>() {}.getType());
				if (mType == 2) {
					// The same svcCont JSON is read a second time as Order objects for the
					// store-order rows.
					mOrders = gson.fromJson(aCommPacket.getSvcCont(), new TypeToken<List<Order>>() {}.getType());
				}
				List<String> rows = new ArrayList<String>();
				for (VipBtbOrder o : mList) {
					// Each row fills agency_order_row with the order's sn, company name and total
					// price.
					rows.add(context.getString(R.string.agency_order_row, o.getSn(), o.getCompany_name(), o.getTotal_price()));
				}
				lv.setAdapter(new ArrayAdapter<String>(lv.getContext(), android.R.layout.simple_list_item_1, rows));
			}
		}
	}
}
