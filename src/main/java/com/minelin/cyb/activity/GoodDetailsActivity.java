// Goods details: shows the goods given in "intent_company" (a SupplierBean).
package com.minelin.cyb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.honor.cy.bean.entity.SupplierBean;

import com.minelin.cyb.R;

public class GoodDetailsActivity extends BaseFlingRightActivity {
	private StringBuilder mText = new StringBuilder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.cart_good_title);
		setContentView(R.layout.goods_plain_page);
		SupplierBean s = (SupplierBean) getIntent().getSerializableExtra("intent_company");
		if (s != null) {
			add(R.string.cart_good_id, s.getProduct_id());
			add(R.string.cart_good_name, s.getFull_name());
			add(R.string.cart_good_price, s.getPrice());
		}
		((TextView) findViewById(R.id.tv_plain_text)).setText(mText);
	}

	private void add(int format, String value) {
		if (!TextUtils.isEmpty(value)) {
			mText.append(getString(format, value));
		}
	}
}
