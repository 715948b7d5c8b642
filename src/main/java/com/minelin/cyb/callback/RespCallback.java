/*
 * Subclasses must implement onFinished; onError and onCancel do nothing unless overridden.
 */
package com.minelin.cyb.callback;

public abstract class RespCallback {
	public abstract void onFinished(Object response);

	public void onError() {

	}

	public void onCancel() {

	}
}
