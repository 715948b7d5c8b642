/*
 * Runs the shopping-cart screen: it fetches the logged-in shop's cart, shows it as an expandable
 * list of shops (groups) and their products (children), lets the user select, edit quantities or
 * delete items, and then check prices and submit an order. Every server call goes through
 * NotificationService.preProccess and then requestServerData, and each result comes back to
 * MyReceiver as a broadcast whose action selects the handler branch. The activity and
 * MyExpandableListAdapter share one ShoppingCartResult list and its selection flags, so selection,
 * totals, deletion and the order payload all read the same objects. Checkout is a two-step flow in
 * a bottom popup: the first confirm tap asks for a price check, and after that reply fills the
 * price view the next tap submits the order.
 */
package com.minelin.cyb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.honor.cy.bean.AreaBook;
import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.ProductBean;
import cn.honor.cy.bean.entity.RemoveProductParam;
import cn.honor.cy.bean.entity.RespPriceChecking;
import cn.honor.cy.bean.entity.ShoppingCartParam;
import cn.honor.cy.bean.entity.ShoppingCartResult;
import cn.honor.cy.bean.entity.SupplierBean;
import cn.honor.cy.bean.entity.VipBtbOrder;
import cn.honor.cy.bean.entity.VipBtbOrderItem;
import cn.honor.cy.bean.entity.VipBtbOrderParent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.minelin.cyb.R;
import com.minelin.cyb.callback.CountChangedListener;
import com.minelin.cyb.callback.RespCallback;
import com.minelin.cyb.utils.IntentUtil;
import com.minelin.cyb.utils.MTool;
import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <购物车>界面
 */
public class MyPackageActivity extends BaseFlingRightActivity implements CountChangedListener {

	/**
	 * 日志
	 */
	public final static String tag = MyPackageActivity.class.getSimpleName();

	/**
	 * 列表
	 */

	private PullToRefreshExpandableListView mPullToRefreshListView = null;
	/**
	 * Replaced as a whole by each successful cart reply; the same list object is handed to the
	 * adapter, so adapter removals shrink this list too.
	 */
	private List<ShoppingCartResult> shopingcart_list = null;
	private View rootView = null;
	private ExpandableListView list;
	private MyExpandableListAdapter mAdapter;
	private View ll_money_info;
	private TextView tv_money;
	private TextView tv_distribution_money;
	private CheckBox cb_all;
	private View ll_checkBox;
	private Button btn_balance;
	/**
	 * True only in edit mode; it switches the bottom button between the delete request and the
	 * next-step flow.
	 */
	private Boolean isDel = false;
	int all_count = 0;
	/**
	 * Running total of the selected products, rebuilt from zero by showBalance on every adapter
	 * refresh.
	 */
	double money = 0;
	CountChangedListener countChangedListener = null;
	ImageLoader specitalImageLoader = null;
	DisplayImageOptions options = null;

	/**
	 * 显示菊花
	 */
	private View load_layout;

	/**
	 * Edit mode flag read by the adapter when binding rows (quantity editor versus plain row) and
	 * by showBalance, which leaves the total text untouched while it is true.
	 */
	private boolean isCanEdit = false;

	/**
	 * Checkout popup; showPopupWindow builds a fresh one with freshly inflated views on every
	 * next-step tap, so the popup field views always point at the latest popup.
	 */
	private PopupWindow mPopWindow = null;
	private LinearLayout ll_price;
	private TextView tv_s_price;
	private TextView tv_y_price;
	private TextView tv_yh_price;
	private TextView tv_zj_price;
	private TextView tv_price;
	private ImageView tuan;
	private TextView bt_cancel;
	private TextView bt_next;
	private TextView et_name;
	private TextView et_number;
	private TextView et_address;
	private ImageView addadr;
	private RadioButton daodianziqu;
	private RadioButton wuliupeis;
	private EditText et_remark;
	private RelativeLayout rl_goods_receipt;
	Gson gson;
	VipBtbOrderParent vipbtborderparent;
	/**
	 * Its total_price is filled from a successful price check; nothing else in this activity
	 * writes it.
	 */
	VipBtbOrder vipBtbOrder = new VipBtbOrder();
	/**
	 * Order payload sent by addOrderForm; a successful price-check reply stores the total price
	 * here before the user confirms, so the submitted order carries it.
	 */
	VipBtbOrderParent mVipBtbOrderParent = new VipBtbOrderParent();
	/**
	 * Delivery choice sent as the distribution field: "1" by default and for the daodianziqu
	 * button, "0" for the wuliupeis button; when it is "1" the price-check reply hides the postage
	 * line.
	 */
	private String str_productFlag;
	private String jump = null;
	/**
	 * Set by onActivityResult so the next onResume skips one cart reload; onResume clears it
	 * again.
	 */
	private Boolean norefresh = false;
	private TextView tv_no_data;
	/**
	 * True between onResume and onPause; every receiver branch checks it, so results that arrive
	 * while the screen is paused are dropped.
	 */
	private Boolean isContent;
	private View shopping_layout;
	/**
	 * Edit toggle in the action bar; the receiver and the adapter hide it whenever the cart is
	 * empty.
	 */
	private MenuItem menuItem = null;
	/**
	 * Created on the activity's thread, so messages posted here run the adapter refresh on that
	 * thread.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Sent after the user confirms leaving edit mode, so the rows redraw without the
			// quantity editor and the total is recomputed.
			case 1192227:
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Rebuilds the menu with the single edit item, choosing the icon from the current edit state
	 * so the icon matches after the menu is recreated.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		menuItem = menu.add(Menu.NONE, 1001, Menu.NONE, "Edit");

		if (isCanEdit) {
			menuItem.setIcon(R.drawable.edit_on);
		} else {
			menuItem.setIcon(R.drawable.edit_off);
		}
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Item 1001 and the home button both end in the shared toggle below unless they return early;
	 * settings is consumed without action, and other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The edit item only breaks out of the switch, so the flip below performs the whole
		// toggle.
		case 1001:
			break;
		case R.id.action_settings:
			return true;
		case android.R.id.home:
			// 拦截事件
			isCanEdit = !isCanEdit;
			// Home flips the flag first: outside edit mode it becomes true and the activity
			// finishes; inside edit mode it becomes false and, if the cart is shown, a
			// confirmation is offered. Because this case breaks into the flip below, from edit
			// mode the two flips cancel out and the screen stays in edit mode until the dialog's
			// callback leaves it.
			if (isCanEdit) {
				finish();

			} else {
				// tv_no_data is visible only for an empty cart, so with nothing to edit the screen
				// simply closes.
				if (!tv_no_data.isShown()) {
					MTool.showAlertDialog(MyPackageActivity.this, "\u63d0\u793a",
							"\u786e\u8ba4\u9000\u51fa\u7f16\u8f91\u6a21\u5f0f", new RespCallback() {
								@Override
								public void onFinished(Object object) {
									menuItem.setIcon(R.drawable.edit_off);
									ll_money_info.setVisibility(View.VISIBLE);
									btn_balance.setText("\u4e0b\u4e00\u6b65");
									isDel = false;
									isCanEdit = false;

									Message m = new Message();
									m.what = 1192227;
									handler.sendMessage(m);
								}
							});
				} else {
					finish();
				}
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// 切换编辑模式
		isCanEdit = !isCanEdit;
		// Entering edit mode hides the money bar and makes the bottom button delete; leaving
		// restores the next-step behaviour. The adapter refresh then redraws every row in the new
		// mode.
		if (isCanEdit) {
			menuItem.setIcon(R.drawable.edit_on);
			ll_money_info.setVisibility(View.GONE);
			btn_balance.setText("\u5220  \u9664");
			isDel = true;
		} else {
			menuItem.setIcon(R.drawable.edit_off);
			ll_money_info.setVisibility(View.VISIBLE);
			btn_balance.setText("\u4e0b\u4e00\u6b65");
			isDel = false;
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		return true;
	}

	/**
	 * Consumes the first back press (repeat count 0) so edit mode can be left through a
	 * confirmation instead of closing; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 拦截事件
			if (isCanEdit) {
				// With an empty cart there is nothing to confirm, so back closes the screen even
				// in edit mode.
				if (!tv_no_data.isShown()) {
					MTool.showAlertDialog(MyPackageActivity.this, "\u63d0\u793a",
							"\u786e\u8ba4\u9000\u51fa\u7f16\u8f91\u6a21\u5f0f", new RespCallback() {
								@Override
								public void onFinished(Object object) {
									menuItem.setIcon(R.drawable.edit_off);
									ll_money_info.setVisibility(View.VISIBLE);
									btn_balance.setText("\u4e0b\u4e00\u6b65");
									isDel = false;
									isCanEdit = false;

									Message m = new Message();
									m.what = 1192227;
									handler.sendMessage(m);
								}
							});
				} else {
					finish();
				}
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Sets up the action bar and registers the receiver before the first cart request, so its
	 * result cannot arrive before anything is listening.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("\u8d2d\u7269\u8f66");
		rootView = LayoutInflater.from(this)
				.inflate(R.layout.my_package_new, null);
		setContentView(rootView);
		vipbtborderparent = new VipBtbOrderParent();
		if (getIntent().getStringExtra("jump") != null) {
			jump = getIntent().getStringExtra("jump");
		}
		countChangedListener = this;
		// Registers this activity in the application-wide set when that set exists.
		if (MyApplication.setActivities != null) {
			MyApplication.setActivities.add(this);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar().setIcon(R.drawable.holder_m);
		} else {
			getSupportActionBar().setIcon(R.drawable.holder_s);
		}
		startReceiver();
		// The cart request is only sent for a logged-in user, because the request body is that
		// user's shop id; onResume sends the same request again.
		if (MyApplication.getInstance().isLoginSuccess()) {
			CommPacket commPacket = new CommPacket();
			commPacket.setSvcCont(MyApplication.getInstance().getLoginResult()
					.getShopId());
			String jsonString = new Gson().toJson(commPacket);
			getFindShoppingCart(jsonString);
		}

		init();

	}

	/**
	 * 初始化
	 */
	private void init() {
		initControl();
		initEvent();
	}

