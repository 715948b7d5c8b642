// The service holding the XMPP connection (XMPPManager); screens reach it through preProccess and getmXMPPManager.
package com.minelin.cyb.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import cn.honor.cy.bean.LoginResult;

import com.google.gson.Gson;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.utils.MSharePrefsUtils;
import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.utils.NetworkReceiver;
import com.minelin.cyb.xmpp.utils.TagUtil;

/**
 * Runs sticky, owns the one static XMPPManager from onCreate to onDestroy, and shows push messages
 * as notifications.
 */
public class NotificationService extends Service {

	private static final String TAG = "NotificationService";

	/** The listener of the latest preProccess; sign-in tasks call it when done. */
	public static PreProccessListener mPreProccessListener;
	/**
	 * Static so screens reach it without binding; it is null before onCreate and after onDestroy,
	 * which preProccess treats as the service not running.
	 */
	private static XMPPManager mXMPPManager;

	private final NetworkReceiver mNetworkReceiver = new NetworkReceiver();
	/**
	 * Increments with each notification, so each gets its own id and PendingIntent request code,
	 * and earlier ones keep their push_obj extras.
	 */
	private int mNotifyId;

	/** Keeps the login result of a Loginin reply and shows push messages as notifications. */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (TagUtil.PUSH_MESSAGE_ACTION.equals(intent.getAction())) {
				showNotification(intent.getStringExtra(TagUtil.PUSH_MESSAGE_REPONSE_MODEL));
			} else if ("1".equals(intent.getStringExtra(TagUtil.RESULT_CODE))) {
				String json = intent.getStringExtra(TagUtil.LOGIN_BEAN);
				MyApplication.getInstance().setLoginResult(new Gson().fromJson(json, LoginResult.class));
				// Also saved as JSON, so Tools.initLoginResult can restore it on a later start.
				MSharePrefsUtils.setStringPrefs(Tools.LOGIN_RESULT, json, context);
			}
		}
	};

	public static XMPPManager getmXMPPManager() {
		return mXMPPManager;
	}

	/**
	 * Makes sure the connection is up and signed in, then calls listener.preProccessDone();
	 * preProccessFailed(101) without network, 102 when connecting or signing in fails.
	 * A null listener (network back) keeps the pending one.
	 */
	public static void preProccess(Context context, PreProccessListener listener) {
		if (listener != null) {
			mPreProccessListener = listener;
		}
		if (!NetworkReceiver.checkNetwork(context)) {
			if (listener != null) {
				// This failure is reported directly on the caller's thread and does not set
				// isAlreadyDone.
				listener.preProccessFailed(101);
			}
			return;
		}
		// Without a running service: startService, then onCreate builds the manager and
		// onStartCommand calls preProccess again, which connects and signs in for the pending
		// listener.
		if (mXMPPManager == null) {
			// onStartCommand comes back here
			context.startService(new Intent(context, NotificationService.class));
		} else if (mXMPPManager.isConnected() && mXMPPManager.getmConnection().isAuthenticated()) {
			if (listener != null) {
				// Marking it done keeps a later fail from a background task from reporting to this
				// listener.
				listener.isAlreadyDone = true;
				listener.preProccessDone();
			}
		} else {
			// If a sign-in is already running, this call only updated the pending listener above.
			mXMPPManager.connect();
		}
	}

	/** Reports a failure to the pending listener, on the main thread. */
	static void fail(final int failType) {
		// Read once into a local, so a preProccess that replaces the static field before the post
		// runs cannot change which listener is told.
		final PreProccessListener listener = mPreProccessListener;
		if (listener != null && !listener.isAlreadyDone) {
			listener.isAlreadyDone = true;
			// Tasks call this on the executor thread; posting to the main looper lets the listener
			// touch views.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.preProccessFailed(failType);
				}
			});
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate");
		mXMPPManager = new XMPPManager(this);
		IntentFilter filter = new IntentFilter(TagUtil.PUSH_MESSAGE_ACTION);
		filter.addAction(TagUtil.LOGIN_BACK_ACTION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
			registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, filter);
		}
		registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on every start, including the system's restart of the sticky service, and passes no
		// listener of its own.
		preProccess(this, null);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mReceiver);
		unregisterReceiver(mNetworkReceiver);
		// disConnect only queues a task; the field is cleared right after, so the next preProccess
		// starts the service and builds a new manager.
		mXMPPManager.disConnect(false);
		mXMPPManager = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** The notification opens MainSlidingActivity with "push_obj" = the message. */
	private void showNotification(String message) {
		Intent intent = new Intent(this, MainSlidingActivity.class);
		intent.putExtra("push_obj", message);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_IMMUTABLE is required from API 31; with a distinct request code,
		// FLAG_UPDATE_CURRENT only refreshes this notification's own intent.
		PendingIntent pi = PendingIntent.getActivity(this, mNotifyId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(TAG, getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, TAG);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name))
				.setContentText("您有一条新消息").setContentIntent(pi).setAutoCancel(true);
		nm.notify(mNotifyId++, builder.getNotification());
	}
}
