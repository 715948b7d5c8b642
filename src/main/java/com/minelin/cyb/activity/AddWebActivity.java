// The 参与活动 page: the WebView of PartyWebActivity with its own title.
package com.minelin.cyb.activity;

import com.minelin.cyb.R;

public class AddWebActivity extends PartyWebActivity {
	public AddWebActivity() {
		super(R.string.add_web_title);
	}
}
