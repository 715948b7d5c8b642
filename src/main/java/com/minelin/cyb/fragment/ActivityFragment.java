/*
 * Lists the merchant's discount activities in a grid and lets the merchant open, configure, join
 * or withdraw from each one. Each request is sent through NotificationService only after
 * preProccess reports success. It is serialized as a CommPacket whose SvcCont holds an
 * ExCutActivity as JSON. Replies come back later as broadcasts handled by MyReceiver: a search
 * reply rebuilds the grid adapter, and a successful withdraw reply triggers a new search. The
 * receiver is registered on the application context in onCreate and removed in onDestroy, while
 * isContinue, true from onStart to onPause, decides whether replies are processed at all.
 */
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.coupon.ExCutActivity;
import cn.honor.cy.bean.dto.MerchantBean;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.AddWebActivity;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.activity.PartyWebActivity;
import com.minelin.cyb.activity.SettingWebActivity;
import com.minelin.cyb.callback.RespCallback;
import com.minelin.cyb.utils.MTool;
import com.minelin.cyb.widget.FixedGridView;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends SherlockFragment {

	/**
	 * Replaced by each non-empty search reply; an empty or null reply leaves the previous list in
	 * place.
	 */
	private List<ExCutActivity> listExCutActivities = new ArrayList<ExCutActivity>();
	/**
	 * Shared scratch object: each request builder overwrites it with a new ExCutActivity, and the
	 * adapter's getView also points it at the row being drawn.
	 */
	private ExCutActivity eca;
	private Gson gson;
	private FixedGridView gv;
	private ActicityGvAdapter gvAdapter;
	MerchantBean mCompanyBean; // 商户实体类
	private View rootView = null;
	private View loadingView = null;
	/**
	 * Set true in onStart and false in onPause; while false, MyReceiver drops both reply
	 * broadcasts, so replies that arrive while paused are not handled later.
	 */
	private boolean isContinue = true;
	/**
	 * Holds the shop id last read by a click handler; it is rewritten on every click before the
	 * URL is built.
	 */
	String COMPANYID = null;

	/**
	 * Null until startReceiver registers it; the null check keeps a second call from registering
	 * another instance.
	 */
	private MyReceiver receiver = null;

	/**
	 * Sends the first coupon query and registers the reply receiver; gson must be created first
	 * because both request builders and MyReceiver use it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getSherlockActivity().setTitle("活动");
		gson = new Gson();
		super.onCreate(savedInstanceState);
		searchMerchantCoupons();
		startReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_activity, null);
		bindViews();
		return rootView;
	}

	/**
	 * Does nothing if rootView is null, leaving gv and loadingView null.
	 */
	private void bindViews() {
		if (rootView != null) {
			gv = (FixedGridView) rootView.findViewById(R.id.gv_gridview);
			loadingView = rootView.findViewById(R.id.loading_view);
		}
	}

	// 查询商户的的活动
	private void searchMerchantCoupons() {
		// The request is built only in preProccessDone, so nothing is sent if preprocessing fails;
		// the reply arrives later as the SearchMerchantCoupons broadcast, not through this
		// listener.
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {
				// Only the company id, taken from the logged-in shop, is set; this object becomes
				// the JSON in the packet's SvcCont, and the whole packet is serialized again as
				// the request body.
				eca = new ExCutActivity();
				eca.setCompany_id(MyApplication.getInstance().getLoginResult()
						.getShopId());

				CommPacket aCommPacket = new CommPacket();
				aCommPacket.setSvcCont(gson.toJson(eca));
				String jsonString = new Gson().toJson(aCommPacket);
				NotificationService.getmXMPPManager().requestServerData(
						jsonString, "SearchMerchantCoupons");

			}

			@Override
			public void preProccessFailed(int failType) {
				// Codes 101 and 102 each show a toast from their own string resource; any other
				// code shows nothing, and in every case the loading view is then hidden.
				switch (failType) {
				case 101:
					Toast.makeText(getSherlockActivity(), R.string.network_conn_failed,
							Toast.LENGTH_SHORT).show();
					break;
				case 102:
					Toast.makeText(getSherlockActivity(), R.string.xmpp_login_failed,
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}

			}
		};
		mPreProccessListener.requestType = 0;

		NotificationService.preProccess(getSherlockActivity(), mPreProccessListener);
	}

	// 商家退出活动
	private void withdrawCouponsActivity(final String id) {
		// Same flow as the search request, but the ExCutActivity also carries the activity id, and
		// the outcome arrives as the WithdrawCouponsActivity broadcast.
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {
				eca = new ExCutActivity();
				eca.setCompany_id(MyApplication.getInstance().getLoginResult()
						.getShopId());
				eca.setActi_id(id);
				Log.e("devtag", id);
				CommPacket aCommPacket = new CommPacket();
				aCommPacket.setSvcCont(gson.toJson(eca));
				String jsonString = new Gson().toJson(aCommPacket);
				NotificationService.getmXMPPManager().requestServerData(
						jsonString, "WithdrawCouponsActivity");

			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(getSherlockActivity(), R.string.network_conn_failed,
							Toast.LENGTH_SHORT).show();
					break;
				case 102:
					Toast.makeText(getSherlockActivity(), R.string.xmpp_login_failed,
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
			}
		};
		mPreProccessListener.requestType = 0;

		NotificationService.preProccess(getSherlockActivity(), mPreProccessListener);

	}

	/**
	 * Both reply actions share one filter, so a single receiver handles search and withdraw
	 * replies; an exception while registering is ignored.
	 */
	protected void startReceiver() {
		if (receiver == null) {
			try {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter
						.addAction("com.minelin.th.SearchMerchantCoupons_back_action");
				intentFilter
						.addAction("com.minelin.th.WithdrawCouponsActivity_back_action");
				receiver = new MyReceiver();
				// Registered on the application context, so stopReceiver must unregister from that
				// same context.
				getSherlockActivity().getApplicationContext().registerReceiver(
						receiver, intentFilter);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The field is not cleared after unregistering, so receiver stays non-null afterwards.
	 */
	protected void stopReceiver() {
		if (receiver != null) {
			try {
				getSherlockActivity().getApplicationContext().unregisterReceiver(
						receiver);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		isContinue = true;
	}

	@Override
	public void onResume() {
		// Each resume sends the coupon query again, so the grid is refreshed after returning from
		// any of the web pages the rows open.
		searchMerchantCoupons();
		super.onResume();
	}

	@Override
	public void onPause() {
		// From here until the next onStart, reply broadcasts are ignored.
		isContinue = false;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		stopReceiver();
		super.onDestroy();
	}

	/**
	 * Inner class so it can read isContinue and update the grid directly; each action is checked
	 * on its own, and any exception during handling is caught at the end.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			try {
				if ("com.minelin.th.SearchMerchantCoupons_back_action"
						.equals(intent.getAction())
						&& isContinue) {

					// Hidden as soon as a search reply is taken, whatever its result code.
					loadingView.setVisibility(View.GONE);

					String code = intent.getStringExtra("ResultCode");
					// 收到活动查询的回执
					if ("1".equals(code)) {
						// The extra's presence is checked first; its value is then read as a JSON
						// string and parsed into a CommPacket.
						if (intent.getSerializableExtra("SearchMerchantCoupons_bean") != null) {
							String responseString = intent
									.getStringExtra("SearchMerchantCoupons_bean");

							CommPacket commPacket = gson.fromJson(responseString,
									CommPacket.class);
							// Only an IsSuccess of "1" is used, and SvcCont is then parsed as a
							// JSON array of ExCutActivity; other values leave the grid unchanged.
							if ("1".equals(commPacket.getIsSuccess())) {
								List<ExCutActivity> model = gson.fromJson(
										commPacket.getSvcCont(),
										new TypeToken<List<ExCutActivity>>() {
										}.getType());

								// A non-empty list gets a new adapter and shows the grid; a null
								// or empty one hides it, e.g. an SvcCont of "[]" gives size 0 and
								// the grid goes GONE.
								if (model != null && model.size() > 0) {
									listExCutActivities = model;
									// 适配器
									gvAdapter = new ActicityGvAdapter(
											getSherlockActivity(),
											listExCutActivities);
									gv.setAdapter(gvAdapter);
									gv.setVisibility(View.VISIBLE);
								} else {
									gv.setVisibility(View.GONE);
								}

							}
						}
					}
				}

				if ("com.minelin.th.WithdrawCouponsActivity_back_action"
						.equals(intent.getAction())
						&& isContinue) {

					String code = intent.getStringExtra("ResultCode");
					// 收到退出活动的回执
					if ("1".equals(code)) {
						if (intent.getSerializableExtra("WithdrawCouponsActivity_bean") != null) {
							String responseString = intent
									.getStringExtra("WithdrawCouponsActivity_bean");

							CommPacket commPacket = gson.fromJson(responseString,
									CommPacket.class);
							// A successful withdraw runs the search again so the list reflects the
							// change; a result code other than "1" or a missing extra produces no
							// message.
							if ("1".equals(commPacket.getIsSuccess())) {
								searchMerchantCoupons();
							} else {
								Toast.makeText(getSherlockActivity(), "退出失败，请重试",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception from either branch ends here and shows a generic failure toast
				// using the receiver's context.
				e.printStackTrace();
				Toast.makeText(context, "操作失败，请重试", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Builds one grid cell per ExCutActivity from the list passed to the constructor.
	 */
	public class ActicityGvAdapter extends BaseAdapter {
		private List<ExCutActivity> listmodel;
		private Context context;
		private LayoutInflater inflater;
		String str;

		public ActicityGvAdapter(Context context, List<ExCutActivity> listmodel) {
			this.context = context;
			this.listmodel = listmodel;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return listmodel.size();
		}

		@Override
		public Object getItem(int position) {
			return listmodel.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * View-holder reuse: all texts and click listeners are set again on every call, and the
		 * holder is stored in the tag at the end so later calls can fetch it.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new view gets a fresh holder; a reused view takes back the holder that an earlier
			// call stored with setTag.
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.activity_fragment_items, null);
				holder = new ViewHolder();

				holder.tv_checkOrset = (TextView) convertView
						.findViewById(R.id.tv_checkOrset);
				holder.tv_deadlline = (TextView) convertView
						.findViewById(R.id.tv_deadlline);
				holder.tv_startlline = (TextView) convertView
						.findViewById(R.id.tv_startlline);
				holder.tv_exit = (TextView) convertView.findViewById(R.id.tv_exit);
				holder.tv_pprice = (TextView) convertView.findViewById(R.id.tv_pprice);
				holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

				holder.ll_gvlayout = (LinearLayout) convertView
						.findViewById(R.id.ll_gvlayout);
				holder.ll_gvlayout2 = (LinearLayout) convertView
						.findViewById(R.id.ll_gvlayout2);
				holder.rl_layoutleft = (RelativeLayout) convertView
						.findViewById(R.id.rl_layoutleft);
				holder.rl_layoutright = (RelativeLayout) convertView
						.findViewById(R.id.rl_layoutright);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Overwrites the fragment-level eca with this row's entry; the dates, name and price
			// below are read from it.
			eca = listmodel.get(position);
			// An act_status other than 0 or 1 shows no state and is disabled.
			if (listmodel.get(position).getAct_status() == 0) {
				convertView.setEnabled(false);
				holder.tv_state.setText("未开始");
			} else if (1 == listmodel.get(position).getAct_status()) {// 进行中
				convertView.setEnabled(true);
				holder.tv_state.setText("进行中");
			} else {
				convertView.setEnabled(false);
				holder.tv_state.setText("");
			}
			holder.tv_deadlline.setText("截止日期：" + eca.getEnd_date());
			holder.tv_startlline.setText("开始日期：" + eca.getStart_date());
			holder.tv_title.setText(eca.getActi_name());
			holder.tv_pprice.setText("" + eca.getCut_unit_price());

			// Reads the row's activity id and cut link at click time; e.g. cut_link "B/", acti_id
			// "7" and shop id "S1" give "B/details.jhtml?acId=7&companyId=S1", opened in
			// PartyWebActivity.
			holder.ll_gvlayout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String ACTID = listmodel.get(position).getActi_id();
					String cutLink = listmodel.get(position).getCut_link();
					COMPANYID = MyApplication.getInstance().getLoginResult().getShopId();
					String url = cutLink + "details.jhtml?acId=" + ACTID + "&companyId="
							+ COMPANYID;
					Log.i("url", "url==" + url);

					Intent i = new Intent(getActivity(), PartyWebActivity.class);
					i.putExtra("url", url);
					getSherlockActivity().startActivity(i);
				}
			});

			// 左边
			holder.rl_layoutleft.setOnClickListener(new View.OnClickListener() {
				// Unlike the other two listeners, these values are captured when getView creates
				// the listener, not when it is clicked.
				String ACTID = listmodel.get(position).getActi_id();
				String cutLink = listmodel.get(position).getCut_link();

				@Override
				public void onClick(View v) {
					Log.e("devtag", "" + listmodel.get(position).getPartin_status());

					// partin_status 0 opens the URL in SettingWebActivity and 1 opens it in
					// PartyWebActivity; any other value does nothing.
					if (listmodel.get(position).getPartin_status() == 0) {
						Log.e("devtag", "活动id==" + ACTID);
						COMPANYID = MyApplication.getInstance().getLoginResult()
								.getShopId();
						String url = cutLink + "details.jhtml?acId=" + ACTID
								+ "&companyId=" + COMPANYID;
						Log.i("url", "url==" + url);
						Intent i = new Intent(getActivity(), SettingWebActivity.class);
						i.putExtra("url", url);
						getSherlockActivity().startActivity(i);
					} else if (1 == listmodel.get(position).getPartin_status()) {
						COMPANYID = MyApplication.getInstance().getLoginResult()
								.getShopId();
						String url = cutLink + "details.jhtml?acId=" + ACTID
								+ "&companyId=" + COMPANYID;
						Log.i("url", "url==" + url);
						Intent i = new Intent(getActivity(), PartyWebActivity.class);
						i.putExtra("url", url);
						getSherlockActivity().startActivity(i);
					}
				}
			});

			// 右边
			holder.rl_layoutright.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// For partin_status 0 the merchant must confirm in a dialog before
					// withdrawCouponsActivity runs; 1 opens the URL in AddWebActivity; other
					// values do nothing.
					if (listmodel.get(position).getPartin_status() == 0) {
						MTool.showAlertDialog(getSherlockActivity(), "提示",
								"是否确认退出活动?", new RespCallback() {
									@Override
									public void onFinished(Object response) {
										String myId = listmodel.get(position)
												.getActi_id();
										withdrawCouponsActivity(myId);
										Log.e("devtag", "活动id==" + myId);
									}
								});
					} else if (1 == listmodel.get(position).getPartin_status()) {
						String ACTID = listmodel.get(position).getActi_id();
						String cutLink = listmodel.get(position).getCut_link();
						Log.e("devtag", "活动id==" + ACTID);
						COMPANYID = MyApplication.getInstance().getLoginResult()
								.getShopId();
						String url = cutLink + "details.jhtml?acId=" + ACTID
								+ "&companyId=" + COMPANYID;
						Log.i("url", "url==" + url);

						Intent i = new Intent(getActivity(), AddWebActivity.class);
						i.putExtra("url", url);
						getSherlockActivity().startActivity(i);
					}
				}
			});

			// Labels and background depend only on partin_status 0 or 1; for any other value these
			// three are not set, so a reused view keeps what an earlier row gave it.
			if (listmodel.get(position).getPartin_status() == 0) {
				holder.tv_exit.setText("退出");
				holder.tv_checkOrset.setText("修改配置");
				holder.ll_gvlayout.setBackgroundResource(R.drawable.bg_gvred);
			} else if (1 == listmodel.get(position).getPartin_status()) {
				holder.tv_exit.setText("参与");
				holder.tv_checkOrset.setText("查看详情");
				holder.ll_gvlayout.setBackgroundResource(R.drawable.bg_gvgray);
			}
			// Set on every call, not just after inflating, so a newly created view has its holder
			// stored before it can be reused.
			convertView.setTag(holder);
			return convertView;
		}

		/**
		 * Caches the cell's child views so reused cells skip the findViewById lookups.
		 */
		private class ViewHolder {
			TextView tv_title;
			TextView tv_deadlline; // Date
			TextView tv_startlline;
			TextView tv_pprice; // 表示价格
			TextView tv_checkOrset, tv_exit, tv_state;
			LinearLayout ll_gvlayout;
			LinearLayout ll_gvlayout2;
			RelativeLayout rl_layoutright;
			RelativeLayout rl_layoutleft;
		}
	}
}
