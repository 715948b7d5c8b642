// Goods lines of a flow order (QueryOrderDetilsNew reply).
package com.minelin.cyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.honor.cy.bean.order.OrderItemBean;

import com.minelin.cyb.R;
import com.minelin.cyb.utils.MTool;

import java.util.List;

/**
 * Shows one row per OrderItemBean in the shared order_goods_item layout.
 */
public class NewOrderDetailsAdapter extends ArrayAdapter<OrderItemBean> {

	public NewOrderDetailsAdapter(Context context, List<OrderItemBean> list) {
		super(context, R.layout.order_goods_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the ListView has none to recycle; otherwise the old
		// views are refilled.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.order_goods_item, parent, false);
		}
		// Unlike quantity, the price text passes through MTool.doubleFormat before it goes into
		// the order_goods_price string.
		OrderItemBean item = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getProductName());
		((TextView) convertView.findViewById(R.id.tv_num)).setText(getContext().getString(R.string.order_goods_num, "" + item.getQuantity()));
		((TextView) convertView.findViewById(R.id.tv_price)).setText(getContext().getString(R.string.order_goods_price, MTool.doubleFormat("" + item.getPrice())));
		return convertView;
	}
}