	/**
	 * 初始化控件
	 */
	private void initControl() {

		ll_money_info = findViewById(R.id.ll_money_info);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_distribution_money = (TextView) findViewById(R.id.tv_distribution_money);
		cb_all = (CheckBox) findViewById(R.id.cb_all);
		ll_checkBox = findViewById(R.id.ll_checkBox);

		btn_balance = (Button) findViewById(R.id.btn_balance);
		load_layout = findViewById(R.id.loading_view);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		shopping_layout = findViewById(R.id.shopping_layout);
		specitalImageLoader = ImageLoader.getInstance();
		initImageLoaderOptions();
		initPullToRefreshExpandableListView();
	}

	/**
	 * The list is the refreshable view inside the pull-to-refresh wrapper; only pulling down from
	 * the top is enabled.
	 */
	private void initPullToRefreshExpandableListView() {
		mPullToRefreshListView = (PullToRefreshExpandableListView) findViewById(android.R.id.list);
		list = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ExpandableListView> refreshView) {
						Log.d(tag, ":::: onRefresh");
						// Only a pull from the top reloads. The old rows stay until the reply
						// replaces the list and rebuilds the adapter.
						if (PullToRefreshBase.Mode.PULL_FROM_START == refreshView
								.getCurrentMode()) {

							if (MyApplication.getInstance().isLoginSuccess()) {
								CommPacket commPacket = new CommPacket();
								commPacket.setSvcCont(MyApplication
										.getInstance().getLoginResult()
										.getShopId());
								String jsonString = new Gson()
										.toJson(commPacket);
								getFindShoppingCart(jsonString);
							}
						}
					}
				});

		mPullToRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						Log.v(tag, "End of List!");
					}
				});
	}

	/**
	 * Every image state (loading, empty URI, failure) shows the launcher icon, and images are
	 * cached in memory and on disk and decoded as RGB_565, two bytes per pixel, to cut memory use.
	 */
	private void initImageLoaderOptions() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).resetViewBeforeLoading()
				.cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		// A click listener is used rather than a checked-change listener, so changeAllState can
		// set the box from the adapter without starting another select-all pass.
		cb_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectAll(cb_all.isChecked());
			}
		});
		// Outside delete mode the button opens checkout and also asks for the default address.
		btn_balance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In delete mode the product ids of every selected product go to the server. The
				// progress dialog is stored in the progressDialog field and dismissed by the REMOVE reply
				// branch.
				if (isDel) {// 删除
					MTool.showAlertDialog(MyPackageActivity.this, "\u6e29\u99a8\u63d0\u793a",
							"\u786e\u5b9a\u8981\u5220\u9664\u9009\u4e2d\u9879\u5417", new RespCallback() {
								@Override
								public void onFinished(Object object) {
									if (getSelectedCount() > 0) {

										CommPacket commPacket = new CommPacket();
										List<String> productIds = new ArrayList<String>();
										// listProductBean rebuilds the selected list on every
										// call, so the ids sent are exactly the products selected
										// when the user confirmed.
										for (int i = 0; i < listProductBean()
												.size(); i++) {

											productIds.add(listProductBean()
													.get(i).getProductId());
										}
										RemoveProductParam removeproductparam = new RemoveProductParam();
										removeproductparam
												.setUserId(MyApplication
														.getInstance()
														.getLoginResult()
														.getShopId());
										removeproductparam
												.setProductIds(productIds);
										progressDialog = ProgressDialog.show(
												MyPackageActivity.this, "\u8bf7\u7b49\u5f85",
												"\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7b49\u5f85...", true, true);
										commPacket.setSvcCont(new Gson()
												.toJson(removeproductparam));

										String jsonString = new Gson()
												.toJson(commPacket);
										RemoveProduct(jsonString);
									} else {
										Toast.makeText(MyPackageActivity.this,
												"\u8bf7\u9009\u62e9\u60a8\u5c06\u8981\u5220\u9664\u7684\u5546\u54c1", Toast.LENGTH_SHORT)
												.show();
									}
								}
							});
				} else {// 下一步
					nextBtnClick();

					// Runs even when nextBtnClick found nothing selected and opened no popup; its
					// reply fills the popup's address fields when a popup exists.
					FindAdd();

				}

			}
		});
	}

	/**
	 * Opens checkout only when at least one product is selected, resetting the delivery choice to
	 * "1" to match the radio button the popup checks by default.
	 */
	private void nextBtnClick() {

		if (getSelectedCount() > 0) {
			str_productFlag = "1";
			showPopupWindow();
		} else {
			Toast.makeText(this, "\u8bf7\u9009\u62e9\u60a8\u5c06\u8981\u8d2d\u4e70\u7684\u5546\u54c1", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取当前的选中商品数量
	 * 
	 * @return
	 */
	private int getSelectedCount() {
		// Counts selected products across all shops, skipping null shops, shops without products
		// and null products; an empty or null cart gives 0.
		int count = 0;
		if (shopingcart_list != null && shopingcart_list.size() > 0) {
			for (ShoppingCartResult sr : shopingcart_list) {
				if (sr != null && sr.getProducts() != null
						&& sr.getProducts().size() > 0) {
					for (ProductBean p : sr.getProducts()) {
						if (p != null && p.isSelectForProduct()) {
							count++;
						}
					}

				}
			}

			return count;
		}
		return count;

	}

	/**
	 * Collects the selected ProductBean objects themselves, in shop order then product order, with
	 * the same null skipping as getSelectedCount.
	 */
	private List<ProductBean> listProductBean() {
		List<ProductBean> aProductBeanList = new ArrayList<ProductBean>();
		if (shopingcart_list != null && shopingcart_list.size() > 0) {
			for (ShoppingCartResult sr : shopingcart_list) {
				if (sr != null && sr.getProducts() != null
						&& sr.getProducts().size() > 0) {
					for (ProductBean p : sr.getProducts()) {
						if (p != null && p.isSelectForProduct()) {
							aProductBeanList.add(p);
						}
					}

				}
			}

			return aProductBeanList;
		}
		return aProductBeanList;

	}

	private List<VipBtbOrder> listCompanyOrderBean() {
		List<VipBtbOrder> aCompanyOrderBeanList = new ArrayList<VipBtbOrder>();

		if (shopingcart_list != null && shopingcart_list.size() > 0) {
			for (int i = 0; i < shopingcart_list.size(); i++) {
				VipBtbOrder aVipBtbOrder = new VipBtbOrder();
				if (shopingcart_list.get(i) != null
						&& shopingcart_list.get(i).getProducts() != null
						&& shopingcart_list.get(i).getProducts().size() > 0) {
					List<ProductBean> aListProductBean = new ArrayList<ProductBean>();
					for (ProductBean p : shopingcart_list.get(i).getProducts()) {
						if (p != null && p.isSelectForProduct()) {
							aVipBtbOrder.setCompany_seller_id(shopingcart_list
									.get(i).getShopId());
							aListProductBean.add(p);
						}
					}
					if (aListProductBean.size() > 0) {

					}
				}
				if (aVipBtbOrder.getCompany_seller_id() != null) {
					aCompanyOrderBeanList.add(aVipBtbOrder);
				}
			}
			return aCompanyOrderBeanList;
		}
		return aCompanyOrderBeanList;
	}

	/**
	 * Inflates a new popup view on each call and rebinds every popup field to it, so the receiver
	 * branches always update the popup currently shown. Any exception while building is printed
	 * and no popup appears.
	 */
	private void showPopupWindow() {
		try {
			View view = LayoutInflater.from(this).inflate(
					R.layout.goods_receipt, null);
			// The popup is not focusable at construction; focus is enabled just before it is shown
			// so the remark field can take input.
			mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			et_address = (TextView) view.findViewById(R.id.et_address);
			et_name = (TextView) view.findViewById(R.id.et_name);
			et_number = (TextView) view.findViewById(R.id.et_number);
			et_remark = (EditText) view.findViewById(R.id.et_remark);
			addadr = (ImageView) view.findViewById(R.id.addadr);

			daodianziqu = (RadioButton) view.findViewById(R.id.daodianziqu);
			wuliupeis = (RadioButton) view.findViewById(R.id.wuliupeis);

			tv_s_price = (TextView) view.findViewById(R.id.tv_s_price);
			tv_y_price = (TextView) view.findViewById(R.id.tv_y_price);
			tv_zj_price = (TextView) view.findViewById(R.id.tv_zj_price);
			tv_yh_price = (TextView) view.findViewById(R.id.tv_yh_price);
			tv_price = (TextView) view.findViewById(R.id.tv_price);
			tuan = (ImageView) view.findViewById(R.id.tuan);

			bt_cancel = (TextView) view.findViewById(R.id.bt_cancel);
			bt_next = (TextView) view.findViewById(R.id.bt_next);
			ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
			rl_goods_receipt = (RelativeLayout) view
					.findViewById(R.id.rl_goods_receipt);
			// Button listeners must be attached after bt_cancel and bt_next are bound above.
			popListener();

			daodianziqu.setChecked(true);
			if (daodianziqu != null) {
				daodianziqu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						str_productFlag = "1";
					}
				});
			}
			// Picks an address from AddressListActivity; the result returns under request code
			// 10007 to onActivityResult, which fills the popup fields and sets ab.
			addadr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(MyPackageActivity.this,
							AddressListActivity.class);
					i.putExtra("flag", "cart");
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(i, 10007);
					overridePendingTransition(R.anim.translate_from_left_to_right_a,
							R.anim.translate_from_left_to_right_b);
				}
			});
			if (wuliupeis != null) {
				wuliupeis.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						str_productFlag = "0";
					}
				});
			}
			// A background drawable is set so that outside touches can dismiss the popup.
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopWindow.setOutsideTouchable(true);
			mPopWindow.setFocusable(true);
			mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the popup's two buttons; the next button's behaviour depends on whether a price check
	 * has already filled tv_price.
	 */
	private void popListener() {
		bt_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPopWindow != null) {
					mPopWindow.dismiss();
				}
				// Cancelling reloads the cart from the server, which replaces the list and
				// rebuilds the adapter; the new adapter selects every product again and clears any
				// price-check highlighting.
				CommPacket commPacket = new CommPacket();
				commPacket.setSvcCont(MyApplication.getInstance()
						.getLoginResult().getShopId());
				String jsonString = new Gson().toJson(commPacket);
				getFindShoppingCart(jsonString);

			}
		});
		bt_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isFeliveryInfo shows its own message when a field is missing, so nothing else
				// happens here on failure.
				if (isFeliveryInfo()) {
					// Once the price-check reply has filled tv_price, a tap goes to the
					// confirmation and order submission; while it is empty the tap runs the price
					// check.
					if (!TextUtils.isEmpty(tv_price.getText().toString()
							.trim())) {
						MTool.showAlertDialog(MyPackageActivity.this, "\u6e29\u99a8\u63d0\u793a",
								"\u786e\u8ba4\u63d0\u4ea4\u8ba2\u5355\uff1f", new RespCallback() {
									@Override
									public void onFinished(Object object) {
										// 提交订单
										addOrderForm();
									}
								});
					} else {
						pricechecking();
					}

				}
			}
		});
	}

	/**
	 * 填充模拟的购物车数据
	 */
	private void refreshListData() {
		shopingcart_list = new ArrayList<ShoppingCartResult>();
		if (shopingcart_list != null) {
			shopingcart_list.clear();
		}
		for (int i = 0; i < 2; i++) {
			ShoppingCartResult sb = new ShoppingCartResult();
			sb.setShopId(String.valueOf(i));
			sb.setShopName("\u5e97\u94fa\u540d\u79f0" + i);
			sb.setSelect(true);

			List<ProductBean> tmp = new ArrayList<ProductBean>();
			for (int ii = 0; ii < 4; ii++) {
				ProductBean gb = new ProductBean();
				gb.setId(String.valueOf(i));
				gb.setProductId(String.valueOf(ii));
				gb.setName("\u5546\u54c1\u540d\u79f0" + ii);
				gb.setPrice(15.0);
				gb.setNum(String.valueOf(1));
				gb.setSelectForProduct(true);
				tmp.add(gb);
			}
			sb.setProducts(tmp);

			shopingcart_list.add(sb);
		}

		if (load_layout != null) {
			load_layout.setVisibility(View.GONE);
		}
		mAdapter = new MyExpandableListAdapter(MyPackageActivity.this,
				shopingcart_list);
		list.setAdapter(mAdapter);
		list.setGroupIndicator(null);
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			list.expandGroup(i);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Quantity editor dialog for one product. The minus button and the confirm check both use the
	 * product's stock value as the lower bound; the plus button has no upper bound. The callback
	 * receives the confirmed text and is only called after the dialog is dismissed.
	 */
	public void showCustomAlertDialog(final Context context,
			final ProductBean product, final RespCallback callback) {
		try {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View promptsView = li.inflate(R.layout.editviewdialog, null);
			final EditText edt_num = (EditText) promptsView
					.findViewById(R.id.edt_num);
			final RelativeLayout rl_minus_sign = (RelativeLayout) promptsView
					.findViewById(R.id.rl_minus_sign);
			final RelativeLayout rl_plus = (RelativeLayout) promptsView
					.findViewById(R.id.rl_plus);
			final Button btnCancel = (Button) promptsView
					.findViewById(R.id.btnCancel);
			final Button btnSure = (Button) promptsView
					.findViewById(R.id.btnSure);

			// Starts from the product's current quantity string.
			edt_num.setText(product.getNum());

			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(promptsView);

			dialog.show();

			// Example with stock "10": a field of 12 becomes 11; a field of 11 drops to 10, which
			// is not above the bound, so the field is set to "10" and a message is shown. Minus
			// never takes the field below the stock value.
			rl_minus_sign.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (TextUtils.isEmpty(edt_num.getText().toString())) {
						Toast.makeText(context, "\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a",
								Toast.LENGTH_SHORT).show();
					} else {
						int count = Integer.valueOf(edt_num.getText()
								.toString().trim());
						--count;
						if (count <= Integer.valueOf(product.getStock())) {
							edt_num.setText(product.getStock());
							Toast.makeText(context, "\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u5c11\u4e8e\u6700\u4f4e\u91c7\u8d2d\u91cf",
									Toast.LENGTH_SHORT).show();
						} else {
							edt_num.setText(String.valueOf(count));
						}
					}
				}
			});
			// An empty field becomes "1"; otherwise the number is raised by one.
			rl_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (TextUtils.isEmpty(edt_num.getText().toString())) {
						edt_num.setText("1");
					} else {
						int count = Integer.valueOf(edt_num.getText()
								.toString().trim());
						++count;
						edt_num.setText(String.valueOf(count));
					}
				}
			});
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dialog != null) {
						MTool.Close_Keyboard(context);

						dialog.dismiss();
					}
				}
			});

			// Accepts the quantity only when it is at least the stock value; a lower value shows a
			// message and keeps the dialog open.
			btnSure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(edt_num.getText().toString().trim())) {
						final int count = Integer.valueOf(edt_num.getText()
								.toString().trim());

						try {
							// A stock value that does not parse as an integer throws here; the
							// catch below prints it and the dialog stays open.
							final int stock = Integer.valueOf(product.getStock()
									.toString().trim());

							if (count >= stock) {
								MTool.Close_Keyboard(context);

								if (dialog != null) {
									dialog.dismiss();

								}
								if (callback != null) {
									callback.onFinished(edt_num.getText()
											.toString());
								}
							} else {
								Toast.makeText(MyPackageActivity.this,
										"\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u5c11\u4e8e\u6700\u4f4e\u91c7\u8d2d\u6570\u91cf", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						Toast.makeText(MyPackageActivity.this, "\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the cart on every return to the screen unless onActivityResult asked to skip once; a
	 * reload would rebuild the adapter and select every product again while the checkout popup is
	 * open.
	 */
	@Override
	public void onResume() {

		super.onResume();
		isContent = true;
		if (!norefresh) {
			if (MyApplication.getInstance().isLoginSuccess()) {
				CommPacket commPacket = new CommPacket();
				commPacket.setSvcCont(MyApplication.getInstance()
						.getLoginResult().getShopId());
				String jsonString = new Gson().toJson(commPacket);
				getFindShoppingCart(jsonString);
			}
		} else {
			norefresh = false;
		}
	}

	/**
	 * Clearing isContent makes the receiver ignore results while the screen is not in front.
	 */
	@Override
	public void onPause() {
		Log.i(tag, "onPause");
		isContent = false;
		super.onPause();
	}

	/**
	 * The receiver registered in onCreate is released here, matching the activity's lifetime.
	 */
	@Override
	public void onDestroy() {
		Log.i(tag, "onDestroy...");

		stopReceiver();
		super.onDestroy();
	}

	@Override
	public void onCountPlus(Object object, int count) {
	}

	@Override
	public void onCountMinus(Object object, int count) {
	}

	/**
	 * Called by the adapter after each refresh; setChecked does not fire the box's click listener,
	 * so this cannot loop back into selectAll.
	 */
	public void changeAllState(boolean state) {
		if (cb_all != null) {
			cb_all.setChecked(state);
		}
	}

	/**
	 * Reads the checkbox's current state and copies it to every shop and every product, then
	 * redraws and recomputes the total. A null or empty cart only recomputes the total.
	 */
	private void selectAll(boolean flag) {
		if (cb_all.isChecked()) {
			if (shopingcart_list != null && shopingcart_list.size() > 0) {
				for (ShoppingCartResult bean : shopingcart_list) {
					bean.setSelect(true);
					for (ProductBean gb : bean.getProducts()) {
						gb.setSelectForProduct(true);
					}
				}
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		} else {
			if (shopingcart_list != null && shopingcart_list.size() > 0) {
				for (ShoppingCartResult bean : shopingcart_list) {
					bean.setSelect(false);
					for (ProductBean gb : bean.getProducts()) {
						gb.setSelectForProduct(false);
					}
				}
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		}
		showBalance();
	}

	/**
	 * The adapter's notifyDataSetChanged calls this after each change, so selection, deletion and
	 * quantity edits all update the total here.
	 */
	public void showBalance() {
		money = 0;
		// The total is rebuilt from zero on every call, counting only selected products; it stays
		// zero before the first reply has set mAdapter.
		for (int i = 0; mAdapter != null && i < mAdapter.getGroupCount(); i++) {
			for (int j = 0; j < mAdapter.getChildrenCount(i); j++) {
				ProductBean gb = mAdapter.getChild(i, j);
				if (gb != null && gb.isSelectForProduct()) {
					// Price times quantity, with quantity parsed from its string; the total is
					// rounded to two places after each product. Example: 12.5 × 2 gives 25.0, then
					// adding 3.333 × 1 gives 28.333, round(2833.3) is 2833, so 28.33.
					money += Double.valueOf(gb.getPrice()) * Integer.valueOf(gb.getNum());
					// java中四舍五入取小数点后两位
					money = (double) (Math.round(money * 100)) / 100;
				}
			}
		}

		// In edit mode the money bar is hidden, so the text is left unchanged.
		if (!isCanEdit) {
			tv_money.setText(getString(R.string.cart_all_money, money));
		}

	}

	/**
	 * Handles every result action registered in startReceiver. Each branch checks the action and
	 * isContent, requires ResultCode "1" and a payload extra, parses the payload as a CommPacket,
	 * requires its success flag "1", and parses svcCont into the branch's own type. Any exception
	 * in any branch is caught once at the bottom and printed.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Gson gson = new Gson();
			String code = intent.getStringExtra("ResultCode");
			try {

				// Cart list result: hides the loading view and ends the pull-to-refresh animation
				// whatever the outcome.
				if ("com.minelin.cyb.FINDB2BSHOPPINGCART_BACK_ACTION".equals(intent
						.getAction()) && isContent) {
					if (load_layout != null) {
						load_layout.setVisibility(View.GONE);
					}
					mPullToRefreshListView.onRefreshComplete();
					if ("1".equals(code)
							&& intent.getSerializableExtra("FINDB2BSHOPPINGCART_RESPONSE_MODEL") != null) {
						String data = intent
								.getStringExtra("FINDB2BSHOPPINGCART_RESPONSE_MODEL");
						if (!TextUtils.isEmpty(data)) {
							CommPacket commPacket = gson.fromJson(data,
									CommPacket.class);

							if ("1".equals(commPacket.getIsSuccess())) {
								// The parsed list replaces the old one entirely; the old adapter
								// and its highlighting are dropped.
								shopingcart_list = gson
										.fromJson(
												commPacket.getSvcCont(),
												new TypeToken<List<ShoppingCartResult>>() {
												}.getType());
								if (shopingcart_list != null && shopingcart_list.size()>0) {
									if (menuItem != null) {
										menuItem.setVisible(true);
									}
									shopping_layout.setVisibility(View.VISIBLE);
									tv_no_data.setVisibility(View.GONE);
									// A new adapter is built for the new list; its constructor
									// marks every shop and product selected, and every group is
									// expanded so products show without tapping.
									mAdapter = new MyExpandableListAdapter(
											MyPackageActivity.this,
											shopingcart_list);
									list.setAdapter(mAdapter);
									list.setGroupIndicator(null);
									for (int i = 0; i < mAdapter.getGroupCount(); i++) {
										list.expandGroup(i);
									}
									mAdapter.notifyDataSetChanged();
								} else {
									// An empty or null list shows the empty-cart text and hides
									// the edit item.
									shopping_layout.setVisibility(View.GONE);
									tv_no_data.setVisibility(View.VISIBLE);
									if (menuItem!=null) {
										menuItem.setVisible(false);
									}
								}
							}
						} else {
							Toast.makeText(MyPackageActivity.this,
									"-------------", Toast.LENGTH_SHORT).show();
						}
					} else if ("SERVER_RESPONSE_ERROR".equals(code)) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_error),
								Toast.LENGTH_SHORT).show();
					}
				}

				// Price-check result. Status "1" fills the price lines and locks the popup; "08"
				// closes the popup and highlights the products the reply lists; "06" and "09"
				// share one message, "11" has its own, and any other status a generic one.
				if ("com.minelin.cyb.PRICECHECKING_BACK_ACTION".equals(intent
						.getAction()) && isContent) {
					if (load_layout != null) {
						load_layout.setVisibility(View.GONE);
					}

					if ("1".equals(code)
							&& intent.getSerializableExtra("PRICECHECKING_RESPONSE_MODEL") != null) {
						String data = intent
								.getStringExtra("PRICECHECKING_RESPONSE_MODEL");
						if (!TextUtils.isEmpty(data)) {
							CommPacket commPacket = gson.fromJson(data,
									CommPacket.class);

							if ("1".equals(commPacket.getIsSuccess())) {
								RespPriceChecking respPriceChecking = gson
										.fromJson(commPacket.getSvcCont(),
												RespPriceChecking.class);
								if (respPriceChecking != null) {
									if ("1".equals(respPriceChecking
											.getStatus())) {
										// 验证通过
										ll_price.setVisibility(View.VISIBLE);
										// Product price line is always shown; the postage line is
										// hidden for delivery choice "1" and filled from the reply
										// otherwise.
										tv_s_price.setText("\u5546    \u54c1: \uffe5"
												+ respPriceChecking
														.getProducdtPrice());
										if ("1".equals(str_productFlag)) {
											tv_y_price
													.setVisibility(View.GONE);
										} else {
											tv_y_price.setText("\u8fd0    \u8d39: \uffe5"
													+ respPriceChecking
															.getPostage());

										}
										tuan.setVisibility(View.GONE);
										tv_price.setText("\u5e94    \u4ed8: \uffe5"
												+ respPriceChecking.getPrice());
										// The reply's total price is kept in both order objects;
										// the copy in mVipBtbOrderParent is the one addOrderForm
										// sends.
										vipBtbOrder
												.setTotal_price(String
														.valueOf(respPriceChecking
																.getPrice()));
										// Filling tv_price and relabelling the button turns the
										// next tap into order submission; disabling the inputs
										// keeps the submitted order equal to the checked one.
										bt_next.setText("\u63d0\u4ea4\u8ba2\u5355");
										et_address.setEnabled(false);
										et_name.setEnabled(false);
										daodianziqu.setEnabled(false);
										addadr.setVisibility(View.GONE);
										wuliupeis.setEnabled(false);
										et_number.setEnabled(false);
										et_remark.setEnabled(false);
										mVipBtbOrderParent
												.setTotal_price(respPriceChecking
														.getPrice());
									} else if ("08"
											.equals(respPriceChecking
													.getStatus())) {
										// The popup closes so the highlighted rows are visible;
										// setProList stores the reply's list, which the adapter
										// uses to mark rows and show the returned quantities.
										if (mPopWindow != null) {
											mPopWindow.dismiss();
										}
										mAdapter.setProList(
												respPriceChecking.getStatus(),
												respPriceChecking.getList());
										mAdapter.notifyDataSetChanged();

									} else if ("06"
											.equals(respPriceChecking
													.getStatus())
											|| "09".equals(respPriceChecking
													.getStatus())) {
										Toast.makeText(MyPackageActivity.this,
												"\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u5237\u65b0\u8d2d\u7269\u8f66\uff01",
												Toast.LENGTH_SHORT).show();
									} else if ("11"
											.equals(respPriceChecking
													.getStatus())) {
										Toast.makeText(
												MyPackageActivity.this,
												"\u5bf9\u4e0d\u8d77\uff0c\u60a8\u9009\u62e9\u7684\u5730\u533a\u6682\u4e0d\u652f\u6301\u7269\u6d41\u914d\u9001",
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(MyPackageActivity.this,
												"\u7cfb\u7edf\u670d\u52a1\u5f02\u5e38", Toast.LENGTH_SHORT)
												.show();
									}
								}

							}
						} else {
							Toast.makeText(MyPackageActivity.this,
									"-------------", Toast.LENGTH_SHORT).show();
						}
					} else if ("SERVER_RESPONSE_ERROR".equals(code)) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_error),
								Toast.LENGTH_SHORT).show();
					}
				}

				// Quantity update result: on success the progress dialog opened by the quantity
				// editor is closed and the list refreshed, which recomputes the total from the
				// locally updated quantity.
				if ("com.minelin.cyb.UPDATEB2BSHOPPINGCARTITEM_BACK_ACTION"
						.equals(intent.getAction()) && isContent) {
					if (load_layout != null) {
						load_layout.setVisibility(View.GONE);
					}
					if ("1".equals(code)
							&& intent.getSerializableExtra("UPDATEB2BSHOPPINGCARTITEM_RESPONSE_MODEL") != null) {
						String data = intent
								.getStringExtra("UPDATEB2BSHOPPINGCARTITEM_RESPONSE_MODEL");
						if (!TextUtils.isEmpty(data)) {
							CommPacket commPacket = gson.fromJson(data,
									CommPacket.class);

							if ("1".equals(commPacket.getIsSuccess())) {
								// A failure keeps the dialog open; it was created cancelable, so
								// the user can still dismiss it.
								if (progressDialog != null)
									progressDialog.dismiss();
								mAdapter.notifyDataSetChanged();
							}

						} else {
							Toast.makeText(MyPackageActivity.this,
									"-------------", Toast.LENGTH_SHORT).show();
						}
					} else if ("SERVER_RESPONSE_ERROR".equals(code)) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_error),
								Toast.LENGTH_SHORT).show();
					}

				}

				// Default-address result: the first entry becomes ab, which listVipBtbOrder later
				// reads for contact, phone, area and address.
				if ("com.minelin.cyb.addareabookquery.back.action".equals(intent
						.getAction()) && isContent) {
					if (load_layout != null) {
						load_layout.setVisibility(View.GONE);
					}
					if ("1".equals(code)
							&& intent.getSerializableExtra("AreaBookQuery") != null) {
						String data = intent.getStringExtra("AreaBookQuery");
						if (!TextUtils.isEmpty(data)) {
							CommPacket commPacket = gson.fromJson(data,
									CommPacket.class);

							if ("1".equals(commPacket.getIsSuccess())) {
								List<AreaBook> sblist = gson
										.fromJson(
												commPacket.getSvcCont(),
												new TypeToken<List<AreaBook>>() {
												}.getType());

								if (sblist != null && sblist.size() > 0) {
									// The address line is built from the three name parts followed
									// by the street address, the same form used in
									// onActivityResult and in the order.
									ab = sblist.get(0);
									et_address.setText(ab.getName1()
											+ ab.getName2() + ab.getName3()
											+ ab.getAddr());
									et_name.setText(ab.getName());
									et_number.setText(ab.getPhone());

								}

							}

						} else {
							Toast.makeText(MyPackageActivity.this,
									"-------------", Toast.LENGTH_SHORT).show();
						}
					} else if ("SERVER_RESPONSE_ERROR".equals(code)) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_error),
								Toast.LENGTH_SHORT).show();
					}
				}

				// Delete result: the server has removed the selected items, so the same selection
				// is removed locally without another cart fetch.
				if ("com.minelin.cyb.REMOVEB2BSHOPPINGCARTITEM_BACK_ACTION"
						.equals(intent.getAction()) && isContent) {
					if ("1".equals(code)
							&& intent.getSerializableExtra("REMOVEB2BSHOPPINGCARTITEM_RESPONSE_MODEL") != null) {
						String data = intent
								.getStringExtra("REMOVEB2BSHOPPINGCARTITEM_RESPONSE_MODEL");
						if (!TextUtils.isEmpty(data)) {
							CommPacket commPacket = gson.fromJson(data,
									CommPacket.class);

							if ("1".equals(commPacket.getIsSuccess())) {
								if (progressDialog != null)
									progressDialog.dismiss();
								if (shopingcart_list != null
										&& shopingcart_list.size() > 0) {
									// Walking groups and products from the end keeps the remaining
									// indices valid while items are removed.
									for (int i = shopingcart_list.size() - 1; i >= 0; i--) {
										if (shopingcart_list.get(i) != null
												&& shopingcart_list.get(i)
														.isSelect()) {
											// A selected shop has every product selected, so the
											// whole group goes; adapter.remove sees the same flag
											// and removes the group, ignoring the child index.
											mAdapter.remove(i, 0);
										} else {
											// In a shop that is only partly selected, each
											// selected product is removed on its own; every
											// removal refreshes the list and the total.
											for (int j = shopingcart_list
													.get(i).getProducts()
													.size() - 1; j >= 0; j--) {
												if (shopingcart_list.get(i)
														.getProducts() != null
														&& shopingcart_list
																.get(i)
																.getProducts()
																.get(j)
																.isSelectForProduct()) {
													mAdapter.remove(i, j);
												}
											}
										}
									}
								}

							}

						} else {
							Toast.makeText(MyPackageActivity.this,
									"-------------", Toast.LENGTH_SHORT).show();
						}
					} else if ("SERVER_RESPONSE_ERROR".equals(code)) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_error),
								Toast.LENGTH_SHORT).show();
					}
				}

				// Order submission result. Status "1" opens the main screen and then the payment
				// page with the reply's sn and price; "08" highlights products as in the price
				// check; "11" closes the popup with messages; "06" and "09" only close the popup;
				// any other status shows a generic message.
				if ("com.minelin.cyb.ADDBTBORDER_BACK_ACTION".equals(intent
						.getAction()) && isContent) {
					if (load_layout != null) {
						load_layout.setVisibility(View.GONE);
					}
					if ("1".equals(code)) {
						String data = intent
								.getStringExtra("ADDBTBORDER_RESPONSE_MODEL");
						if (!TextUtils.isEmpty(data)) {
							CommPacket commPacket = gson.fromJson(data,
									CommPacket.class);

							RespPriceChecking respPriceChecking = gson
									.fromJson(commPacket.getSvcCont(),
											RespPriceChecking.class);
							if ("1".equals(respPriceChecking.getStatus())) {
								// 验证成功，跳转支付页面
								Intent mainIntent = new Intent(MyPackageActivity.this,
										MainSlidingActivity.class);
								mainIntent.putExtra(IntentUtil.MainJump, 12);
								mainIntent.putExtra(IntentUtil.LoginResult, MyApplication
										.getInstance().getLoginResult());
								startActivity(mainIntent);
								overridePendingTransition(
										R.anim.translate_from_left_to_right_a,
										R.anim.translate_from_left_to_right_b);
								// Started after the main screen, so the payment page is shown on
								// top of it.
								Intent payIntent = new Intent(
										MyPackageActivity.this,
										PayWebActivity.class);
								payIntent.putExtra("ddbh",
										respPriceChecking.getSn());
								payIntent.putExtra("intentPrice",
										String.valueOf(respPriceChecking
												.getPrice()));
								startActivity(payIntent);

								// Hides the receipt layout inside the popup once the order has
								// been placed.
								rl_goods_receipt.setVisibility(View.GONE);
							} else if ("08".equals(respPriceChecking
									.getStatus())) {
								if (mPopWindow != null) {
									mPopWindow.dismiss();
								}
								mAdapter.setProList(respPriceChecking
										.getStatus(), respPriceChecking
										.getList());
								mAdapter.notifyDataSetChanged();

							} else if (!"06".equals(respPriceChecking
									.getStatus())
									&& !"09".equals(respPriceChecking
											.getStatus())) {
								// For "11" the first message is shown only when a popup exists;
								// the second is shown either way.
								if ("11".equals(respPriceChecking.getStatus())) {
									if (mPopWindow != null) {
										mPopWindow.dismiss();
										Toast.makeText(
												MyPackageActivity.this,
												"\u5bf9\u4e0d\u8d77\uff0c\u60a8\u9009\u62e9\u7684\u5730\u533a\u6682\u4e0d\u652f\u6301\u7269\u6d41\u914d\u9001",
												Toast.LENGTH_SHORT).show();
									}
									Toast.makeText(MyPackageActivity.this,
											"\u8bf7\u8054\u7cfb\u5356\u5bb6", Toast.LENGTH_SHORT).show();

								} else {
									Toast.makeText(MyPackageActivity.this,
											"\u670d\u52a1\u5f02\u5e38\uff01", Toast.LENGTH_SHORT).show();
								}
							} else {
								// Reached only for "06" and "09", which close the popup without a
								// message.
								if (mPopWindow != null) {
									mPopWindow.dismiss();
								}
							}
						}
					} else if ("SERVER_RESPONSE_ERROR".equals(code)) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_code_error),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.server_response_error),
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Shared by the delete and quantity-update flows; whichever request ran last owns it, and the
	 * matching result branch dismisses it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Asks for the user's default address book entry; the body is an AreaBook carrying only the
	 * company id and the default flag.
	 */
	private void FindAdd() {
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {
				CommPacket commPacket = new CommPacket();
				AreaBook ab = new AreaBook();
				ab.setCompanyId(MyApplication.getInstance().getLoginResult()
						.getShopId());
				ab.setIsDefault(true);
				commPacket.setSvcCont(new Gson().toJson(ab));
				NotificationService.getmXMPPManager().requestServerData(
						new Gson().toJson(commPacket), "FindAddress");

			}

			@Override
			public void preProccessFailed(int failType) {
				// Failure types 101 and 102 each show their own message; any other value shows
				// nothing.
				switch (failType) {
				case 101:
					Toast.makeText(getApplicationContext(),
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(getApplicationContext(),
							R.string.xmpp_login_failed, Toast.LENGTH_SHORT)
							.show();
					break;

				}
			}

		};

		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}

	/**
	 * Builds the order from the current selection and ab, and sends it as AddBtbOrder; the payload
	 * also carries the total price stored by the last successful price check.
	 */
	private void addOrderForm() {

		mVipBtbOrderParent.setList(listVipBtbOrder());
		mVipBtbOrderParent.setCompany_id(MyApplication.getInstance()
				.getLoginResult().getShopId());
		// The delivery choice is read at submit time; the popup inputs are already disabled by
		// then.
		mVipBtbOrderParent.setDistribution(str_productFlag);

		CommPacket commPacket = new CommPacket();
		String jsonSvcCont = new Gson().toJson(mVipBtbOrderParent);
		commPacket.setSvcCont(jsonSvcCont);

		final String jsonString = new Gson().toJson(commPacket);

		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				NotificationService.getmXMPPManager().requestServerData(
						jsonString, "AddBtbOrder");
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(getApplicationContext(),
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(getApplicationContext(),
							R.string.xlistview_footer_hint_ready,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}

	/**
	 * 集成订单
	 */
	private List<VipBtbOrder> listVipBtbOrder() {
		// Builds one VipBtbOrder per shop that has at least one selected product, each holding one
		// item per selected product. Example: shop A with products x and y selected and shop B
		// with none gives one order for A with two items; B's order keeps a null item list and is
		// left out.
		List<VipBtbOrder> aVipBtbOrderList = new ArrayList<VipBtbOrder>();

		if (shopingcart_list != null && shopingcart_list.size() > 0) {
			for (int i = 0; i < shopingcart_list.size(); i++) {
				VipBtbOrder aVipBtbOrder = new VipBtbOrder();
				if (shopingcart_list.get(i) != null
						&& shopingcart_list.get(i).getProducts() != null
						&& shopingcart_list.get(i).getProducts().size() > 0) {
					aVipBtbOrder.setCompany_buyer_id(MyApplication
							.getInstance().getLoginResult().getShopId());
					aVipBtbOrder.setCompany_seller_id(shopingcart_list.get(i)
							.getShopId());
					// ab must already be set by the address result or the address picker; contact,
					// phone, area and address all come from it and are the same for every shop.
					aVipBtbOrder.setArea_id(ab.getAreaId2());
					aVipBtbOrder.setStatus("1");
					aVipBtbOrder.setContact(ab.getName());
					aVipBtbOrder.setPhone(ab.getPhone());
					aVipBtbOrder.setAddress(ab.getName1() + ab.getName2()
							+ ab.getName3() + ab.getAddr());
					aVipBtbOrder.setAreaName(ab.getName2());
					aVipBtbOrder.setCompany_name(shopingcart_list.get(i)
							.getShopName());

					List<VipBtbOrderItem> aListVipBtbOrderItem = new ArrayList<VipBtbOrderItem>();
					for (ProductBean p : shopingcart_list.get(i).getProducts()) {
						if (p != null && p.isSelectForProduct()) {

							VipBtbOrderItem aVipBtbOrderItem = new VipBtbOrderItem();
							aVipBtbOrderItem.setQuantity(p.getNum());
							aVipBtbOrderItem.setProduct_id(p.getProductId());
							// Price goes out as the string form of the product price, for example
							// 15.0 becomes "15.0"; quantity goes out as the stored string.
							aVipBtbOrderItem.setPrice("" + p.getPrice());
							aListVipBtbOrderItem.add(aVipBtbOrderItem);
						}
					}

					if (aListVipBtbOrderItem.size() > 0) {
						aVipBtbOrder.setList(aListVipBtbOrderItem);
					}

				}
				// The buyer id is set for every shop with products, so the item list alone decides
				// whether an order is included.
				if (aVipBtbOrder.getCompany_buyer_id() != null
						&& aVipBtbOrder.getList() != null) {
					aVipBtbOrderList.add(aVipBtbOrder);
				}
			}
			return aVipBtbOrderList;
		}
		return aVipBtbOrderList;
	}

	/**
	 * Sends the same order list as addOrderForm but builds a local payload without a total price;
	 * the field of the same name is left for submission.
	 */
	private void pricechecking() {
		VipBtbOrderParent mVipBtbOrderParent = new VipBtbOrderParent();
		mVipBtbOrderParent.setList(listVipBtbOrder());
		mVipBtbOrderParent.setCompany_id(MyApplication.getInstance()
				.getLoginResult().getShopId());
		mVipBtbOrderParent.setDistribution(str_productFlag);

		CommPacket commPacket = new CommPacket();
		String jsonSvcCont = new Gson().toJson(mVipBtbOrderParent);
		commPacket.setSvcCont(jsonSvcCont);

		final String jsonString = new Gson().toJson(commPacket);
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {
				NotificationService.getmXMPPManager().requestServerData(
						jsonString, "PriceChecking");
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(getApplicationContext(),
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(getApplicationContext(),
							R.string.xlistview_footer_hint_ready,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}

		};

		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}

	/**
	 * Cart list request; the body is a CommPacket whose svcCont is the shop id. Every call sends a
	 * new request, even while one is outstanding.
	 */
	private void getFindShoppingCart(final String jsonString) {
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {
				NotificationService.getmXMPPManager().requestServerData(
						jsonString, "FindB2BShoppingCart");
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(getApplicationContext(),
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(getApplicationContext(),
							R.string.xlistview_footer_hint_ready,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}

		};

		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);

	}

	/**
	 * Quantity update request, sent after the quantity editor is confirmed.
	 */
	private void ModifyProductNumForShoppingCart(final String jsonString) {
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {
				NotificationService.getmXMPPManager().requestServerData(
						jsonString, "UpdateB2BShoppingCartItem");
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(getApplicationContext(),
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(getApplicationContext(),
							R.string.xlistview_footer_hint_ready,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}

		};

		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}

	/**
	 * Delete request for the selected product ids.
	 */
	private void RemoveProduct(final String jsonString) {
		PreProccessListener mPreProccessListener = new PreProccessListener() {

			@Override
			public void preProccessDone() {
				NotificationService.getmXMPPManager().requestServerData(
						jsonString, "RemoveB2BShoppingCartItem");
			}

			@Override
			public void preProccessFailed(int failType) {
				switch (failType) {
				case 101:
					Toast.makeText(getApplicationContext(),
							R.string.network_conn_failed, Toast.LENGTH_SHORT)
							.show();
					break;
				case 102:
					Toast.makeText(getApplicationContext(),
							R.string.xlistview_footer_hint_ready,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}

		};

		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}

	/**
	 * Registers once per activity: the null check on receiver prevents a second registration.
	 */
	protected void startReceiver() {
		if (receiver == null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter
					.addAction("com.minelin.cyb.FINDB2BSHOPPINGCART_BACK_ACTION");
			intentFilter
					.addAction("com.minelin.cyb.UPDATEB2BSHOPPINGCARTITEM_BACK_ACTION");
			intentFilter
					.addAction("com.minelin.cyb.REMOVEB2BSHOPPINGCARTITEM_BACK_ACTION");
			intentFilter.addAction("com.minelin.cyb.PRICECHECKING_BACK_ACTION");
			intentFilter.addAction("com.minelin.cyb.ADDBTBORDER_BACK_ACTION");
			intentFilter
					.addAction("com.minelin.cyb.addareabookquery.back.action");
			receiver = new MyReceiver();

			// From Android 13 on the receiver is registered as not exported, so only broadcasts
			// from this app reach it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(receiver, intentFilter,
						Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(receiver, intentFilter);
			}
		}
	}

	/**
	 * Unregistering throws if the receiver is not registered; the exception is caught and printed.
	 */
	protected void stopReceiver() {
		if (receiver != null) {
			try {

				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private MyReceiver receiver = null;

	/**
	 * Checks the popup fields in order (address, delivery choice, name, phone) and stops at the
	 * first failure with a message; the phone text must be exactly 11 characters, so a
	 * 10-character value fails. Any exception gives a general message and false.
	 */
	private boolean isFeliveryInfo() {
		boolean info_state = false;
		try {
			if (TextUtils.isEmpty(et_address.getText())) {
				Toast.makeText(this, "\u8bf7\u6dfb\u52a0\u6d3e\u9001\u4fe1\u606f", Toast.LENGTH_SHORT).show();
			} else if (Tools.isEmptyOrNull(str_productFlag)) {
				Toast.makeText(this, "\u8bf7\u9009\u62e9\u914d\u9001\u65b9\u5f0f", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(et_name.getText().toString())) {
				Toast.makeText(this, "\u8bf7\u6dfb\u52a0\u6d3e\u9001\u4fe1\u606f", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(et_number.getText())
					|| et_number.getText().length() != 11) {
				Toast.makeText(this, "\u8bf7\u6dfb\u52a0\u6d3e\u9001\u4fe1\u606f", Toast.LENGTH_SHORT).show();
			} else {
				info_state = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "\u8bf7\u786e\u8ba4\u60a8\u7684\u4fe1\u606f", Toast.LENGTH_SHORT).show();
		}
		return info_state;
	}

	/**
	 * Handles the address picker started with request code 10007. In either outcome the next
	 * onResume skips its reload (on success only when the picker's "norefresh" extra is "true"),
	 * keeping the current list and selection while the popup is open.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 10007) {

				Bundle bd = data.getExtras();
				ab = (AreaBook) bd.get("addressCart");

				// The skip flag is set only when the picker returns the string "true"; any other
				// value lets onResume reload.
				String norefreshExtra = bd.getString("norefresh");
				if ("true".equals(norefreshExtra)) {
					norefresh = true;
				}

				et_address.setText(ab.getName1() + ab.getName2() + ab.getName3()
						+ ab.getAddr());
				et_name.setText(ab.getName());
				et_number.setText(ab.getPhone());
			}
		} else {
			// A cancelled or failed result always skips the next reload.
			norefresh = true;
		}
	}

	/**
	 * Address used for the order, set by the address result or the picker; listVipBtbOrder reads
	 * it without a null check.
	 */
	private AreaBook ab;

	/**
	 * Binds the shared cart list to shop rows and product rows, keeps the shop-level and
	 * product-level selection flags in step, and after every change recalculates the select-all
	 * box, the empty state and the total through its notifyDataSetChanged.
	 */
	private class MyExpandableListAdapter extends BaseExpandableListAdapter {
		private int select_count;
		/**
		 * Product id to the quantity returned by a price-check or order reply, used to mark rows
		 * and to clear the mark once the row's quantity matches.
		 */
		private Map<String, String> numlist = new HashMap<String, String>();
		/**
		 * Status of the reply that filled proList; only "08" shows the prompt text on marked rows.
		 */
		private String type = null;
		LayoutInflater layoutInflater;

		/**
		 * 购物车商品数据
		 */
		private List<ShoppingCartResult> shopingcart_list;

		/**
		 * 上下文
		 */
		private MyPackageActivity mContext;

		/**
		 * The list is kept by reference, not copied, so selection changes and removals here are
		 * seen by the activity. Each shop must have a non-null product list or this loop throws.
		 */
		MyExpandableListAdapter(MyPackageActivity context,
				List<ShoppingCartResult> shopingcart_list) {
			this.shopingcart_list = shopingcart_list;
			mContext = context;

			layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			proList = new ArrayList<VipBtbOrderItem>();

			idList = new ArrayList<String>();

			// 默认选中全部店铺和商品
			for (int i = 0; i < shopingcart_list.size(); i++) {
				shopingcart_list.get(i).setSelect(true);
				for (int j = 0; j < shopingcart_list.get(i).getProducts()
						.size(); j++) {
					shopingcart_list.get(i).getProducts().get(j)
							.setSelectForProduct(true);
				}
			}

		}

		/**
		 * Items from the last "08" reply; replaced as a whole by setProList.
		 */
		private List<VipBtbOrderItem> proList;
		private List<String> idList;

		public List<VipBtbOrderItem> getProList() {
			return proList;
		}

		/**
		 * Stores the reply's status and items and rebuilds the lookup structures used when binding
		 * rows.
		 */
		public void setProList(String type, List<VipBtbOrderItem> list) {
			this.type = type;
			proList = list;
			GetList();
		}

		/**
		 * Clears and refills idList and numlist from proList; with duplicate product ids numlist
		 * keeps the last quantity. A null or empty proList leaves both empty, which removes all
		 * marks.
		 */
		private void GetList() {
			idList.clear();
			numlist.clear();
			if (proList != null && proList.size() > 0) {
				for (VipBtbOrderItem productExistsBean : proList) {
					idList.add(productExistsBean.getProduct_id());
					numlist.put(productExistsBean.getProduct_id(),
							productExistsBean.getQuantity());
				}
			}
		}

		/**
		 * 获得组的字段
		 * 
		 * @param groupPosition
		 *            ：组的下标
		 * @param childPosition
		 *            ：子的下标
		 * @return
		 */
		public ProductBean getChild(int groupPosition,
				int childPosition) {
			return shopingcart_list
					.get(groupPosition).getProducts().get(childPosition);
		}

		/**
		 * Ids are plain positions, so they change when items are removed.
		 */
		public long getChildId(int groupPosition, int childPosition) {
			return (long) childPosition;
		}

		/**
		 * 获得组的子字段的个数
		 */
		public int getChildrenCount(int groupPosition) {
			return shopingcart_list
					.get(groupPosition).getProducts().size();
		}

		/**
		 * 获得布局: 数据+ UI = adapter
		 */
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			// Uses the holder pattern: a new row is inflated only when no recycled view is given,
			// and the holder is stored as the view's tag at the end.
			final ViewHolder holder;
			if (convertView == null) {
				convertView = (LinearLayout) layoutInflater.inflate(
						R.layout.my_package_item1, null);
				holder = new ViewHolder();

				holder.favoriteItemLayout = convertView
						.findViewById(R.id.favorite_item_layout);// 单选和内容
				holder.ll_layout = convertView.findViewById(R.id.ll_layout);
				holder.goods_check = (CheckBox) convertView
						.findViewById(R.id.goods_check);
				holder.ll_edit = (LinearLayout) convertView
						.findViewById(R.id.ll_edit);

				holder.imageView1 = (ImageView) convertView
						.findViewById(R.id.imageView1);

				holder.shuliang = (TextView) convertView
						.findViewById(R.id.shuliang);
				holder.goods_name = (TextView) convertView
						.findViewById(R.id.goods_name);
				holder.now_price = (TextView) convertView
						.findViewById(R.id.now_price);
				holder.edt_num = (TextView) convertView
						.findViewById(R.id.edt_num);
				holder.change_prompt = (TextView) convertView
						.findViewById(R.id.change_prompt);
				holder.change_prompt.setVisibility(View.GONE);
			} else {
				// Recycled rows may still carry a previous product's prompt or red frame, so both
				// are reset before this product's state is applied.
				holder = (ViewHolder) convertView.getTag();
			}
			// 库存不足的商品标红提示
			holder.change_prompt.setVisibility(View.GONE);
			holder.favoriteItemLayout.setBackgroundResource(android.R.color.transparent);
			// A product listed in the last reply with a quantity gets the red frame; for status
			// "08" the prompt also shows that quantity.
			if (idList != null
					&& idList.size() > 0
					&& idList.contains(getChild(groupPosition,
							childPosition).getProductId())) {
				if (numlist.get(getChild(groupPosition,
						childPosition).getProductId()) != null) {
					if ("08".equals(type)) {
						holder.change_prompt.setVisibility(View.VISIBLE);
						holder.change_prompt
								.setText("\u5546\u54c1\u6700\u5927\u5e93\u5b58\u4e3a:"
										+ numlist.get(getChild(
												groupPosition, childPosition)
												.getProductId()) + "!\u8bf7\u4fee\u6539");
					}
					holder.favoriteItemLayout
							.setBackgroundResource(R.drawable.red_box);
				}
			}

			// In edit mode the quantity editor replaces the normal row and shows the current
			// quantity.
			if (isCanEdit) {
				holder.ll_edit.setVisibility(View.VISIBLE);
				holder.ll_layout.setVisibility(View.GONE);
				holder.edt_num.setText(getChild(groupPosition,
						childPosition).getNum());
			} else {
				holder.ll_layout.setVisibility(View.VISIBLE);
				holder.ll_edit.setVisibility(View.GONE);
			}

			holder.goods_name.setText(getChild(groupPosition,
					childPosition).getName());
			holder.now_price.setText("\uffe5"
					+ getChild(groupPosition, childPosition)
							.getPrice());

			holder.shuliang.setText("X"
					+ getChild(groupPosition, childPosition)
							.getNum());

			// The mark is cleared once the product's quantity string equals the returned one.
			// Example: returned "5" and row "5" clears it; row "7" stays marked. The comparison is
			// on strings, so "05" does not match "5".
			if (numlist.get(getChild(groupPosition,
					childPosition).getProductId()) != null) {
				if (numlist.get(
						getChild(groupPosition, childPosition).getProductId())
						.equals(getChild(groupPosition, childPosition)
								.getNum())) {
					holder.change_prompt.setVisibility(View.GONE);
					holder.favoriteItemLayout
							.setBackgroundResource(android.R.color.transparent);
				}
			}
			// Images are loaded only for a non-empty URL that does not end in "null".
			if (!TextUtils.isEmpty(getChild(groupPosition,
					childPosition).getImage())) {
				if (specitalImageLoader != null) {
					if (!getChild(groupPosition, childPosition).getImage()
							.endsWith("null")) {
						specitalImageLoader.displayImage(
								getChild(groupPosition, childPosition)
										.getImage(), holder.imageView1,
								options);
					}
				}
			}
			// The checkbox is set from the model on every bind, and its click listener writes back
			// to the model, so recycling never mixes up states.
			holder.goods_check.setChecked(getChild(groupPosition,
					childPosition).isSelectForProduct());

			// 复选框选择
			holder.goods_check.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					// 是否被选择
					changeSelectedGoodsState(groupPosition, childPosition,
							cb.isChecked());
				}
			});
			// Confirming a new quantity updates the product locally first, so the total is right
			// as soon as the update result refreshes the list, then sends the update with a
			// progress dialog.
			holder.ll_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showCustomAlertDialog(
							mContext,
							getChild(groupPosition, childPosition),
							new RespCallback() {

								@Override
								public void onFinished(Object object) {
									String jsonString = null;
									CommPacket commPacket = new CommPacket();
									getChild(groupPosition, childPosition)
											.setNum((String) object);
									ShoppingCartParam ub = new ShoppingCartParam();
									ub.setUserId(MyApplication.getInstance()
											.getLoginResult().getShopId());
									ub.setProductId(getChild(groupPosition,
											childPosition).getProductId());
									ub.setNum(Integer.valueOf((String) object));
									new Gson().toJson(ub);
									progressDialog = ProgressDialog.show(
											MyPackageActivity.this, "\u8bf7\u7b49\u5f85",
											"\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7b49\u5f85...", true, true);
									commPacket.setSvcCont(new Gson()
											.toJson(ub));

									jsonString = new Gson().toJson(commPacket);
									ModifyProductNumForShoppingCart(jsonString);
								}
							});
				}
			});
			// Tapping the row opens the product details, passing only the product id inside a
			// SupplierBean.
			holder.favoriteItemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SupplierBean supplierBean = new SupplierBean();
					supplierBean.setProduct_id(getChild(groupPosition,
							childPosition).getProductId());
					Intent intent = new Intent(MyPackageActivity.this,
							GoodDetailsActivity.class);
					intent.putExtra("intent_company", supplierBean);
					startActivity(intent);
					overridePendingTransition(
							R.anim.translate_from_left_to_right_a,
							R.anim.translate_from_left_to_right_b);
				}
			});

			convertView.setTag(holder);
			return convertView;
		}

		/**
		 * 获得组的实例
		 */
		public ShoppingCartResult getGroup(int groupPosition) {
			return shopingcart_list
					.get(groupPosition);
		}

		/**
		 * 获得组的个数
		 */
		public int getGroupCount() {
			return shopingcart_list.size();
		}

		public long getGroupId(int groupPosition) {
			return (long) groupPosition;
		}

		/**
		 * 获得布局:相当于adapter
		 */
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder groupholder;
			if (convertView == null) {

				convertView = (LinearLayout) layoutInflater.inflate(
						R.layout.my_package_item0, null);
				groupholder = new GroupViewHolder();
				groupholder.view_layout = convertView
						.findViewById(R.id.view_layout);
				groupholder.store_check = (CheckBox) convertView
						.findViewById(R.id.store_check);
				groupholder.shopping_name = (TextView) convertView
						.findViewById(R.id.shopping_name);
			} else {
				groupholder = (GroupViewHolder) convertView.getTag();
			}
			// view_layout is hidden for the first shop and shown for every other.
			if (groupPosition == 0) {
				groupholder.view_layout.setVisibility(View.GONE);
			} else {
				groupholder.view_layout.setVisibility(View.VISIBLE);
			}
			// The shop checkbox reflects the shop flag kept by changeSelectedGoodsState and
			// changeSelectedShopState.
			groupholder.store_check.setChecked(getGroup(groupPosition).isSelect());

			// 复选框选择
			groupholder.store_check.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					// 改变所有商品店铺状态
					changeSelectedShopState(groupPosition, cb.isChecked());
				}
			});
			groupholder.shopping_name
					.setText(shopingcart_list.get(groupPosition)
							.getShopName());
			convertView.setTag(groupholder);
			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * 数据更新，即RefreshList
		 */
		public void notifyDataSetChanged() {
			// The select-all box is checked only when every shop is selected. A shop counts only
			// through its own flag, which the selection methods keep in step with its products.
			if (shopingcart_list != null && shopingcart_list.size() > 0) {
				select_count = 0;
				for (ShoppingCartResult sr : shopingcart_list) {
					if (sr.isSelect()) {
						select_count++;
					}
				}
			}
			super.notifyDataSetChanged();
			if (shopingcart_list != null && shopingcart_list.size() > 0) {
				if (select_count == shopingcart_list.size()) {
					// 选择的个数等于店铺个数
					mContext.changeAllState(true);
				} else {
					mContext.changeAllState(false);
				}
			} else {
				// With an empty list, for example after the last shop is removed, the empty-cart
				// text replaces the list and the edit item is hidden.
				if (menuItem != null) {
					menuItem.setVisible(false);
				}
			
				shopping_layout.setVisibility(View.GONE);
				tv_no_data.setVisibility(View.VISIBLE);
			}
			// The total is recomputed on every refresh, so every selection, removal or quantity
			// change updates the money bar.
			showBalance();
		}

		/**
		 * 改变店铺下所有商品状态
		 * 
		 * @param groupPosition
		 * @param shopstate
		 */
		private void changeSelectedShopState(int groupPosition,
				boolean shopstate) {
			// Selecting or clearing a shop applies the same state to all of its products, then
			// refreshes.
			if (shopingcart_list.get(groupPosition) != null) {
				ShoppingCartResult sb = shopingcart_list
						.get(groupPosition);
				sb.setSelect(shopstate);
				for (int i = 0; i < sb.getProducts().size(); i++) {
					sb.getProducts().get(i).setSelectForProduct(shopstate);
				}
				notifyDataSetChanged();
			}
		}

		/**
		 * 选择商品改变状态，并同步店铺的选中状态
		 * 
		 * @param groupPosition
		 * @param childPosition
		 * @param isSelected
		 */
		private void changeSelectedGoodsState(int groupPosition,
				int childPosition, boolean isSelected) {
			// The shop flag follows its products: the loop stops at the first unselected product
			// and clears the flag, otherwise it ends up set. Example: states true, false, true
			// give false at index 1. A shop with no products keeps its flag.
			getChild(groupPosition, childPosition)
					.setSelectForProduct(isSelected);
			for (int i = 0; i < getChildrenCount(groupPosition); i++) {
				if (!getChild(groupPosition, i).isSelectForProduct()) {
					getGroup(groupPosition).setSelect(false);
					break;
				} else {
					getGroup(groupPosition).setSelect(true);
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * 移除店铺或商品并刷新列表
		 */
		public void remove(int groupPosition, int childPosition) {

			// A selected shop is removed as a whole and childPosition is ignored; otherwise only
			// the product at childPosition is removed. The refresh then updates the select-all
			// box, the empty state and the total.
			if (shopingcart_list.get(groupPosition).isSelect()) {
				shopingcart_list.remove(groupPosition);
			} else {
				shopingcart_list.get(groupPosition).getProducts()
						.remove(childPosition);
			}
			notifyDataSetChanged();
		}

	}

	/*
	 * 设计ViewHolder 用于:集合管理的加速复用，节省内存
	 */

	private static class GroupViewHolder {
		View view_layout;
		CheckBox store_check;
		TextView shopping_name;

	}

	/**
	 * Row views for one product, found once per inflated row and reused when the row is recycled.
	 */
	private static class ViewHolder {
		View favoriteItemLayout;
		TextView goods_name;
		TextView shuliang;
		TextView now_price;
		View ll_layout;
		TextView edt_num;
		LinearLayout ll_edit;
		CheckBox goods_check;
		ImageView imageView1;
		// 修改提示语
		TextView change_prompt;
	}
}
