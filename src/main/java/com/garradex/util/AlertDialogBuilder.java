/*
 * Builds a title-less dialog from dialog_alert in a fixed order: init first, which makes the
 * dialog and finds its views, then any setters, then show. A setter or show called before init
 * meets null fields and throws.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garradex.supply.R;

/**
 * A dialog with a title, a message and two buttons. A button dismisses the dialog and then runs
 * its listener; a title or button that is not set stays hidden.
 */
public class AlertDialogBuilder {

	private final Context context;
	private Dialog dialog;
	private TextView titleText;
	private TextView messageText;
	private TextView positiveButton;
	private TextView negativeButton;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	public AlertDialogBuilder init() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_alert);
		titleText = dialog.findViewById(R.id.dialog_title);
		messageText = dialog.findViewById(R.id.dialog_message);
		positiveButton = dialog.findViewById(R.id.dialog_positive);
		negativeButton = dialog.findViewById(R.id.dialog_negative);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		titleText.setText(title);
		// Only the setter shows the title; setMessage leaves the message's visibility as the
		// layout sets it.
		titleText.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		messageText.setText(message);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		return setButton(positiveButton, text, listener);
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		return setButton(negativeButton, text, listener);
	}

	/**
	 * Shared by both buttons; the listener must not be null, since the click calls it after
	 * dismissing.
	 */
	private AlertDialogBuilder setButton(TextView button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(v -> {
			// Dismissing first means the listener runs with the dialog already closed.
			dialog.dismiss();
			listener.onClick(v);
		});
		return this;
	}

	public void show() {
		dialog.show();
	}
}
