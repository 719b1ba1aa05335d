/*
 * A tap on the countdown skips the wait. Unless ClickFilter reports a fast click, it picks the
 * next screen from the saved account values, starts it, stops the countdown and finishes the
 * splash.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

import com.garradex.supply.R;
import com.garradex.util.ClickFilter;

class WelcomeSkipClickListener implements View.OnClickListener {

	WelcomeSkipClickListener(WelcomeActivity activity) {
		super();
		this.welcomeActivity = activity;

		
	}

	@Override
	public void onClick(View view) {
		// Uses the one-argument isFastClick with btn_refund as the key; a tap reported as fast
		// does nothing.
		if (!ClickFilter.isFastClick(R.id.btn_refund)) {
			Intent intent = new Intent();
			if (!"".equals(welcomeActivity.accountId)
					&& !"".equals(welcomeActivity.accountName)
					&& !"".equals(welcomeActivity.userType)) {
				// When all three values are saved, userType "3" goes to UBaseActivity and any other
				// to LoginActivity.
				if ("3".equals(welcomeActivity.userType)) {
					intent.setClass(welcomeActivity, UBaseActivity.class);
				} else {
					intent.setClass(welcomeActivity, LoginActivity.class);
				}
			} else {
				// Any empty value among accountId, accountName and userType sends the user to
				// LoginActivity.
				intent.setClass(welcomeActivity, LoginActivity.class);
			}
			welcomeActivity.startActivity(intent);
			// Stops the countdown before finishing, as WelcomeProgressListener does when it
			// navigates.
			welcomeActivity.skipProgressBar.stop();
			welcomeActivity.finish();
		}
	}
	
	final WelcomeActivity welcomeActivity;

}
