/*
 * Positive-button handler for the logout dialog. It forwards the tap to the fragment's
 * LogoutCallback.confirm through the MyselfClickListener it was built with.
 */
package com.garradex.activity;

import android.view.View;

class LogoutConfirmListener implements View.OnClickListener {
	
	LogoutConfirmListener(MyselfClickListener listener) {
		super();
		this.myselfClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		 myselfClickListener.myselfFragment.callback.confirm();
	}
	
	final MyselfClickListener myselfClickListener;
}
