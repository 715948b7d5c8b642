// Intent extra keys shared by the screens.
package com.minelin.cyb.utils;

public class IntentUtil {
	/** int: the target code MainSlidingActivity.switchFragment shows first. */
	public static final String MainJump = "MainJump";
	/** Serializable LoginResult, read by MainSlidingActivity. */
	public static final String LoginResult = "LoginResult";
	/** int: the order tab to show. */
	public static final String OrderJump = "OrderJump";
}
