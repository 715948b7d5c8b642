/*
 * Shows one consignment order, passed in as JSON in the "agencyorder" intent extra, and lets the
 * user act on it; the int "type" extra chooses which header rows and action buttons appear.
 * onCreate registers a broadcast receiver, then initControl binds the views, initData fills the
 * header from the parsed VipBtbOrder and asks the server for the order's line items, and initEvent
 * wires the call and action buttons. Each server call first passes through
 * NotificationService.preProccess and is then sent as an XMPP request whose CommPacket svcCont
 * holds JSON. Replies come back as broadcasts that OrderDeatilBroadcastReceiver turns into list
 * adapters or button changes. The fields type, status and vipBtbOrder are set in initData and read
 * later by the click handlers and the receiver, and change records a successful update so that
 * leaving the screen returns result 2457.
 */
package com.minelin.cyb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.honor.cy.bean.LoginResult;
import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.Order;
import cn.honor.cy.bean.entity.OrderItem;
import cn.honor.cy.bean.entity.VipBtbOrder;
import cn.honor.cy.bean.entity.VipBtbOrderItem;

import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.adapter.AgencyOrderDetialsAdapter;
import com.minelin.cyb.adapter.OrderDetialsAdapter;
import com.minelin.cyb.callback.RespCallback;
import com.minelin.cyb.utils.MTool;
import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.List;

/**
 * @ClassName: AgencyOrderDetialsActivity
 * @Description: 代销订单详情
 */
public class AgencyOrderDetialsActivity extends BaseFlingRightActivity {

	private ListView lv;
	private View headLayoutView = null;
	/**
	 * Header text views, all found inside headLayoutView and filled from vipBtbOrder in initData;
	 * tv_tukuanliyou is given the order's verification code.
	 */
	private TextView tv_ddh, tv_zongjiner, tv_shuliang, tv_xiadanshijian,
			tv_shouhuodizhi, tv_xiadanren, tv_dianhua, tv_zhifufangshi,
			tv_tukuanliyou, tv_wuliu, tv_quhuofangshi, tv_shangjiadianhua,
			tv_wuliugs;
	/**
	 * Set to true after any successful update reply; onKeyDown and onOptionsItemSelected then
	 * return result 2457 to the caller.
	 */
	private boolean change = false;
	/**
	 * Rows toggled by initData. ll_bottom, the action-button bar, comes from the activity layout
	 * and the rest from the list header. initControl hides ll_bottom, ll_tuikuan,
	 * ll_shangjiadianhua and ll_wuliugs, so they appear only if initData shows them.
	 */
	private LinearLayout ll_bottom, ll_wuliu, ll_tuikuan, ll_shuliang,
			ll_shangjiadianhua, ll_wuliugs;
	/**
	 * btn_accept_order and btn_refused_order sit in the bottom bar and change their text with type
	 * and status; OM_order_btn_phonenumber is in the header and dials the order's contact phone.
	 */
	private Button btn_accept_order, btn_refused_order, OM_order_btn_phonenumber;
	/**
	 * Dials the seller phone; it is looked up in the activity layout, not in the header.
	 */
	private Button bt_shangjiadianhua;
	/**
	 * Order parsed from the "agencyorder" extra. It stays null when that extra is missing, and
	 * initData's first call on it then throws into its catch, leaving initControl's defaults on
	 * screen.
	 */
	private VipBtbOrder vipBtbOrder;
	AgencyOrderDetialsAdapter agencyAdapter;
	OrderDetialsAdapter orderAdapter;
	/**
	 * From the "type" extra, default 0. Type 0 offers the confirm-receipt and defer-receipt
	 * actions, while 1 and 2 offer ship or buyer-picked-up. Type 2 also reads an Order from the
	 * "order" extra and uses the plain order services.
	 */
	public int type;
	/**
	 * Copied from vipBtbOrder and not changed after an update, so the click handlers keep testing
	 * the status the screen opened with; after a successful update the receiver hides buttons
	 * instead.
	 */
	String status;
	Gson gson = new Gson();
	/**
	 * Progress view, shown before each request and hidden by requestFailed or by any reply
	 * broadcast.
	 */
	View loading_view;

