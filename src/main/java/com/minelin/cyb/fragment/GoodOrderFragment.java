// Goods management (main screen target 6): the shop's goods on sale (state 0) or in stock (state 1) through
// GoodsOrderAdapter, whose buttons call back here to put on shelf, publish, take down or delete and open details.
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
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.com.honor.qianhong.bean.CommodityBean;
import cn.com.honor.qianhong.bean.DelStock;
import cn.com.honor.qianhong.bean.UpdateCommodityBean;
import cn.honor.cy.bean.CommodityResult;
import cn.honor.cy.bean.XBean;
import cn.honor.cy.bean.entity.SupplierBean;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.GoodDetailsActivity;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.adapter.GoodsOrderAdapter;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.List;

/**
 * Requests the list for the current state on resume and whenever the state tab changes. Shelf,
 * publish and remove actions go through the shared request helper. One receiver handles the list
 * reply and the three action replies. A successful action reloads the list.
 */
public class GoodOrderFragment extends SherlockFragment {
	public static final String tag = GoodOrderFragment.class.getSimpleName();
	private ListView lv;
	private GoodsOrderAdapter mAdapter;
	/** 0 在售, 1 仓库 */
	private int state = 0;
	private GoodOrderReceiver receiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSherlockActivity().setTitle(R.string.goods_manage_title);
		// The receiver is registered on the activity here and unregistered in onDestroy.
		startReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_good_order, null);
		lv = (ListView) v.findViewById(R.id.lv_goods);
		((RadioGroup) v.findViewById(R.id.rg_goods_state)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than rb_in_stock counts as on sale (state 0).
				state = checkedId == R.id.rb_in_stock ? 1 : 0;
				getCommodityList();
			}
		});
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		getCommodityList();
	}

	@Override
	public void onDestroy() {
		stopReceiver();
		super.onDestroy();
	}

	/**
	 * The state goes out as text, e.g. state 1 becomes "1", together with the signed-in shop id.
	 */
	private void getCommodityList() {
		CommodityBean bean = new CommodityBean();
		bean.setShopId(MyApplication.getInstance().getLoginResult().getShopId());
		bean.setState(String.valueOf(state));
		request(new Gson().toJson(bean), "GetCommodityList");
	}

	/** 上架 */
	public void saveGoodOrder(CommodityResult cr, int pos, int state) {
		// Sends UpdateCommodity with state "1", keeping the item's current price and stock.
		updateCommodity(cr, "1");
	}

	/** 发布 / 取消发布 */
	public void pushGoodOrder(CommodityResult cr, int pos, int state, boolean isPublish) {
		// Publishing sends the item id, shop id, price and stock, with is_publish "1" to publish
		// or "0" to withdraw.
		XBean bean = new XBean();
		bean.setId(cr.getnId());
		bean.setShopId(MyApplication.getInstance().getLoginResult().getShopId());
		bean.setPrice(cr.getPrice());
		bean.setStock(cr.getStock());
		bean.setIs_publish(isPublish ? "1" : "0");
		request(new Gson().toJson(bean), "UpdateCommodityX");
	}

	/** 在售: 下架; 仓库: 删除 */
	public void removeGoodOrder(CommodityResult cr, int pos, int state) {
		// The state passed in by the caller, not the field, chooses the action. 0 sets the item to
		// state "0" through UpdateCommodity; any other value deletes it by id and shop through
		// DeleteStock.
		if (state == 0) {
			updateCommodity(cr, "0");
		} else {
			DelStock bean = new DelStock();
			bean.setId(cr.getnId());
			bean.setShopId(MyApplication.getInstance().getLoginResult().getShopId());
			request(new Gson().toJson(bean), "DeleteStock");
		}
	}

	/**
	 * Shared by putting on shelf and taking down; only newState differs between them.
	 */
	private void updateCommodity(CommodityResult cr, String newState) {
		UpdateCommodityBean bean = new UpdateCommodityBean();
		bean.setId(cr.getnId());
		bean.setShopId(MyApplication.getInstance().getLoginResult().getShopId());
		bean.setPrice(cr.getPrice());
		bean.setStock(cr.getStock());
		bean.setState(newState);
		request(new Gson().toJson(bean), "UpdateCommodity");
	}

	public void jump2Detail(String nId, int state, String type) {
		// Forwards to jump3Detail with the audit and publish fields as null.
		jump3Detail(null, nId, null, null, state, type);
	}

	public void jump3Detail(String audit_flag, String nId, String publish_id, String publish_type, int state, String type) {
		SupplierBean supplierBean = new SupplierBean();
		supplierBean.setProduct_id(nId);
		// Name and price are copied from the loaded row whose nId matches. With no match only the
		// product id is set; with several matches the last one wins.
		for (CommodityResult cr : mAdapter.getList()) {
			if (nId != null && nId.equals(cr.getnId())) {
				supplierBean.setFull_name(cr.getFull_name());
				supplierBean.setPrice(cr.getPrice());
			}
		}
		Intent intent = new Intent(getSherlockActivity(), GoodDetailsActivity.class);
		intent.putExtra("intent_company", supplierBean);
		startActivity(intent);
		getSherlockActivity().overridePendingTransition(R.anim.translate_from_left_to_right_a, R.anim.translate_from_left_to_right_b);
	}

	/**
	 * Wraps any JSON body and request id. The request is sent only after preProccess reports
	 * success, and failures 101 and 102 show their messages.
	 */
	private void request(final String json, final String id) {
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				NotificationService.getmXMPPManager().requestServerData(json, id);
			}

			@Override
			public void preProccessFailed(int failType) {
				if (failType == 101) {
					Toast.makeText(getSherlockActivity(), R.string.network_conn_failed, Toast.LENGTH_SHORT).show();
				} else if (failType == 102) {
					Toast.makeText(getSherlockActivity(), R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
				}
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(getSherlockActivity(), mPreProccessListener);
	}

	private void startReceiver() {
		if (receiver == null) {
			// One receiver covers the list reply and all three action replies.
			IntentFilter filter = new IntentFilter("com.minelin.cyb.getcommoditylist.back.action");
			filter.addAction("com.minelin.cyb.updatecommodity.back.action");
			filter.addAction("com.minelin.cyb.updatecommodityx.back.action");
			filter.addAction("com.minelin.cyb.deletestock.back.action");
			receiver = new GoodOrderReceiver();
			getSherlockActivity().registerReceiver(receiver, filter);
		}
	}

	private void stopReceiver() {
		if (receiver != null) {
			getSherlockActivity().unregisterReceiver(receiver);
		}
	}

	public class GoodOrderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String code = intent.getStringExtra("ResultCode");
			Log.v(tag, intent.getAction() + " code:" + code);
			if (intent.getAction().equals("com.minelin.cyb.getcommoditylist.back.action")) {
				if ("1".equals(code)) {
					List<CommodityResult> list = new Gson().fromJson(intent.getStringExtra("GetCommodityListBean"),
							new TypeToken<List<CommodityResult>>() {}.getType());
					if (list != null) {
						// A new adapter is built with the current state, so the row buttons match
						// the tab that was loaded.
						mAdapter = new GoodsOrderAdapter(GoodOrderFragment.this, list, state);
						lv.setAdapter(mAdapter);
					}
				}
			} else if ("1".equals(code)) {
				Toast.makeText(getSherlockActivity(), "操作成功", Toast.LENGTH_SHORT).show();
				getCommodityList();
			} else {
				Toast.makeText(getSherlockActivity(), "操作失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
