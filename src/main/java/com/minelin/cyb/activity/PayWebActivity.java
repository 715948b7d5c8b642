// Stands in for the payment page (a billing service that is not rebuilt): shows "ddbh" and "intentPrice"; the order stays unpaid.
package com.minelin.cyb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.minelin.cyb.R;

public class PayWebActivity extends BaseFlingRightActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.cart_pay_title);
		setContentView(R.layout.goods_plain_page);
		((TextView) findViewById(R.id.tv_plain_text)).setText(getString(R.string.cart_pay_info,
				getIntent().getStringExtra("ddbh"), getIntent().getStringExtra("intentPrice")));
	}
}
