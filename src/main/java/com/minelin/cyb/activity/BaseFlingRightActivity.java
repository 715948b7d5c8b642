// Base of the detail screens: an action bar with the up button, and a fling to the right closes the screen.
package com.minelin.cyb.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BaseFlingRightActivity extends SherlockFragmentActivity {
	protected final String tag = getClass().getSimpleName();
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 != null && e2.getX() - e1.getX() > 200 && Math.abs(velocityX) > Math.abs(velocityY)) {
					finish();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	protected void toastShort(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
