// The application: holds the signed-in merchant's login result.
package com.minelin.cyb.activity;

import android.app.Activity;
import android.app.Application;

import cn.honor.cy.bean.LoginResult;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide holder reached through the static getInstance; the login result stored here is
 * where the goods and order screens read the shop id from.
 */
public class MyApplication extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null until the application object has been
	 * created.
	 */
	private static MyApplication instance;

	/** Activities a flow may close together. */
	public static Set<Activity> setActivities = new HashSet<Activity>();

	private LoginResult mLoginResult;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The image loader is a shared singleton, initialised here with default settings.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public LoginResult getLoginResult() {
		return mLoginResult;
	}

	public void setLoginResult(LoginResult loginResult) {
		mLoginResult = loginResult;
	}

	/**
	 * Login counts as successful as soon as any LoginResult is stored, whatever it holds;
	 * setLoginResult(null) makes this false again.
	 */
	public boolean isLoginSuccess() {
		return mLoginResult != null;
	}
}
