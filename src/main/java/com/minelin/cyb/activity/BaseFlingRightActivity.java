// Base of the detail screens: the action bar's up button and a fling to the right close the screen.
package com.minelin.cyb.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Subclasses must call super.onCreate first, so the gesture detector exists before
 * dispatchTouchEvent uses it.
 */
public class BaseFlingRightActivity extends SherlockFragmentActivity {
	/**
	 * The log tag comes from the runtime class, so each subclass logs under its own name.
	 */
	protected final String tag = getClass().getSimpleName();
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Closes on a rightward fling of more than 200 pixels that is faster sideways than
				// up or down; a move from x 50 to 300 at 900 across and 100 down closes, while a
				// move of 150 does not. e1 can be null, so it is checked first.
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
		// Every touch goes to the detector first, and a fling it consumes never reaches the views.
		return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up button finishes the screen, just as a back press would.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void toastShort(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
