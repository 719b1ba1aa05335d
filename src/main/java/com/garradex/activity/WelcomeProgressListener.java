package com.garradex.activity;

import android.content.Intent;

import com.garradex.view.ProgressListener;

class WelcomeProgressListener implements ProgressListener {

	WelcomeProgressListener(WelcomeActivity activity) {
		super();
		this.welcomeActivity = activity;

	}

	@Override
	public void onProgress(int what, int progress) {
		// Navigates only when the countdown reaches 100 and ignores earlier ticks.
		if (progress == 100) {
			Intent intent = new Intent();
			if (!"".equals(welcomeActivity.accountId)
					&& !"".equals(welcomeActivity.accountName)
					&& !"".equals(welcomeActivity.userType)) {
				// A saved account with userType "3" goes to UBaseActivity. Another userType, or any
				// of the three values missing, goes to LoginActivity.
				if ("3".equals(welcomeActivity.userType)) {
					intent.setClass(welcomeActivity, UBaseActivity.class);
				} else {
					intent.setClass(welcomeActivity, LoginActivity.class);
				}
			} else {
				intent.setClass(welcomeActivity, LoginActivity.class);
			}
			welcomeActivity.startActivity(intent);
			// Stopping the bar keeps it from reporting again after this screen finishes.
			welcomeActivity.skipProgressBar.stop();
			welcomeActivity.finish();
		}
	}
	

	final WelcomeActivity welcomeActivity;

}
