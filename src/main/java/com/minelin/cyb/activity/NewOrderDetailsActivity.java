/*
 * Shows one order's details and lets the merchant accept or reject it. onCreate takes the
 * OrderManagerBean from the intent, registers a receiver for two broadcast actions and builds the
 * list header and footer views. It also fills the delivery-method label and asks
 * NotificationService to send the QueryOrderDetilsNew request once its pre-processing succeeds.
 * The reply arrives as a broadcast: MyReceiver parses the CommPacket, maps the status code to a
 * label, fills the header, footer and item list, and shows the accept and reject buttons only for
 * status 6. Those buttons send UpdateOrderStatus with 7 or 12, and a successful reply closes the
 * screen.
 */
package com.minelin.cyb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.order.OrderItemBean;
import cn.honor.cy.bean.order.OrderManagerBean;
import cn.honor.cy.bean.order.ShippingBean;

import com.google.gson.Gson;
import com.minelin.cyb.R;
import com.minelin.cyb.adapter.NewOrderDetailsAdapter;
import com.minelin.cyb.utils.MTool;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.List;

public class NewOrderDetailsActivity extends BaseFlingRightActivity {

	/**
	 * Header views, bound from headLayoutView in bindViews and filled by MyReceiver when the
	 * detail reply arrives.
	 */
	private TextView order_status, order_money, order_address,
			get_person, order_mobile, tv_shopname;
	private View footLayoutView = null;
	/**
	 * Footer views from footLayoutView; tv_psfs is set in onCreate from the intent bean, and the
	 * others are set from the reply.
	 */
	private TextView  peisong, tv_psfs,
			tv_shopnum, tv_pay_money;
	private NewOrderDetailsAdapter adapter;
	private View loadingView;
	/**
	 * The reject (cancel) and accept (jiedan1) buttons live in the activity layout, start hidden,
	 * and are shown only when the returned status is 6.
	 */
	private TextView cancel,jiedan1;
	private View headLayoutView = null;
	/**
	 * Its id is the key for both the detail query and the status updates.
	 */
	OrderManagerBean intentOrderBean;// 传入的订单实体
	private ListView lv;
	String option_tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("订单详情");
		setContentView(R.layout.new_my_order_details_list);
		// The receiver is registered before any request is sent, so replies have a listener;
		// onDestroy unregisters it.
		startReceiver();
		LayoutInflater headInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LayoutInflater footInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both views are inflated with a null parent so they can be added to the ListView as
		// header and footer; bindViews needs both to exist before it runs.
		headLayoutView = headInflater.inflate(R.layout.new_order_details_top, null);
		footLayoutView = footInflater.inflate(R.layout.new_order_detail_foot, null);
         
