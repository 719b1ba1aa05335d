/*
 * Password change screen acting as ChangePasswordView: submit asks ChangePasswordPresenter to act,
 * and the presenter calls back for the two trimmed inputs, to show progress, to report an error
 * (the dialog closes and a toast shows) or to report success (the dialog closes, a toast shows and
 * the screen finishes).
 */
package com.garradex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garradex.order.ChangePasswordPresenter;
import com.garradex.supply.R;
import com.garradex.view.ChangePasswordView;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements ChangePasswordView, View.OnClickListener {

	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private ChangePasswordPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		newPasswordEdit = findViewById(R.id.et_new_password);
		confirmPasswordEdit = findViewById(R.id.et_confirm_password);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		presenter = new ChangePasswordPresenter(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_submit) {
			presenter.changePassword(this);
		} else {
			finish();
		}
	}

	@Override
	public String getNewPassword() {
		// Trimmed, so " ab " reaches the presenter as "ab".
		return newPasswordEdit.getText().toString().trim();
	}

	@Override
	public String getConfirmPassword() {
		return confirmPasswordEdit.getText().toString().trim();
	}

	@Override
	public void onSuccess() {
		dismissProgress();
		showHint("密码修改成功");
		finish();
	}

	@Override
	public void showError(String errorMessage) {
		dismissProgress();
		showHint(errorMessage);
	}

	@Override
	public void clearInputs() {
		newPasswordEdit.setText("");
		confirmPasswordEdit.setText("");
	}

	@Override
	public void showLoading(String loadingMessage) {
		showProgress(loadingMessage);
	}
}