	/**
	 * headLayoutView must exist before init, because initControl adds it to the list and finds
	 * most views inside it. The receiver is registered before init so that the item request sent
	 * from initData already has a listener for its reply.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("订单详情");
		setContentView(R.layout.agency_order_detials);
		LayoutInflater factory = LayoutInflater.from(this);
		headLayoutView = factory.inflate(R.layout.agency_order_detials_header,
				null);
		startReceiver();
		init();

	}

	private void init() {
		// Order matters: initControl binds the views that initData shows or hides, and initEvent's
		// handlers read type, status and vipBtbOrder, which initData sets.
		initControl();
		initData();
		initEvent();
	}

	/**
	 * If no login result is cached, Tools.initLoginResult is called and the result is read again;
	 * if it is still null nothing is filled in. Every exception inside is caught and printed, so a
	 * failure part way through leaves the header half filled and can skip the item request.
	 */
	private void initData() {
		if (MyApplication.getInstance().getLoginResult() == null) {
			Tools.initLoginResult();
		}
		LoginResult loginResult = MyApplication.getInstance().getLoginResult();
		try {
			if (loginResult != null) {
				Intent it = getIntent();
				type = it.getIntExtra("type", 0);
				if (it.getStringExtra("agencyorder") != null) {
					String agencyOrderJson = it.getStringExtra("agencyorder");
					Log.e("-------------------type =  ", type + "-------------------" + agencyOrderJson);
					// Gson maps the JSON onto VipBtbOrder, and its status drives all the branching
					// below.
					vipBtbOrder = gson.fromJson(agencyOrderJson, VipBtbOrder.class);
					status = vipBtbOrder.getStatus();
				}

				// Type 0 example: status "3" with distribution "0" shows the logistics and code
				// rows plus both buttons, labelled confirm receipt and defer receipt. Distribution
				// "1" shows only a confirm-pickup button. Status "100" shows only confirm receipt,
				// and "1" or "2" hides the bar.
				if (type == 0) {

					// 显示数量
					ll_shuliang.setVisibility(View.VISIBLE);
					ll_shangjiadianhua.setVisibility(View.VISIBLE);
					// The row shows the verification code only when it is non-empty; later steps
					// can still hide it, namely distribution "1" under status "3", or a non-empty
					// logistics company name.
					if (!TextUtils.isEmpty(vipBtbOrder.getVerificationCode())) {
						ll_tuikuan.setVisibility(View.VISIBLE);
						tv_tukuanliyou.setText(vipBtbOrder.getVerificationCode());
					} else {
						ll_tuikuan.setVisibility(View.GONE);
					}

					tv_shangjiadianhua.setText(vipBtbOrder.getSellerphone());
					tv_shuliang.setText(vipBtbOrder.getProduct_count());
					if ("3".equals(status)) {
						ll_bottom.setVisibility(View.VISIBLE);
						btn_accept_order.setVisibility(View.VISIBLE);
						if ("0".equals(vipBtbOrder.getDistribution())) {
							ll_tuikuan.setVisibility(View.VISIBLE);
							ll_wuliu.setVisibility(View.VISIBLE);
							btn_accept_order.setText("确认收货");
							btn_refused_order.setVisibility(View.VISIBLE);
							btn_refused_order.setText("延期收货 ");
						} else if ("1".equals(vipBtbOrder.getDistribution())) {
							ll_wuliu.setVisibility(View.GONE);
							btn_accept_order.setText("确认取货");
							btn_refused_order.setVisibility(View.GONE);
							ll_tuikuan.setVisibility(View.GONE);
						}
					} else if ("100".equals(status)) {
						ll_bottom.setVisibility(View.VISIBLE);
						btn_accept_order.setVisibility(View.VISIBLE);
						btn_accept_order.setText("确认收货");
						btn_refused_order.setVisibility(View.GONE);
						if ("0".equals(vipBtbOrder.getDistribution())) {
							ll_wuliu.setVisibility(View.VISIBLE);
						} else if ("1".equals(vipBtbOrder.getDistribution())) {
							ll_wuliu.setVisibility(View.GONE);
						}
					} else if ("1".equals(status) || "2".equals(status)) {
						ll_bottom.setVisibility(View.GONE);
						ll_wuliu.setVisibility(View.GONE);
					} else {
						ll_bottom.setVisibility(View.GONE);
						ll_wuliu.setVisibility(View.VISIBLE);
					}
				} else if (type == 1) {
					ll_shuliang.setVisibility(View.GONE);
					ll_shangjiadianhua.setVisibility(View.GONE);
					ll_tuikuan.setVisibility(View.GONE);
					if ("2".equals(status)) {
						ll_wuliu.setVisibility(View.GONE);
						if ("0".equals(vipBtbOrder.getDistribution())) {
							ll_bottom.setVisibility(View.VISIBLE);
							btn_accept_order.setVisibility(View.VISIBLE);
							btn_refused_order.setVisibility(View.GONE);
							btn_accept_order.setText("发货");
						} else {
							ll_bottom.setVisibility(View.VISIBLE);
							btn_accept_order.setVisibility(View.VISIBLE);
							btn_refused_order.setVisibility(View.GONE);
							btn_accept_order.setText("买家已取货");
						}
					} else if ("1".equals(status)) {
						ll_bottom.setVisibility(View.GONE);
						ll_wuliu.setVisibility(View.GONE);
					} else {
						ll_bottom.setVisibility(View.GONE);
						ll_wuliu.setVisibility(View.VISIBLE);
					}

				} else if (type == 2) {

					// Gson returns null for a missing extra, but mOrder is read only when status
					// is "2", and in that case a missing "order" extra throws into the catch.
					String order = getIntent().getStringExtra("order");
					Order mOrder = gson.fromJson(order, Order.class);
					// 隐藏数量
					ll_shuliang.setVisibility(View.GONE);
					ll_shangjiadianhua.setVisibility(View.GONE);
					ll_tuikuan.setVisibility(View.GONE);
					// All three values are compared as strings. Example: payment "2" with shipping
					// "1" falls to the else branch, which shows the logistics row and no button.
					if ("2".equals(status)
							&& "2".equals(mOrder.getPayment_status())
							&& "0".equals(mOrder.getShipping_status())) {
						ll_wuliu.setVisibility(View.GONE);
						btn_accept_order.setVisibility(View.VISIBLE);
						ll_wuliu.setVisibility(View.GONE);
						ll_bottom.setVisibility(View.VISIBLE);
						btn_accept_order.setVisibility(View.VISIBLE);
						if ("0".equals(vipBtbOrder.getDistribution())) {
							btn_accept_order.setText("发货");
						} else {
							btn_accept_order.setText("买家已取货");
						}
					} else if ("1".equals(status)) {
						ll_bottom.setVisibility(View.GONE);
						ll_wuliu.setVisibility(View.GONE);
						btn_accept_order.setVisibility(View.GONE);
					} else {
						ll_bottom.setVisibility(View.GONE);
						ll_wuliu.setVisibility(View.VISIBLE);
						btn_accept_order.setVisibility(View.GONE);
					}

				}
				// The steps from here run after the type branches and override them: an empty
				// tracking number hides ll_wuliu, and a logistics company name hides ll_tuikuan,
				// whatever the branch chose.
				tv_ddh.setText(vipBtbOrder.getSn());
				// Freight is parsed with Double.valueOf only when non-empty. For example, total
				// "50" with freight "6" shows "50" followed by the freight formatted by
				// Tools.get2Double, while freight "0" shows just "50". A non-numeric freight
				// throws, and the catch then skips everything after it, including the item
				// request.
				if (TextUtils.isEmpty(vipBtbOrder.getFreight())) {
					tv_zongjiner.setText(vipBtbOrder.getTotal_price());
				} else {
					if (Double.valueOf(vipBtbOrder.getFreight()) > 0) {
						tv_zongjiner.setText(vipBtbOrder.getTotal_price()
								+ "(运费： ￥" + Tools.get2Double(vipBtbOrder.getFreight()) + ")");
					} else {
						tv_zongjiner.setText(vipBtbOrder.getTotal_price());
					}
				}
				tv_xiadanshijian.setText(vipBtbOrder.getCreate_date());
				tv_shouhuodizhi.setText(vipBtbOrder.getAddress());
				tv_xiadanren.setText(vipBtbOrder.getContact());
				tv_dianhua.setText(vipBtbOrder.getPhone());
				if (!TextUtils.isEmpty(vipBtbOrder.getLongistics_num())) {
					tv_wuliu.setText("物流单号 :  " + vipBtbOrder.getLongistics_num());
				} else {
					ll_wuliu.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(vipBtbOrder.getLogisticsName())) {
					ll_wuliugs.setVisibility(View.VISIBLE);
					tv_wuliugs.setText("物流公司 :  " + vipBtbOrder.getLogisticsName());
					ll_tuikuan.setVisibility(View.GONE);
				} else {
					ll_wuliugs.setVisibility(View.GONE);
				}

				// Type 2 asks the plain-order FindOrdersItem service, and every other type asks
				// FindBtbOrdersItem; the receiver fills the list from the reply.
				if (type == 2) {
					findOrdersItem(vipBtbOrder);
				} else {
					findBtbOrdersItem(vipBtbOrder);
				}

				// Distribution "0" reads as logistics delivery and "1" as in-store pickup. Pickup
				// hides the tracking row as the last step, overriding every earlier choice, and
				// any other value leaves the layout's text.
				if ("0".equals(vipBtbOrder.getDistribution())) {
					tv_quhuofangshi.setText("物流配送");
				} else if ("1".equals(vipBtbOrder.getDistribution())) {
					tv_quhuofangshi.setText("到店自取");
					ll_wuliu.setVisibility(View.GONE);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * addHeaderView is called here, before the receiver ever sets an adapter, which ListView
	 * requires on older platform versions; passing false makes the header unselectable.
	 */
	private void initControl() {
		lv = (ListView) findViewById(R.id.ll1);
		lv.addHeaderView(headLayoutView, null, false);

		tv_ddh = (TextView) headLayoutView.findViewById(R.id.tv_ddh);
		tv_zongjiner = (TextView) headLayoutView.findViewById(R.id.tv_zongjiner);
		tv_shuliang = (TextView) headLayoutView.findViewById(R.id.tv_shuliang);
		tv_xiadanshijian = (TextView) headLayoutView.findViewById(R.id.tv_xiadanshijian);
		tv_shouhuodizhi = (TextView) headLayoutView.findViewById(R.id.tv_shouhuodizhi);
		tv_xiadanren = (TextView) headLayoutView.findViewById(R.id.tv_xiadanren);
		tv_dianhua = (TextView) headLayoutView.findViewById(R.id.tv_dianhua);
		tv_zhifufangshi = (TextView) headLayoutView.findViewById(R.id.tv_zhifufangshi);
		tv_quhuofangshi = (TextView) headLayoutView.findViewById(R.id.tv_quhuofangshi);
		tv_tukuanliyou = (TextView) headLayoutView.findViewById(R.id.tv_tukuanliyou);
		tv_wuliu = (TextView) headLayoutView.findViewById(R.id.tv_wuliu);
		tv_shangjiadianhua = (TextView) headLayoutView.findViewById(R.id.tv_shangjiadianhua);
		tv_wuliugs = (TextView) headLayoutView.findViewById(R.id.tv_wuliugs);
		OM_order_btn_phonenumber = (Button) headLayoutView
				.findViewById(R.id.OM_order_btn_phonenumber);
		bt_shangjiadianhua = (Button) findViewById(R.id.bt_shangjiadianhua);
		btn_accept_order = (Button) findViewById(R.id.btn_accept_order);
		btn_refused_order = (Button) findViewById(R.id.btn_refused_order);
		loading_view = (View) findViewById(R.id.loading_view);
		ll_tuikuan = (LinearLayout) headLayoutView.findViewById(R.id.ll_tuikuan);
		ll_tuikuan.setVisibility(View.GONE);
		ll_shuliang = (LinearLayout) headLayoutView.findViewById(R.id.ll_shuliang);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		ll_bottom.setVisibility(View.GONE);
		ll_wuliu = (LinearLayout) headLayoutView.findViewById(R.id.ll_wuliu);
		ll_shangjiadianhua = (LinearLayout) headLayoutView.findViewById(R.id.ll_shangjiadianhua);
		ll_shangjiadianhua.setVisibility(View.GONE);
		ll_wuliugs = (LinearLayout) headLayoutView.findViewById(R.id.ll_wuliugs);
		ll_wuliugs.setVisibility(View.GONE);

	}

	/**
	 * The handlers read type, status and vipBtbOrder at click time, not when they are attached.
	 */
	private void initEvent() {
		// The dialog only asks; dialing happens in the RespCallback. ACTION_CALL places the call
		// directly and needs the CALL_PHONE permission.
		OM_order_btn_phonenumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MTool.showCallAlertDialog(AgencyOrderDetialsActivity.this,
						"  操作提示", "是否拨打  " + vipBtbOrder.getPhone(),
						new RespCallback() {
					@Override
					public void onFinished(Object object) {
						Intent TelIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vipBtbOrder.getPhone()));
						startActivity(TelIntent);
					}
				});
			}
		});
		bt_shangjiadianhua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only null is checked, so an empty seller phone still opens the dialog.
				if (vipBtbOrder.getSellerphone() != null) {
					MTool.showCallAlertDialog(AgencyOrderDetialsActivity.this, "  操作提示",
							"是否拨打  " + vipBtbOrder.getSellerphone(), new RespCallback() {
						@Override
						public void onFinished(Object object) {
							Intent TelIntent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + vipBtbOrder.getSellerphone()));
							startActivity(TelIntent);
						}
					});
				}
			}
		});
		// 确认收货，取货 / 发货
		btn_accept_order.setOnClickListener(new View.OnClickListener() {
			// Type 0 with status "3" or "100" sends UpdBtbOrder to status "4" with empty input and
			// distribution, so the request carries only id, status and parent id. Types 1 and 2
			// act only on status "2".
			@Override
			public void onClick(View v) {
				if (type == 0) {
					if ("3".equals(status) || "100".equals(status)) {
						UpdBtbOrder(vipBtbOrder, "4","","");
					}

				} else if ( type == 1 || type == 2) {
					if ("2".equals(status)) {
						if ("0".equals(vipBtbOrder.getDistribution())) {
							// Distribution "0" prompts for a tracking number. Input that is
							// non-blank after trim sends status "3" with distribution "0", through
							// UpdOrder for type 2 or UpdBtbOrder for type 1; blank input only
							// shows a toast.
							MTool.showRefuseAlertDialog(AgencyOrderDetialsActivity.this, "请输物流编号", "", new RespCallback() {
								@Override
								public void onFinished(Object object) {
									String input = (String)object;
									if (!TextUtils.isEmpty(input.trim())) {
										
										if (type == 2) {
											UpdOrder(vipBtbOrder, "3", input, "0");
										} else if (type == 1) {
											UpdBtbOrder(vipBtbOrder, "3", input, "0");
										}
									} else {
										Toast.makeText(AgencyOrderDetialsActivity.this, "请输入物流编号", Toast.LENGTH_SHORT).show();
									}
								}
							});
						} else if ("1".equals(vipBtbOrder.getDistribution())) {
							// Distribution "1" prompts for the pickup verification code and sends
							// it the same way, with distribution "1".
							MTool.showRefuseAlertDialog(AgencyOrderDetialsActivity.this, "请输入验证码", "", new RespCallback() {
								@Override
								public void onFinished(Object object) {
									String input = (String)object;
									if (!TextUtils.isEmpty(input.trim())) {
										if (type == 2) {
											UpdOrder(vipBtbOrder, "3", input, "1");
										} else if (type == 1) {
											UpdBtbOrder(vipBtbOrder, "3", input, "1");
										}
									} else {
										Toast.makeText(AgencyOrderDetialsActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					}
				} 
			}
		});
		// 延期收货
		btn_refused_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deferral applies only to type 0 with status "3". It sends status "100" with
				// distribution "0" and empty input, so distribution is set but no tracking number
				// is.
				if (type == 0) {
					if ("3".equals(status) ) {
						UpdBtbOrder(vipBtbOrder, "100","","0");
					}
				}
			}
		});
	}

	/**
	 * Shows the loader and hands a listener to NotificationService.preProccess. On success, a
	 * CommPacket whose svcCont is an Order holding only the id goes to "FindOrdersItem", and the
	 * list arrives as a FINDORDERSITEM_BACK_ACTION broadcast; on failure, requestFailed hides the
	 * loader.
	 */
	private void findOrdersItem(final VipBtbOrder vipBtbOrder) {
		loading_view.setVisibility(View.VISIBLE);
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				CommPacket commPacket = new CommPacket();
				Order requestOrder = new Order();
				requestOrder.setId(vipBtbOrder.getId());
				commPacket.setSvcCont(new Gson().toJson(requestOrder));
				NotificationService.getmXMPPManager().requestServerData(
						new Gson().toJson(commPacket), "FindOrdersItem");
			}

			@Override
			public void preProccessFailed(int failType) {
				requestFailed(failType);
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(AgencyOrderDetialsActivity.this,
				mPreProccessListener);

	}

	/**
	 * Same flow as findOrdersItem, but it sends a VipBtbOrder to "FindBtbOrdersItem", answered by
	 * FINDBTBORDERSITEM_BACK_ACTION.
	 */
	private void findBtbOrdersItem(final VipBtbOrder vipBtbOrder) {
		loading_view.setVisibility(View.VISIBLE);
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				CommPacket commPacket = new CommPacket();
				VipBtbOrder requestOrder = new VipBtbOrder();
				requestOrder.setId(vipBtbOrder.getId());
				commPacket.setSvcCont(new Gson().toJson(requestOrder));
				NotificationService.getmXMPPManager().requestServerData(
						new Gson().toJson(commPacket), "FindBtbOrdersItem");
			}

			@Override
			public void preProccessFailed(int failType) {
				requestFailed(failType);
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(AgencyOrderDetialsActivity.this,
				mPreProccessListener);

	}
	
	/**
	 * Sends a fresh VipBtbOrder holding only id, status and parent id. When distribution is
	 * non-empty it also carries the distribution, and the input as tracking number for "0" or
	 * verification code for "1"; empty input adds neither. Example: ship with input "A123" sends
	 * status "3", distribution "0" and longistics_num "A123". The reply arrives as
	 * UPDBTBORDER_BACK_ACTION.
	 */
	private void UpdBtbOrder(final VipBtbOrder vipBtbOrder, final String status, final String input, final String distribution) {
		loading_view.setVisibility(View.VISIBLE);
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				CommPacket commPacket = new CommPacket();
				VipBtbOrder requestOrder = new VipBtbOrder();
				requestOrder.setId(vipBtbOrder.getId());
				if (!TextUtils.isEmpty(distribution)) {
					requestOrder.setDistribution(distribution);
					if ("0".equals(distribution)) {
						if (!TextUtils.isEmpty(input)) {
							requestOrder.setLongistics_num(input);
						}
					} else if ("1".equals(distribution)) {
						if (!TextUtils.isEmpty(input)) {
							requestOrder.setVerificationCode(input);
						}
					}
				}
				requestOrder.setStatus(status);
				requestOrder.setBtb_order_parent_id(vipBtbOrder.getBtb_order_parent_id());

				commPacket.setSvcCont(new Gson().toJson(requestOrder));
				NotificationService.getmXMPPManager().requestServerData(
						new Gson().toJson(commPacket), "UpdBtbOrder");
			}

			@Override
			public void preProccessFailed(int failType) {
				requestFailed(failType);
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(AgencyOrderDetialsActivity.this,
				mPreProccessListener);

	}

	/**
	 * Same shape for plain orders: it fills id, order_status, order_parent_id and company_id (the
	 * seller company id) from vipBtbOrder, puts the code in verification_code, and is answered by
	 * UPDORDER_BACK_ACTION.
	 */
	private void UpdOrder(final VipBtbOrder order, final String status, final String input, final String distribution) {
		loading_view.setVisibility(View.VISIBLE);
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				CommPacket commPacket = new CommPacket();
				Order requestOrder = new Order();
				requestOrder.setId(vipBtbOrder.getId());
				if (!TextUtils.isEmpty(distribution)) {
					requestOrder.setDistribution(distribution);
					if ("0".equals(distribution)) {
						if (!TextUtils.isEmpty(input)) {
							requestOrder.setLongistics_num(input);
						}
					} else if ("1".equals(distribution)) {
						if (!TextUtils.isEmpty(input)) {
							requestOrder.setVerification_code(input);
						}
					}
				}
				requestOrder.setOrder_status(status);
				requestOrder.setOrder_parent_id(vipBtbOrder.getBtb_order_parent_id());
				requestOrder.setCompany_id(vipBtbOrder.getCompany_seller_id());
				commPacket.setSvcCont(new Gson().toJson(requestOrder));
				NotificationService.getmXMPPManager().requestServerData(
						new Gson().toJson(commPacket), "UpdOrder");
			}

			@Override
			public void preProccessFailed(int failType) {
				requestFailed(failType);
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(AgencyOrderDetialsActivity.this,
				mPreProccessListener);

	}

	/** A request that could not be sent (101: no network, 102: sign-in failed): the loader goes and the reason shows. */
	private void requestFailed(int failType) {
		// Any failType other than 101 shows the sign-in failure message.
		loading_view.setVisibility(View.GONE);
		Toast.makeText(AgencyOrderDetialsActivity.this, failType == 101 ? R.string.network_conn_failed : R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
	}

	@Override 
	protected void onDestroy() {
		// Unregistering here stops reply broadcasts from reaching a destroyed activity.
		super.onDestroy();
		stopReceiver();
	}

	/**
	 * Created once by startReceiver and unregistered in onDestroy.
	 */
	private OrderDeatilBroadcastReceiver receiver = null;

	private void startReceiver() {
		Log.v(tag, "startReceiver");
		// The null check keeps a second call from registering a second receiver.
		if (receiver == null) {
			Log.v(tag, "receiver null");
			IntentFilter intentFilter = new IntentFilter();
			// One action per request this screen sends; the receiver tells replies apart by these
			// names.
			intentFilter.addAction("com.minelin.cyb.FINDBTBORDERSITEM_BACK_ACTION");
			intentFilter.addAction("com.minelin.cyb.UPDBTBORDER_BACK_ACTION");
			intentFilter.addAction("com.minelin.cyb.UPDORDER_BACK_ACTION");
			intentFilter.addAction("com.minelin.cyb.FINDORDERSITEM_BACK_ACTION");
			receiver = new OrderDeatilBroadcastReceiver();
			registerReceiver(receiver, intentFilter);
		}
	}

	private void stopReceiver() {
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	public class OrderDeatilBroadcastReceiver extends BroadcastReceiver {
		/**
		 * Each branch hides the loader first. For item replies, a ResultCode other than "1" just
		 * leaves the list as it is; for update replies, it shows a could-not-connect,
		 * please-restart toast.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			Gson gson = new Gson();
			CommPacket commPacket;
			String code = intent.getStringExtra("ResultCode");
			Log.v(tag, "code:" + code);
			Log.v(tag, "intent.getAction():" + intent.getAction());
			// 代销明细
			if (intent.getAction().equals(
					"com.minelin.cyb.FINDBTBORDERSITEM_BACK_ACTION")) { // 查订单明细
				loading_view.setVisibility(View.GONE);
				if ("1".equals(code)) {
					commPacket = gson.fromJson(intent.getStringExtra(
							"FINDBTBORDERSITEM_RESPONSE_MODEL"),
							CommPacket.class);
					if (commPacket != null && "1".equals(commPacket.getIsSuccess())) {
						// Gson needs the full generic type to build a typed list, hence the
						// TypeToken; a null or empty list sets no adapter.
						java.lang.reflect.Type listType = new TypeToken<List<VipBtbOrderItem>>() {
						}.getType();
						List<VipBtbOrderItem> model = gson.fromJson(
								commPacket.getSvcCont(), listType);
						if (model != null && model.size() != 0) {
							agencyAdapter = new AgencyOrderDetialsAdapter(
									AgencyOrderDetialsActivity.this, model);
							lv.setAdapter(agencyAdapter);
						}
					}
				}
			}
			// 订单明细
			if (intent.getAction()
					.equals("com.minelin.cyb.FINDORDERSITEM_BACK_ACTION")) { // 查订单明细
				loading_view.setVisibility(View.GONE);
				if ("1".equals(code)) {
					commPacket = gson.fromJson(intent.getStringExtra(
							"FINDORDERSITEM_RESPONSE_MODEL"),
							CommPacket.class);
					if (commPacket != null && "1".equals(commPacket.getIsSuccess())) {
						// Same parsing for plain-order items, shown through OrderDetialsAdapter.
						java.lang.reflect.Type listType = new TypeToken<List<OrderItem>>() {
						}.getType();
						List<OrderItem> model = gson.fromJson(
								commPacket.getSvcCont(), listType);
						if (model != null && model.size() != 0) {
							orderAdapter = new OrderDetialsAdapter(
									AgencyOrderDetialsActivity.this, model);
							lv.setAdapter(orderAdapter);
						}
					}
				}
			}
			//vip 代销订单
			if (intent.getAction().equals("com.minelin.cyb.UPDBTBORDER_BACK_ACTION")) {
				loading_view.setVisibility(View.GONE);
				if ("1".equals(code)) {
					String responseString = intent.getStringExtra("UPDBTBORDER_RESPONSE_MODEL");
					commPacket = gson.fromJson(responseString, CommPacket.class);
					// On success, types 1 and 2 hide the whole bar. Type 0 hides only the defer
					// button when the returned status is "100" and the whole bar when it is "4",
					// so a deferred order can still be confirmed. A refused update shows the
					// packet's error code as the toast text.
					if ("1".equals(commPacket.getIsSuccess())) {
						VipBtbOrder updatedOrder = gson.fromJson(commPacket.getSvcCont(), VipBtbOrder.class);
						if (type == 1 || type == 2) {
							ll_bottom.setVisibility(View.GONE);
						} else if (type == 0) {
							if ("100".equals(updatedOrder.getStatus())) {
								btn_refused_order.setVisibility(View.GONE);
							} else if ("4".equals(updatedOrder.getStatus())) {
								ll_bottom.setVisibility(View.GONE);
							}
						}
						change = true;
						Toast.makeText(AgencyOrderDetialsActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(AgencyOrderDetialsActivity.this, commPacket.getErrorCode(), Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(AgencyOrderDetialsActivity.this, "未能链接到服务，请重新启动程序", Toast.LENGTH_SHORT).show();
				}
			}
			// Same handling for plain-order updates, reading order_status instead of status.
			if (intent.getAction().equals("com.minelin.cyb.UPDORDER_BACK_ACTION")) {
				loading_view.setVisibility(View.GONE);
				if ("1".equals(code)) {
					String responseString = intent.getStringExtra("UPDORDER_RESPONSE_MODEL");
					commPacket = gson.fromJson(responseString, CommPacket.class);
					if ("1".equals(commPacket.getIsSuccess())) {
						Order updatedOrder = gson.fromJson(commPacket.getSvcCont(), Order.class);
						if (type == 1 || type == 2) {
							ll_bottom.setVisibility(View.GONE);
						} else if (type == 0) {
							if ("100".equals(updatedOrder.getOrder_status())) {
								btn_refused_order.setVisibility(View.GONE);
							} else if ("4".equals(updatedOrder.getOrder_status())) {
								ll_bottom.setVisibility(View.GONE);
							}
						} 
						change = true;
						Toast.makeText(AgencyOrderDetialsActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(AgencyOrderDetialsActivity.this, commPacket.getErrorCode(), Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(AgencyOrderDetialsActivity.this, "未能链接到服务，请重新启动程序", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Only the first back press (repeat count 0) is handled. It finishes with result 2457 and an
	 * empty intent when change is set; otherwise it sets no result, so the caller receives
	 * RESULT_CANCELED. Returning true consumes the key, and other keys go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Log.e("----------back----------", "back-----------------------------");
			if (change) {
				Intent it = new Intent();
				setResult(2457, it);
				finish();
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The action-bar Up item finishes the same way as back, then still falls through to super,
	 * whose return value is passed on.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Log.e("----------home----------", "home-----------------------------");
			if (change) {
				Intent it = new Intent();
				setResult(2457, it);
				finish();
			} else {
				finish();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
