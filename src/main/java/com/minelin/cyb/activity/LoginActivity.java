// The start screen: signs the merchant in and opens MainSlidingActivity.
package com.minelin.cyb.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.honor.cy.bean.LoginResult;

import com.google.gson.Gson;
import com.minelin.cyb.R;
import com.minelin.cyb.utils.IntentUtil;
import com.minelin.cyb.utils.MSharePrefsUtils;
import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.TagUtil;

/**
 * The sign-in screen: it saves the name and password, starts or restarts the XMPP connection, and
 * waits for the login broadcast on a receiver that lives from onCreate to onDestroy.
 */
public class LoginActivity extends Activity {
	public final static String tag = LoginActivity.class.getSimpleName();

	private EditText mUsername, mPassword;
	private Button mLoginButton;
	private LoginReceiver receiver;
	/** The server refused the password: the 102 that follows is not shown as well. */
	private boolean mRejected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.login_title);
		setContentView(R.layout.activity_login);
		mUsername = (EditText) findViewById(R.id.login_username);
		mPassword = (EditText) findViewById(R.id.login_password);
		mLoginButton = (Button) findViewById(R.id.login_button);
		// Only the saved user name is filled in; the password field starts empty.
		mUsername.setText(MSharePrefsUtils.getStringPrefs("username", this));
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		startReceiver();
	}

	private void login() {
		String username = mUsername.getText().toString().trim();
		String password = mPassword.getText().toString();
		// The user name is trimmed before this check but the password is not, so spaces in a
		// password count.
		if (Tools.isEmptyOrNull(username) || Tools.isEmptyOrNull(password)) {
			Tools.Show(this, getString(R.string.login_empty));
			return;
		}
		// Both are saved before any connect attempt, so they stay stored even if sign-in fails.
		MSharePrefsUtils.setStringPrefs("username", username, this);
		MSharePrefsUtils.setStringPrefs("password", password, this);
		// Disabled against double taps; a failure callback or any login broadcast turns it back
		// on.
		mLoginButton.setEnabled(false);
		// Reset on every attempt, so a rejection left over from the last attempt does not hide a
		// new failure message.
		mRejected = false;
		// The Loginin reply comes to the receiver
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
			}

			@Override
			public void preProccessFailed(int failType) {
				// A failure after a wrong-password reply stays silent; otherwise 101 shows the
				// network message and any other type the XMPP login message.
				if (!mRejected) {
					Tools.Show(LoginActivity.this, getString(failType == 101 ? R.string.network_conn_failed
							: R.string.xmpp_login_failed));
				}
				mLoginButton.setEnabled(true);
			}
		};
		mPreProccessListener.requestType = 0;
		XMPPManager manager = NotificationService.getmXMPPManager();
		if (manager != null && manager.isConnected()) {
			// a session is open: sign in afresh with this name
			NotificationService.mPreProccessListener = mPreProccessListener;
			manager.disConnect(false);
			manager.connect();
		} else {
			NotificationService.preProccess(this, mPreProccessListener);
		}
	}

	@Override
	protected void onDestroy() {
		stopReceiver();
		super.onDestroy();
	}

	private void startReceiver() {
		Log.v(tag, "startReceiver");
		// Registered once per instance, in onCreate, and removed in onDestroy.
		receiver = new LoginReceiver();
		IntentFilter filter = new IntentFilter(TagUtil.LOGIN_BACK_ACTION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	private void stopReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/** The Loginin reply: "1" opens the main screen, "2" is a wrong user name or password. */
	private class LoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String code = intent.getStringExtra(TagUtil.RESULT_CODE);
			// Re-enabled on every reply, whatever its code.
			mLoginButton.setEnabled(true);
			if ("1".equals(code)) {
				// The LOGIN_BEAN extra holds LoginResult JSON; its ChooseWhichOne value is saved
				// before the main screen opens with the result attached.
				LoginResult lr = new Gson().fromJson(intent.getStringExtra(TagUtil.LOGIN_BEAN), LoginResult.class);
				MSharePrefsUtils.setStringPrefs("ChooseWhichOne", lr.getChooseWhichOne(), context);
				Intent main = new Intent(LoginActivity.this, MainSlidingActivity.class);
				main.putExtra(IntentUtil.LoginResult, lr);
				startActivity(main);
				// Finishing removes the login screen, so back from the main screen does not return
				// here.
				finish();
			} else if ("2".equals(code)) {
				// The rejection is marked before the failure callback that may follow, so only the
				// wrong-password message appears; codes other than "1" and "2" change nothing but
				// the button.
				mRejected = true;
				Tools.Show(LoginActivity.this, getString(R.string.login_wrong));
			}
		}
	}
}