		bindViews();
		intentOrderBean = (OrderManagerBean) getIntent().getSerializableExtra("OrderManagerBean");
		// Only a missing bean reaches the toast-and-finish branch, because String.valueOf of the
		// id always yields a non-empty string.
		if(intentOrderBean != null && !TextUtils.isEmpty(String.valueOf(intentOrderBean.getId()))){
			
			// Distribution codes 0–3 map to the express, self-pickup, logistics and home-delivery
			// labels; any other code leaves tv_psfs as the layout set it.
			if (String.valueOf(intentOrderBean.getDistribution()).equals("0")) {
				tv_psfs.setText("快递");
			} else if (String.valueOf(intentOrderBean.getDistribution()).equals("1")) {
				tv_psfs.setText("自取");
			} else if (String.valueOf(intentOrderBean.getDistribution()).equals("2")) {
				tv_psfs.setText("物流配送");
			} else if (String.valueOf(intentOrderBean.getDistribution()).equals("3")) {
				tv_psfs.setText("送货上门");
			}
			lv = (ListView) findViewById(R.id.details_listview1);
			// Header and footer are added as non-selectable rows before any adapter is set. The
			// detail request is sent only after lv is assigned, because the receiver sets lv's
			// adapter.
			lv.addHeaderView(headLayoutView, null, false);
			lv.addFooterView(footLayoutView,null,false);
			getOrderDetail();
			bindListeners();
			
		}else{
			toastShort("暂无详情");
			finish();
		}
	}

	/**
	 * Most views are looked up inside the two inflated layouts rather than the activity layout, so
	 * this must run after inflation. The loading view and the two buttons come from the activity
	 * layout.
	 */
	private void bindViews() {
		order_status = (TextView) headLayoutView.findViewById(R.id.order_status);// 订单状态
		order_money = (TextView) headLayoutView.findViewById(R.id.order_money);// 支付金额
		get_person = (TextView) headLayoutView.findViewById(R.id.get_person);// 收货人
		order_mobile = (TextView) headLayoutView.findViewById(R.id.order_mobile);// 收货人电话
		order_address = (TextView) headLayoutView.findViewById(R.id.order_address);// 配送地址
		tv_shopname = (TextView) headLayoutView.findViewById(R.id.tv_shopname);// 商家名称

		tv_psfs = (TextView) footLayoutView.findViewById(R.id.tv_psfs);// 配送方式
		tv_shopnum = (TextView) footLayoutView.findViewById(R.id.tv_shopnum);// 商品数量
		peisong = (TextView) footLayoutView.findViewById(R.id.peisong);// 配送费
		tv_pay_money = (TextView) footLayoutView.findViewById(R.id.tv_pay_money);// 支付金额

		cancel = (TextView) findViewById(R.id.cancel);// 拒绝接单
		jiedan1 = (TextView) findViewById(R.id.jiedan1);// 接单

		cancel.setVisibility(View.GONE);
		jiedan1.setVisibility(View.GONE);
		// 接单、拒单默认不显示，订单为待接单状态时显示

		loadingView = findViewById(R.id.loading_view);
	}
	

	private void bindListeners() {

		cancel.setOnClickListener(new View.OnClickListener() {// 拒单

					@Override
					public void onClick(View v) {
						// In MyReceiver's label mapping, 12 is the rejected status and 7 the
						// awaiting-signature status.
						updateOrderStatus(intentOrderBean.getId(), "12");

					}
				});

		jiedan1.setOnClickListener(new View.OnClickListener() {// 接单

					@Override
					public void onClick(View v) {
						updateOrderStatus(intentOrderBean.getId(), "7");
					}
				});

	}

	@Override
	public void onPause() {
		Log.i(tag, "onPause");
		// headLayoutView is inflated in onCreate before any early finish, so it is non-null here
		// even when the screen closes at once.
		MTool.closeKeyboard(this, headLayoutView.getWindowToken());

		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.i(tag, "onDestroy...");
		stopReceiver();
		super.onDestroy();
	}
	private MyReceiver receiver = null;
	
	/**
	 * Shows the loading view, then hands control to NotificationService.preProccess. On success,
	 * preProccessDone sends the order id as the CommPacket body under "QueryOrderDetilsNew", and
	 * the answer comes back through MyReceiver. On failure, preProccessFailed toasts for 101 and
	 * 102 and hides the loading view.
	 */
	private void getOrderDetail() {// 获取订单信息

		loadingView.setVisibility(View.VISIBLE);
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {
				// The id is sent as a plain string body, not as JSON.
				String orderId =  "" + intentOrderBean.getId();
				CommPacket aCommPacket = new CommPacket();
				aCommPacket.setSvcCont(orderId);
				Gson gson = new Gson();

				NotificationService.getmXMPPManager().requestServerData(gson.toJson(aCommPacket),"QueryOrderDetilsNew");
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(NewOrderDetailsActivity.this.getApplicationContext(),
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();

					break;
				case 102:

					Toast.makeText(NewOrderDetailsActivity.this.getApplicationContext(),
							R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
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
		NotificationService.preProccess(this, mPreProccessListener);

	}
	
	/**
	 * The packet body is a one-element JSON list whose bean holds only the id and the new status;
	 * the reply arrives as the UpdateOrderStatus broadcast handled in MyReceiver.
	 */
	private void updateOrderStatus(final int Id, final String orderStatus) {// 更新订单状态

		loadingView.setVisibility(View.VISIBLE);
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {

				CommPacket aCommPacket = new CommPacket();
				Gson gson = new Gson();
				List<OrderManagerBean> orderManagerBeanList = new ArrayList<OrderManagerBean>();
				OrderManagerBean aOrderManagerBean = new OrderManagerBean();
				aOrderManagerBean.setId(Id);
				aOrderManagerBean.setOrderStatus(orderStatus);
				orderManagerBeanList.add(aOrderManagerBean);
				aCommPacket.setSvcCont(gson.toJson(orderManagerBeanList));

				NotificationService.getmXMPPManager().requestServerData(gson.toJson(aCommPacket), "UpdateOrderStatus");

			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(NewOrderDetailsActivity.this,
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();

					break;
				case 102:

					Toast.makeText(NewOrderDetailsActivity.this,
							R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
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
		NotificationService.preProccess(this, mPreProccessListener);

	}

	/**
	 * Works like updateOrderStatus, but also sets paymentMethod on the single bean it sends.
	 */
	private void updateOrderStatusAndPayment(final int Id, final String orderStatus, final String paymentMethod) {

		loadingView.setVisibility(View.VISIBLE);
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {

				CommPacket aCommPacket = new CommPacket();
				Gson gson = new Gson(); 
				OrderManagerBean aOrderManagerBean = new OrderManagerBean();
				List<OrderManagerBean> orderManagerBeanList = new ArrayList<OrderManagerBean>();
				aOrderManagerBean.setId(Id);
				aOrderManagerBean.setOrderStatus(orderStatus);
				aOrderManagerBean.setPaymentMethod(paymentMethod);
				orderManagerBeanList.add(aOrderManagerBean);

				aCommPacket.setSvcCont(gson.toJson(orderManagerBeanList));

				NotificationService.getmXMPPManager().requestServerData(
						gson.toJson(aCommPacket), "UpdateOrderStatus");

			}

			@Override
			public void preProccessFailed(int failType) {

				switch (failType) {
				case 101:
					Toast.makeText(NewOrderDetailsActivity.this,
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();

					break;
				case 102:

					Toast.makeText(NewOrderDetailsActivity.this,
							R.string.xmpp_login_failed, Toast.LENGTH_SHORT)
							.show();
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
		NotificationService.preProccess(this, mPreProccessListener);

	}
	
	/**
	 * One receiver listens for both reply actions, and the null check keeps repeated calls from
	 * registering it twice.
	 */
	protected void startReceiver() {

		if (receiver == null) {
			try {
				IntentFilter filter = new IntentFilter(
						"com.minelin.cyb.QueryOrderDetilsNew_back_action");
				filter.addAction("com.minelin.cyb.UpdateOrderStatus_back_action");

				receiver = new MyReceiver();
				this.registerReceiver(receiver, filter);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}
	
	/**
	 * Exceptions from unregistering are caught and printed, so teardown continues.
	 */
	protected void stopReceiver() {

		if (receiver != null) {
			try {
				this.unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * Registered without a handler, so onReceive runs on the main thread and can update views
	 * directly. All parsing sits inside one try block, so a malformed reply only prints the
	 * exception.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Gson gson = new Gson();
			try {
				if ("com.minelin.cyb.QueryOrderDetilsNew_back_action".equals(intent .getAction())) {// 订单详情返回
					if (loadingView != null) {
						loadingView.setVisibility(View.GONE);
					}
					// ResultCode "1" means a payload is present and "SERVER_RESPONSE_ERROR" shows
					// a toast; for any other code the loading view is only hidden.
					String resultCode = intent.getStringExtra("ResultCode");//返回码
	 
					if ("1".equals(resultCode)) {//返回成功
						String Json = intent.getStringExtra("QueryOrderDetilsNew_bean");
						CommPacket aCommPacket = new Gson().fromJson( Json, CommPacket.class);
						// The packet body is itself JSON for OrderManagerBean, so the reply is
						// decoded twice.
						OrderManagerBean orderBean = new Gson().fromJson(aCommPacket.getSvcCont(), OrderManagerBean.class);
						// Only status 6 (awaiting acceptance) reveals the accept and reject
						// buttons; an unlisted status leaves order_status unchanged.
						if("6".equals(orderBean.getOrderStatus())){
							order_status.setText("待接单"); //新订单
							cancel.setVisibility(View.VISIBLE);
							jiedan1.setVisibility(View.VISIBLE);
						}else if("7".equals(orderBean.getOrderStatus())){
							 order_status.setText("待签收");  
						}else if("17".equals(orderBean.getOrderStatus())){
							order_status.setText("已签收");
						}else if("3".equals((orderBean.getOrderStatus()))){
							order_status.setText("交易成功");
						}else if("4".equals(orderBean.getOrderStatus())){
							order_status.setText("已取消");
						}else if("18".equals(orderBean.getOrderStatus())){
							order_status.setText("已支付");
						}else if("10".equals(orderBean.getOrderStatus())){
							order_status.setText("已完结");
						}else if("12".equals(orderBean.getOrderStatus())){
							order_status.setText("已拒单");
						}else if("11".equals(orderBean.getOrderStatus())){
							order_status.setText("已拒收");
						}
						List<OrderItemBean> orderItems = orderBean.getOrderItemList();

						Log.e("aaa", Json);
						// Both money fields show totalAmount, passed to MTool.doubleFormat as its
						// String.valueOf form; the delivery fee is formatted the same way.
						order_money.setText( "￥" + MTool.doubleFormat(String.valueOf(orderBean.getTotalAmount()))+ "");

						ShippingBean shippingBean = orderBean.getShipping();
						tv_pay_money.setText("￥" + MTool.doubleFormat(String.valueOf(orderBean.getTotalAmount())));
						tv_shopnum.setText(orderBean.getProductCount() + "");
						peisong.setText(MTool.doubleFormat(orderBean.getShipment() + ""));
						tv_shopname.setText(orderBean.getCompanyName());

						// 收货信息
						if (shippingBean != null) {
							get_person.setText("收货人："+ shippingBean.getConsignee());
							order_mobile.setText(shippingBean.getPhone());// 收货人电话
							order_address.setText(shippingBean.getArea() + shippingBean.getAddress());// 配送地址
						}
						// 商品列表
						if (orderItems != null && orderItems.size() > 0) {
							adapter = new NewOrderDetailsAdapter(NewOrderDetailsActivity.this, orderItems);
							lv.setAdapter(adapter);
						} else {
							adapter = new NewOrderDetailsAdapter( NewOrderDetailsActivity.this, new ArrayList<OrderItemBean>());
							lv.setAdapter(adapter);
						}

					} else if ("SERVER_RESPONSE_ERROR"
							.equals(resultCode)) {
						if (loadingView != null) {
							loadingView.setVisibility(View.GONE);
						}
						Toast.makeText(NewOrderDetailsActivity.this.getApplicationContext(),
								NewOrderDetailsActivity.this .getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();

					}

				}

				// Reply to accept or reject: the outer ResultCode "1" only means the call
				// returned, and the packet's isSuccess "1" decides success.
				if ("com.minelin.cyb.UpdateOrderStatus_back_action" .equals(intent.getAction())) {//修改订单状态
					loadingView.setVisibility(View.GONE);
					String resultCode = intent.getStringExtra("ResultCode");
					if ("1".equals(resultCode)) {
						String result = intent .getStringExtra("UpdateOrderStatus_bean");
						Log.e("aaaaaa", result);
						if (!TextUtils.isEmpty(result)) {
							CommPacket packet = gson.fromJson(result, CommPacket.class);
							if ("1".equals(packet.getIsSuccess())) {//返回成功
								// On success the screen finishes; on failure a toast is shown and the
								// screen stays open.
								Toast.makeText(NewOrderDetailsActivity.this,"请求成功", Toast.LENGTH_SHORT).show();
								NewOrderDetailsActivity.this.finish();
								loadingView.setVisibility(View.VISIBLE);
							} else {
								Toast.makeText(NewOrderDetailsActivity.this,
										"操作失败，请稍后再试", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(NewOrderDetailsActivity.this.getApplicationContext(),
						getString(R.string.server_response_error), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
