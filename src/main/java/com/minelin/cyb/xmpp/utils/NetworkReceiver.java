/*
 * Checks connectivity on every broadcast it receives. With no usable active network it shows a
 * toast. Otherwise it calls NotificationService.preProccess with a null second argument.
 * checkNetwork is public and static and needs only a Context.
 */
package com.minelin.cyb.xmpp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.minelin.cyb.xmpp.NotificationService;

public class NetworkReceiver extends BroadcastReceiver {

	private static final String TAG = "NetworkReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {

		// The intent is never inspected, so any broadcast delivered here triggers the check.
		if (!checkNetwork(context)) {
			Toast.makeText(context, "网络好像不通畅啊", Toast.LENGTH_SHORT).show();
		}else{
			NotificationService.preProccess(context, null);
		}
	}

	public static boolean checkNetwork(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, and that case counts
		// as offline.
		return networkInfo != null ? networkInfo.isAvailable() : false;
	}
}
