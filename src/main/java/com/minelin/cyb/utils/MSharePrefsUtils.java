// String values kept in the app's "sp" shared preferences.
package com.minelin.cyb.utils;

import android.content.Context;

public class MSharePrefsUtils {
	private static final String NAME = "sp";

	public static String getStringPrefs(String key, Context context) {
		// A missing key gives an empty string rather than null.
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setStringPrefs(String key, String value, Context context) {
		// commit writes synchronously, so the value is saved before this returns.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
