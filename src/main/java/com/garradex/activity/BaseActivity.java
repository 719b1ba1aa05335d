/*
 * Gives every screen a lazily made, reused progress dialog and toast hints; subclasses use
 * context, which onCreate sets to the activity itself.
 */
package com.garradex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the app's screens: a modal progress dialog and short hints.
 */
public class BaseActivity extends FragmentActivity {

	protected Context context;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			// Not cancelable, so Back cannot close it; within this class only dismissProgress
			// removes it.
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void dismissProgress() {
		// Does nothing when no dialog was ever made or it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showHint(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
