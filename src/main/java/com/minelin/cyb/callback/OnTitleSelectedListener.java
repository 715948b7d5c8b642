/*
 * Callback that receives a title string when one is selected.
 */
package com.minelin.cyb.callback;

public interface OnTitleSelectedListener {
	void onTitleSelected(String title);
}
