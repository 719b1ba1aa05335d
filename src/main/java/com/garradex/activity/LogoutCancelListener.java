/*
 * Negative-button handler for the logout dialog; a tap runs no code of its own.
 */
package com.garradex.activity;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {

	LogoutCancelListener(MyselfClickListener listener) {
		super();
		this.myselfClickListener = listener;
	}

	@Override
	public void onClick(View v) {

	}
	
	final MyselfClickListener myselfClickListener;
}
