// Reviews of an order (GetReview reply).
package com.minelin.cyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.honor.qianhong.bean.ReviewBean;

import com.minelin.cyb.R;

import java.util.List;

/**
 * Shows one row per ReviewBean in the order_review_item layout, built on the given list.
 */
public class OrderDiscussAdapter extends ArrayAdapter<ReviewBean> {

	public OrderDiscussAdapter(Context context, List<ReviewBean> list, int type) {
		super(context, R.layout.order_review_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; otherwise a new one is inflated without attaching it to the
		// parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.order_review_item, parent, false);
		}
		// The score goes through the order_review_score format string. Username, content and time
		// are set as they arrive.
		ReviewBean rb = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_mj)).setText(rb.getUsername());
		((TextView) convertView.findViewById(R.id.tv_Pf)).setText(getContext().getString(R.string.order_review_score, rb.getScore()));
		((TextView) convertView.findViewById(R.id.tv_plnr)).setText(rb.getContent());
		((TextView) convertView.findViewById(R.id.tv_plsj)).setText(rb.getTime());
		return convertView;
	}
}
