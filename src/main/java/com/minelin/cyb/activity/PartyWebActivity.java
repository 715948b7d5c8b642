// Shows the activity page of the "url" extra in a WebView; the other activity pages differ only in title.
package com.minelin.cyb.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;
import com.minelin.cyb.R;

public class PartyWebActivity extends SherlockActivity {
	private final int mTitleRes;

	public PartyWebActivity() {
		this(R.string.party_web_title);
	}

	protected PartyWebActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mTitleRes);
		setContentView(R.layout.activity_web);
		WebView webView = (WebView) findViewById(R.id.wv_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
