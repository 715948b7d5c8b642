// Small helpers: toasts, string and number checks, the saved login result.
package com.minelin.cyb.utils;

import android.content.Context;
import android.widget.Toast;

import cn.honor.cy.bean.LoginResult;

import com.google.gson.Gson;
import com.minelin.cyb.activity.MyApplication;

import java.text.DecimalFormat;

public class Tools {
	/** Preferences key of the login result JSON that sign-in saves. */
	public static final String LOGIN_RESULT = "LoginResult";

	public static void Show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Null, blank, or the text "null" (a null joined into a string) counts as empty. */
	public static boolean isEmptyOrNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}

	public static boolean DoubleEqual(double a, double b) {
		return Math.abs(a - b) < 0.000001;
	}

	/** "3.5" -> "3.50". */
	public static String get2Double(String value) {
		return new DecimalFormat("0.00").format(Double.parseDouble(value.trim()));
	}

	/** Puts the login result saved at sign-in back into MyApplication. */
	public static void initLoginResult() {
		MyApplication app = MyApplication.getInstance();
		String json = MSharePrefsUtils.getStringPrefs(LOGIN_RESULT, app);
		if (!isEmptyOrNull(json)) {
			app.setLoginResult(new Gson().fromJson(json, LoginResult.class));
		}
	}
}
