// Dialog, keyboard, list and number helpers used by the screens.
package com.minelin.cyb.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.minelin.cyb.callback.RespCallback;

public class MTool {

	/** OK calls callback.onFinished(null), cancel calls onCancel(). */
	public static void showAlertDialog(Context context, String title, String message, RespCallback callback) {
		// A message dialog has no input view, so onFinished receives null.
		show(context, title, message, null, "确定", callback);
	}

	public static void showCallAlertDialog(Context context, String title, String message, RespCallback callback) {
		// Only the button label differs; dialling is left to the callback.
		show(context, title, message, null, "拨打", callback);
	}

	/** Input dialog starting with text; OK hands the typed text to callback.onFinished. */
	public static void showRefuseAlertDialog(Context context, String title, String text, RespCallback callback) {
		EditText et = new EditText(context);
		et.setText(text);
		show(context, title, null, et, "确定", callback);
	}

	/** Like showRefuseAlertDialog, for a numeric code. */
	public static void showRefuseAlertDialog1(Context context, String title, String text, RespCallback callback) {
		EditText et = new EditText(context);
		// The number input type brings up a digit keyboard.
		et.setInputType(InputType.TYPE_CLASS_NUMBER);
		et.setText(text);
		show(context, title, null, et, "确定", callback);
	}

	/**
	 * Message dialogs pass a null input and input dialogs a null message; callback must not be
	 * null, since both buttons call it.
	 */
	private static void show(Context context, String title, String message, final EditText input, String ok,
			final RespCallback callback) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(input)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The text is read at click time, so the callback gets what the user
						// typed, not the starting text.
						callback.onFinished(input == null ? null : input.getText().toString());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel();
					}
				}).show();
	}

	/** "12.5 " -> "12.50". */
	public static String doubleFormat(String value) {
		// Throws when value is null or not a number, since Tools.get2Double parses it.
		return Tools.get2Double(value);
	}

	/** Makes a ListView inside a scrolling parent as tall as all its rows. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// Without an adapter, the height is left unchanged.
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Measuring with 0, 0 asks each row for its natural size with no width or height
			// limit.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		// Dividers sit only between rows: three rows of 100 px with 2 px dividers give 304. The
		// list must already have layout params.
		listView.getLayoutParams().height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		// Needed for the new height to take effect.
		listView.requestLayout();
	}

	public static void closeKeyboard(Context context, IBinder windowToken) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
	}

	public static void Close_Keyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive only says an input method is attached; toggleSoftInput then flips whether the
		// keyboard is shown.
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void callBrowser(Context context, String url) {
		// Throws ActivityNotFoundException when no app can open the URL.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
