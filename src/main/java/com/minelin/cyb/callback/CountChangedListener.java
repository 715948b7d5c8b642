package com.minelin.cyb.callback;

/**
 * obj identifies the item whose count changed, and count is the value the caller passes with it.
 */
public interface CountChangedListener {
	void onCountPlus(Object obj, int count);

	void onCountMinus(Object obj, int count);
}
