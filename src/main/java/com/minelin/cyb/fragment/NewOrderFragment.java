// Order list of flow B (SearchOrderListViewForBuyer), filtered by the host's OrderJump status; NewOrderFragmentA reuses it for flow A.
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
import android.widget.Toast;

import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.order.OrderManagerBean;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.activity.NewOrderDetailsActivity;
import com.minelin.cyb.utils.IntentUtil;
import com.minelin.cyb.utils.MTool;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;
import com.minelin.cyb.xmpp.utils.TagUtil;

import java.util.ArrayList;
import java.util.List;

public class NewOrderFragment extends SherlockFragment {
	private static final String tag = NewOrderFragment.class.getSimpleName();
	/**
	 * mRequest names the server interface called, mAction the broadcast action its reply arrives
	 * on, and mBean the extra key holding the reply packet JSON.
	 */
	private final String mRequest, mAction, mBean;
	private final Class<?> mDetail;
	private ListView lv;
	private View loadingView;
	/**
	 * Holds the beans in the same order as the list rows, so a row's position indexes it; each
	 * successful reply replaces it.
	 */
	private List<OrderManagerBean> mList = new ArrayList<OrderManagerBean>();
	private MyReceiver receiver = null;

	/**
	 * Public no-argument constructor, which the framework needs to re-create the fragment; it sets
	 * up flow B.
	 */
	public NewOrderFragment() {
		this(TagUtil.SEARCHORDERLISTVIEWFORBUYER, TagUtil.SEARCHORDERLISTVIEWFORBUYER_BACK_ACTION,
				TagUtil.SEARCHORDERLISTVIEWFORBUYER_BEAN, NewOrderDetailsActivity.class);
	}

	/**
	 * Package-private, so only classes in this package, such as NewOrderFragmentA, can choose
	 * another flow.
	 */
	NewOrderFragment(String request, String action, String bean, Class<?> detail) {
		mRequest = request;
		mAction = action;
		mBean = bean;
		mDetail = detail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSherlockActivity().setTitle(R.string.order_title);
		// Registered once in onCreate rather than on each resume, and on the application context,
		// so it has to be removed in onDestroy.
		startReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.order_list, container, false);
		loadingView = rootView.findViewById(R.id.loading_view);
		lv = (ListView) rootView.findViewById(R.id.lv_orders);
		lv.setEmptyView(rootView.findViewById(R.id.tv_empty));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getSherlockActivity(), mDetail);
				// Row positions match mList because the adapter rows are built from that list in
				// the same loop.
				intent.putExtra("OrderManagerBean", mList.get(position));
				startActivity(intent);
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-queried on every resume, so returning from the detail screen shows current data.
		searchOrderList();
	}

	@Override
	public void onDestroy() {
		stopReceiver();
		super.onDestroy();
	}

	private void searchOrderList() {
		// Stays visible until the receiver or preProccessFailed hides it.
		loadingView.setVisibility(View.VISIBLE);
		final OrderManagerBean bean = new OrderManagerBean();
		bean.setCompanyId(MyApplication.getInstance().getLoginResult().getShopId());
		// A missing extra or 0 sends no status filter and lists every order; for example OrderJump
		// 3 sends orderStatus "3".
		int status = getSherlockActivity().getIntent().getIntExtra(IntentUtil.OrderJump, 0);
		if (status > 0) {
			bean.setOrderStatus("" + status);
		}
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				CommPacket aCommPacket = new CommPacket();
				// The query bean is serialised into the packet's svcCont string, and the packet
				// itself is serialised again for sending.
				aCommPacket.setSvcCont(new Gson().toJson(bean));
				// Runs only once the connection is up and signed in; the answer comes back as an
				// mAction broadcast handled by MyReceiver.
				NotificationService.getmXMPPManager().requestServerData(new Gson().toJson(aCommPacket), mRequest);
			}

			@Override
			public void preProccessFailed(int failType) {
				// Other failure codes show no toast, but the spinner is still hidden.
				switch (failType) {
				case 101:
					Toast.makeText(loadingView.getContext(), R.string.network_conn_failed, Toast.LENGTH_SHORT).show();
					break;
				case 102:
					Toast.makeText(loadingView.getContext(), R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
					break;
				}
				loadingView.setVisibility(View.GONE);
			}
		};
		mPreProccessListener.requestType = 0;
		// With a signed-in connection, preProccessDone runs at once on this thread; otherwise the
		// service connects first and calls back later.
		NotificationService.preProccess(getSherlockActivity(), mPreProccessListener);
	}

	protected void startReceiver() {
		if (receiver == null) {
			receiver = new MyReceiver();
			getSherlockActivity().getApplicationContext().registerReceiver(receiver, new IntentFilter(mAction));
		}
	}

	protected void stopReceiver() {
		if (receiver != null) {
			getSherlockActivity().getApplicationContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String code = intent.getStringExtra("ResultCode");
			Log.v(tag, "code:" + code);
			loadingView.setVisibility(View.GONE);
			// Hidden first so the spinner goes away on every path; a ResultCode other than "1", or
			// none at all, only shows a toast.
			if (!"1".equals(code)) {
				Toast.makeText(context, R.string.server_response_code_error, Toast.LENGTH_SHORT).show();
				return;
			}
			Gson gson = new Gson();
			CommPacket aCommPacket = gson.fromJson(intent.getStringExtra(mBean), CommPacket.class);
			// An isSuccess other than "1" leaves the previous list and rows in place without a
			// message.
			if ("1".equals(aCommPacket.getIsSuccess())) {
				// The TypeToken gives Gson the element type, so it builds OrderManagerBean objects
				// rather than generic maps.
				mList = gson.fromJson(aCommPacket.getSvcCont(), new TypeToken<List<OrderManagerBean>>() {}.getType());
				List<String> rows = new ArrayList<String>();
				for (OrderManagerBean b : mList) {
					// The amount goes through doubleFormat, so 12.5 shows as 12.50.
					rows.add(context.getString(R.string.order_row, b.getOrderSn(), MTool.doubleFormat("" + b.getTotalAmount())));
				}
				lv.setAdapter(new ArrayAdapter<String>(lv.getContext(), android.R.layout.simple_list_item_1, rows));
			}
		}
	}
}
