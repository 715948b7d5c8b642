/*
 * Stand-in for the SlidingMenu library (not served by any registry): a frame holding the content view and, over
 * its left part, the behind (menu) view, which is shown or hidden. Only the members the app calls.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private final FrameLayout mContent;
	private final FrameLayout mBehind;
	private int mTouchModeAbove;

	public SlidingMenu(Context context) {
		super(context);
		mContent = new FrameLayout(context);
		mBehind = new FrameLayout(context);
		mBehind.setVisibility(View.GONE);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
		addView(mBehind, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public void setContent(View view) {
		mContent.removeAllViews();
		mContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showMenu() {
		mBehind.setVisibility(View.VISIBLE);
	}

	public void showContent() {
		mBehind.setVisibility(View.GONE);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public boolean isMenuShowing() {
		return mBehind.getVisibility() == View.VISIBLE;
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}
}
