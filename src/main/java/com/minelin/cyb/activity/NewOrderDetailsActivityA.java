/*
 * Shows one order passed in through the intent and lets the seller confirm a pickup with a
 * verification code. Every server call follows the same path: a PreProccessListener is handed to
 * NotificationService.preProccess, and its preProccessDone sends a Gson-encoded CommPacket under a
 * request name. The reply arrives later as a broadcast whose action is that name plus
 * "_back_action" and whose extra is that name plus "_bean". MyReceiver is registered in onCreate
 * and unregistered in onDestroy, and it turns these replies into the header, footer and item list.
 * A detail reply with status "18" reveals the cancel button, whose dialog sends the code, and a
 * confirmed code closes the screen.
 */
package com.minelin.cyb.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.honor.cy.bean.dto.OrderVercodeBean;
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

/**
 * Relies on the inherited toastShort helper and tag field from BaseFlingRightActivity or its
 * ancestors.
 */
public class NewOrderDetailsActivityA extends BaseFlingRightActivity {
	private ListView lv;
	/**
	 * Header and footer text views; apart from head_c and tv_psfs, they are filled only from the
	 * detail reply in MyReceiver.
	 */
	private TextView order_status, order_money, get_person,
	head_c, order_mobile, order_address, tv_shopname, tv_psfs,
			tv_shopnum, peisong, peisongfei, account,
			alipay, payincash, yyuan, yuan;
	private NewOrderDetailsAdapter adapter;
	/**
	 * Order handed in by the caller under the "OrderManagerBean" extra; its id drives the detail
	 * query and its order SN drives the verification request.
	 */
	OrderManagerBean intentOrderBean;
	/**
	 * Inflated with a null parent in onCreate and later added to lv; bindViews looks views up
	 * here, so it must exist first.
	 */
	private View headLayoutView = null;
	private View footLayoutView = null;
	String option_tag;
	/**
	 * cancel and jiedan1 come from the activity layout, not the footer; both start hidden, and
	 * only cancel is shown again, for status "18".
	 */
	private TextView tv_pay_money, cancel, jiedan1,tv_get_yzm;
	private LinearLayout payway, paymoney;
	private ImageView line;
	/**
	 * Progress view shown when a request starts and hidden again by the failure callback or by the
	 * matching reply broadcast.
	 */
	private View loadingView;
	private View loading_view_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("订单详情");
		setContentView(R.layout.new_my_order_details_list);
		// Registered before any request is sent, so the reply to getOrderDetail cannot arrive
		// before the receiver is listening.
		startReceiver();

		LayoutInflater headInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LayoutInflater footInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headLayoutView = headInflater.inflate(R.layout.new_order_details_top,
				null);
		footLayoutView = footInflater.inflate(R.layout.new_order_detail_foot,
				null);

