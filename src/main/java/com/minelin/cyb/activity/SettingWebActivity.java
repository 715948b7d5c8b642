// The 修改配置 page: the WebView of PartyWebActivity with its own title.
package com.minelin.cyb.activity;

import com.minelin.cyb.R;

public class SettingWebActivity extends PartyWebActivity {
	public SettingWebActivity() {
		super(R.string.setting_web_title);
	}
}
