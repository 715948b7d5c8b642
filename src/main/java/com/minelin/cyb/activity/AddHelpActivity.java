// Help page for publishing wholesale goods.
package com.minelin.cyb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.minelin.cyb.R;

/**
 * A static page: it reuses goods_plain_page and fills its single text view from a string resource,
 * while closing comes from the base's up button and right fling.
 */
public class AddHelpActivity extends BaseFlingRightActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.goods_help_title);
		setContentView(R.layout.goods_plain_page);
		((TextView) findViewById(R.id.tv_plain_text)).setText(R.string.goods_help_text);
	}
}
