// Base of the sliding-menu screens: the title, the home button toggling the menu, and back twice to leave.
package com.minelin.cyb.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseSlidingFragmentActivity extends SlidingFragmentActivity {
	private int mTitleRes;
	private long mBackTime;
	/** Set by exitApp when the press leaves the app. */
	protected boolean isExitApp = false;

	public BaseSlidingFragmentActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mTitleRes);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The first back press asks for a second one; a second within two seconds finishes. */
	public void exitApp() {
		long now = System.currentTimeMillis();
		isExitApp = now - mBackTime < 2000;
		if (isExitApp) {
			finish();
		} else {
			mBackTime = now;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		}
	}
}
