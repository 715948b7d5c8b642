// The XMPP connection to the server and the queue that runs its tasks (xmpp/task) one at a time.
package com.minelin.cyb.xmpp;

import android.content.Intent;
import android.util.Log;

import cn.com.honor.qianhong.bean.LoginBean;
import cn.com.honor.qianhong.bean.ReqOrderBean;

import com.minelin.cyb.utils.MSharePrefsUtils;
import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.task.DisConnectTask;
import com.minelin.cyb.xmpp.task.GetListOrderTask;
import com.minelin.cyb.xmpp.task.GetReviewTask;
import com.minelin.cyb.xmpp.task.GuestLoginTask;
import com.minelin.cyb.xmpp.task.LoginTask;
import com.minelin.cyb.xmpp.task.RequestServerDataTask;
import com.minelin.cyb.xmpp.utils.LoginConflictReceiver;
import com.minelin.cyb.xmpp.utils.NotificationIQ;
import com.minelin.cyb.xmpp.utils.NotificationIQProvider;
import com.minelin.cyb.xmpp.utils.TagUtil;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Tasks run one at a time on a single thread, each handing over to the next through runTask;
 * connect, login and the final check are queued in that order.
 */
public class XMPPManager {

	private static final String TAG = "XMPPManager";

	private final NotificationService mNotificationService;
	private final NotificationPacketListener mNotificationPacketListener;
	/**
	 * Volatile because the executor thread writes it and other threads read it through isConnected
	 * and token.
	 */
	private volatile XMPPConnection mConnection;
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private final LinkedList<Runnable> mTaskList = new LinkedList<Runnable>();
	/**
	 * True from when a task is handed to the executor until runTask finds the queue empty; addTask
	 * starts the queue only when it is false.
	 */
	private boolean mRunning;
	/**
	 * True from connect until the final check task or a connect failure resets it.
	 */
	private boolean mConnecting;

	public XMPPManager(NotificationService notificationService) {
		mNotificationService = notificationService;
		mNotificationPacketListener = new NotificationPacketListener(this);
		// Lets Smack parse NotificationIQ elements into NotificationIQ objects, which the packet
		// filter in connect matches.
		ProviderManager.getInstance().addIQProvider(NotificationIQ.ELEMENT, NotificationIQ.NAMESPACE,
				new NotificationIQProvider());
	}

	public XMPPConnection getmConnection() {
		return mConnection;
	}

	public boolean isConnected() {
		return mConnection != null && mConnection.isConnected();
	}

	public NotificationService getmNotificationService() {
		return mNotificationService;
	}

	public NotificationPacketListener getmNotificationPacketListener() {
		return mNotificationPacketListener;
	}

	/** Connects and signs in, unless that is already under way; the sign-in then serves the latest listener. */
	public synchronized void connect() {
		if (mConnecting) {
			return;
		}
		mConnecting = true;
		addTask(new Runnable() {
			@Override
			public void run() {
				// An existing connection is kept, so a session that is connected but signed out
				// goes straight on to signing in.
				if (!isConnected()) {
					try {
						ConnectionConfiguration config = new ConnectionConfiguration(TagUtil.SERVER_IP, TagUtil.SERVER_PORT);
						config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
						config.setSASLAuthenticationEnabled(false);
						// Automatic reconnection is off; a new connection is only made by a later
						// connect call.
						config.setReconnectionAllowed(false);
						XMPPConnection connection = new XMPPConnection(config);
						connection.connect();
						connection.addPacketListener(mNotificationPacketListener, new PacketTypeFilter(NotificationIQ.class));
						connection.addConnectionListener(mConnectionListener);
						// Assigned last, so isConnected stays false until both listeners are
						// attached.
						mConnection = connection;
					} catch (XMPPException e) {
						Log.e(TAG, "connect failed", e);
						synchronized (XMPPManager.this) {
							// Dropping the queued sign-in and check tasks, and any requests behind
							// them, means only this path reports 102; clearing mConnecting lets
							// the next preProccess try again.
							mTaskList.clear();
							mConnecting = false;
						}
						NotificationService.fail(102);
					}
				}
				// Called on every path; without it mRunning would stay true and nothing queued
				// later would run.
				runTask();
			}
		});
		login();
	}

	/** Signs in with the saved user name and password, as a guest when there is none. */
	public void login() {
		// The saved credentials are read when the tasks are queued, not when they run.
		final String username = MSharePrefsUtils.getStringPrefs("username", mNotificationService);
		if (Tools.isEmptyOrNull(username)) {
			addTask(new GuestLoginTask(this));
		} else {
			final LoginBean bean = new LoginBean();
			bean.setUsername(username);
			bean.setPassword(MSharePrefsUtils.getStringPrefs("password", mNotificationService));
			addTask(new Runnable() {
				@Override
				public void run() {
					// Wrapped so token() is read when this runs, after the connect task has set
					// mConnection; read at queue time, it would be null on a new connection.
					new LoginTask(XMPPManager.this, bean, token()).run();
				}
			});
		}
		addTask(new Runnable() {
			@Override
			public void run() {
				synchronized (XMPPManager.this) {
					// Cleared before the check, so a failure here still lets the next connect run.
					mConnecting = false;
				}
				if (mConnection == null || !mConnection.isAuthenticated()) {
					// a connection whose sign-in failed can't sign in again
					if (mConnection != null) {
						// Dropping the connection makes isConnected false, so the next connect
						// builds a new one.
						mConnection.disconnect();
					}
					NotificationService.fail(102);
				}
				runTask();
			}
		});
	}

	/** Signs out; with isReturn the logout action is broadcast. */
	public void disConnect(boolean isReturn) {
		addTask(new DisConnectTask(this, isReturn));
	}

	public void requestServerData(String jsonString, String interfaceName) {
		// The token is read when the request is queued, not when it runs.
		addTask(new RequestServerDataTask(this, jsonString, interfaceName, token()));
	}

	public void getListOrder(ReqOrderBean bean) {
		addTask(new GetListOrderTask(this, bean, token()));
	}

	public void getReview(String bean) {
		addTask(new GetReviewTask(this, bean, token()));
	}

	/** The session's token: the id of the XMPP stream. */
	private String token() {
		return mConnection == null ? null : mConnection.getConnectionID();
	}

	private synchronized void addTask(Runnable task) {
		mTaskList.add(task);
		// When a task is already running, its own runTask call will start this one.
		if (!mRunning) {
			runTask();
		}
	}

	/** Called by each task when it is done: runs the next one. */
	public synchronized void runTask() {
		mRunning = !mTaskList.isEmpty();
		if (mRunning) {
			// execute returns at once; the next task starts only when this one calls runTask.
			mExecutor.execute(mTaskList.removeFirst());
		}
	}

	private final AbstractConnectionListener mConnectionListener = new AbstractConnectionListener() {
		@Override
		public void connectionClosedOnError(Exception e) {
			// the server ends the stream with a conflict when the same user signs in elsewhere
			if (e instanceof XMPPException && ((XMPPException) e).getStreamError() != null
					&& "conflict".equals(((XMPPException) e).getStreamError().getCode())) {
				Intent intent = new Intent(LoginConflictReceiver.ACTION_LOGIN_CONFLICT);
				// Restricts the broadcast to receivers in this app.
				intent.setPackage(mNotificationService.getPackageName());
				mNotificationService.sendBroadcast(intent);
			}
		}
	};
}
