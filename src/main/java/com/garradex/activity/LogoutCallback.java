/*
 * Single callback run when the logout dialog's positive button is tapped.
 */
package com.garradex.activity;

public interface LogoutCallback {
	void confirm();
}
