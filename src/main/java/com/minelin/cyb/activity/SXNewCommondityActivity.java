// Choose-goods page (add-goods menu): a plain page with its title.
package com.minelin.cyb.activity;

import android.os.Bundle;

import com.minelin.cyb.R;

public class SXNewCommondityActivity extends BaseFlingRightActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.goods_choose_title);
		setContentView(R.layout.goods_plain_page);
	}
}