		// Must run after setContentView and both inflations, since it looks views up in
		// headLayoutView, footLayoutView and the activity layout.
		bindViews();
		intentOrderBean = (OrderManagerBean) getIntent().getSerializableExtra(
				"OrderManagerBean");
		// Without the order extra there is nothing to query, so the screen shows a short toast and
		// closes itself.
		if (null != intentOrderBean
				&& !TextUtils.isEmpty(String.valueOf(intentOrderBean.getId()))) {

			// The delivery mode label is fixed to store pickup for every order shown here.
			tv_psfs.setText("到店自取");
			lv = (ListView) findViewById(R.id.details_listview1);
			// The false flags make header and footer non-selectable; they are added here, before
			// the receiver sets any adapter.
			lv.addHeaderView(headLayoutView, null, false);
			lv.addFooterView(footLayoutView, null, false);

			// The query is asynchronous and its result is applied in MyReceiver; bindListeners
			// needs only the bound views and intentOrderBean.
			getOrderDetail();
			bindListeners();
		} else {
			this.toastShort("暂无详情");
			finish();
		}
	}

	private void bindViews() {
		// 列表头部
		order_status = (TextView) headLayoutView
				.findViewById(R.id.order_status);
		order_money = (TextView) headLayoutView.findViewById(R.id.order_money);
		get_person = (TextView) headLayoutView.findViewById(R.id.get_person);
		order_mobile = (TextView) headLayoutView
				.findViewById(R.id.order_mobile);
		order_address = (TextView) headLayoutView
				.findViewById(R.id.order_address);
		tv_shopname = (TextView) headLayoutView.findViewById(R.id.tv_shopname);
		head_c = (TextView) headLayoutView.findViewById(R.id.head_c);
		// 列表尾部
		tv_psfs = (TextView) footLayoutView.findViewById(R.id.tv_psfs);
		tv_shopnum = (TextView) footLayoutView.findViewById(R.id.tv_shopnum);
		peisong = (TextView) footLayoutView.findViewById(R.id.peisong);
		peisongfei = (TextView) footLayoutView.findViewById(R.id.tv_peisongfei);
		account = (TextView) footLayoutView.findViewById(R.id.tv_account);
		alipay = (TextView) footLayoutView.findViewById(R.id.tv_alipay);
		payincash = (TextView) footLayoutView.findViewById(R.id.tv_cash);
		yyuan = (TextView) footLayoutView.findViewById(R.id.tv_yyuan);
		yuan = (TextView) footLayoutView.findViewById(R.id.tv_yuan);
		payway = (LinearLayout) footLayoutView.findViewById(R.id.ll_payway);
		paymoney = (LinearLayout) footLayoutView.findViewById(R.id.ll_paymoney);
		line = (ImageView) footLayoutView.findViewById(R.id.lv_line);
		// The fee views are forced visible; the receiver later fills peisong from the coupon fee.
		peisong.setVisibility(View.VISIBLE);
		peisongfei.setVisibility(View.VISIBLE);
		yuan.setVisibility(View.VISIBLE);
		tv_pay_money = (TextView) footLayoutView.findViewById(R.id.tv_pay_money);
		cancel = (TextView) this.findViewById(R.id.cancel);
		jiedan1 = (TextView) this.findViewById(R.id.jiedan1);
		// Both action buttons start hidden; the detail reply shows cancel only when the order
		// status is "18".
		cancel.setVisibility(View.GONE);
		jiedan1.setVisibility(View.GONE);
		loadingView = findViewById(R.id.loading_view);
		head_c.setText("订单金额：");
	}

	private void bindListeners() {
		// Reachable only after a status "18" reply has made cancel visible and relabelled it as a
		// pickup confirmation.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showVerificationDialog(intentOrderBean.getOrderSn());
			}
		});
	}

	@Override
	public void onPause() {
		Log.i(tag, "onPause");
		MTool.closeKeyboard(this, headLayoutView.getWindowToken());
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.i(tag, "onDestroy...");
		// Unregisters MyReceiver so that replies arriving after the activity is gone are no longer
		// delivered to it.
		stopReceiver();
		super.onDestroy();
	}

	/**
	 * 显示验证码
	 * 
	 * @param ordersn
	 */
	protected void showVerificationDialog(final String ordersn) {
		// Builds a plain Dialog around the code layout; cancel only hides the keyboard and
		// dismisses, while confirm needs non-empty input.
		View dialogView = LayoutInflater.from(NewOrderDetailsActivityA.this).inflate(
				R.layout.show_verification_code_dialog, null);
		final EditText et_yzm = (EditText) dialogView.findViewById(R.id.et_yzm);
		final Button btn_cancle = (Button) dialogView
				.findViewById(R.id.btn_cancle);
		final Button btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);
		loading_view_code = dialogView
				.findViewById(R.id.loading_view_code);
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("验证码");
		dialog.setContentView(dialogView);
		dialog.show();
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MTool.closeKeyboard(NewOrderDetailsActivityA.this, et_yzm.getWindowToken());
				dialog.dismiss();
			}
		});

		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty input keeps the dialog open with a prompt; otherwise the keyboard closes
				// and the dialog is dismissed before the request shows the loading view.
				if (!TextUtils.isEmpty(et_yzm.getText())) {
					MTool.closeKeyboard(NewOrderDetailsActivityA.this, et_yzm.getWindowToken());
					dialog.dismiss();
					// The text is sent as typed, without trimming, so input of only spaces passes
					// the empty check and is sent.
					verificationCode(ordersn, et_yzm.getText().toString());
				} else {
					Toast.makeText(NewOrderDetailsActivityA.this, "请输入验证码", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Shows the loading view, then waits for preProccess to report the connection ready before
	 * sending the detail query.
	 */
	private void getOrderDetail() {
		loadingView.setVisibility(View.VISIBLE);

		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				// The order id becomes the packet's svcCont as a plain string; for example, id 42
				// is sent as svcCont "42" under "QueryOrderDetilsNew".
				String id = intentOrderBean.getId()+""; 
				CommPacket commPacket = new CommPacket();
				commPacket.setSvcCont(id);
				Gson gson = new Gson();
				NotificationService.getmXMPPManager().requestServerData(
						gson.toJson(commPacket), "QueryOrderDetilsNew");
			}

			@Override
			public void preProccessFailed(int failType) {
				// Only failure types 101 (network) and 102 (XMPP login) produce a toast; any other
				// type just hides the loading view.
				switch (failType) {
				case 101:
					Toast.makeText(NewOrderDetailsActivityA.this.getApplicationContext(),
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(NewOrderDetailsActivityA.this.getApplicationContext(),
							R.string.xmpp_login_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				}
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
			}
		};
		// requestType is set on the listener before it is handed to preProccess; all three
		// requests in this screen use 0.
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}

	/**
	 * Sends a one-element JSON list of OrderManagerBean carrying only the id and new status,
	 * serialized into svcCont, so the packet holds JSON inside a JSON string.
	 */
	private void updateOrderStatus(final int Id, final String orderStatus) {
		loadingView.setVisibility(View.VISIBLE);

		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				CommPacket aCommPacket = new CommPacket();
				Gson gson = new Gson();
				List<OrderManagerBean> orderManagerBeans = new ArrayList<OrderManagerBean>();
				OrderManagerBean orderBean = new OrderManagerBean();
				orderBean.setId(Id);
				orderBean.setOrderStatus(orderStatus);
				orderManagerBeans.add(orderBean);
				aCommPacket.setSvcCont(gson.toJson(orderManagerBeans));
				NotificationService.getmXMPPManager().requestServerData(
						gson.toJson(aCommPacket), "UpdateOrderStatusFlowA");
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(NewOrderDetailsActivityA.this,
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(NewOrderDetailsActivityA.this,
							R.string.xmpp_login_failed, Toast.LENGTH_SHORT)
							.show();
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
	 * Inner class, so it reaches the activity's views directly. All three branches share one try
	 * block, so malformed JSON or a missing field is printed and the rest of that reply is
	 * skipped.
	 */
	public class MyReceiver extends BroadcastReceiver {
		// 处理动态注册的事件
		@Override
		public void onReceive(Context context, Intent intent) {

			Gson gson = new Gson();
			try {

				String code;
				// For detail replies, the loading view is hidden before the result code is
				// checked, whatever that code is.
				if ("com.minelin.cyb.QueryOrderDetilsNew_back_action".equals(intent
						.getAction())) {
					if (loadingView != null) {
						loadingView.setVisibility(View.GONE);
					}
					code = intent
							.getStringExtra("ResultCode");
					// Code "1" means the extra holds a CommPacket whose svcCont is itself the JSON
					// of an OrderManagerBean, so the payload is decoded twice.
					if ("1".equals(code)) {
						String data = intent
								.getStringExtra("QueryOrderDetilsNew_bean");

						CommPacket commPacket = new Gson().fromJson(data,
								CommPacket.class);

						OrderManagerBean bean = new Gson().fromJson(
								commPacket.getSvcCont(), OrderManagerBean.class);

						// Maps status codes to labels; an unlisted code leaves the previous label.
						// "16" hides the alipay, cash and yyuan footer views, and "18" relabels
						// and shows cancel for pickup confirmation.
						if ("15".equals(bean.getOrderStatus())) {
							order_status.setText("未支付");
						} else if ("16".equals(bean.getOrderStatus())) {
							order_status.setText("部分支付");
							alipay.setVisibility(View.GONE);
							payincash.setVisibility(View.GONE);
							yyuan.setVisibility(View.GONE);
						} else if ("18".equals(bean.getOrderStatus())) {
							order_status.setText("已支付");
							cancel.setText("买家已取货");
							cancel.setVisibility(View.VISIBLE);

						} else if ("3".equals(bean.getOrderStatus())) {
							order_status.setText("已完成");
						} else if ("4".equals(bean.getOrderStatus())) {
							order_status.setText("已取消");
						} else if ("13".equals(bean.getOrderStatus())) {
							order_status.setText("待退款");
						} else if ("14".equals(bean.getOrderStatus())) {
							order_status.setText("已退款");
						}
						List<OrderItemBean> model = bean.getOrderItemList();
						Log.e("aaa", data);
						order_money
								.setText("￥"
										+ MTool.doubleFormat(bean
												.getTotalAmount() + ""));
						ShippingBean shippingBean = new ShippingBean();
						shippingBean = bean.getShipping();
						tv_pay_money.setText(MTool.doubleFormat(bean.getTotalAmount()+""));
						tv_shopnum.setText(bean.getProductCount() + "");

						// Unpaid orders (status "15") hide the line and both payment rows. Any
						// other status fills the coupon, account and alipay fees, writing "0.00"
						// where a fee is null.
						if ("15".equals(bean.getOrderStatus())) {
							line.setVisibility(View.GONE);
							payway.setVisibility(View.GONE);
							paymoney.setVisibility(View.GONE);
						} else {
							if (bean.getCouponFee() != null) {
								peisong.setText(MTool
										.doubleFormat(bean.getCouponFee() + ""));
							} else {
								peisong.setText("0.00");
							}
							if (bean.getAccFee() != null) {
								account.setText(MTool.doubleFormat(bean
										.getAccFee() + ""));
							} else {
								account.setText("0.00");
							}
							if (bean.getAliPayfee() != null) {
								alipay.setText(MTool.doubleFormat(bean
										.getAliPayfee() + ""));
							} else {
								alipay.setText("0.00");
							}
						}
						tv_shopname.setText(bean.getCompanyName()); // 商家名

						// The consignee fields stay unchanged when the reply has no shipping data;
						// area and address are joined without a separator.
						if (null != shippingBean) {
							get_person.setText("收货人："
									+ shippingBean.getConsignee());
							order_mobile.setText(shippingBean.getPhone());
							order_address.setText(shippingBean.getArea()
									+ shippingBean.getAddress());
						}

						// A null or empty item list still gets an adapter over an empty list; this
						// replaces any earlier adapter, so a repeated query shows no old items.
						if (model != null && model.size() > 0) {
							adapter = new NewOrderDetailsAdapter(
									NewOrderDetailsActivityA.this, model);
							lv.setAdapter(adapter);

						} else {
							adapter = new NewOrderDetailsAdapter(
									NewOrderDetailsActivityA.this,
									new ArrayList<OrderItemBean>());
							lv.setAdapter(adapter);
						}
					} else if ("SERVER_RESPONSE_ERROR"
							.equals(code)) {
						if (loadingView != null) {
							loadingView.setVisibility(View.GONE);
						}
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();
					}
				}
				// On success, a status-update reply triggers a new detail query so the header
				// shows the new status; getOrderDetail already shows the loading view.
				if ("com.minelin.cyb.UpdateOrderStatusFlowA_back_action".equals(intent
						.getAction())) {
					loadingView.setVisibility(View.GONE);
					String updateCode = intent
							.getStringExtra("ResultCode");
					if ("1".equals(updateCode)) {
						String data = intent
								.getStringExtra("UpdateOrderStatusFlowA_bean");
						Log.e("aaaaaa", data);
						// Only an isSuccess of "1" counts as success; any other value shows a
						// generic failure toast, and an empty payload shows nothing.
						if (!TextUtils.isEmpty(data)) {
							if ("1".equals(gson.fromJson(data,
									CommPacket.class).getIsSuccess())) {
								Toast.makeText(NewOrderDetailsActivityA.this, "请求成功",
										Toast.LENGTH_SHORT).show();
								getOrderDetail();// 修改订单的状态成功再重新获取订单详情
								loadingView.setVisibility(View.VISIBLE);
							} else {
								Toast.makeText(NewOrderDetailsActivityA.this,
										"操作失败，请稍后再试", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
				if (intent.getAction().equals(
						"com.minelin.cyb.VerifyOrderVzm_back_action")) {
					code = intent
							.getStringExtra("ResultCode");
					// With code "1", an isSuccess of "1" confirms the code and closes the screen,
					// "0" shows the server's error text, and any other value shows nothing.
					if ("1".equals(code)) {
						if (loadingView != null) {
							loadingView.setVisibility(View.GONE);
						}
						String responseString = intent
								.getStringExtra("VerifyOrderVzm_bean");
						if (!TextUtils.isEmpty(responseString)) {
							Gson responseGson = new Gson();
							CommPacket mPacket = responseGson.fromJson(
									responseString, CommPacket.class);
							if (mPacket.getIsSuccess().equals("1")) {
								Toast.makeText(NewOrderDetailsActivityA.this,
										"验证码验证成功", Toast.LENGTH_SHORT).show();
								finish();
							} else if (mPacket.getIsSuccess().equals("0")) {
								String errorString = mPacket.getErrorText();
								Toast.makeText(NewOrderDetailsActivityA.this,
										errorString, Toast.LENGTH_SHORT).show();
							}
						}
					} else if ("SERVER_RESPONSE_ERROR"
							.equals(code)) {
						if (loadingView != null) {
							loadingView.setVisibility(View.GONE);
						}
						Toast.makeText(NewOrderDetailsActivityA.this,
								getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private MyReceiver receiver = null;

	/**
	 * 注册监听器
	 */
	protected void startReceiver() {
		// The null check keeps a repeated call from registering a second receiver for the same
		// actions.
		if (receiver == null) {
			try {
				// Each action is a request name plus "_back_action", matching the names passed to
				// requestServerData in this class.
				IntentFilter intentFilter = new IntentFilter(
						"com.minelin.cyb.QueryOrderDetilsNew_back_action");
				intentFilter
						.addAction("com.minelin.cyb.UpdateOrderStatusFlowA_back_action");
				intentFilter
						.addAction("com.minelin.cyb.VerifyOrderVzm_back_action");
				receiver = new MyReceiver();
				registerReceiver(receiver, intentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 停止广播接收器
	 */
	protected void stopReceiver() {
		// Errors from unregisterReceiver are printed rather than thrown, so onDestroy still
		// reaches super.onDestroy.
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 验证码验证
	 * 
	 * @param verification_code
	 */
	protected void verificationCode(final String order_sn,
			final String verification_code) {
		// Wraps the order SN and the typed code in an OrderVercodeBean, serializes it into svcCont
		// and sends it as "VerifyOrderVzm"; the answer is handled by the last branch of
		// MyReceiver.
		loadingView.setVisibility(View.VISIBLE);

		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				OrderVercodeBean ovBean = new OrderVercodeBean();
				ovBean.setOrder_sn(order_sn);
				ovBean.setVerification_code(verification_code);
				CommPacket mPacket = new CommPacket();
				mPacket.setSvcCont(new Gson().toJson(ovBean));
				NotificationService.getmXMPPManager().requestServerData(
						new Gson().toJson(mPacket), "VerifyOrderVzm");
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(NewOrderDetailsActivityA.this,
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(NewOrderDetailsActivityA.this,
							R.string.xmpp_login_failed, Toast.LENGTH_SHORT)
							.show();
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
}
