// Scan-to-add page: scanning needs a device camera, so this page only says so.
package com.minelin.cyb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.minelin.cyb.R;

public class SaoMiaoActivity extends BaseFlingRightActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.goods_scan_title);
		setContentView(R.layout.goods_plain_page);
		((TextView) findViewById(R.id.tv_plain_text)).setText(R.string.goods_scan_needs_camera);
	}
}
