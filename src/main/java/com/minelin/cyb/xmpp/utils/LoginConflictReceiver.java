/*
 * Shows a short toast saying the user was forced offline when a broadcast with
 * ACTION_LOGIN_CONFLICT arrives. Any other action is ignored.
 */
package com.minelin.cyb.xmpp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class LoginConflictReceiver extends BroadcastReceiver {

	/**
	 * Broadcasts must carry exactly this action for onReceive to react.
	 */
	public static final String ACTION_LOGIN_CONFLICT = "com.minelin.chb.xmpp.ACTION_LOGIN_CONFLICT";
	private static final String TAG = "LoginConflictReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Calling equals on the constant means a null action is simply ignored instead of
			// throwing.
			if (ACTION_LOGIN_CONFLICT.equals(intent.getAction())) {
				
				Toast.makeText(context, "您已被迫下线", Toast.LENGTH_SHORT).show();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
