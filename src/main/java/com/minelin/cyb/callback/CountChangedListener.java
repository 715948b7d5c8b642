package com.minelin.cyb.callback;

/**
 * item identifies the entry whose count changed, and count is the value the caller passes with it.
 */
public interface CountChangedListener {
	void onCountPlus(Object item, int count);

	void onCountMinus(Object item, int count);
}
