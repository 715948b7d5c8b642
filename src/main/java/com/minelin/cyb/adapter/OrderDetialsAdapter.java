// Goods lines of an order (FindOrdersItem reply).
package com.minelin.cyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.honor.cy.bean.entity.OrderItem;

import com.minelin.cyb.R;

import java.util.List;

/**
 * Shows one row per OrderItem, with product name, quantity and price, in the order_goods_item
 * layout.
 */
public class OrderDetialsAdapter extends ArrayAdapter<OrderItem> {

	public OrderDetialsAdapter(Context context, List<OrderItem> list) {
		super(context, R.layout.order_goods_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row view is inflated only when there is none to recycle, so scrolling reuses existing
		// views.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.order_goods_item, parent, false);
		}
		// Each number becomes text through "" + and then fills its format string, e.g. price 9.9
		// becomes "9.9".
		OrderItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getProduct_name());
		((TextView) convertView.findViewById(R.id.tv_num)).setText(getContext().getString(R.string.order_goods_num, "" + item.getQuantity()));
		((TextView) convertView.findViewById(R.id.tv_price)).setText(getContext().getString(R.string.order_goods_price, "" + item.getPrice()));
		return convertView;
	}
}
