// What a screen hands to NotificationService.preProccess: called once the connection is up and signed in, or with 101/102 on failure.
package com.minelin.cyb.xmpp;

public abstract class PreProccessListener {

	public int requestType;

	/** Set when done or failed has been called, so neither is called twice. */
	public boolean isAlreadyDone;

	public abstract void preProccessDone();

	/** 101: no network; 102: connecting or signing in failed. */
	public abstract void preProccessFailed(int failType);
}
